/*
 * Carries one entry of the news list: headline, creation time, keyword, id, source and a list of
 * image addresses, all as strings, with plain accessors and a toString that prints every field.
 * Unlike the lesson beans it does not implement Serializable.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

/**
 * One entry of the news list.
 */
public class News {
    /**
     * Kept as the text received, so comparing two times compares characters; date arithmetic needs
     * parsing first.
     */
    private String createTime;
    private String headline;
    private String keyword;
    private String newsid;
    private String source;
    /**
     * Null until set; code that indexes or iterates getImageUrl must check for null and for an
     * empty list.
     */
    private List<String> imageUrl;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "News{" +
                "createTime='" + createTime + '\'' +
                ", headline='" + headline + '\'' +
                ", keyword='" + keyword + '\'' +
                ", newsid='" + newsid + '\'' +
                ", source='" + source + '\'' +
                ", imageUrl=" + imageUrl +
                '}';
    }
}
