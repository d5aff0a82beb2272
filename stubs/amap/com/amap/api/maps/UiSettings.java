/* Stand-in for AMap's map SDK: which controls the map shows. */
package com.amap.api.maps;

public class UiSettings {
    private boolean indoorSwitchEnabled = true;
    private int logoLeftMargin;
    private int logoBottomMargin;

    /**
     * Ignores the flag here, while AMap's UiSettings shows or hides the button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitchEnabled = enabled;
    }

    public void setLogoLeftMargin(int margin) {
        logoLeftMargin = margin;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
