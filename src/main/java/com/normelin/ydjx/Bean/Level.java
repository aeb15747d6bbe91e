/*
 * Serializable record of progress in one course: course id, level, and counts of learned and total
 * lessons. Every field, counts included, is a string stored exactly as set, and toString prints
 * them all quoted.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;

public class Level implements Serializable {
    private String courseId;
    private String courseLevel;
    /**
     * Lesson counts are strings, so computing progress needs parsing; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, for example learned "3" of total "12"
     * gives 3/12 only after both parse.
     */
    private String learnedlessonnum;
    private String totallessonnum;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public String getLearnedlessonnum() {
        return learnedlessonnum;
    }

    public void setLearnedlessonnum(String learnedlessonnum) {
        this.learnedlessonnum = learnedlessonnum;
    }

    public String getTotallessonnum() {
        return totallessonnum;
    }

    public void setTotallessonnum(String totallessonnum) {
        this.totallessonnum = totallessonnum;
    }

    @Override
    public String toString() {
        return "Level{" +
                "courseId='" + courseId + '\'' +
                ", courseLevel='" + courseLevel + '\'' +
                ", learnedlessonnum='" + learnedlessonnum + '\'' +
                ", totallessonnum='" + totallessonnum + '\'' +
                '}';
    }
}
