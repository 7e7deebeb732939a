// Stand-in for the vivo union SDK (not vivo's): the answer to a payment.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
