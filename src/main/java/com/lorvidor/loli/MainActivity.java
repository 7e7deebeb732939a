/*
 * Hosts the Unity player and connects it to the vivo ad and payment SDKs and to Umeng analytics.
 * onCreate stores the activity in the static instance field, configures analytics, and lays an
 * inflated banner layout over the Unity player view; the banner and clipboard code later reach the
 * activity and that container through these fields. Rewarded-video and interstitial ads are kept
 * in fields that are built and loaded ahead of time, reloaded after each close, and rebuilt after
 * failures. Resume and pause pair a partial wake lock with the analytics session calls.
 */
package com.lorvidor.loli;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class MainActivity extends UnityPlayerActivity {
    public static final String TAG = "SPS";

    /**
     * Set in onCreate to the latest created activity and read by the clipboard and banner code, so
     * it stays null until the first onCreate.
     */
    public static MainActivity instance;
    View bannerLayout;

    /**
     * Holder inside the overlay where showBannerAD puts the ad view and colseBannerAd clears it;
     * both change it only on the UI thread.
     */
    ViewGroup bannerContainer;
    PowerManager.WakeLock wakeLock;
    PendingIntent pendingActivityIntent = null;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // On connect it only calls afterConnected, which logs the current time.
            afterConnected();
            Log.w(TAG, "bind success");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "unbind success");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        UMConfigure.setLogEnabled(true);
        // Analytics are set up before the banner overlay is built; the last argument is the push
        // secret, passed here as null.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "wdj", UMConfigure.DEVICE_TYPE_PHONE, null);
        /**
         * 设置页面收集模式：Activity页面自动采集
         */
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setProcessEvent(true);

        // Inflated without a parent and added on top of the Unity player's view, so the banner
        // draws over the game; the layout must contain bannerContainer for the lookup below to
        // find it.
        bannerLayout = LayoutInflater.from(this).inflate(R.layout.activity_banner, null);
        mUnityPlayer.addView(bannerLayout);

        bannerContainer = bannerLayout.findViewById(R.id.bannerContainer);
    }

    void Log(String str) {
        android.util.Log.d(TAG, str);
    }

    public void restartActivity() {
        // The package needs a launcher activity, because the launch intent is used without a null
        // check; the new launch is requested before this process is killed.
        Intent launchIntent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void afterConnected() {
        Log.w(TAG, "" + new Date());

    }

    @SuppressLint("NewApi")
    public void CopyTextToClipboard(final String text) {
        // Safe to call from any thread: the clip is set on the UI thread through the static
        // instance, using a fixed label and the given text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) MainActivity.instance
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("label", text));
            }
        });
    }

    PurchaseOfficer pInstance;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new partial wake lock is made on every resume and stored in the field. onPause
        // releases the lock the field holds when it pauses.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "loli:Lock");
        wakeLock.acquire();
        MobclickAgent.onResume(this);
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The field is copied to a local first, so the thread releases the lock taken by this
        // activity's resume even if a later onResume has already replaced the field.
        final PowerManager.WakeLock lock = wakeLock;
        new Thread() {
            @Override
            public void run() {
                lock.release();
            }
        }.start();
        super.onPause();
        MobclickAgent.onPause(this);
        UMGameAgent.onPause(this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.w(TAG, "onAttachedToWindow");
        // Keeps the screen on while this window is shown, alongside the partial wake lock that
        // only keeps the CPU running.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //友盟统计用户行为
    public void ClickGoto(String taskType) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_type", taskType);
        Log.i(TAG,"ClickGoto");
        // Sends one custom event whose only attribute is task_type; the three tracking methods
        // differ only in their event id.
        MobclickAgent.onEventObject(this, "click_goto", map);
    }

    public void GetAward(String taskType) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_type", taskType);
        Log.i(TAG,"GetAward");
        MobclickAgent.onEventObject(this, "get_award", map);
    }

    public void ClickAd(String taskType) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_type", taskType);
        Log.i(TAG,"ClickAd");
        MobclickAgent.onEventObject(this, "click_ad", map);
    }

    public void OnBack() {
        // The back action goes through the union SDK's exit flow instead of finishing directly,
        // and the callbacks below decide the outcome.
        VivoUnionSDK.exit(MainActivity.this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {//点“确定”后执行应用退出动作
                finish();
            }

            @Override
            public void onExitCancel() {//点“取消”后不做处理
            }
        });
    }


    public void PayVivo() {
        // Builds the payment request from the same fixed fields on every call and starts payV2;
        // the result comes back later in mVivoPayCallback.
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId("YOUR_VIVO_APP_ID")//此处为游戏应用所配置的appid
                .setCpOrderNo("")//此处为游戏应用订单号
                .setOrderAmount("600")//商品金额
                .setProductDesc("")//商品信息描述
                .setProductName("")//商品名称
                .setVivoSignature("")//签名
                .setExtUid("")
                .build();

        VivoUnionSDK.payV2(this, vivoPayInfo, mVivoPayCallback);
    }

    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
            // The transaction number is read before the code is checked, so orderResultInfo is
            // used for every result code.
            Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
            // Codes map to toasts: 0 means success and the order is reported complete, -1 means
            // cancelled, -100 means an unknown state the user is told to look up, and any other
            // code means failure.
            if (resultCode == 0) {
                Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                //支付成功后上报订单完成
                VivoUnionSDK.reportOrderComplete(null, true);
                Log.i(TAG, "sendCompleteOrderNotification: " + orderResultInfo.getTransNo());
            } else if (resultCode == -1) {
                Toast.makeText(MainActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
            } else if (resultCode == -100) {
                Toast.makeText(MainActivity.this, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void ShowSplashAD(String param) {
        // The param is ignored; SplashActivity opens on top and tells Unity through onSplashClose
        // when it ends.
        startActivity(new Intent(this, SplashActivity.class));
    }


    private IAdListener bannerAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.v(TAG, "SPS   banner  onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError err) {
            Log.v(TAG, "SPS   banner  onAdFailed     " + err.getErrorMsg());
            // Retries after one second on a new thread, and showBannerAD posts the real work back
            // to the UI thread, so this thread only waits. Each failure schedules another retry,
            // with no limit, and the position argument is ignored by showBannerAD.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                    showBannerAD("0");
                }
            }.start();
        }

        @Override
        public void onAdReady() {
            Log.v(TAG, "SPS   banner  onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.v(TAG, "SPS   banner  onAdClick");

        }

        @Override
        public void onAdClosed() {
            Log.v(TAG, "SPS   banner  onAdClosed");
        }
    };

    VivoBannerAd mVivoBanner;

    public void showBannerAD(String position){
        // The position argument is not read; every call uses the same banner position and rebuilds
        // the ad.
        Log.v(TAG, "SPS     showBannerAD");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
                builder.setRefreshIntervalSeconds(20);
                // Each call builds a new banner, and its view replaces the earlier ones in the
                // container, so retries leave one banner.
                mVivoBanner = new VivoBannerAd(instance, builder.build(), bannerAdListener);
                View bannerView = mVivoBanner.getAdView();
                // If the SDK has no view yet, the container is left as it is, so any banner
                // already shown stays.
                if (bannerView == null) {
                    return;
                }
                FrameLayout.LayoutParams lp = getUnifiedBannerLayoutParams();
                // 将广告view添加到container
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView, lp);
            }
        });
    }

    public void colseBannerAd(){
        Log.v(TAG, "SPS     colseBannerAd");

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only empties the container; mVivoBanner keeps its last reference, and the next
                // showBannerAD builds a new banner anyway.
                bannerContainer.removeAllViews();
            }
        });
    }
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Full display width, with height equal to width / 6.4 rounded; a display 1080 pixels wide
        // gives 1080 x 169 (168.75 rounded up).
        return new FrameLayout.LayoutParams(outPoint.x, Math.round(outPoint.x / 6.4f));
    }

    private VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            Log.v(TAG, "SPS   Reward  onAdLoad");
        }

        @Override
        public void onAdFailed(String s) {
            Log.v(TAG, "SPS   Reward  onAdFailed    "+s);
            // A null mVivoVideoAd means no reward ad is ready: a failed load, a video error and a
            // network error all clear it, so the next ShowRewardAd loads a new ad instead of
            // showing one.
            mVivoVideoAd = null;
        }

        @Override
        public void onVideoStart() {
            Log.v(TAG, "SPS   Reward  onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "SPS   Reward  onVideoCompletion");
        }

        @Override
        public void onVideoClose(int i) {
            Log.v(TAG, "SPS   Reward  onVideoClose");
            // Any close, finished or not, preloads the next ad so one is waiting for the next
            // ShowRewardAd.
            InitRewardAD();
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "SPS   Reward  onVideoCloseAfterComplete");
            InitRewardAD();
            // Only a close after the video finishes tells Unity the reward was earned, by calling
            // onCompleteSeeAd on the SPS_UNITY_MSG object.
            UnityPlayer.UnitySendMessage("SPS_UNITY_MSG", "onCompleteSeeAd", "success");
        }

        @Override
        public void onVideoError(String s) {
            Log.v(TAG, "SPS   Reward  onVideoError     "+s);
            mVivoVideoAd = null;
        }

        @Override
        public void onFrequency() {
            Log.v(TAG, "SPS   Reward  onFrequency");

        }

        @Override
        public void onNetError(String s) {
            Log.v(TAG, "SPS   Reward  onNetError   "+s);
            mVivoVideoAd = null;

        }

        @Override
        public void onRequestLimit() {
            Log.v(TAG, "SPS   Reward  onRequestLimit");
        }
    };

    private VivoVideoAd mVivoVideoAd;

    public void InitRewardAD() {
        Log.v(TAG, "SPS     InitRewardAD");
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_REWARD_POSITION_ID");
        // Replaces any earlier ad object and starts loading; ShowRewardAd checks only that this
        // field is set, not that onAdLoad has fired.
        mVivoVideoAd = new VivoVideoAd(this, builder.build(), mVideoAdListener);
        mVivoVideoAd.loadAd();
    }
    public void ShowRewardAd(String param) {
        Log.v(TAG, "SPS     ShowRewardAd");
        // When no ad object exists the call loads one instead of showing, so the caller has to ask
        // again once it is ready.
        if(mVivoVideoAd != null){
            mVivoVideoAd.showAd(this);
        }else {
            Log.v(TAG, "SPS     没有广告");
            InitRewardAD();
        }
    }



    //插屏广告对象
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.v(TAG, "SPS   Interstitial  onAdReady   ");
        }

        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.v(TAG, "SPS   Interstitial  onAdFailed   "+vivoAdError.getMsg());
            // Waits one second on a new thread and then rebuilds and reloads the interstitial from
            // that thread; each failure schedules another attempt, with no limit.
            new Thread(){
                @Override
                public void run()
                {
                    super.run();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                    InitInterstitialAd();
                }
            }.start();
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClose() {
            Log.v(TAG, "SPS   Interstitial  onAdClose   ");
            // Closing preloads the next interstitial so ShowInterstitialAd has one ready.
            InitInterstitialAd();
        }

        @Override
        public void onAdClick() {
            Log.v(TAG, "SPS   Interstitial  onAdClick   ");
        }
    };
    MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.v(TAG, "SPS   Interstitial  onVideoStart   ");
        }

        @Override
        public void onVideoPlay() {

            Log.v(TAG, "SPS   Interstitial  onVideoPlay   ");
        }

        @Override
        public void onVideoPause() {

        }
        @Override
        public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.v(TAG, "SPS   Interstitial  onVideoError   "+vivoAdError.getMsg());
            // A playback error reloads at once, without the one-second pause used for load
            // failures.
            InitInterstitialAd();
        }

        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "SPS   Interstitial  onVideoCompletion   ");
        }
    };

    public void InitInterstitialAd() {
        Log.v(TAG, "SPS     InitInterstitialAd");

        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        // Replaces any earlier interstitial; the media listener is attached before loading so its
        // video events are delivered.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, adListener, builder.build());
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();

    }

    public void ShowInterstitialAd(){
        // As with reward ads, a missing object leads to a load instead of a show, and the ad
        // appears only on a later call.
        if(vivoInterstitialAd != null){
            vivoInterstitialAd.showVideoAd(this);
            Log.v(TAG, "SPS     ShowInterstitialAd");
        }else{
            InitInterstitialAd();
        }
    }
}
