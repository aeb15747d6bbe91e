/*
 * Describes one school from the school list: address, info address, position, name, phone number
 * and description, with plain accessors and a toString that also prints the nested Location. Only
 * location is an object; the other fields are strings.
 */
package com.normelin.ydjx.Bean;

/**
 * One school from the school list.
 */
public class School {
    private String address;
    private String infoURL;
    /**
     * A nested Location whose coordinates default to 0.0; the field itself stays null until
     * setLocation is called, so getLocation().getLatitude() throws on an unset school.
     */
    private Location location;
    private String name;
    /**
     * Text, so a leading 0 or a plus sign survives; parsing it as a number would drop them.
     */
    private String phoneNumber;
    private String school_description;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoURL() {
        return infoURL;
    }

    public void setInfoURL(String infoURL) {
        this.infoURL = infoURL;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSchool_description() {
        return school_description;
    }

    public void setSchool_description(String school_description) {
        this.school_description = school_description;
    }

    @Override
    public String toString() {
        return "School{" +
                "address='" + address + '\'' +
                ", infoURL='" + infoURL + '\'' +
                ", location=" + location +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", school_description='" + school_description + '\'' +
                '}';
    }
}
