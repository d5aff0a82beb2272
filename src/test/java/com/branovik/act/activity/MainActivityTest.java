/*
 * Exercises MainActivity's bottom tabs, map fragments, bottom sheets and back handling under
 * Robolectric. Most tests call start, which grants both location permissions before building the
 * activity, and then open a map tab. Helpers feed GPS fixes, turn a LatLng into screen pixels
 * through the map projection in order to tap it, and click views by id, each one ending with idle.
 * The main field holds the current test's activity, so the helpers work only after start or a
 * direct build.
 */
package com.branovik.act.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.dialog.PayDialog;
import com.branovik.act.fragment.BottomSheetMoreFragment;
import com.branovik.act.fragment.BottomSheetToolFragment;
import com.branovik.act.fragment.MapFragment;
import com.branovik.act.fragment.MapFragment2;
import com.branovik.act.fragment.MapRouteFragment;
import com.branovik.act.fragment.MineFragment;
import com.branovik.act.fragment.NearFragment;
import com.branovik.act.fragment.WorldFragment;
import com.branovik.bean.PoiBean;
import com.branovik.config.AppSettings;
import com.branovik.data.CityInfo;
import com.branovik.databinding.ActivityMainBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * This advances 1100 ms of virtual time rather than calling idle(), so tasks posted with a
     * delay up to that long also run before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void start(Intent intent) {
        // Granting happens before the build so setup sees the permissions;
        // theMapWithoutLocationExplainsTheRequestFirst skips it to reach the explanation dialog.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    private ActivityMainBinding b() {
        // viewBinding is cast to the main layout's generated binding type.
        return (ActivityMainBinding) main.viewBinding;
    }

    private MapFragment openMap() {
        // The near item shows the fragment tagged mapFragment, which the tab table in
        // eachTabShowsItsScreenAndKeepsItOnReturn pairs with MapFragment.
        b().navigation.setSelectedItemId(R.id.navigation_near);
        idle();
        return (MapFragment) main.getSupportFragmentManager().findFragmentByTag("mapFragment");
    }

    private AMap map(MapFragment f) {
        // The AMap comes from the MapView inside the fragment's view, so the fragment must already
        // have created that view.
        return ((MapView) f.requireView().findViewById(R.id.mapView)).getMap();
    }

    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Accuracy 12 and altitude 45 are what the my-position sheet prints back as 精度12米以内
        // 海拔45米.
        l.setAccuracy(12);
        l.setAltitude(45);
        // The fix goes through Robolectric's shadow LocationManager, which passes it to listeners
        // registered with the system service.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        idle();
    }

    private void tap(MapFragment f, double lat, double lng) {
        MapView view = f.requireView().findViewById(R.id.mapView);
        // The projection converts the coordinate using the current camera, so the same coordinates
        // give different pixels once the camera moves.
        Point p = view.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        // Only an ACTION_UP is dispatched, and the map handles it as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    private int state(View sheet) {
        // BottomSheetBehavior.from throws if the view carries no bottom sheet behavior.
        return BottomSheetBehavior.from(sheet).getState();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** Starts the app, opens the 地图 tab and taps 故宫博物院. */
    private MapFragment startOnAPlace() {
        start(null);
        MapFragment mapFragment = openMap();
        tap(mapFragment, 39.9163, 116.3972);
        return mapFragment;
    }

    /** 收藏 on the place sheet, confirmed. */
    private void collect() {
        click(R.id.tvCollect);
        // The confirmation is the latest dialog; the same button both adds and removes, so calling
        // collect twice toggles the favourite.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
    }

    private boolean hasFavouriteMarker(MapFragment f) {
        boolean marked = false;
        // A marker counts as a favourite when its snippet is 收藏; OR-ing the flag makes one match
        // among all on-screen markers enough.
        for (Marker m : map(f).getMapScreenMarkers()) marked |= "收藏".equals(m.getSnippet());
        return marked;
    }

    private Fragment shownTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tab fragments are those in the lay_content container, and hidden ones stay added, so
            // the first one not hidden is the tab on show; null means none is.
            if (f.getId() == R.id.lay_content && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void eachTabShowsItsScreenAndKeepsItOnReturn() {
        start(null);
        assertTrue(b().navigation.getMenu().findItem(R.id.navigation_map).isVisible());
        int[] items = {R.id.navigation_map, R.id.navigation_map_new, R.id.navigation_near, R.id.navigation_tool, R.id.navigation_me};
        Class<?>[] tabs = {WorldFragment.class, MapFragment2.class, MapFragment.class, NearFragment.class, MineFragment.class};
        Fragment world = shownTab();
        // Each item id is paired by index with the fragment class it must show, so the two arrays
        // must keep the same length and order.
        for (int i = 0; i < items.length; i++) {
            b().navigation.setSelectedItemId(items[i]);
            idle();
            assertEquals(tabs[i], shownTab().getClass());
        }
        b().navigation.setSelectedItemId(R.id.navigation_map);
        idle();
        // assertSame rather than assertEquals: going back to the first tab must reuse the same
        // fragment instance, not recreate it.
        assertSame(world, shownTab());
    }

    @Test
    public void fixShowsThePositionAndTapsOpenThePoiSheet() {
        start(null);
        MapFragment mapFragment = openMap();
        fix(39.9087, 116.3975);
        // The static MyApplication.currentLocation takes the fix, and the camera follows it.
        assertEquals(39.9087, MyApplication.currentLocation.getLatitude(), 1e-9);
        assertEquals(39.9087, map(mapFragment).getCameraPosition().target.latitude, 1e-6);

        tap(mapFragment, 39.9163, 116.3972);
        assertEquals(STATE_EXPANDED, state(b().layPoi));
        assertEquals("故宫博物院", b().tvName.getText().toString());
        assertEquals("东城区景山前街4号", b().tvAddress.getText().toString());
        // The fix and 故宫博物院 are about 0.0076 degrees of latitude apart, roughly 845 metres, which
        // the sheet shows as 845米.
        assertEquals("845米", b().tvDistance.getText().toString());
        assertEquals("故宫博物院", mapFragment.getSelectedPoi().getName());

        // Tapping the fix's own position opens the my-position entry instead of a place.
        tap(mapFragment, 39.9087, 116.3975);
        assertEquals("我的位置", b().tvName.getText().toString());
        assertEquals("精度12米以内  海拔45米", b().tvDistance.getText().toString());
    }

    @Test
    public void firstFixWithTheSearchShortcutOpensAddressSearch() {
        // The intent's data is the URI string search, which makes the first fix after the map
        // opens start address search.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("search")));
        openMap();
        // Activities started during start and openMap are cleared, so the next one read comes from
        // the fix.
        shadowOf(main).clearNextStartedActivities();
        fix(39.9087, 116.3975);
        assertEquals(SearchAddressActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void poiSheetFavouritesAndOpensStreetViewRouteAndNavigation() {
        MapFragment mapFragment = startOnAPlace();
        // The first collect adds the favourite and the second removes it, which leaves the
        // favourite manager empty.
        collect();
        assertEquals("已收藏", b().tvCollect.getText().toString());
        assertTrue(hasFavouriteMarker(mapFragment));
        collect();
        assertEquals("收藏", b().tvCollect.getText().toString());
        assertTrue(mapFragment.getFavoriteManager().getFavorites().isEmpty());

        click(R.id.tvPanorama);
        // The street-view button opens a PayDialog here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        click(R.id.tvRoute);
        // Started activities are queued; each click starts one, and each read consumes it.
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("故宫博物院", ((PoiBean) route.getParcelableExtra("end")).getName());
        click(R.id.tvNavigation);
        assertEquals(MyRouteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapControlsOpenSheetsSwitchTheMapAndKeepTraffic() {
        start(null);
        MapFragment mapFragment = openMap();
        AMap aMap = map(mapFragment);
        click(R.id.tvLayers);
        assertEquals(STATE_EXPANDED, state(b().laySetting));
        // In the setting sheet, llMore3, llMore1 and llMore2 select satellite, normal and the tilt
        // toggle, as the assertions show.
        click(R.id.llMore3);
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap.getMapType());
        assertTrue(b().layMore.ivSatellite.isSelected());
        click(R.id.llMore1);
        assertEquals(AMap.MAP_TYPE_NORMAL, aMap.getMapType());
        assertTrue(b().layMore.ivNormal.isSelected());
        click(R.id.llMore2);
        assertEquals(45f, aMap.getCameraPosition().tilt, 0);
        click(R.id.llMore2);
        // A second press of the tilt toggle returns the camera from 45 to 0 degrees.
        assertEquals(0f, aMap.getCameraPosition().tilt, 0);
        click(R.id.ivClose);
        assertEquals(STATE_HIDDEN, state(b().laySetting));

        click(R.id.tvTraffic);
        assertTrue(aMap.isTrafficEnabled());
        // Traffic is switched on in the map and also saved in AppSettings.
        assertTrue(AppSettings.isTrafficEnabled());
        click(R.id.tvTools);
        // The tools button shows a BottomSheetToolFragment under the tag BottomSheetMoreFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("BottomSheetMoreFragment") instanceof BottomSheetToolFragment);
    }

    @Test
    public void searchAndFavouriteResultsShowOnTheMap() {
        start(null);
        MapFragment mapFragment = openMap();
        click(R.id.tvSearch);
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        PoiBean poi = new PoiBean();
        poi.setName("外滩");
        poi.setLatitude(31.2397);
        poi.setLongitude(121.4906);
        // The place comes back in the poi extra; the map selects it, shows its name and moves the
        // camera to it.
        shadowOf(main).receiveResult(search, MainActivity.REQUEST_SEARCH, new Intent().putExtra("poi", poi));
        idle();
        assertEquals("外滩", b().tvName.getText().toString());
        assertEquals(31.2397, map(mapFragment).getCameraPosition().target.latitude, 1e-6);

        click(R.id.tvFavorite);
        Intent favourites = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HomeCompanyFavoriteActivity.class.getName(), favourites.getComponent().getClassName());
        poi.setName("东方明珠");
        // The same PoiBean, renamed, comes back from the favourites screen and becomes the map's
        // selected place.
        shadowOf(main).receiveResult(favourites, MainActivity.REQUEST_SEARCH, new Intent().putExtra("poi", poi));
        idle();
        assertEquals("东方明珠", mapFragment.getSelectedPoi().getName());
    }

    @Test
    public void aFixThereAtTheStartMovesTheCurrentPositionAndCity() {
        // The fix is simulated before the activity exists, so the app picks it up at start;
        // 31.2304, 121.4737 must resolve to 上海市.
        fix(31.2304, 121.4737);
        start(null);
        assertEquals(31.2304, MyApplication.currentLocation.getLatitude(), 1e-9);
        assertEquals("上海市", CityInfo.getCity());
        b().navigation.setSelectedItemId(R.id.navigation_tool);
        idle();
        // navigation_tool shows NearFragment, whose address line starts with the city.
        assertTrue(((NearFragment) shownTab()).viewBinding.tvAddress.getText().toString().startsWith("上海市"));
    }

    @Test
    public void theMapWithoutLocationExplainsTheRequestFirst() {
        // The activity is built without granting location, so opening the map shows the 权限申请
        // dialog first.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMap();
        assertEquals("权限申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aClosedPlaceReopensFromItsMarker() {
        MapFragment mapFragment = startOnAPlace();
        // Back hides the place sheet but keeps the place selected, so tapping its coordinates
        // reopens the same sheet.
        main.onBackPressed();
        idle();
        assertEquals(STATE_HIDDEN, state(b().layPoi));
        PoiBean place = mapFragment.getSelectedPoi();
        tap(mapFragment, place.getLatitude(), place.getLongitude());
        assertEquals(STATE_EXPANDED, state(b().layPoi));
        assertEquals("故宫博物院", b().tvName.getText().toString());
    }

    @Test
    public void mapTwoPointActsOnItsOwnMap() {
        start(null);
        b().navigation.setSelectedItemId(R.id.navigation_map_new);
        idle();
        // The second map tab is also a MapFragment, tagged mapFragmentNew; the actions below must
        // reach it rather than the first map.
        MapFragment map2 = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("mapFragmentNew");
        tap(map2, 39.9163, 116.3972);
        collect();
        assertEquals("已收藏", b().tvCollect.getText().toString());
        assertTrue(hasFavouriteMarker(map2));
        click(R.id.tvRoute);
        assertEquals("故宫博物院", ((PoiBean) shadowOf(main).getNextStartedActivity().getParcelableExtra("end")).getName());
        click(R.id.llMore3);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map(map2).getMapType());
        map2.bottomSheet.setState(STATE_EXPANDED);
        idle();
        // Two back presses are needed before the expanded list sheet ends up collapsed.
        main.onBackPressed();
        idle();
        main.onBackPressed();
        idle();
        assertEquals(STATE_COLLAPSED, map2.bottomSheet.getState());
        // The setting sheet is opened while a map is shown, and then the tab changes beneath it.
        click(R.id.tvLayers);
        b().navigation.setSelectedItemId(R.id.navigation_map);
        idle();
        click(R.id.llMore2); // no map tab shown: the angle stays
        assertFalse(b().layMore.ivAngle.isSelected());
    }

    @Test
    public void favouritesDeletedOnTheirScreenLeaveTheMap() {
        MapFragment mapFragment = startOnAPlace();
        collect();
        click(R.id.tvFavorite);
        // The favourites screen is built from the exact intent MainActivity started, and it works
        // on the same favourites the map shows.
        HomeCompanyFavoriteActivity favourites = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(favourites).clickMenuItem(R.id.action_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // Clearing there removes the marker and shows the map fragment's empty note without any
        // result returning to MainActivity.
        assertFalse(hasFavouriteMarker(mapFragment));
        assertEquals(View.VISIBLE, mapFragment.viewBinding.tvFavoriteEmpty.getVisibility());
    }

    @Test
    public void routeOverlayBackClosesItInOnePress() {
        MapFragment mapFragment = startOnAPlace();
        collect();
        mapFragment.bottomSheet.setState(STATE_EXPANDED);
        idle();
        // The list sheet is expanded so that row 0 is laid out and its tvGo can be clicked.
        mapFragment.viewBinding.favoriteList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGo).performClick();
        idle();
        // The route overlay is a fragment placed in android.R.id.content, on top of the activity
        // layout.
        MapRouteFragment route = (MapRouteFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        route.viewBinding.ivBack.performClick();
        idle();
        // One press of the overlay's back removes it and leaves the place sheet expanded.
        assertNull(main.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(STATE_EXPANDED, state(b().layPoi));
    }

    @Test
    public void mapSheetSwitchesTheMapThroughMainActivityAndOpensFavourites() {
        start(null);
        AMap aMap = map(openMap());
        // The sheet's buttons change the map shown in MainActivity, as the assertions on aMap
        // show.
        new BottomSheetMoreFragment().show(main.getSupportFragmentManager(), "more");
        idle();
        View sheet = main.getSupportFragmentManager().findFragmentByTag("more").requireView();
        sheet.findViewById(R.id.llMore3).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap.getMapType());
        sheet.findViewById(R.id.llMore2).performClick();
        assertEquals(45f, aMap.getCameraPosition().tilt, 0);
        sheet.findViewById(R.id.tvFavorite).performClick();
        // Favourites are opened for result with request code 999.
        assertEquals(999, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backClosesDrawerSheetsThenAsksBeforeExiting() {
        start(null);
        MapFragment mapFragment = openMap();
        // The drawer is opened without animation, but closing it is animated.
        b().drawerLayout.openDrawer(GravityCompat.END, false);
        idle();
        main.onBackPressed();
        for (int i = 0; i < 30; i++) { // no drawing here: run the frames that slide the drawer shut
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            b().drawerLayout.computeScroll();
        }
        assertFalse(b().drawerLayout.isDrawerOpen(GravityCompat.END));
        // showBottomMore(true) opens the setting sheet directly.
        main.showBottomMore(true);
        idle();
        main.onBackPressed();
        idle();
        assertEquals(STATE_HIDDEN, state(b().laySetting));
        tap(mapFragment, 39.9163, 116.3972);
        main.onBackPressed();
        idle();
        assertEquals(STATE_HIDDEN, state(b().layPoi));
        mapFragment.bottomSheet.setState(STATE_EXPANDED);
        idle();
        main.onBackPressed();
        idle();
        assertEquals(STATE_COLLAPSED, mapFragment.bottomSheet.getState());
        // With everything closed, the first back only shows the toast, and a second back finishes
        // the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
