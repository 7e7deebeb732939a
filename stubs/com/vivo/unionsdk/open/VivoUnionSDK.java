// Stand-in for the vivo union SDK (not vivo's: no billing, no account). Payments answer unpaid
// unless a test has set the next result; paid orders stay unreported until reportOrderComplete.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final int UNPAID = -2;
    private static final List<OrderResultInfo> unreported = new ArrayList<>();
    private static int nextPayResult = UNPAID;
    private static int orders;

    /**
     * Only logs here and ignores debug, while vivo's initSdk sets up the union SDK for this app
     * id.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk " + appId);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        Log.i(TAG, "registerMissOrderEventHandler");
        if (!unreported.isEmpty()) {
            List<OrderResultInfo> batch = new ArrayList<>(unreported);
            new Handler(Looper.getMainLooper()).post(() -> handler.process(batch));
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean auto) {
        Log.i(TAG, "reportOrderComplete " + transNos);
        if (transNos != null) {
            unreported.removeIf(order -> transNos.contains(order.getTransNo()));
        }
    }

    /** For tests only: the result code of the next payV2; after it, payments answer unpaid again. */
    public static void setNextPayResult(int resultCode) {
        nextPayResult = resultCode;
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        int resultCode = nextPayResult;
        nextPayResult = UNPAID;
        OrderResultInfo order = new OrderResultInfo("T" + System.currentTimeMillis() + "-" + ++orders);
        Log.i(TAG, "payV2 " + info.orderAmount + ": " + order + " " + resultCode);
        if (resultCode == 0) {
            unreported.add(order);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoPayResult(resultCode, order));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setPositiveButton("确定", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
