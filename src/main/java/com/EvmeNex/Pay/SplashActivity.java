/*
 * Launch screen that asks for three runtime permissions and then continues to Agent whether they
 * are granted or denied. Each path ends in startAty. That method waits one second, shows the
 * splash image fading in, waits two more seconds, starts Agent with a string-array extra and
 * finishes. The isGoAgent flag stops two paths from scheduling this twice, and onDestroy removes
 * any pending steps.
 */
package com.EvmeNex.Pay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.EvmeNex.BigHead2.Egame.mi.R;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.List;

public class SplashActivity extends Activity implements MyEasyPermissions.PermissionCallbacks {


    Handler handler = new Handler();


    String hasRequest = null;
    String hasShow = null;
    String hasClick = null;

    protected static final String TAG = "---SplashActivity";
    LinearLayout mainLayout;

    Animation animation;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Built here but set as the content view only in loadSplash, so nothing is shown during
        // the first second.
        mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        checkPermissions();
    }



    /**
     * Request code 10000 must match the checks in onPermissionsGranted and onPermissionsDenied, or
     * neither callback will continue.
     */
    void checkPermissions() {

        String[] permissionStr = new String[] { "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.GET_ACCOUNTS"};

        if (!MyEasyPermissions.hasPermissions(this, permissionStr)) {

            MyEasyPermissions.requestPermissions(this, "", 10000, permissionStr);
        } else {
            Log.e(TAG, "-------have Permissions");
            startAty();
        }
    }

    private void loadSplash(int id) {
        mainLayout.setBackgroundResource(id);
        setContentView(mainLayout);

        animation = AnimationUtils.loadAnimation(this, EvmeNexUtils.getInstance(this).getResources("alpha_in", "anim"));
        mainLayout.startAnimation(animation);
    }

    boolean isGoAgent = false;

    /**
     * Once set, the flag is never cleared, so later calls return at once even if the first
     * sequence was dropped in onDestroy.
     */
    private void startAty() {
        if (isGoAgent) {
            return;
        }
        isGoAgent = true;

        // Runs 1000 ms after startAty, and the inner step follows 2000 ms after the image appears,
        // so Agent starts about three seconds in.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadSplash(R.drawable.splash1);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(SplashActivity.this, Agent.class);
                        // Agent must read this array with the same key, "启动屏".
                        String[] str = {hasRequest,hasShow,hasClick};
                        i.putExtra("启动屏", str);
                        startActivity(i);
                        finish();

                    }
                }, 2000);


            }
        }, 1000);
    }


    /*******************
     * request permission(only Activity support)
     *****************************/
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e(TAG, "-------onPermissionsGranted:" + requestCode);
        if (requestCode == 10000) {
            startAty();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial shows a toast and still continues, so Agent also starts without the
        // permissions.
        Log.e(TAG, "-------onPermissionsDenied:" + requestCode);
        Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
        if (requestCode == 10000) {
            startAty();
        }

    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MyEasyPermissions handles the request result.
        MyEasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Back or destroy during the splash: drop the pending steps so no Agent starts.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
