/*
 * Calls MainActivity's ad methods under Robolectric and checks what the app logs and shows in
 * reply. VivoAdManager.serve decides every fill from the active network info. offline() clears
 * that info, and online() restores the copy that start() saved. Ad callbacks are posted to the
 * main looper, so each assertion follows Launch.idle(), or Launch.await() where a retry comes
 * later.
 */
package com.lorvidor.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private ConnectivityManager connectivity;
    private NetworkInfo network;
    private MainActivity main;

    @Before
    public void start() {
        connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Saved before any test goes offline, so online() can put it back.
        network = connectivity.getActiveNetworkInfo();
        main = Launch.start().get();
    }

    /**
     * Runs after each test, and tests also call it to bring the network back partway through.
     */
    @After
    public void online() {
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    private void offline() {
        // With no active info, serve() posts noFill, so every ad load fails until online() runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * ShowSplashAD is expected to start SplashActivity by intent. Robolectric records such starts
     * without launching them, so this helper builds the activity from the recorded intent and runs
     * setup(). It then idles so the posted splash callbacks have run before returning.
     */
    private SplashActivity showSplash() {
        main.ShowSplashAD("");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Launch.idle();
        return splash;
    }

    @Test
    public void splashIsDismissedThenUnityIsToldAndItFinishes() {
        SplashActivity splash = showSplash();
        assertEquals(1, Launch.logged("Splash  onADDismissed"));
        assertEquals(1, Launch.logged("SPS_UNITY_MSG onSplashClose success"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashGivesUpAfterFourLoads() {
        offline();
        SplashActivity splash = showSplash();
        // Each load here posts onNoAD. Four load attempts are expected before the splash closes
        // and tells Unity once.
        assertEquals(4, Launch.logged("SPS     ShowSplashAD"));
        assertEquals(1, Launch.logged("SPS_UNITY_MSG onSplashClose success"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerFillsTheDisplaysWidthReplacesTheLastAndCloses() {
        ViewGroup container = main.findViewById(R.id.bannerContainer);
        main.showBannerAD("0");
        main.showBannerAD("0");
        Launch.idle();
        // Two calls leave one child, so the second banner replaces the first.
        assertEquals(1, container.getChildCount());
        ViewGroup.LayoutParams size = container.getChildAt(0).getLayoutParams();
        // 320 is Robolectric's default screen width (320dp at density 1), so the banner spans the
        // whole display.
        assertEquals(320, size.width);
        assertEquals(50, size.height);

        main.colseBannerAd();
        Launch.idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void offlineBannerRetriesAfterASecond() throws Exception {
        ViewGroup container = main.findViewById(R.id.bannerContainer);
        offline();
        main.showBannerAD("0");
        Launch.idle();
        online();
        Launch.idle();
        // Right after the network returns, nothing has refilled yet, so the retry is delayed
        // rather than immediate; await then allows it up to five seconds.
        assertEquals(0, container.getChildCount());
        assertTrue(Launch.await(() -> container.getChildCount() == 1));
    }

    @Test
    public void rewardVideoRewardsAfterCompletionAndLoadsTheNext() {
        main.InitRewardAD();
        Launch.idle();
        assertEquals(1, Launch.logged("Reward  onAdLoad"));
        main.ShowRewardAd("");
        Launch.idle();
        // Once loaded, showAd posts start, completion and close-after-complete. One reward message
        // to Unity and a second load are expected.
        assertEquals(1, Launch.logged("SPS_UNITY_MSG onCompleteSeeAd success"));
        assertEquals(2, Launch.logged("Reward  onAdLoad"));
    }

    @Test
    public void afterAFailedRewardVideoTheNextShowOnlyLoads() {
        offline();
        main.InitRewardAD();
        Launch.idle();
        assertEquals(1, Launch.logged("Reward  onAdFailed"));
        online();
        main.ShowRewardAd("");
        Launch.idle();
        // The failed load left nothing loaded, so this show is expected to load a video and grant
        // no reward.
        assertEquals(1, Launch.logged("Reward  onAdLoad"));
        assertEquals(0, Launch.logged("onCompleteSeeAd"));
    }

    @Test
    public void interstitialLoadsWhenNoneThenShowsAndLoadsTheNext() {
        main.ShowInterstitialAd();
        Launch.idle();
        assertEquals(1, Launch.logged("Interstitial  onAdReady"));
        // With none loaded, the first call only loads.
        assertEquals(0, Launch.logged("Interstitial  onAdClose"));
        main.ShowInterstitialAd();
        Launch.idle();
        // The second call plays the loaded ad through to onAdClose, then loads the next one.
        assertEquals(1, Launch.logged("Interstitial  onAdClose"));
        assertEquals(2, Launch.logged("Interstitial  onAdReady"));
    }

    @Test
    public void offlineInterstitialRetriesAfterASecond() throws Exception {
        offline();
        main.InitInterstitialAd();
        Launch.idle();
        assertEquals(1, Launch.logged("Interstitial  onAdFailed"));
        online();
        Launch.idle();
        assertEquals(0, Launch.logged("Interstitial  onAdReady"));
        assertTrue(Launch.await(() -> Launch.logged("Interstitial  onAdReady") == 1));
    }
}
