/*
 * Carries one notice in detail as strings plus a list of image addresses, with plain accessors and
 * a toString printing every field. NotificationDetailActivity builds one with
 * JsonUtil.getNotiDetail from a successful response. It then shows headline, createTime and source
 * as text and loads shareUrl into a WebView.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

/**
 * One notice in detail.
 */
public class NotiDtail {
    /**
     * Shown as received by the detail screen, with no date formatting applied.
     */
    private String createTime;
    private String headline;
    private List<String> imageUrl;
    private String keyword;
    private String newsid;
    private String result_code;
    /**
     * Handed straight to WebView.loadUrl by the detail screen, so it must be a full address the
     * WebView can open; a null value reaches loadUrl unchanged.
     */
    private String shareUrl;
    /**
     * Shown as the notice's source line on the detail screen.
     */
    private String source;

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

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "NotiDtail{" +
                "createTime='" + createTime + '\'' +
                ", headline='" + headline + '\'' +
                ", imageUrl=" + imageUrl +
                ", keyword='" + keyword + '\'' +
                ", newsid='" + newsid + '\'' +
                ", result_code='" + result_code + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
