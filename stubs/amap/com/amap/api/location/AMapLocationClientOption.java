/* Stand-in for AMap's location SDK: how often the client reports a fix. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** The device's direction sensor is not part of a fix here. */
    public void setSensorEnable(boolean enable) {
    }
}
