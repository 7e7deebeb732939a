/*
 * Checks that launching the app starts GameApplication and the launcher MainActivity, and that it
 * sets up the vivo SDKs once each. It also checks that the banner container sits inside the
 * UnityPlayer view.
 */
package com.lorvidor.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsGameApplicationThenTheLauncherActivityWithTheBannerOverTheUnityView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(MainActivity.class.getName(), Launch.launchIntent().getComponent().getClassName());
        MainActivity activity = Launch.start().get();

        // Each SDK set-up must log exactly once; a count of two would mean it ran twice.
        assertEquals(1, Launch.logged("initSdk YOUR_VIVO_APP_ID"));
        assertEquals(1, Launch.logged("registerMissOrderEventHandler"));
        assertEquals(1, Launch.logged("init YOUR_VIVO_MEDIA_ID"));
        View container = activity.findViewById(R.id.bannerContainer);
        assertTrue(container.getParent() instanceof UnityPlayer);
        // UnityPlayer's constructor sets currentActivity, so this ties the view to this activity.
        assertSame(activity, UnityPlayer.currentActivity);
    }
}
