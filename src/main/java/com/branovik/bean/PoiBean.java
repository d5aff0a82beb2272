/*
 * Carries one place as name, address, city, coordinates, accuracy and altitude, and packs into a
 * Parcel to pass between screens through Intents and Bundles. It overrides neither equals nor
 * hashCode, so == between PoiBeans checks identity, and a copy rebuilt from a Parcel is never ==
 * the object it came from.
 */
package com.branovik.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place on the map: a search result, a favourite or the user's own position.
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private double latitude;
    private double longitude;
    private float accuracy;
    private double altitude;

    public PoiBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, two doubles, a float, then a
     * double. A new field must go at the same place in both.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        altitude = in.readDouble();
    }

    /**
     * Used by getParcelableExtra and getParcelable to rebuild instances.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeDouble(altitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
