/*
 * Starts the app from its launcher intent under Robolectric and follows the splash, Exit and
 * Start, checking where the banners go online and offline, the permission request with its
 * settings fallback, and the privacy page with two back presses. The helpers app, open and follow
 * are static so EditorTest reuses them; follow checks the next started intent's class before
 * building that screen.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

/** From the launcher to HomePage; the README starts the app with the first test. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and its listeners set.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        return activity;
    }

    /** The screen that from started last: it must be to, and it opens. */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Takes the oldest started intent off the shadow's queue, so successive calls walk the
        // screens in the order they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return open(to, next);
    }

    private static Activity launch() throws ClassNotFoundException {
        // The fields are static and outlive each test, so banners from an earlier test are cleared
        // first.
        AdClass.start = AdClass.exit = null;
        // The launcher intent names the first screen, so the test needs no class for the splash.
        Intent main = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main);
    }

    @Test
    public void onlineSplashExitStartShowTheirBanners() throws Exception {
        // Background tasks wait in this executor until runAll, after which idling the main looper
        // delivers their results.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Activity splash = launch();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        Exit exit = follow(splash, Exit.class);
        assertTrue(splash.isFinishing());
        assertEquals(1, app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).getInt("onetime", 0));
        // Exit attaches only a banner that already exists, and launch cleared the field, so the
        // online splash created the banner that now sits in Exit's ad container.
        assertSame(exit.findViewById(R.id.recyclerView_layout1), AdClass.exit.getParent());

        exit.findViewById(R.id.start).performClick();
        Start start = follow(exit, Start.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.with_internet).getVisibility());
        assertSame(start.findViewById(R.id.recyclerView_layout1), AdClass.start.getParent());
    }

    @Test
    public void offlineNoBannersAndStartSwapsLayouts() throws Exception {
        // With no active network AppStatus reports offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertNull(AdClass.start);
        assertNull(AdClass.exit);
        Start start = open(Start.class, null);
        assertEquals(View.GONE, start.findViewById(R.id.recyclerView_layout1).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.without_internet).getVisibility());
    }

    @Test
    public void startPermissionGate() {
        Start start = open(Start.class, null);
        // Without granted permissions the click requests them under Start.permition; Robolectric
        // also records the system request as a started activity with this action.
        start.findViewById(R.id.start).performClick();
        assertEquals(Start.permition, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());

        // One denial among three results makes Start show a dialog whose positive button opens
        // this package's details in settings.
        start.onRequestPermissionsResult(Start.permition, new String[3], new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        // With all three granted, the second start button goes straight to HomePage.
        shadowOf(app()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        start.findViewById(R.id.start1).performClick();
        follow(start, HomePage.class);
    }

    @Test
    public void startPrivacyPolicyThenBackTwice() {
        Start start = open(Start.class, null);
        WebView policy = start.findViewById(R.id.webViewflg);
        start.findViewById(R.id.privacy).performClick();
        assertEquals("https://privacy.example/policy", shadowOf(policy).getLastLoadedUrl());

        // The first back press hides the policy page and keeps Start open; the second finishes it,
        // and neither starts a screen.
        start.onBackPressed();
        assertEquals(View.INVISIBLE, policy.getVisibility());
        assertNull(shadowOf(start).getNextStartedActivity());
        start.onBackPressed();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
