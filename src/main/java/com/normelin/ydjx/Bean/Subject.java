/*
 * Describes one subject of a knowledge point: its content lines, its two-language name and its id,
 * with plain accessors and a toString that nests theirs. It is Serializable, and serializing it
 * writes its LessonName and every Contents, both Serializable.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * One subject of a knowledge point, with its contents.
 */
public class Subject implements Serializable {
    private List<Contents> contents;
    private LessonName name;
    /**
     * A string, so ids compare as text: "2" and "02" differ.
     */
    private String subject_id;

    public List<Contents> getContents() {
        return contents;
    }

    public void setContents(List<Contents> contents) {
        this.contents = contents;
    }

    public LessonName getName() {
        return name;
    }

    public void setName(LessonName name) {
        this.name = name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    @Override
    public String toString() {
        return "Subject{" +
                "contents=" + contents +
                ", name=" + name +
                ", subject_id='" + subject_id + '\'' +
                '}';
    }
}
