// Stand-in for the vivo ad SDK (not vivo's): a splash ad that, when it fills, presents and is
// dismissed at once.
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdManager.serve(activity, params.positionId, () -> {
            listener.onADPresent();
            listener.onADDismissed();
        }, () -> listener.onNoAD(new AdError("no ad: no network")));
    }

    /** The placeholder shows no view, so there is nothing to close. */
    public void close() {
    }
}
