package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game screen that the splash hands off to. Purchases and lifecycle calls go through
 * EvmeNexPay; reminder pushes are held back while it is resumed.
 */
public class Agent extends Activity {
    private EvmeNexPay evmeNexPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evmeNexPay = EvmeNexPay.getInstance(this);
        startService(new Intent(this, SysService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SysService.isopen = true;
        evmeNexPay.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SysService.isopen = false;
        evmeNexPay.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        evmeNexPay.onDestroy();
    }
}
