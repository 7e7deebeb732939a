/*
 * Launches the app and fires three game events through MainActivity. It then waits until UMeng has
 * stored all three ids in its local database.
 */
package com.lorvidor.loli;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Alone in its class: UMeng keeps the first test's app context for the whole JVM. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void recordsTheGamesEventsInUMeng() throws Exception {
        ActivityController<MainActivity> app = Launch.start();
        app.get().ClickGoto("daily");
        app.get().GetAward("daily");
        app.get().ClickAd("video");
        // The database is read only after the activity is paused, then polled for up to five
        // seconds.
        app.pause();

        File db = RuntimeEnvironment.getApplication().getDatabasePath("ua.db");
        Set<String> events = new HashSet<>();
        Set<String> expected = Set.of("click_goto", "get_award", "click_ad");
        boolean written = Launch.await(() -> read(db, events).containsAll(expected));
        // On failure the message lists the ids that were found, e.g. [click_goto] when the other
        // two never arrived.
        assertTrue(events.toString(), written);
    }

    /** Adds the event ids that UMeng has written so far; none while its database is not there yet. */
    private static Set<String> read(File db, Set<String> events) {
        if (db.exists()) {
            try (SQLiteDatabase read = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor rows = read.rawQuery("SELECT __e FROM __et", null)) {
                while (rows.moveToNext()) {
                    // The set is shared across polls, so ids found earlier are kept and repeats
                    // collapse.
                    events.add(rows.getString(0));
                }
            } catch (RuntimeException notYetWritten) {
            }
        }
        return events;
    }
}
