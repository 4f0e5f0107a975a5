/*
 * Plain holder with a getter and setter for each field and no checks, so every field reads null
 * until it is set.
 */
package com.zenreria.zdzq.entity;

/**
 * One day's almanac: the info line (tv18) and the 宜 and 忌 texts.
 */
public class HlEntity {
    private String tv18;
    private String yi;
    private String ji;

    public String getTv18() {
        return tv18;
    }

    public void setTv18(String tv18) {
        this.tv18 = tv18;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }
}
