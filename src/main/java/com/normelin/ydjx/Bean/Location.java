/*
 * Holds a position as latitude and longitude doubles with plain accessors; School keeps one. Both
 * fields default to 0.0 until set, so an unset Location reads as the point 0,0 rather than as
 * missing.
 */
package com.normelin.ydjx.Bean;

/**
 * A school's position.
 */
public class Location {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
