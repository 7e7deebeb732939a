/*
 * Starts MainActivity from the manifest's launch intent, counts log lines and drains the main
 * looper for the tests in this package.
 */
package com.lorvidor.loli;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Starts the app as Android does and reads what it logged. */
final class Launch {
    static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity, so the tests start whatever the manifest
        // names.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static ActivityController<MainActivity> start() {
        // setup() drives create, start and resume, then makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
    }

    static long logged(String text) {
        // Counts entries across all tags whose message contains the text, so a prefix also matches
        // longer messages.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    static void idle() {
        // Runs main-looper tasks that are already due; tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's tasks until the condition holds, for up to five seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The condition is always checked at least once, then polled every 50 ms of wall time; the
        // method returns false once five seconds pass.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
