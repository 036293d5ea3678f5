/*
 * Robolectric tests of SplashScreen's timing and routing. start optionally clears the active
 * network, creates the splash, checks its version text and animated views, then makes it visible
 * and advances the main looper to one millisecond short of the given delay. It asserts that
 * nothing has started and no alert is shown, then lets the last millisecond pass. Online, the
 * splash opens HomeActivity with connection_mode "online" at 2500 ms. Offline, an alert appears at
 * 1000 ms, and its buttons either open home "offline" or just finish. The last test presses back
 * and destroys the splash during the delay and expects nothing to open.
 */
package com.evnonor.vyaratrekkingfestival.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnonor.vyaratrekkingfestival.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /** Starts the splash and lets the given time pass after its animation: nothing opens before. */
    private SplashScreen start(boolean online, long millis) {
        // With no active network info set, a connectivity check sees no network, which drives the
        // offline alert path.
        if (!online) {
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        assertEquals("ver1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.appIconSplashScreen).getVisibility());
        assertNotNull(splash.findViewById(R.id.appNameSplashScreen).getAnimation());
        // Showing the window plays the animation to its end on the main looper's clock.
        controller.start().postCreate(null).resume().visible();
        // Splitting the wait pins the delay exactly: with 2500, nothing has happened at 2499 ms,
        // and the home intent or alert must appear once the final 1 ms passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        return splash;
    }

    private void answerAlert(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ALERT", shadowOf(dialog).getTitle().toString());
        // The dialog must not be cancelable, so back or an outside tap cannot dismiss it and only
        // the two buttons decide.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(button).performClick();
        // Lets work posted by the button click run before the caller checks what started.
        shadowOf(getMainLooper()).idle();
    }

    private Intent assertOpensHome(SplashScreen splash, String mode) {
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(mode, home.getStringExtra("connection_mode"));
        // isFinishing shows that the splash called finish on itself after starting home.
        assertTrue(splash.isFinishing());
        return home;
    }

    @Test
    public void onlineOpensHome2500msAfterTheAnimation() {
        Intent home = assertOpensHome(start(true, 2500), "online");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Child 0 of android.R.id.content is the root view inflated from activity_home, which must
        // carry the shared-element name.
        View icon = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("app_icon", icon.getTransitionName());
    }

    @Test
    public void offlineAlertGoOfflineOpensHomeOffline() {
        SplashScreen splash = start(false, 1000);
        answerAlert(AlertDialog.BUTTON_POSITIVE);
        assertOpensHome(splash, "offline");
    }

    @Test
    public void offlineAlertExitFinishesAndOpensNothing() {
        SplashScreen splash = start(false, 1000);
        answerAlert(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        splash.destroy();
        // Waits the full online delay after back and destroy, so any pending open would have run
        // by now; a null intent shows it was dropped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
