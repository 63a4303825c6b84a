/*
 * Sets the cached instances of EvmeNexPay, EvmeNexUtils, PushRelaxUtils and ConnectNetMessage to
 * null by reflection, and puts the static flags and HyDJ's answers back to their defaults. After
 * this, each getInstance builds a new instance on the current test's Context. Most tests call
 * reset in setUp; MyApplicationTest calls it in tearDown instead.
 */
package com.EvmeNex;

import com.EvmeNex.Log.ConnectNetTask.ConnectNetMessage;
import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.PayBase;
import com.EvmeNex.Pay.SysService;
import com.EvmeNex.Utils.EvmeNexUtils;
import com.xiaomi.hy.dj.HyDJ;

import java.lang.reflect.Field;

/** Clears the process-wide state that Robolectric keeps from one test to the next. */
public final class TestSupport {
    public static void reset() throws Exception {
        // These names must match the private static fields, or getDeclaredField throws
        // NoSuchFieldException.
        clear(EvmeNexPay.class, "mEvmeNexPay");
        clear(EvmeNexUtils.class, "mUtils");
        clear(PushRelaxUtils.class, "mPushRelaxUtils");
        clear(ConnectNetMessage.class, "mConnectNetMessage");
        EvmeNexPay.CURRENTPAYBEAN = null;
        PayBase.iPayListener = null;
        PushConstant.isPayFree = false;
        SysService.isopen = false;
        HyDJ.setInitError(null);
        // These are HyDJ's defaults: no init error, and purchases answered as unpaid.
        HyDJ.setPayAnswer(HyDJ.PAY_UNPAID);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible opens the private field, and the null receiver works only because these
        // fields are static.
        field.setAccessible(true);
        field.set(null, null);
    }
}
