/*
 * Checks EvmeNexUtils against the test build: carrier type and SIM usability from the shadowed
 * IMSI, channel values from the manifest, lookup of resources by name, network availability, and
 * the dialog helper. setUp clears the singleton first, so the utility is built on this test's
 * application.
 */
package com.EvmeNex.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.EvmeNex.BigHead2.Egame.mi.R;
import com.EvmeNex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EvmeNexUtilsTest {
    private Application app;
    private EvmeNexUtils utils;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        utils = EvmeNexUtils.getInstance(app);
    }

    @Test
    public void carrierComesFromTheImsi() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Expected results by row: 46002, 46006 and 46005 give YD, LT and DX and are usable. A
        // foreign IMSI and null both give YD but are not usable, so YD is the fallback and
        // isCanUseSim tells the cases apart.
        String[] imsis = {"460021234567890", "460061234567890", "460051234567890", "310260000000000", null};
        EvmeNexUtils.MobileType[] types = {EvmeNexUtils.MobileType.MOBILE_TYPE_YD,
                EvmeNexUtils.MobileType.MOBILE_TYPE_LT, EvmeNexUtils.MobileType.MOBILE_TYPE_DX,
                EvmeNexUtils.MobileType.MOBILE_TYPE_YD, EvmeNexUtils.MobileType.MOBILE_TYPE_YD};
        boolean[] usable = {true, true, true, false, false};
        for (int i = 0; i < imsis.length; i++) {
            shadowOf(tm).setSubscriberId(imsis[i]);
            // The IMSI is used as the assertion message, so a failure names the row.
            assertSame(imsis[i], types[i], utils.GetMobileType());
            assertEquals(imsis[i], usable[i], utils.isCanUseSim());
        }
    }

    @Test
    public void manifestAssetsAndResources() {
        // Expected to return the channel followed by "mi".
        assertArrayEquals(new String[]{"TestChannel", "mi"}, utils.gainChannelDeviceZip());
        // An absent meta-data key is expected to give "unknown".
        assertEquals("unknown", utils.GetMetaData("ChannelID"));
        assertEquals("unknown", utils.getUUChannel());
        assertEquals(R.string.app_name, utils.getResources("app_name", "string"));
        // A missing name is expected to give 0, while a present one gives its generated R id.
        assertEquals(0, utils.getResources("missing", "drawable"));
        assertTrue(EvmeNexUtils.isNetAvailable(app));
        // Clearing the active network is expected to make isNetAvailable false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(EvmeNexUtils.isNetAvailable(app));
    }

    @Test
    public void dialogMustBeAnsweredAndHidesAnEmptyCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty cancel label is expected to hide the negative button, and the dialog must not
        // be cancelable.
        EvmeNexUtils.ShowDialog(activity, "Title", "Message", "OK", "", null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // A non-empty cancel label keeps the negative button visible.
        EvmeNexUtils.ShowDialog(activity, "Title", "Message", "OK", "Cancel", null, null);
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
