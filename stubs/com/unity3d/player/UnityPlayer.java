// Stand-in for the Unity engine's UnityPlayer (not Unity): one solid colour where the game would
// render; UnitySendMessage logs what Java sends to the game.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(40, 90, 160));
    }

    /**
     * Unity calls the named method on that GameObject; this only logs.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + arg);
    }
}
