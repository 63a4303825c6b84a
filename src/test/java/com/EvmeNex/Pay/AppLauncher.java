/*
 * Drives the start-up path from the splash to the running game and prints each step: the splash's
 * permission request, a full grant, the splash image after one second, and the hand-off to Agent
 * after two more seconds. Nothing is asserted, so a broken step shows up as an exception, for
 * example a null request at the print or a null intent when Agent is not started.
 */
package com.EvmeNex.Pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as a device would, with Robolectric as the device: README's start command runs
 * it with -Dtest=AppLauncher. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // Routes android.util.Log output to the console, next to the printed steps.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app: " + app.getClass().getName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("splash asks for " + Arrays.toString(request.requestedPermissions));
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting in the shadow as well makes later permission checks pass; the result array
        // alone does not change what the process holds.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Drops the platform's permission screen intent, so the next started activity read is the
        // one the splash launches.
        shadowOf(splash).getNextStartedActivity();

        // One second matches the splash's first delay, and the two seconds below match its second
        // delay before Agent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("splash shows " + app.getResources()
                .getResourceEntryName(shadowOf(splash.mainLayout.getBackground()).getCreatedFromResId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", starts "
                + next.getComponent().getClassName() + " with 启动屏="
                + Arrays.toString(next.getStringArrayExtra("启动屏")));
        // Agent is built from the intent the splash started, so it receives the same extras.
        Agent agent = Robolectric.buildActivity(Agent.class, next).setup().get();
        System.out.println("running: " + agent.getClass().getName() + ", push service "
                + shadowOf(app).getNextStartedService().getComponent().getClassName()
                + ", game open: " + SysService.isopen);
    }
}
