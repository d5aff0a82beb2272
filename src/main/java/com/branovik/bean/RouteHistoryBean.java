/*
 * Immutable record of one route's two ends, each a name with latitude and longitude, set only by
 * the constructor.
 */
package com.branovik.bean;

/**
 * One planned route kept in the route history.
 */
public class RouteHistoryBean {
    private String nameStart;
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;

    /**
     * Arguments run start name, latitude, longitude, then the same three for the end; all four
     * coordinates are doubles, so a swap still compiles.
     */
    public RouteHistoryBean(String nameStart, double latStart, double lngStart, String nameEnd, double latEnd, double lngEnd) {
        this.nameStart = nameStart;
        this.latStart = latStart;
        this.lngStart = lngStart;
        this.nameEnd = nameEnd;
        this.latEnd = latEnd;
        this.lngEnd = lngEnd;
    }

    public String getNameStart() {
        return nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }
}
