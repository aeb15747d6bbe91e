/*
 * Holds a student's school data: one school name plus four lists of class ids, classroom names,
 * tenant names and class names. Getters and setters pass list references straight through with no
 * copying, and toString prints each list.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

public class StudentSchool {
    /**
     * Nothing ties the four lists together; equal lengths and matching positions across them are
     * not checked here.
     */
    private List<String> classids;
    private List<String> classroom_name;
    private List<String> tenant_name;
    /**
     * The only single-valued field; every other field holds a list.
     */
    private String schoolname;
    private List<String> class_name;

    public List<String> getClassids() {
        return classids;
    }

    public void setClassids(List<String> classids) {
        this.classids = classids;
    }

    public List<String> getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(List<String> classroom_name) {
        this.classroom_name = classroom_name;
    }

    public List<String> getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(List<String> tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public List<String> getClass_name() {
        return class_name;
    }

    public void setClass_name(List<String> class_name) {
        this.class_name = class_name;
    }

    @Override
    public String toString() {
        return "StudentSchool{" +
                "classids=" + classids +
                ", classroom_name=" + classroom_name +
                ", tenant_name=" + tenant_name +
                ", schoolname='" + schoolname + '\'' +
                ", class_name=" + class_name +
                '}';
    }
}
