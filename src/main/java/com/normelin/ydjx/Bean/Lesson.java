/*
 * Serializable record describing one lesson as a student sees it: location, class, classroom,
 * course, teacher, name, time span, remark, type, school and whether leave was taken. All fields
 * but one are strings stored exactly as set; the isleave flag is a boolean. Because it implements
 * Serializable without declaring serialVersionUID, Java derives the version id from the class
 * shape, so adding or removing fields changes it and breaks reading of instances serialized before
 * the change. Getters and setters do plain assignment with no checks, and toString lists every
 * field.
 */
package com.normelin.ydjx.Bean;

import java.io.Serializable;

public class Lesson implements Serializable {
    private String address;
    private String class_id;
    private String class_name;
    private String classroom_name;
    private String coursename;
    /**
     * The only primitive field, so a lesson whose flag was never set reads as false rather than
     * null.
     */
    private boolean isleave;
    private String lesson_id;
    private String lesson_item_id;
    private String lesson_main_teacher_id;
    private String lesson_main_teacher_name;
    private String lesson_name;
    /**
     * End time is kept as a raw string alongside lesson_start_time; neither is parsed, so ordering
     * or duration checks must be done by callers.
     */
    private String lesson_over_time;
    private String lesson_remark;
    private String lesson_start_time;
    private String lesson_type;
    private String school_name;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    /**
     * The getter name matches the field name itself, not an isIsleave form; code looking the flag
     * up by getter name must use isleave.
     */
    public boolean isleave() {
        return isleave;
    }

    /**
     * The parameter is named leave, so the plain assignment targets the field without needing
     * this.
     */
    public void setIsleave(boolean leave) {
        isleave = leave;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_item_id() {
        return lesson_item_id;
    }

    public void setLesson_item_id(String lesson_item_id) {
        this.lesson_item_id = lesson_item_id;
    }

    public String getLesson_main_teacher_id() {
        return lesson_main_teacher_id;
    }

    public void setLesson_main_teacher_id(String lesson_main_teacher_id) {
        this.lesson_main_teacher_id = lesson_main_teacher_id;
    }

    public String getLesson_main_teacher_name() {
        return lesson_main_teacher_name;
    }

    public void setLesson_main_teacher_name(String lesson_main_teacher_name) {
        this.lesson_main_teacher_name = lesson_main_teacher_name;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getLesson_over_time() {
        return lesson_over_time;
    }

    public void setLesson_over_time(String lesson_over_time) {
        this.lesson_over_time = lesson_over_time;
    }

    public String getLesson_remark() {
        return lesson_remark;
    }

    public void setLesson_remark(String lesson_remark) {
        this.lesson_remark = lesson_remark;
    }

    public String getLesson_start_time() {
        return lesson_start_time;
    }

    public void setLesson_start_time(String lesson_start_time) {
        this.lesson_start_time = lesson_start_time;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    /**
     * isleave is printed without quotes as true or false, while string fields are quoted, for
     * example isleave=false, lesson_id='null'.
     */
    @Override
    public String toString() {
        return "Lesson{" +
                "address='" + address + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", classroom_name='" + classroom_name + '\'' +
                ", coursename='" + coursename + '\'' +
                ", isleave=" + isleave +
                ", lesson_id='" + lesson_id + '\'' +
                ", lesson_item_id='" + lesson_item_id + '\'' +
                ", lesson_main_teacher_id='" + lesson_main_teacher_id + '\'' +
                ", lesson_main_teacher_name='" + lesson_main_teacher_name + '\'' +
                ", lesson_name='" + lesson_name + '\'' +
                ", lesson_over_time='" + lesson_over_time + '\'' +
                ", lesson_remark='" + lesson_remark + '\'' +
                ", lesson_start_time='" + lesson_start_time + '\'' +
                ", lesson_type='" + lesson_type + '\'' +
                ", school_name='" + school_name + '\'' +
                '}';
    }
}
