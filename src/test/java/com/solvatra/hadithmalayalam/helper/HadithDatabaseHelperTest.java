/*
 * Checks the helper against the database copied from the app's asset. The copy happens only once.
 * An older version number makes the next open refresh the data while keeping the device's
 * favourite flags. The query and update calls return the expected rows.
 */
package com.solvatra.hadithmalayalam.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvatra.hadithmalayalam.AppTest;
import com.solvatra.hadithmalayalam.model.Hadith;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HadithDatabaseHelperTest extends AppTest {

    private static List<Integer> ids(List<Hadith> hadiths) {
        List<Integer> ids = new ArrayList<>();
        for (Hadith hadith : hadiths) {
            ids.add(hadith.getId());
        }
        return ids;
    }

    @Test
    public void assetIsCopiedOnFirstStartOnlySoAFavouriteStaysAtTheNextStart() {
        start();
        HadithDatabaseHelper helper = new HadithDatabaseHelper(activity);
        // setFavoriteById takes the fav value first and then the id, so this marks hadith 1.
        helper.setFavoriteById(1, 1);
        helper.close();
        activity.finish();

        // A second start must not copy the asset again, or the mark would be lost.
        start();
        assertTrue(ids(new HadithDatabaseHelper(activity).getFavorites()).contains(1));
    }

    @Test
    public void upgradeRefreshesTheDataFromTheAssetAndKeepsTheDevicesFavourites() {
        start();
        HadithDatabaseHelper helper = new HadithDatabaseHelper(activity);
        SQLiteDatabase old = helper.getWritableDatabase();
        // Flips hadiths 1 and 2, so favourites 2, 4 and 5 become 1, 4 and 5 on the device.
        old.execSQL("UPDATE hadiths SET fav=1 - fav WHERE _id IN (1, 2)");
        old.execSQL("UPDATE hadiths SET contents='old' WHERE _id=3");
        // Marks the file as version 3, older than the 4 the helper reports afterwards.
        old.setVersion(3);
        helper.close();

        helper = new HadithDatabaseHelper(activity);
        // The device's own favourites survive the upgrade.
        assertEquals(List.of(1, 4, 5), ids(helper.getFavorites()));
        assertEquals(4, helper.getDatabaseVersion());
        Cursor check = helper.getReadableDatabase().rawQuery("PRAGMA integrity_check", null);
        assertTrue(check.moveToFirst());
        assertEquals("ok", check.getString(0));
        // Hadith 3's text, set to old above, is back from the asset.
        assertTrue(helper.getHadithsByChapter("2").get(0).getContents().startsWith("Whoever believes in Allah"));
    }

    @Test
    public void dataCallsReadAndWriteTheCopiedDatabase() {
        start();
        HadithDatabaseHelper helper = new HadithDatabaseHelper(activity);
        assertEquals(4, helper.getDatabaseVersion());
        assertEquals("contents", helper.getColumnName("hadiths"));
        helper.logColumns("hadiths");
        assertEquals("Kaumudi.ttf", helper.getFontSettings().get(0).getFontName());
        Cursor settings = helper.getSettingsCursor();
        assertTrue(settings.moveToFirst());
        assertEquals("#78AB46", settings.getString(settings.getColumnIndex("layoutcolor")));
        assertEquals(7, helper.getRandomHadiths().getCount());
        assertEquals(3, helper.getHadithsByTitle("സ്വഭാവം 2").getCount());

        List<Hadith> chapter = helper.getHadithsByChapter("3");
        assertEquals(List.of(6, 7), ids(chapter));
        assertEquals("അറിവ് 3", chapter.get(0).getTitle());
        // The asset's favourites before any change.
        assertEquals(List.of(2, 4, 5), ids(helper.getFavorites()));

        helper.setFavoriteById(1, 6);
        helper.openDatabase();
        helper.setFavoriteByKey(0, "4");
        // Hadith 6 was added and 4, given by its key as a string, was removed.
        assertEquals(List.of(2, 5, 6), ids(helper.getFavorites()));
        assertEquals(1, helper.getHadithsByChapter("3").get(0).getFav());
    }
}
