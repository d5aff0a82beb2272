/*
 * Launches whatever activity the package manager reports as the launcher, after granting both
 * location permissions and feeding it one GPS fix read from system properties. It then walks the
 * content view tree into a text picture of the screen and prints it. The test passes only if the
 * checked bottom tab reads 世界.
 */
package com.branovik;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the manifest's launcher activity as Android would, with a simulated GPS position
 * (-Dlat, -Dlng; Beijing by default), and prints what the screen shows.
 * README: mvn -q test -Dtest=StartAppTest -Dlat=39.909 -Dlng=116.397
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensOnTheWorldTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and the fix is simulated before the activity is built, so any
        // location request made during setup already sees both.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // System.getProperty falls back to the default string when -Dlat is absent; a value that
        // is not a number makes parseDouble throw, and the test fails before anything launches.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat", "39.909")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lng", "116.397")));
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is resolved by name from the launch intent's component, so the test
        // follows whichever activity the manifest marks as launcher.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Idling the main looper runs work posted during setup, such as fragment transactions,
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder("== " + app.getString(R.string.app_name) + " (" + type.getSimpleName() + ")\n");
        describe(activity.findViewById(android.R.id.content), screen);
        System.out.println(screen);
        // The check depends on describe putting brackets around the checked menu item's title.
        assertTrue(screen.toString().contains("[世界]"));
    }

    /** Visible texts in screen order; the bottom tabs as one line with the shown tab in brackets. */
    private static void describe(View view, StringBuilder out) {
        // A view that is not visible or has no on-screen area is skipped together with its whole
        // subtree, so off-screen pages add no text.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        // This branch comes before the ViewGroup one because the navigation view is itself a view
        // group; its menu is read instead of walking its item views.
        if (view instanceof BottomNavigationView) {
            Menu menu = ((BottomNavigationView) view).getMenu();
            out.append("tabs:");
            for (int i = 0; i < menu.size(); i++) {
                // Hidden items are skipped; titles A, B (checked) and C give the line "tabs: A [B]
                // C".
                if (!menu.getItem(i).isVisible()) continue;
                String title = menu.getItem(i).getTitle().toString();
                out.append(' ').append(menu.getItem(i).isChecked() ? "[" + title + "]" : title);
            }
            out.append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are dropped, so blank labels add no empty lines.
            if (text.length() > 0) out.append(text).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order.
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }
}
