/*
 * A note stored by LitePal: save inserts a new row or updates an existing one, and id has no
 * setter because LitePal fills it from the table's primary key.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One note: its text and the date label it was written under.
 */
public class NoteModel extends LitePalSupport {
    private long id;
    private String content;
    /**
     * Kept as formatted text such as 2026年01月02日 rather than as a date, and shown as it is.
     */
    private String perfectTime;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPerfectTime() {
        return perfectTime;
    }

    public void setPerfectTime(String perfectTime) {
        this.perfectTime = perfectTime;
    }
}
