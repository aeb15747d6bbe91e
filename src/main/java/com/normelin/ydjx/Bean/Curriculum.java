/*
 * Groups the lessons of one date: a date string and a list of Lesson objects, with getters,
 * setters and a toString.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

public class Curriculum {
    private String date;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * later changes through either side show up here.
     */
    private List<Lesson> lesson_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Lesson> getLesson_list() {
        return lesson_list;
    }

    public void setLesson_list(List<Lesson> lesson_list) {
        this.lesson_list = lesson_list;
    }

    /**
     * The list part is printed through List.toString, which calls each Lesson's toString in order.
     */
    @Override
    public String toString() {
        return "Curriculum{" +
                "date='" + date + '\'' +
                ", lesson_list=" + lesson_list +
                '}';
    }
}
