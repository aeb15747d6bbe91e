/*
 * Holds one suggestion from the feedback list as five strings: complaint id, index, title, status
 * and creation date, with plain accessors and a toString printing each. Because every field is a
 * String, it serializes with nothing further required.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;

/**
 * One suggestion from the feedback list; passed to the detail screen in an intent.
 */
public class Suggest implements Serializable {
    private String complaintid;
    /**
     * Text even though it reads like a position; compared as strings, "10" sorts before "2".
     */
    private String index;
    private String title;
    /**
     * A string, so any status check compares text exactly, including case.
     */
    private String status;
    private String createdate;

    public String getComplaintid() {
        return complaintid;
    }

    public void setComplaintid(String complaintid) {
        this.complaintid = complaintid;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    @Override
    public String toString() {
        return "Suggest{" +
                "complaintid='" + complaintid + '\'' +
                ", index='" + index + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", createdate='" + createdate + '\'' +
                '}';
    }
}
