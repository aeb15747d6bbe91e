/*
 * Pairs a lesson's name with the list of its subjects, with plain accessors and a toString that
 * nests theirs. Serializing it also writes the LessonName and each Subject, both Serializable, so
 * the List set here must be a serializable implementation as well.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson's knowledge points: its name and its subjects.
 */
public class KnowledgePoint implements Serializable {
    private LessonName name;
    private List<Subject> subjects;

    public LessonName getName() {
        return name;
    }

    public void setName(LessonName name) {
        this.name = name;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public String toString() {
        return "KnowledgePoint{" +
                "name=" + name +
                ", subjects=" + subjects +
                '}';
    }
}
