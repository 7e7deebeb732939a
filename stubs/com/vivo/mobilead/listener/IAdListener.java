// Stand-in for the vivo ad SDK (not vivo's): what a banner tells.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError err);

    void onAdReady();

    void onAdClick();

    void onAdClosed();
}
