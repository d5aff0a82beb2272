/*
 * Stand-in for AMap's navigation SDK: the ends and mode of a navigation. The display options
 * are accepted; the stand-in page has no voice, traffic or cross images to apply them to.
 */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start;
    final Poi end;
    final AmapNaviType type;

    public AmapNaviParams() {
        this(null, null, null, AmapNaviType.DRIVER);
    }

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public void setUseInnerVoice(boolean use) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setSecondActionVisible(boolean visible) {
    }

    public void setShowCrossImage(boolean show) {
    }

    public void setRouteStrategy(int strategy) {
    }

    public void setShowRouteStrategyPreferenceView(boolean show) {
    }
}
