/*
 * Shows a vivo splash ad in its own activity and tells Unity when it is done. onCreate starts the
 * first load; a failed load closes the ad and loads again, up to three more times. Dismissal and
 * the final failure both send onSplashClose to the SPS_UNITY_MSG object and then finish the
 * activity.
 */
package com.lorvidor.loli;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashActivity extends Activity {
    private static final String TAG = "SPS";

    private View mSplashView;

    SplashActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ShowSplashAD();
    }

    VivoSplashAd vivoSplashAd;

    int times = 0;

    public void ShowSplashAD() {
        // The load is posted through Unity's current activity's UI thread, but the ad is tied to
        // this activity through instance.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAdParams.Builder builder = new SplashAdParams.Builder("YOUR_SPLASH_POSITION_ID");//广告位ID
                builder.setFetchTimeout(5000);//设置广告拉取超时时间
                builder.setAppTitle("叶罗丽星光");
                builder.setAppDesc("娱乐休闲首选游戏");
                builder.setSplashOrientation(1);
                vivoSplashAd = new VivoSplashAd(instance, mSplashAdListener, builder.build());
                vivoSplashAd.loadAd();
            }
        });
        Log.v(TAG, "SPS     ShowSplashAD");
    }


    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADPresent() {
            // 开屏广告成功展现时调用
            Log.v(TAG, "SPS   Splash  onADPresent");
        }

        @Override
        public void onADClicked() {
            // 开屏广告点击时调用
            Log.v(TAG, "SPS  Splash   onADClicked");
        }

        @Override
        public void onNoAD(AdError adError) {
            // 开屏广告请求失败时调用，最多重试3次
            Log.v(TAG, "SPS  Splash   onNoAD:" + adError.getErrorMsg());
            vivoSplashAd.close();
            // times counts retries: failures seen with times at 0, 1 and 2 reload and raise it to
            // 1, 2 and 3, and the fourth failure sees 3 and ends the flow, so there are at most
            // four loads.
            if (times < 3)
            {
                ShowSplashAD();
                times++;
            }else{
                UnityPlayer.UnitySendMessage("SPS_UNITY_MSG", "onSplashClose", "success");
                finish();
            }


        }

        @Override
        public void onADDismissed() {
            // 开屏广告关闭时调用
            Log.v(TAG, "SPS   Splash  onADDismissed");
            // Unity gets the same message whether the ad was seen or never loaded, so it can
            // resume the same way in both cases.
            UnityPlayer.UnitySendMessage("SPS_UNITY_MSG", "onSplashClose", "success");
            finish();
        }
    };
}
