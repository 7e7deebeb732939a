/*
 * Starts the vivo union SDK and the vivo ad manager when the process starts, and settles orders
 * that the union SDK hands back as missed. The registered handler passes each batch of missed
 * orders to checkOrder, which collects their transaction numbers and reports them complete in a
 * single call.
 */
package com.lorvidor.loli;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class GameApplication extends Application {
    public static final String TAG = "SPS";
    String appkey = "";
    String channel = "";
    String pushSecret = "";

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);//VivoUnionSDK初始化,appId为初始化时申请的appid
        // The handler field is set when the object is built, before onCreate runs, so the handler
        // is non-null by the time it is registered here.
        VivoUnionSDK.registerMissOrderEventHandler(this,mMissOrderEventHandler);
        VivoAdManager.getInstance().init(this, "YOUR_VIVO_MEDIA_ID");//VIVO 联盟应用的ID
        VOpenLog.setEnableLog(true);
    }

    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List orderResultInfos) {
            Log.i(TAG, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
            // The list arrives untyped and goes straight to checkOrder, which reads each element
            // as an OrderResultInfo.
            checkOrder(orderResultInfos);
        }

    };

    //检测这次返回的订单，哪些需要进行补发
    public void checkOrder(List<OrderResultInfo> orderResultInfos) {
        // A null or empty batch returns before any report is made, so the SDK is never sent an
        // empty token list.
        if (orderResultInfos == null || orderResultInfos.isEmpty()) {
            return;
        }

        //查询要进行的补单的
        List<String> orderTokens = new ArrayList<String>();

        // There is one token per entry, in batch order, and duplicates are kept; entries with
        // numbers A and B become one report of [A, B].
        for (int i = 0; i < orderResultInfos.size(); ++i) {
            orderTokens.add(orderResultInfos.get(i).getTransNo());
        }

        VivoUnionSDK.reportOrderComplete(orderTokens, true);
    }

    private void sendProp(OrderResultInfo orderResultInfo) {
        VivoUnionSDK.reportOrderComplete(null, true);
    }
}
