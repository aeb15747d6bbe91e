/*
 * Stores one name in two languages as the en and zh strings, with plain accessors. It is
 * Serializable so that KnowledgePoint and Subject, which hold it, can be serialized too.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;

/**
 * English and Chinese forms of one name.
 */
public class LessonName implements Serializable {
    private String en;
    private String zh;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    @Override
    public String toString() {
        return "LessonName{" +
                "en='" + en + '\'' +
                ", zh='" + zh + '\'' +
                '}';
    }
}
