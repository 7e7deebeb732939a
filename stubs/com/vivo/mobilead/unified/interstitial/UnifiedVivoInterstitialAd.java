// Stand-in for the vivo ad SDK (not vivo's): an interstitial video that, once loaded, plays to its
// end and closes.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private final AdParams params;
    private MediaListener mediaListener;
    private boolean loaded;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        VivoAdManager.serve(activity, params.positionId, () -> {
            loaded = true;
            listener.onAdReady();
        }, () -> listener.onAdFailed(new VivoAdError("no ad: no network")));
    }

    public void showVideoAd(Activity activity) {
        boolean play = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!play) {
                listener.onAdFailed(new VivoAdError("ad not loaded"));
                return;
            }
            listener.onAdShow();
            mediaListener.onVideoStart();
            mediaListener.onVideoPlay();
            mediaListener.onVideoCompletion();
            listener.onAdClose();
        });
    }
}
