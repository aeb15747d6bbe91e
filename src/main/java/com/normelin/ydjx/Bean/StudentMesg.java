/*
 * Holds a student's phone number, user name, photo address, display name and list of schools, with
 * plain accessors and a toString printing each field.
 */
package com.normelin.ydjx.Bean;

import java.util.List;

/**
 * The student's own details and schools.
 */
public class StudentMesg {
    /**
     * Text, so leading zeros and a plus sign are kept as given.
     */
    private String phonenumber;
    private String username;
    /**
     * Stored as the text given; nothing here checks its form.
     */
    private String photo_address;
    /**
     * A list, so one student can carry several StudentSchool entries; it is null until set, so
     * callers must check before iterating.
     */
    private List<StudentSchool> school;
    private String student_name;

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoto_address() {
        return photo_address;
    }

    public void setPhoto_address(String photo_address) {
        this.photo_address = photo_address;
    }

    public List<StudentSchool> getSchool() {
        return school;
    }

    public void setSchool(List<StudentSchool> school) {
        this.school = school;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    @Override
    public String toString() {
        return "StudentMesg{" +
                "phonenumber='" + phonenumber + '\'' +
                ", username='" + username + '\'' +
                ", photo_address='" + photo_address + '\'' +
                ", school=" + school +
                ", student_name='" + student_name + '\'' +
                '}';
    }
}
