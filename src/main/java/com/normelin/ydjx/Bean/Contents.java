/*
 * Holds one content line of a subject as three strings, with plain accessors and a toString that
 * quotes each field. It implements Serializable because Subject, itself Serializable, keeps a list
 * of these, and serializing a Subject writes every Contents it holds.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;

/**
 * One content line of a subject. priority is kept as text.
 */
public class Contents implements Serializable {
    private String content;
    /**
     * Kept as text, so ordering by priority needs parsing first; compared as strings, "10" sorts
     * before "9".
     */
    private String priority;
    private String remark;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "Contents{" +
                "content='" + content + '\'' +
                ", priority='" + priority + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
