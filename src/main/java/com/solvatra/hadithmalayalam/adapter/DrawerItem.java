/*
 * Holds the one title string a drawer row shows; it is null until set.
 */
package com.solvatra.hadithmalayalam.adapter;

public class DrawerItem {
	
	private String title;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

}
