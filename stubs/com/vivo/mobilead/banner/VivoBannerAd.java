// Stand-in for the vivo ad SDK (not vivo's): a banner whose filled view is one solid shape with AD.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        if (VivoAdManager.serve(activity, params.positionId, () -> {
            listener.onAdReady();
            listener.onAdShow();
        }, () -> listener.onAdFailed(new VivoAdError("no ad: no network")))) {
            adView = new TextView(activity);
            adView.setText("AD");
            adView.setGravity(Gravity.CENTER);
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.rgb(200, 90, 20));
        }
    }

    public View getAdView() {
        return adView;
    }
}
