/*
 * Carries one entry of the notice list: creation time, headline, keyword, image address list, id,
 * source and a top status, with plain accessors and a toString printing every field. It shares
 * NotiDtail's fields except that it adds topStatus and has no shareUrl or result_code.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

/**
 * One entry of the notice list.
 */
public class Notification {
    /**
     * Text as received; sorting by it compares characters, not times.
     */
    private String createTime;
    private String headline;
    private String keyword;
    /**
     * Null until set; guard against both null and an empty list before reading element 0.
     */
    private List<String> imageUrl;
    private String newsid;
    private String source;
    /**
     * Held as a string, so any check on it compares text; "1" and "01" are different values.
     */
    private String topStatus;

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

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "createTime='" + createTime + '\'' +
                ", headline='" + headline + '\'' +
                ", keyword='" + keyword + '\'' +
                ", imageUrl=" + imageUrl +
                ", newsid='" + newsid + '\'' +
                ", source='" + source + '\'' +
                ", topStatus='" + topStatus + '\'' +
                '}';
    }
}
