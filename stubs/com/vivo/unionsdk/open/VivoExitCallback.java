// Stand-in for the vivo union SDK (not vivo's): the answer to the exit confirmation.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
