/*
 * Holds one font name, read from the settings table by getFontSettings; the class is Serializable.
 */
package com.solvatra.hadithmalayalam.model;

import java.io.Serializable;

public class FontSetting implements Serializable
{
	String fontName;
	
	public String getFontName()
	{
		return fontName; 
	}
	
	public void setFontName(String fontName)
	{
		this.fontName = fontName;
	}
	

}
