// Stand-in for the vivo union SDK (not vivo's): one order's result.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;

    OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }

    @Override
    public String toString() {
        return transNo;
    }
}
