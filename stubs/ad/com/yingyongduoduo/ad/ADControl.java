/*
 * Stand-in for the ad SDK (ads are not rebuilt): it shows no ads, and leaves the container empty
 * and hidden. Callers use four names for the banner call; each stays.
 */
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ADControl {
    public void showAd(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void showBanner(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void showBannerAd(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void addBannerView(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void destroy() {
    }

    private static void hide(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
