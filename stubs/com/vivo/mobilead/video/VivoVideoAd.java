// Stand-in for the vivo ad SDK (not vivo's): a reward video that, once loaded, plays to its end
// and closes.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.serve(activity, params.positionId, () -> {
            loaded = true;
            listener.onAdLoad();
        }, () -> listener.onAdFailed("no ad: no network"));
    }

    public void showAd(Activity activity) {
        boolean play = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!play) {
                listener.onVideoError("ad not loaded");
                return;
            }
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        });
    }
}
