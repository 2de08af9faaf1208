package com.dalveno.generic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

import app.entity.Market;
import entity.CacheEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The database as AppDatabase_Impl builds it: the schema check on open and clearAllTables.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase database;

    @After
    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    @Test
    public void openRefusesAFileWhoseSitesTableDiffersFromTheSchema() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("stale.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase stale = SQLiteDatabase.openOrCreateDatabase(file, null);
        stale.execSQL("CREATE TABLE `sites` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        stale.setVersion(31);
        stale.close();

        database = Room.databaseBuilder(context, AppDatabase.class, "stale.db").allowMainThreadQueries().build();
        try {
            database.getOpenHelper().getWritableDatabase();
            fail("the stale sites table was accepted");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("sites(com.dalveno.generic.database.entity.SiteEntity)"));
        }
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        Market market = new Market();
        market.setId(7L);
        market.setName("North");
        database.marketDao().insertAll(Arrays.asList(market));
        CacheEntry entry = new CacheEntry();
        entry.setKey("TEAM_PRESENCE_SUMMARY");
        entry.setValue("{}");
        entry.setTime(Calendar.getInstance());
        database.sharedPrefDao().insert(entry);

        database.clearAllTables();

        assertEquals(0, count("markets"));
        assertEquals(0, count("shared_prefs"));
    }

    private int count(String table) {
        try (Cursor cursor = database.query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
