/*
 * Follows SplashActivity from its permission request to the start of Agent, on Robolectric's
 * paused main looper. setUp checks request code 10000 and the three permissions, then drops the
 * permission screen intent. Each test feeds in a result and advances the clock. The splash image
 * is expected one second later, and Agent two seconds after that, with the splash finishing. A
 * denial must still start exactly one Agent, and destroying the splash before the second delay
 * must start none.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.EvmeNex.BigHead2.Egame.mi.R;
import com.EvmeNex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String[] PERMS = {"android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS"};
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // setup runs create, start and resume, and the permission request is expected by then.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(10000, request.requestCode);
        assertArrayEquals(PERMS, request.requestedPermissions);
        shadowOf(splash).getNextStartedActivity(); // the platform's permission screen
    }

    // Robolectric moves the clock first and then runs what is due, so each delay takes a step.
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void grantedShowsSplashThenStartsAgent() {
        splash.onRequestPermissionsResult(10000, PERMS, new int[]{G, G, G});
        idle(1000);
        // The background is identified by the drawable resource it was created from.
        assertEquals(R.drawable.splash1,
                shadowOf(splash.mainLayout.getBackground()).getCreatedFromResId());
        assertNotNull(splash.animation);
        // Nothing may start during the first second.
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Agent.class.getName(), next.getComponent().getClassName());
        // The extra is expected to be an array of three nulls.
        assertArrayEquals(new String[3], next.getStringArrayExtra("启动屏"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedToastsAndStillStartsAgentOnce() {
        // One granted and two denied: both callbacks come.
        splash.onRequestPermissionsResult(10000, PERMS, new int[]{G, D, D});
        // A denial is expected to show this toast text at once.
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        idle(1000);
        idle(2000);
        assertEquals(Agent.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The second null proves that Agent started only once, even though both the granted and
        // the denied callbacks arrived.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void destroyedDuringSplashStartsNoAgent() {
        splash.onRequestPermissionsResult(10000, PERMS, new int[]{G, G, G});
        idle(1000);
        // The splash is destroyed between the two delays, so the pending start of Agent must be
        // dropped.
        controller.pause().stop().destroy();
        idle(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
