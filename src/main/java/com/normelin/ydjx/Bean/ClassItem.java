/*
 * Plain data holder for one scheduled class session: eleven string fields and one nested
 * LessonName, each reached through a getter and setter pair, plus a toString that prints every
 * field. Nothing is validated or converted when set, so ids and times stay exactly as supplied,
 * and any field never set stays null.
 */
package com.normelin.ydjx.Bean;

public class ClassItem {
    /**
     * Attendees are held as a single string, not a list, so any splitting into names is up to the
     * caller.
     */
    private String additional_attendees;
    private String class_id;
    private String class_item_id;
    private String class_item_name;
    private String class_room_id;
    private String class_type;
    private String course_id;
    private String coursename;
    /**
     * Start and end times are both kept as raw strings; no parsing happens and nothing checks that
     * end_time comes after start_time.
     */
    private String end_time;
    private String lesson_id;
    /**
     * The only non-string field; it is a nested object, so its printed form in toString comes from
     * LessonName's own toString.
     */
    private LessonName lessonname;
    private String start_time;

    public String getAdditional_attendees() {
        return additional_attendees;
    }

    public void setAdditional_attendees(String additional_attendees) {
        this.additional_attendees = additional_attendees;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_item_id() {
        return class_item_id;
    }

    public void setClass_item_id(String class_item_id) {
        this.class_item_id = class_item_id;
    }

    public String getClass_item_name() {
        return class_item_name;
    }

    public void setClass_item_name(String class_item_name) {
        this.class_item_name = class_item_name;
    }

    public String getClass_room_id() {
        return class_room_id;
    }

    public void setClass_room_id(String class_room_id) {
        this.class_room_id = class_room_id;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public LessonName getLessonname() {
        return lessonname;
    }

    public void setLessonname(LessonName lessonname) {
        this.lessonname = lessonname;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * String fields are wrapped in single quotes but lessonname is not, since it is an object. A
     * field that was never set prints as null, for example class_type='null'.
     */
    @Override
    public String toString() {
        return "ClassItem{" +
                "additional_attendees='" + additional_attendees + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_item_id='" + class_item_id + '\'' +
                ", class_item_name='" + class_item_name + '\'' +
                ", class_room_id='" + class_room_id + '\'' +
                ", class_type='" + class_type + '\'' +
                ", course_id='" + course_id + '\'' +
                ", coursename='" + coursename + '\'' +
                ", end_time='" + end_time + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", lessonname=" + lessonname +
                ", start_time='" + start_time + '\'' +
                '}';
    }
}
