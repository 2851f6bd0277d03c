/*
 * Holds one hadith row as HadithDatabaseHelper maps it. Only the id, title, contents and fav flag
 * are kept in fields and can be read back; the other setters accept the remaining columns without
 * storing them. Because it is Serializable, an instance can be put into an Intent extra or a
 * Bundle.
 */
package com.solvatra.hadithmalayalam.model;

import java.io.Serializable;

public class Hadith implements Serializable {


    public String getContents()
    {
        return contents;
    }

    public void setReference(String reference) {
    }


    public void setNumber(int number) {
    }

    public String getTitle() {
        return title;
    }

    public void setTranslator(String title) {
    }

    public void setSortOrder(int version) {
    }

    public int getFav() {
        return fav;
    }

    public void setContents(String contents) {
        this.contents=contents;
    }

    public void setVersion(int version) {
    }



    public int getId() {
        return id;
    }

    public void setNote(String reference) {


    }

    public void setChapterId(int id) {
    }

    public void setNarrator(String reference) {
    }

    public void setFav(int fav)
    {
        this.fav = fav;
    }

    /**
     * fav is 1 when the hadith is bookmarked and 0 otherwise, matching the fav column.
     */
    int id;
    String title;
    String contents;
    int fav;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(String source) {
    }
}
