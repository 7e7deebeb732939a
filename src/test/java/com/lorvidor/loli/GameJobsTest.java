/*
 * Checks the app's non-ad work against VivoUnionSDK: payment results and their toasts, reporting
 * paid orders at the next start, the exit confirmation, the wake lock, the clipboard and the
 * relaunch. VivoUnionSDK answers every payment as unpaid unless setNextPayResult was called just
 * before. It keeps paid orders until reportOrderComplete names them. Its results and dialogs
 * arrive on the main looper, so each step is followed by Launch.idle().
 */
package com.lorvidor.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.view.WindowManager;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    @Test
    public void paidOrdersAreReportedCompleteAtTheNextStartInOneCall() {
        MainActivity activity = Launch.start().get();
        List<String> paid = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // payV2 resets the next result to unpaid after each call, so it must be set again for
            // every payment.
            VivoUnionSDK.setNextPayResult(0);
            activity.PayVivo();
            Launch.idle();
            // The last log line under MainActivity.TAG with this prefix carries the order just
            // paid, and OrderResultInfo.toString gives its trans number.
            String log = ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                    .filter(l -> l.msg.startsWith("onVivoPayResult: ")).reduce((a, b) -> b).get().msg;
            paid.add(log.substring("onVivoPayResult: ".length()));
        }

        // Rerunning the application's onCreate is treated as the next start. Once the handler is
        // registered, VivoUnionSDK posts it both unreported orders in the order they were paid. A
        // single report naming exactly that list, in List.toString form, is expected.
        RuntimeEnvironment.getApplication().onCreate();
        Launch.idle();
        assertEquals(1, Launch.logged("reportOrderComplete " + paid));
    }

    @Test
    public void aNullOrEmptyBatchReportsNothing() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // This is a baseline count, since earlier reports may already be in the log; both calls
        // must leave it unchanged.
        long reports = Launch.logged("reportOrderComplete");
        app.checkOrder(null);
        app.checkOrder(new ArrayList<>());
        assertEquals(reports, Launch.logged("reportOrderComplete"));
    }

    @Test
    public void holdsAWakeLockWhileResumedAndKeepsTheScreenOn() throws Exception {
        ActivityController<MainActivity> controller = Launch.start();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        controller.pause();
        // The release is awaited rather than asserted straight after pause.
        assertTrue(Launch.await(() -> !lock.isHeld()));
    }

    @Test
    public void copiesTextToTheClipboardFromAnyThread() throws Exception {
        MainActivity activity = Launch.start().get();
        // Called off the main thread. join and then idle let any work posted to the main looper
        // finish before the clipboard is read.
        Thread game = new Thread(() -> activity.CopyTextToClipboard("邀请码 42"));
        game.start();
        game.join();
        Launch.idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void onBackFinishesOnlyWhenTheExitIsConfirmed() {
        MainActivity activity = Launch.start().get();
        activity.OnBack();
        // VivoUnionSDK.exit shows an AlertDialog whose negative button calls onExitCancel and
        // whose positive button calls onExitConfirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertFalse(activity.isFinishing());

        activity.OnBack();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payShowsTheToastOfItsResult() {
        MainActivity activity = Launch.start().get();
        activity.PayVivo();
        Launch.idle();
        // No result was set, so payV2 answers -2 (unpaid), which is expected to show the
        // payment-failed toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Codes and toasts pair by index: 0 is success, -1 is cancelled, and -100 is unknown
        // status.
        int[] codes = {0, -1, -100};
        String[] toasts = {"支付成功", "取消支付", "未知状态，请查询订单"};
        for (int i = 0; i < codes.length; i++) {
            VivoUnionSDK.setNextPayResult(codes[i]);
            activity.PayVivo();
            Launch.idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    /** Ends the call at killProcess, as the process ends there on a device. */
    @Implements(Process.class)
    public static class ProcessEnd extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // Throwing lets assertThrows prove that restartActivity reached killProcess.
            throw new IllegalStateException("process killed");
        }
    }

    @Test
    @Config(shadows = ProcessEnd.class)
    public void restartStartsTheLauncherBeforeKillingTheProcess() {
        MainActivity activity = Launch.start().get();
        assertThrows(IllegalStateException.class, activity::restartActivity);
        // The launcher start was recorded before the throw, so it happens ahead of the kill, with
        // CLEAR_TOP set.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
