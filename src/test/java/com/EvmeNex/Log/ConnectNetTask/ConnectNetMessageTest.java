/*
 * Checks on Robolectric that ConnectNetMessage reports the app and device details, and that
 * PushRelaxUtils stores and returns typed entries. The expected values come from the test build's
 * manifest and resources, the zh-rCN qualifier and a shadowed IMSI. setUp clears the shared
 * singletons first, because both classes keep their first instance for the whole process.
 */
package com.EvmeNex.Log.ConnectNetTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ConnectNetMessageTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void gathersDeviceAndAppDetails() {
        // The permission is granted before the IMSI is set, so the subscriber ID read is allowed
        // and does not fall back to null.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId("460011234567890");

        ConnectNetMessage message = ConnectNetMessage.getInstance(app);
        assertEquals("com.EvmeNex.BigHead2.Egame.mi", message.getPackageName());
        assertEquals("1.0", message.getVersionName());
        assertEquals(1, message.getVersionCode());
        assertEquals("BigHead2", message.getAppName());
        assertEquals("460011234567890", message.getImsi());
        assertEquals("zh", message.getLanguage());
        // An IMSI beginning 46001 is expected to map to the unicom constant.
        assertEquals("MOBILE_TYPE_LT", message.getMobileType());
        assertEquals(Build.MODEL, message.getPhoneModle());
        assertEquals("TestChannel", message.getChannel());
        // Memory and storage depend on the host, so only their presence is checked.
        assertNotNull(message.GetTotalMemory());
        assertNotNull(message.GetAvailSDCardMemory());
        // toString is expected to include fields as name=value text.
        assertTrue(message.toString().contains("Imsi=460011234567890"));
        assertTrue(message.toString().contains("AppName=BigHead2"));
    }

    @Test
    public void storeKeepsStringsAndLongsWithDefaults() {
        PushRelaxUtils store = PushRelaxUtils.getInstance(app);
        // Both keys are absent at first, so the given defaults must come back.
        assertEquals("none", store.getStringValueFromSp("PUSH11", "none"));
        assertEquals(7L, store.getLongValueFromSp("PUSH11Time", 7L));
        store.commit("PUSH11", "PUSH11;5;a;b");
        // The value is above the int range, which shows that the full long is stored and read
        // back.
        store.commit("PUSH11Time", 123456789012L);
        assertEquals("PUSH11;5;a;b", store.getStringValueFromSp("PUSH11", "none"));
        assertEquals(123456789012L, store.getLongValueFromSp("PUSH11Time", 7L));
    }
}
