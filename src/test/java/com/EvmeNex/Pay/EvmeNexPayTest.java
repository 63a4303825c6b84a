/*
 * Exercises EvmeNexPay through a real Agent: purchases by pay ID with HyDJ's answer set by the
 * test, the free-purchase flag, catalogue lookups, carrier choice from the IMSI, and the menu and
 * exit calls. One listener captures each outcome into resultBean and result. buy checks the result
 * right after Pay returns, so the listener must have been called before Pay returns.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.TestSupport;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvmeNexPayTest {
    private Activity activity;
    private EvmeNexPay pay;
    private PayBean resultBean;
    private String result;

    private final IPayListener listener = new IPayListener() {
        @Override
        public void paySuccess(PayBean bean) {
            resultBean = bean;
            result = "success";
        }

        @Override
        public void payError(PayBean bean, String errCode) {
            resultBean = bean;
            result = errCode;
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // setup gives EvmeNexPay a resumed Activity, since Agent itself creates the instance.
        activity = Robolectric.buildActivity(Agent.class).setup().get();
        pay = EvmeNexPay.getInstance(activity);
    }

    private void buy(String payID, String expected) {
        // Both captures are cleared first, so a value left from an earlier purchase cannot satisfy
        // the assertion.
        resultBean = null;
        result = null;
        pay.Pay(payID, listener);
        assertEquals(expected, result);
    }

    @Test
    public void purchaseGoesThroughTheChannel() {
        // TestSupport.reset leaves HyDJ answering PAY_UNPAID, which is expected as an error
        // carrying that code as text.
        buy("2", String.valueOf(HyDJ.PAY_UNPAID));
        // assertSame checks that the listener receives the catalogue's own bean instance.
        assertSame(pay.GetPayBeanByPayID("2"), resultBean);

        HyDJ.setPayAnswer(HyDJ.PAY_PAID);
        buy("2", "success");
        assertEquals("2", resultBean.getPayID());

        HyDJ.setPayAnswer(HyDJ.PAY_CANCELLED);
        // A cancel is expected to report "-1" rather than the HyDJ code.
        buy("2", "-1");
        assertEquals("2", resultBean.getPayID());
    }

    @Test
    public void unknownIdFailsAndFreePurchaseSkipsTheChannel() {
        // An unknown ID is expected to fail with an empty code and no bean.
        buy("999", "");
        assertNull(resultBean);

        // With the free flag set, the purchase is expected to succeed without HyDJ's answer; reset
        // puts the flag back to false.
        PushConstant.isPayFree = true;
        buy("13", "success");
        assertEquals("13", resultBean.getPayID());
    }

    @Test
    public void catalogueFindsBeansById() {
        assertEquals(16, pay.getPayBeans().size());
        assertEquals("233", pay.GetPayBeanByPayID("233").getPayID());
        // A null ID is expected to return null rather than throw.
        assertNull(pay.GetPayBeanByPayID(null));
    }

    @Test
    public void payChannelFollowsTheSim() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String[] imsis = {"460011234567890", "460031234567890", null, "460001234567890"};
        // The expected types follow PayConfig's numbering, with a null IMSI falling back to 0.
        int[] types = {1, 2, 0, 0};
        for (int i = 0; i < imsis.length; i++) {
            // -1 is never an expected value, so each round proves that SetPayChannelID wrote
            // PayType, even when the expected value is 0.
            PayConfig.PayType = -1;
            shadowOf(tm).setSubscriberId(imsis[i]);
            pay.SetPayChannelID(0);
            assertEquals(imsis[i], types[i], PayConfig.PayType);
        }
    }

    @Test
    public void menuAndLifecycleCallsReachTheChannel() {
        assertEquals(1, pay.isMusicEnabled());
        pay.More();
        pay.Exit();
        // Exit is expected to finish the Activity.
        assertTrue(activity.isFinishing());
    }
}
