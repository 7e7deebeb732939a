// Stand-in for the vivo ad SDK (not vivo's): why a banner did not fill.
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {
    public VivoAdError(String errorMsg) {
        super(errorMsg);
    }
}
