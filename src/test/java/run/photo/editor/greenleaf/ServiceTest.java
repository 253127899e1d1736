/*
 * Tests the parts of MainActivity and TrendingAppActivity that talk to the HTTP server StandInTest
 * starts: the ad grids, the update dialog and the install referrer. Each test changes only the
 * catalogue the server reads or the proxy port the app connects through, then uses await until the
 * answer has arrived on the main looper.
 */
package run.photo.editor.greenleaf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import run.photo.editor.greenleaf.MitUtils.VersionCheckResponseListener;
import run.photo.editor.greenleaf.activity.MainActivity;
import run.photo.editor.greenleaf.utils.Tracker;

public class ServiceTest extends StandInTest {

    /**
     * The catalogue file and MainActivity's last update time are shared across tests, so both are
     * put back to version 1 and zero after each test.
     */
    @After
    public void reset() throws Exception {
        writeCatalogue(1);
        MainActivity.setLastUpdateTime(0);
    }

    @Test
    public void homeAndExitGridsShowTheirAppsAndATapOpensTheStorePage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The grid becomes visible only after the server's answer has been handled, so the test
        // waits instead of asserting right away.
        await(() -> main.adsGridView.getVisibility() == View.VISIBLE);
        assertEquals(2, main.adsGridView.getCount());
        // Tapping the first app opens its Play Store details page by package name.
        main.adsGridView.performItemClick(null, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collage",
                shadowOf(main).getNextStartedActivity().getDataString());

        main.onBackPressed();
        // The exit dialog holds its own grid with the same id, filled from the catalogue's exit
        // list.
        GridView exitGrid = ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, exitGrid.getVisibility());
        assertEquals(2, exitGrid.getCount());
    }

    @Test
    public void hotAppsScreenListsTheServicesApps() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.img_hotApp).performClick();
        Intent hotApps = shadowOf(main).getNextStartedActivity();
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class, hotApps).setup().get();
        // The hot apps screen loads its list asynchronously, so the test waits until both apps are
        // there.
        await(() -> trending.appsGridView.getCount() == 2);
        trending.appsGridView.performItemClick(null, 1, 1);
        assertTrue(shadowOf(trending).getNextStartedActivity().getDataString().endsWith("com.example.stickers"));
    }

    @Test
    public void homeGridStaysHiddenWhenTheServiceIsDown() throws Exception {
        // Port 1 makes every proxied request fail to connect; the old port is put back in finally
        // so later tests still reach the server.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // The test waits until the app logs under the AdsManager tag, which shows the failure
            // has been handled before visibility is checked.
            await(() -> !ShadowLog.getLogsForTag("AdsManager").isEmpty());
            assertEquals(View.GONE, main.adsGridView.getVisibility());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void newerVersionShowsUpdateDialogUntilRemindMeLater() throws Exception {
        // Version 2 in the catalogue is higher than the app's own version, so the update check
        // finds a newer release.
        writeCatalogue(2);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> main.updateShown);
        AlertDialog dialog = MainActivity.updateDialog;
        assertTrue(dialog.isShowing());
        // After the negative button is pressed, a version 2 reply on a new activity shows nothing.
        // Clearing the last update time then shows that a version 1 reply, no newer than the app,
        // also shows nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        new VersionCheckResponseListener(next).onResponse("{\"version_code\":2}");
        assertFalse(next.updateShown);
        MainActivity.setLastUpdateTime(0);
        new VersionCheckResponseListener(next).onResponse("{\"version_code\":1}");
        assertFalse(next.updateShown);
    }

    @Test
    public void installReferrerReachesTheService() throws Exception {
        // This broadcast goes straight to Tracker but with the wrong action, so its referrer must
        // never reach the server.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("other.ACTION")
                .setClass(RuntimeEnvironment.getApplication(), Tracker.class).putExtra("referrer", "ignored"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage("run.photo.editor.greenleaf").putExtra("referrer", "utm_source=test"));
        // recorded searches the server's output, where each referrer the server receives is
        // logged.
        await(() -> recorded("referrer recorded: utm_source=test"));
        assertFalse(recorded("ignored"));
    }
}
