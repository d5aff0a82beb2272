package com.branovik.tools;

import com.branovik.MyApplication;
import com.branovik.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The logo text shown over maps and pages, and the number formats of the tools.
 */
public class LogoTextProvider {
    public static String getLogoText() {
        return MyApplication.getInstance().getString(R.string.app_name);
    }

    /** A coordinate in degrees, minutes and seconds without its sign: 39.9087 gives 39°54'31". */
    public static String format(double degrees) {
        long seconds = Math.round(Math.abs(degrees) * 3600);
        return seconds / 3600 + "°" + seconds % 3600 / 60 + "'" + seconds % 60 + "\"";
    }

    /** The value rounded half up to the given number of decimals. */
    public static double format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
