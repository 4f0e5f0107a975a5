/*
 * Public fields that LitePal stores as columns; App fills them from assets/articles.json.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * An article: its list type (such as 问地), title, text and image address.
 */
public class zxmodel extends LitePalSupport {
    public String title;
    public String content;
    public String img;
    public String type;
}
