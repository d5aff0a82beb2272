/*
 * Exercises the tool screens and the tool card sheet under Robolectric: compass, level, GPS speed,
 * altitude, magnetic field, satellite radar, map distance and area, coordinate picking, and bus
 * and subway pages. Fake sensors are registered on the shadow SensorManager and fed readings
 * through send. Fake GPS fixes go through the shadow LocationManager via fix. Both helpers idle
 * the main looper so posted updates land before the assertions read the views. Activities that a
 * host launches are rebuilt from the host's recorded intent by started, so their extras arrive as
 * in a real launch.
 */
package com.branovik.act.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.MapView;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.fragment.BottomSheetToolFragment;
import com.branovik.tools.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /** What the system's permission request opens. */
    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * The test's handles on the application and its sensor and location services; their shadows
     * are where fake sensors, fixes and permissions are set up.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final LocationManager location = app.getSystemService(LocationManager.class);

    /**
     * Runs the tasks now due on the main looper; without this, sensor and location callbacks and
     * view updates posted there would not yet be seen by the asserts that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through create, start and resume, then idles so work it posted while
     * starting has run before the test looks at it.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity the host last asked for. */
    private static <T extends Activity> T started(Activity host, Class<T> type) {
        // getNextStartedActivity removes the intent from the host's queue, so each call consumes
        // one recorded launch.
        T activity = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Creates a sensor of the given type and registers it with the shadow SensorManager, so a
     * screen started afterwards can find it; tests call this before start.
     */
    private Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(s);
        return s;
    }

    private void send(Sensor s, float... values) {
        // Delivers one event with the given values to the manager's registered listeners, then
        // idles so the resulting view updates have run.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(values).build());
        idle();
    }

    private void grantLocation() {
        // Grants both location permissions on the shadow application, so the screens' permission
        // checks pass.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    private void fix(double lat, double lng, double altitude, float speed) {
        // Advancing the Robolectric clock by two seconds first gives each fix a later
        // elapsed-realtime stamp than the one before.
        SystemClock.sleep(2000);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(altitude);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow manager hands the fix to the listeners registered for the GPS provider, and
        // the idle lets their updates reach the views.
        shadowOf(location).simulateLocation(l);
        idle();
    }

    private static void tap(View map, float dx, float dy) {
        // Sends a single ACTION_UP at the view's centre shifted by dx and dy pixels; no
        // ACTION_DOWN precedes it, so the screens under test take a tap from the up event alone.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0));
    }

    private static double number(Activity a, int id) {
        // Keeps only digits and dots before parsing, so a result whose text is 183.0 followed by a
        // unit word returns 183.0.
        return Double.parseDouble(text(a, id).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void compassShowsHeadingLocksTheDialAndShowsThePosition() {
        grantLocation();
        Sensor orientation = sensor(Sensor.TYPE_ORIENTATION);
        CompassActivity a = start(CompassActivity.class);
        // A heading of 100.4 is shown as whole degrees, 100, with the sector letter E; 350 falls
        // in N.
        send(orientation, 100.4f, 0, 0);
        assertEquals("100°E", text(a, R.id.tvDegree));
        send(orientation, 350f, 0, 0);
        assertEquals("350°N", text(a, R.id.tvDegree));
        View dial = a.findViewById(R.id.compassView);
        // The dial's rotation is the negative of the heading: 350 gives -350.
        assertEquals(-350f, dial.getRotation(), 0.01);

        // Locking turns the lock label red. After that the text keeps following the sensor (200
        // reads 200°S), while the dial stays at -350.
        a.findViewById(R.id.tvLock).performClick();
        assertEquals(Color.RED, ((TextView) a.findViewById(R.id.tvLock)).getCurrentTextColor());
        send(orientation, 200f, 0, 0);
        assertEquals("200°S", text(a, R.id.tvDegree));
        assertEquals(-350f, dial.getRotation(), 0.01);

        fix(39.9087, 116.3975, 50, 0);
        // The fix is shown in degrees, minutes and whole seconds: 0.9087° × 60 = 54.522', and
        // 0.522' × 60 = 31.32", giving 39°54'31". Longitude 0.3975° gives 23.85' and 51".
        assertEquals("北纬 39°54'31\"", text(a, R.id.tvLatitude));
        assertEquals("东经 116°23'51\"", text(a, R.id.tvLongitude));
    }

    @Test
    public void compassAllowedAfterItsRequestRunsOneLocationClient() {
        ActivityController<CompassActivity> c = Robolectric.buildActivity(CompassActivity.class).setup();
        // Confirming the explanation dialog makes the activity request the location permissions;
        // the request is read back so its code can be answered by hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(c.get()).getLastRequestedPermission();
        c.pause(); // the system's request covers the screen
        grantLocation();
        // Both grant codes are 0, PERMISSION_GRANTED. The result arrives while the screen is
        // paused and resume follows, and the count below shows that this sequence registers GPS
        // updates once.
        c.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0});
        c.resume();
        idle();
        assertEquals(1, shadowOf(location).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void levelShowsRollReversedAndPitch() {
        Sensor orientation = sensor(Sensor.TYPE_ORIENTATION);
        LevelActivity a = start(LevelActivity.class);
        // Orientation values are azimuth, pitch, roll; pitch -10 is shown as is and roll 20 is
        // shown negated as -20.
        send(orientation, 0, -10f, 20f);
        assertEquals("-20°", text(a, R.id.tvRoll));
        assertEquals("-10°", text(a, R.id.tvPitch));
        View bubble = ((ViewGroup) a.findViewById(R.id.gradienterView)).getChildAt(0);
        // The assert checks that the bubble's x offset is negative and twice its y offset,
        // matching the ratio of the shown roll -20 to the shown pitch -10.
        assertTrue(bubble.getTranslationX() < 0);
        assertEquals(bubble.getTranslationX(), 2 * bubble.getTranslationY(), 0.01);
    }

    @Test
    public void gpsSpeedShowsFixes() {
        grantLocation();
        GPSSpeedActivity a = start(GPSSpeedActivity.class);
        // 10 m/s is shown in m/s and as 10 × 3.6 = 36.0 km/h, which is also the speed view's
        // content description; altitude 43.6 rounds to 44.
        fix(39.9, 116.4, 43.6, 10f);
        assertEquals("当前速度：10.0米/秒", text(a, R.id.tvSpeed));
        assertEquals("36.0km/h", text(a, R.id.tvSpeedKm));
        assertEquals("36.0", a.findViewById(R.id.speedView).getContentDescription());
        assertEquals("39.900000", text(a, R.id.tvLatitude));
        assertEquals("44米", text(a, R.id.tvAltitude));
        // A slower second fix updates the current speed to 5 × 3.6 = 18.0 km/h, while the maximum
        // stays at the earlier 10.0 m/s.
        fix(39.9, 116.4, 43.6, 5f);
        assertEquals("18.0km/h", text(a, R.id.tvSpeedKm));
        assertEquals("最高速度：10.0米/秒", text(a, R.id.tvMaxSpeed));
    }

    @Test
    public void gpsSettingsReturnStartsLocatingOnceGpsIsOn() {
        grantLocation();
        // With GPS off, the screen shows a dialog whose confirm button launches the location
        // source settings for a result.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GPSSpeedActivity a = start(GPSSpeedActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The settings screen returns RESULT_CANCELED, yet a fix is shown afterwards, so a
        // cancelled result still leads to locating once GPS is enabled.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        fix(39.9, 116.4, 10, 3f);
        assertEquals("当前速度：3.0米/秒", text(a, R.id.tvSpeed));
    }

    @Test
    public void altitudeShowsFixAddressAndPressureAndHidesPressureWithoutSensor() {
        grantLocation();
        Sensor pressure = sensor(Sensor.TYPE_PRESSURE);
        AltitudeActivity a = start(AltitudeActivity.class);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Reaches the fragment's locationClient and its geocoder by reflection, so the shadow
        // geocoder can be told which address a reverse lookup returns.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(f, "locationClient"), "geocoder");
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市东城区东长安街");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        fix(39.9087, 116.3975, 43.6, 0);
        assertEquals("39.908700", text(a, R.id.tvLatitude));
        assertEquals("116.397500", text(a, R.id.tvLongitude));
        assertEquals("44米", text(a, R.id.tvAltitude));
        assertEquals("北京市东城区东长安街", text(a, R.id.tvAddress));
        // 1013.4 hPa is shown as whole hPa, 1013.
        send(pressure, 1013.4f);
        assertEquals("1013hPa", text(a, R.id.tvPressure));

        // With the pressure sensor removed, a newly started screen hides the pressure row
        // altogether.
        shadowOf(sensors).removeSensor(pressure);
        assertEquals(View.GONE, start(AltitudeActivity.class).findViewById(R.id.llPressure).getVisibility());
    }

    @Test
    public void magneticShowsAxesTotalAndExtremes() {
        Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        MagneticActivity a = start(MagneticActivity.class);
        // A field of (30, 40, 0) has total √(30² + 40²) = 50. It is shown with one decimal and as
        // the whole number 50 in the view's content description.
        send(magnetic, 30, 40, 0);
        assertEquals("30.0uT", text(a, R.id.tvX));
        assertEquals("40.0uT", text(a, R.id.tvY));
        assertEquals("50.0uT", text(a, R.id.tvTotal));
        assertEquals("50", a.findViewById(R.id.magneticView).getContentDescription());
        assertEquals("检测中", text(a, R.id.tvStatus));
        // Totals so far are 50, 20.4 and 100 (from 60, 80), so the extremes are 100.0 and 20.4.
        send(magnetic, 20.4f, 0, 0);
        send(magnetic, 60, 80, 0);
        assertEquals("最大磁场:100.0uT", text(a, R.id.tvMax));
        assertEquals("最小磁场:20.4uT", text(a, R.id.tvMin));
    }

    @Test
    public void radarShowsSatellitesAndCounts() {
        grantLocation();
        RadarActivity a = start(RadarActivity.class);
        // Arguments run constellation, satellite id, C/N0, elevation, azimuth, ephemeris, almanac
        // and used-in-fix, then the carrier and baseband fields. Two of the three satellites are
        // used in the fix, so three are in view and two in use.
        shadowOf(location).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 40, 45, 90, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 35, 90, 0, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 3, 12, 10, 180, false, true, false, false, 0, false, 0)
                .build());
        idle();
        assertEquals("可见卫星：3", text(a, R.id.tvInView));
        assertEquals("定位卫星：2", text(a, R.id.tvInUse));
        ViewGroup radar = a.findViewById(R.id.radarView);
        assertEquals(3, radar.getChildCount());
        // Satellite 5, at azimuth 90 and elevation 45, sits right of centre at the same height;
        // satellite 12, at elevation 90, sits at the centre horizontally.
        TextView east = (TextView) radar.getChildAt(0), zenith = (TextView) radar.getChildAt(1);
        assertEquals("5", east.getText().toString());
        assertTrue(east.getTranslationX() > 0 && Math.abs(east.getTranslationY()) < 1);
        assertEquals(0, zenith.getTranslationX(), 0.01);
    }

    @Test
    public void tapsMeasureDistanceAndAreaAndClearDropsThePoints() {
        // At zoom 16 and 39.909°N one pixel is 1.830 m, so 100 px is 183.0 m.
        Activity host = start(AppCompatActivity.class);
        // startIntent with true opens the distance mode and with false the area mode; the host
        // records each launch for started to pick up.
        LineActivity.startIntent(host, true);
        LineActivity line = started(host, LineActivity.class);
        MapView map = line.findViewById(R.id.mapView);
        tap(map, 0, 0);
        tap(map, 100, 0);
        // The first two taps are 100 px apart, 183.0 m. The third tap adds another 100 px leg, so
        // the running length becomes 366.0 m.
        assertEquals(183.0, number(line, R.id.tvResult), 0.5);
        tap(map, 100, 100);
        assertEquals(366.0, number(line, R.id.tvResult), 1);
        // Clear resets the result to its prompt text and leaves no screen markers on the map.
        line.findViewById(R.id.btnClear).performClick();
        assertEquals("点击地图添加点", text(line, R.id.tvResult));
        assertEquals(0, map.getMap().getMapScreenMarkers().size());

        LineActivity.startIntent(host, false);
        LineActivity area = started(host, LineActivity.class);
        map = area.findViewById(R.id.mapView);
        tap(map, 0, 0);
        tap(map, 100, 0);
        tap(map, 100, 100);
        // The three taps make a right triangle with 183.0 m legs, so the area is 183.0 × 183.0 / 2
        // ≈ 16744.5 square metres, checked within 50.
        assertEquals(183.0 * 183.0 / 2, number(area, R.id.tvResult), 50);
        assertTrue(text(area, R.id.tvResult).endsWith("平方米"));
    }

    @Test
    public void tapShowsThatPointsCoordinates() {
        SelectLntActivity a = start(SelectLntActivity.class);
        MapView map = a.findViewById(R.id.mapView);
        tap(map, 0, 0);
        // A tap at the map's centre gives 39.909000, 116.397000, shown with six decimals.
        assertEquals("纬度：39.909000", text(a, R.id.tvLatitude));
        assertEquals("经度：116.397000", text(a, R.id.tvLongitude));
        tap(map, 50, 0);
        // After a second tap the map still holds one marker, so each tap replaces the last.
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
    }

    @Test
    public void busAndSubwayOpenTheCurrentCitysPages() {
        // Sets the city that goes into the page title and, URL-encoded, into the search query.
        MyApplication.currentLocation.setCity("上海市");
        Activity host = start(AppCompatActivity.class);
        // Type 1 loads the bus line search and type 2 the subway map search; each URL ends with a
        // different fixed query suffix.
        SubwayBusWebViewActivity.startIntent(host, 1);
        SubwayBusWebViewActivity bus = started(host, SubwayBusWebViewActivity.class);
        assertEquals("上海市公交线路", text(bus, R.id.centerTitle));
        assertEquals("https://m.baidu.com/s?word=" + Uri.encode("上海市") + "公交线路",
                shadowOf((WebView) bus.findViewById(R.id.webView)).getLastLoadedUrl());
        SubwayBusWebViewActivity.startIntent(host, 2);
        assertEquals("https://m.baidu.com/s?word=" + Uri.encode("上海市") + "地铁线路图",
                shadowOf((WebView) started(host, SubwayBusWebViewActivity.class).findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void toolCardsAskForLocationFirstThenOpenTheirTools() {
        AppCompatActivity host = start(AppCompatActivity.class);
        // The sheet is shown on a plain host, so its card clicks start activities and request
        // permissions through that host.
        BottomSheetToolFragment sheet = new BottomSheetToolFragment();
        sheet.show(host.getSupportFragmentManager(), "tool");
        idle();
        View cards = sheet.requireView();
        // Without location permission the compass card first shows the explanation dialog.
        // Confirming requests coarse then fine location, which Robolectric records and also shows
        // as a started permission-request activity.
        cards.findViewById(R.id.cardCompass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertEquals(REQUEST, shadowOf(host).getNextStartedActivity().getAction());

        // ids and tools are parallel arrays: each card index maps to the activity that card must
        // start.
        int[] ids = {R.id.cardShuipingyi, R.id.cardDianci, R.id.cardCompass, R.id.cardSubway, R.id.cardBus,
                R.id.cardTestDistance, R.id.cardTestArea, R.id.cardGPSSpeed, R.id.cardGPSRadar, R.id.cardAltitude, R.id.cardLnt};
        Class<?>[] tools = {LevelActivity.class, MagneticActivity.class, CompassActivity.class, SubwayBusWebViewActivity.class,
                SubwayBusWebViewActivity.class, LineActivity.class, LineActivity.class, GPSSpeedActivity.class,
                RadarActivity.class, AltitudeActivity.class, SelectLntActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Location is granted just before the compass card at index 2, so the compass starts
            // directly; the level and magnetic cards before it start without any permission.
            if (i == 2) grantLocation();
            cards.findViewById(ids[i]).performClick();
            assertEquals(tools[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void compassExplainsMissingPermissionAtMostOncePerDay() {
        // The first start without permission shows the explanation dialog; dismissing it and
        // resetting ShadowDialog makes the later null check meaningful.
        start(CompassActivity.class);
        assertEquals("权限申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        // A second start right away shows no dialog, since the stored time of the last explanation
        // is recent.
        start(CompassActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Backdating com_permissionTime to 25 hours ago makes the explanation due again.
        PreferenceStore.put("com_permissionTime", System.currentTimeMillis() - Duration.ofHours(25).toMillis());
        start(CompassActivity.class);
        assertEquals("权限申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
    }
}
