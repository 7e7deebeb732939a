// Stand-in for the vivo ad SDK (not vivo's): what a splash ad tells.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADPresent();

    void onADClicked();

    void onNoAD(AdError adError);

    void onADDismissed();
}
