/*
 * Serializable holder tying a lesson id to its LessonName, a study flag string and one
 * KnowledgePoint object. Values are stored as set with no checks, and toString prints the nested
 * objects through their own toString.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;

public class LessonItem implements Serializable {
    private String lessonId;
    private LessonName lessonName;
    /**
     * Kept as a string, so any true or false or numeric meaning has to be read by the caller.
     */
    private String studyflag;
    /**
     * Holds one KnowledgePoint object, not a collection, despite the plural field name.
     */
    private KnowledgePoint knowledgePoints;

    public KnowledgePoint getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(KnowledgePoint knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public LessonName getLessonName() {
        return lessonName;
    }

    public void setLessonName(LessonName lessonName) {
        this.lessonName = lessonName;
    }

    public String getStudyflag() {
        return studyflag;
    }

    public void setStudyflag(String studyflag) {
        this.studyflag = studyflag;
    }

    @Override
    public String toString() {
        return "LessonItem{" +
                "lessonId='" + lessonId + '\'' +
                ", lessonName=" + lessonName +
                ", studyflag='" + studyflag + '\'' +
                ", knowledgePoints=" + knowledgePoints +
                '}';
    }
}
