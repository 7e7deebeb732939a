// Stand-in for the vivo ad SDK (not vivo's): why an interstitial did not fill.
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {
    public VivoAdError(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getErrorMsg();
    }
}
