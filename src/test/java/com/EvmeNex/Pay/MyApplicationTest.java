/*
 * Checks that the manifest's application class starts the Mimo ad SDK with itself, and that a
 * second MyApplication whose HyDJ init fails leaves the SDK's context unchanged.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.EvmeNex.TestSupport;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @After
    public void tearDown() throws Exception {
        // The reset runs after the test, so the init error set here does not carry over into later
        // tests.
        TestSupport.reset();
    }

    @Test
    public void adSdkStartsOnlyAfterBillingInitSucceeds() {
        Application started = RuntimeEnvironment.getApplication();
        // The manifest's application was created and its start inited the ad SDK.
        assertSame(MyApplication.class, started.getClass());
        assertSame(started, MimoSdk.getSdkContext());

        HyDJ.setInitError("no network");
        // A fresh instance is created directly, and only its onCreate runs, with the failing init.
        new MyApplication().onCreate();
        assertSame(started, MimoSdk.getSdkContext());

        started.onTerminate();
    }
}
