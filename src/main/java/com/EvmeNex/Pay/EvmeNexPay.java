/*
 * Keeps a lazily built catalog of purchasable items and sends a purchase request, found by its ID,
 * either straight to a success callback or to the payment channel created with the singleton.
 * getInstance builds the singleton from the first Activity it receives. Pay stores the found item
 * in the static CURRENTPAYBEAN, which PayBase.PayResult later hands to the listener, so the item
 * must be stored before the channel reports. SetPayChannelID maps the carrier type into
 * PayConfig.PayType, and the lifecycle and menu calls are forwarded to the channel.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.ArrayList;

public class EvmeNexPay {
    private static final String TAG = "EvmeNexPay";

    // -1: not init
    private static int initPayType = -1;

    public static final String Channel = "TestChannel";

    private static EvmeNexPay mEvmeNexPay = null;

    private Activity gContext = null;

    private PayBase payBase = null;
    public static String ORDERID = null;
    public static PayBean CURRENTPAYBEAN = null;
    public static boolean PayCtrl = false;

    /*******************************/
    public static EvmeNexPay getInstance(Activity c) {
        // Only the Activity from the first call is kept; the argument of any later call is
        // ignored.
        if (mEvmeNexPay == null) {
            mEvmeNexPay = new EvmeNexPay(c);
        }
        return mEvmeNexPay;
    }

    public ArrayList<PayBean> payBeans = null;

    /**
     * Fills the list on the first call and returns that same list on every later call, so a caller
     * that changes the returned list changes what every later lookup sees.
     */
    public ArrayList<PayBean> getPayBeans() {
        if (payBeans == null) {
            payBeans = new ArrayList<PayBean>();
            PayBean hsb = new PayBean("1", "免费礼包", "200", "001", "002",
                    "5139351", "", "", "", "00");
            payBeans.add(hsb);
            PayBean ahdl = new PayBean("2", "爱心大礼包", "10", "30001001822801",
                    "001", "TOOL1", "BigHead2_1", "", "1", "31");
            payBeans.add(ahdl);
            PayBean fh = new PayBean("13", "复活", "200", "30001001822802", "002",
                    "TOOL2", "BigHead2_2", "", "2", "34");
            payBeans.add(fh);
            PayBean cjfh = new PayBean("14", "超级复活", "400", "30001001822803",
                    "003", "TOOL3", "BigHead2_3", "", "3", "35");
            payBeans.add(cjfh);
            PayBean qtsl = new PayBean("12", "齐天大圣礼包", "2000", "30001001822822",
                    "020", "TOOL20", "BigHead2_9", "9", "", "36");
            payBeans.add(qtsl);
            PayBean yjmj = new PayBean("15", "一键满级", "1200", "30001001822804", "004",
                    "TOOL4", "BigHead2_4", "", "4", "38");
            payBeans.add(yjmj);
            PayBean tg500 = new PayBean("9", "20棒棒糖", "500", "30001001822805",
                    "005", "TOOL5", "BigHead2_5", "", "5", "45");
            payBeans.add(tg500);
            PayBean tg1500 = new PayBean("10", "100棒棒糖", "1500",
                    "30001001822806", "006", "TOOL6", "BigHead2_6", "", "6", "46");
            payBeans.add(tg1500);
            PayBean tg2000 = new PayBean("11", "150棒棒糖", "2000",
                    "30001001822807", "007", "TOOL7", "BigHead2_7", "", "7", "47");
            payBeans.add(tg2000);
            PayBean tg3000 = new PayBean("17", "250棒棒糖", "3000",
                    "30001001822808", "008", "TOOL8", "BigHead2_8", "", "8", "48");
            payBeans.add(tg3000);

            PayBean huangjin = new PayBean("231", "黄金VIP", "800",
                    "30001001822817", "017", "TOOL17", "BigHead2_13", "", "13",
                    "49");
            payBeans.add(huangjin);
            PayBean baijin = new PayBean("232", "白金VIP", "800", "30001001822818",
                    "018", "TOOL18", "BigHead2_14", "", "14", "49");
            payBeans.add(baijin);
            PayBean zuanshi = new PayBean("233", "钻石VIP", "800", "30001001822819",
                    "019", "TOOL19", "BigHead2_15", "", "15", "49");
            payBeans.add(zuanshi);

            PayBean xinnian = new PayBean("250", "新年大礼", "200", "30001001822821",
                    "023", "TOOL23", "BigHead2_12", "", "12", "49");
            payBeans.add(xinnian);
            PayBean nanshen = new PayBean("251", "男神大礼包", "1800",
                    "30001001822824", "022", "TOOL22", "BigHead2_11", "", "11",
                    "49");
            payBeans.add(nanshen);
            PayBean nvshen = new PayBean("252", "女神大礼包", "1500",
                    "30001001822823", "021", "TOOL21", "BigHead2_10", "", "10",
                    "49");
            payBeans.add(nvshen);

        }
        return payBeans;
    }

    /**
     * The channel is always a MiPay bound to this Activity, so every forwarded call below reaches
     * that one object.
     */
    private EvmeNexPay(Activity c) {
        gContext = c;
        payBase = new MiPay(c);
    }

    /**
     * Three outcomes: an unknown ID calls payError(null, "") and never reaches the channel; when
     * PushConstant.isPayFree is true the item is reported as bought at once; otherwise the
     * channel's pay runs with the same listener.
     */
    public void Pay(String payID, IPayListener payinfo) {
        System.out.println("------ORDERID" + ORDERID);
        // Set before branching because PayBase.PayResult reports this static item. An unknown ID
        // overwrites it with null.
        CURRENTPAYBEAN = GetPayBeanByPayID(payID);
        if (CURRENTPAYBEAN == null) {
            payinfo.payError(null, "");
        } else {
            if (PushConstant.isPayFree) {
                payinfo.paySuccess(CURRENTPAYBEAN);
            } else {
                if (payBase != null && initPayType != PayConfig.PayType) {

                }
                // The channel reports its result later through PayResult, which reads
                // CURRENTPAYBEAN as set above.
                payBase.pay(payinfo);
            }
        }
    }

    /**
     * A null carrier gets the same type as MOBILE_TYPE_YD, which is 0. A carrier matching none of
     * the three checks leaves PayConfig.PayType as it was.
     */
    public void SetPayChannelID(int i) {
        // 0:moble 1:unicom 2:ct
        EvmeNexUtils.MobileType mobile = EvmeNexUtils.getInstance(gContext)
                .GetMobileType();
        EvmeNexUtils.Debug_e(TAG, String.valueOf(mobile));
        if (mobile == null || mobile.equals(EvmeNexUtils.MobileType.MOBILE_TYPE_YD)) {
            PayConfig.PayType = 0;
        } else if (mobile.equals(EvmeNexUtils.MobileType.MOBILE_TYPE_LT)) {
            PayConfig.PayType = 1;
        } else if (mobile.equals(EvmeNexUtils.MobileType.MOBILE_TYPE_DX)) {
            PayConfig.PayType = 2;
        }
    }

    /**
     * This and the methods below forward to the channel created with the instance.
     */
    public void onPause() {
        payBase.onPause();
    }

    public void onResume() {
        payBase.onResume();
    }

    public void onDestroy() {
        payBase.onDestroy();
    }

    public void More() {
        payBase.More();
    }

    public void Exit() {
        payBase.Exit();
    }

    public int isMusicEnabled() {
        return (payBase.isMusicEnabled());
    }

    /**
     * Linear scan in list order, so the first item with an equal ID wins. A null PayID never
     * matches and gives null.
     */
    public PayBean GetPayBeanByPayID(String PayID) {
        if (getPayBeans() == null || getPayBeans().size() == 0)
            return null;
        for (int i = 0; i < getPayBeans().size(); i++) {
            PayBean temp = getPayBeans().get(i);
            if (temp != null && temp.getPayID().equals(PayID)) {
                return temp;
            }
        }
        return null;
    }
}
