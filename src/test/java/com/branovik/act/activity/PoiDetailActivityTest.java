/*
 * Covers the POI detail screen: the name, address and distance text, favouriting through a confirm
 * dialog, map zoom limits, map-type cycling, the locate button, the side setting for the zoom
 * controls, and the buttons that open other screens. Each test starts the activity with a PoiBean
 * extra and works through the fragment's binding. The test object registers itself on the default
 * EventBus only around the favourite toggles, so its counter counts just the events those toggles
 * post.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.dialog.PayDialog;
import com.branovik.act.fragment.PoiDetailFragment;
import com.branovik.bean.PoiBean;
import com.branovik.config.AppSettings;
import com.branovik.data.FavoriteConfig;
import com.branovik.databinding.FragmentPoiDetailBinding;
import com.viewstreetvr.net.net.event.RefreshFavoriteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailActivityTest {
    /**
     * Counts RefreshFavoriteEvent deliveries while this object is registered on EventBus.
     */
    private int events;

    /**
     * EventBus's default POSTING mode delivers on the posting thread, so the count is already
     * updated when the click returns.
     */
    @Subscribe
    public void onEvent(RefreshFavoriteEvent event) {
        events++;
    }

    private static PoiBean poi(double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName("王府井");
        poi.setAddress("东城区王府井大街");
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        return poi;
    }

    /**
     * Runs the activity to resumed, then idles the main looper so the detail fragment's views and
     * map are filled in.
     */
    private static PoiDetailActivity start(PoiBean poi) {
        PoiDetailActivity activity = Robolectric.buildActivity(PoiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi", poi)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FragmentPoiDetailBinding binding(PoiDetailActivity activity) {
        return ((PoiDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).viewBinding;
    }

    /**
     * Performs every tap first and idles only once afterwards, so posted camera changes apply
     * together before the caller reads the map.
     */
    private static void click(View view, int times) {
        for (int i = 0; i < times; i++) view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the favourite button and confirms; whether the POI is a favourite afterwards. */
    private static boolean toggleFavourite(FragmentPoiDetailBinding b, PoiBean poi) {
        // Confirms in the latest dialog, then asks a new FavoriteConfig, so the result reflects
        // stored state rather than the button label.
        b.textCollection.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        return new FavoriteConfig(RuntimeEnvironment.getApplication()).isFavorite(poi);
    }

    @Test
    public void detailShowsPoiAndFavouriteToggles() {
        // 0.0117° of longitude at 39.909° N from the default position is 997 m
        PoiBean poi = poi(39.909, 116.4087);
        // With the default position at 39.909, 116.397, the distance is under one kilometre and is
        // shown in metres.
        FragmentPoiDetailBinding b = binding(start(poi));
        assertEquals("王府井 东城区王府井大街 997米", b.textName.getText() + " " + b.textDetail.getText() + " " + b.textDistance.getText());
        AMap map = b.mapView.getMap();
        // The marker count is taken before favouriting, because a favourite adds exactly one
        // marker.
        int markers = map.getMapScreenMarkers().size();
        EventBus.getDefault().register(this);
        assertTrue(toggleFavourite(b, poi));
        assertEquals("已收藏", b.textCollection.getText().toString());
        assertEquals(markers + 1, map.getMapScreenMarkers().size());
        // The second toggle removes the favourite. Each toggle posts one event, hence 2.
        assertTrue(!toggleFavourite(b, poi));
        assertEquals("收藏", b.textCollection.getText().toString());
        EventBus.getDefault().unregister(this);
        assertEquals(2, events);
        // 39.909 − 39.8 = 0.109° of latitude, about 12.1 km, which is shown whole in kilometres as
        // 12公里.
        assertEquals("12公里", binding(start(poi(39.8, 116.397))).textDistance.getText().toString());
    }

    @Test
    public void mapControlsZoomCycleLayersAndLocate() {
        FragmentPoiDetailBinding b = binding(start(poi(39.909, 116.4087)));
        AMap map = b.mapView.getMap();
        // The view opens at zoom 17. Five zoom-ins stop at 19 rather than 22, and twenty zoom-outs
        // stop at 3, so both limits are checked.
        assertEquals(17, map.getCameraPosition().zoom, 0);
        click(b.tvZoomIn, 5);
        assertEquals(19, map.getCameraPosition().zoom, 0);
        click(b.tvZoomOut, 20);
        assertEquals(3, map.getCameraPosition().zoom, 0);
        StringBuilder types = new StringBuilder();
        // Four taps give the sequence 3, 2, 1, 3, so the map type wraps around after three taps.
        for (int i = 0; i < 4; i++) {
            click(b.ivDrawer, 1);
            types.append(map.getMapType());
        }
        assertEquals("3213", types.toString());
        // Moving the shared current location after start shows that the locate button reads it at
        // tap time and centres the camera on it.
        MyApplication.currentLocation.setLatitude(31.2304);
        MyApplication.currentLocation.setLongitude(121.4737);
        click(b.ivLocation, 1);
        assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.4737, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void zoomButtonsFollowTheSideSetting() {
        // Each pass starts a new activity, so the setting is read when the layout is built. The
        // zoom group then gets left or right gravity, centred vertically.
        for (boolean right : new boolean[]{false, true}) {
            AppSettings.setControlsOnRight(right);
            View zoom = binding(start(poi(39.909, 116.4087))).getRoot().findViewById(R.id.layZoom);
            assertEquals((right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                    ((FrameLayout.LayoutParams) zoom.getLayoutParams()).gravity);
        }
    }

    @Test
    public void navigationRouteAndStreetViewOpenTheirScreens() {
        // Navigation opens MyRouteActivity and route opens RouteActivity, while street view shows
        // the pay dialog instead of a screen.
        PoiDetailActivity activity = start(poi(39.909, 116.4087));
        FragmentPoiDetailBinding b = binding(activity);
        b.llNavigation.performClick();
        assertEquals(MyRouteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.llRoute.performClick();
        assertEquals(RouteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.textStreet.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }
}
