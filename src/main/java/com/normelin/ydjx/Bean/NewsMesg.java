/*
 * Carries one news item in detail: a result code, headline, creation time, keyword, id, share
 * address and image address list, all as strings, with plain accessors and a toString printing
 * every field. It has the same fields as a News entry, with shareUrl and result_code added and
 * source left out.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

/**
 * One news item in detail.
 */
public class NewsMesg {
    /**
     * A string, so success checks must compare text, as the activities do with
     * "10000".equals(...), rather than numbers.
     */
    private String result_code;
    private String headline;
    private String createTime;
    private String keyword;
    private String newsid;
    private String shareUrl;
    /**
     * Null until set; readers must guard against both null and an empty list before taking element
     * 0.
     */
    private List<String> imageUrl;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "NewsMesg{" +
                "result_code='" + result_code + '\'' +
                ", headline='" + headline + '\'' +
                ", createTime='" + createTime + '\'' +
                ", keyword='" + keyword + '\'' +
                ", newsid='" + newsid + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", imageUrl=" + imageUrl +
                '}';
    }
}
