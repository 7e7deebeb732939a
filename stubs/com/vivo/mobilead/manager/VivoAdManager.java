// Stand-in for the vivo ad SDK (not vivo's: no ad server). serve() is the stand-in ads' server:
// with an active network a placeholder ad fills, with none it does not.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.util.VOpenLog;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs here, while vivo's init sets up the ad SDK for this media id.
     */
    public void init(Context context, String mediaId) {
        Log.i("VivoAdManager", "init " + mediaId);
    }

    /** Posts fill or noFill to the main thread, as the network allows; returns whether it filled. */
    public static boolean serve(Context context, String positionId, Runnable fill, Runnable noFill) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean filled = network != null && network.isConnected();
        VOpenLog.d("VivoAdManager", "ad " + positionId + (filled ? ": filled" : ": no fill"));
        new Handler(Looper.getMainLooper()).post(filled ? fill : noFill);
        return filled;
    }
}
