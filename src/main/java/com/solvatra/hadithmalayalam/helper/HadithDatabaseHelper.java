/*
 * Manages a prebuilt SQLite file shipped in the assets. createDatabaseIfNeeded copies it into the
 * app's databases directory on first run, SQLiteOpenHelper then opens it, and onUpgrade reloads
 * its tables from the asset when DB_VERSION rises while keeping the device's fav flags. The query
 * methods read hadiths and settings rows through getReadableDatabase. A second connection, opened
 * straight from the file, lives in database: openDatabase fills it, setFavoriteByKey writes
 * through it, and close shuts it along with the helper's own. createDatabaseIfNeeded has to run
 * before any query, because onCreate creates no tables.
 */
package com.solvatra.hadithmalayalam.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.solvatra.hadithmalayalam.model.FontSetting;
import com.solvatra.hadithmalayalam.model.Hadith;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HadithDatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = "DataBaseHelper";

    /**
     * Static and reset by every constructor call; it is the directory, ending in "/", that holds
     * both DB_NAME and the temporary copy made during an upgrade.
     */
    private static String dbPath = "";

    private static String DB_NAME = "Hadiths1.db";

    private SQLiteDatabase database;

    private final Context context;

    /**
     * The version read from the file by openDatabase; it stays 0 until that call.
     */
    int version;

    /**
     * Passed to SQLiteOpenHelper; when it is higher than the version stored in the opened file,
     * onUpgrade runs on the next getReadableDatabase or getWritableDatabase call.
     */
    public static int DB_VERSION = 4;


    public HadithDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // From API 17 the data directory comes from ApplicationInfo; older levels build the fixed
        // /data/data/<package> path. Both branches end in the databases subdirectory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
    }

    /**
     * Checks only that the file is present, not that it holds the expected tables.
     */
    private boolean databaseExists() {
        return new File(dbPath + DB_NAME).exists();
    }

    // Copies the bundled database from the assets to the given file.
    private void copyDatabase(String outFileName) throws IOException {
        // Streams in 1024-byte chunks, and any existing file at outFileName is overwritten. If a
        // read or write throws, the IOException reaches the caller and the output file is left
        // partly written.
        InputStream myInput = context.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Left empty because the tables come from the asset copy made by createDatabaseIfNeeded, not
     * from SQL here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Raising DB_VERSION makes every existing install reload its tables from the asset file. The
     * asset is copied beside the open file and read in through db, so the open file is never
     * overwritten, and the fav values stored on the device are kept.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            db.beginTransaction();
            try {
                // The asset is copied to "new_" + DB_NAME in the same directory, so the file that
                // db holds open is not touched.
                File assetCopy = new File(dbPath + "new_" + DB_NAME);
                copyDatabase(assetCopy.getPath());
                SQLiteDatabase asset = SQLiteDatabase.openDatabase(assetCopy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                // Saves the ids of current favourites in a temp table. It lives in the temp
                // schema, so it survives the DROP of hadiths below. Example: if rows 3 and 7 have
                // fav=1, favourites holds 3 and 7.
                db.execSQL("CREATE TEMP TABLE favourites AS SELECT _id FROM hadiths WHERE fav=1");
                // Lists every user table in the asset. SQLite's own tables and android_metadata
                // are skipped, so the device's locale table is not replaced.
                Cursor tables = asset.rawQuery("SELECT name, sql FROM sqlite_master WHERE type='table' "
                        + "AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'", null);
                while (tables.moveToNext()) {
                    String table = tables.getString(0);
                    // Each table is dropped and recreated from the asset's own CREATE statement,
                    // so schema changes in the asset reach the device. Tables that exist on the
                    // device but not in the asset are left as they are.
                    db.execSQL("DROP TABLE IF EXISTS " + table);
                    db.execSQL(tables.getString(1));
                    Cursor rows = asset.query(table, null, null, null, null, null, null);
                    while (rows.moveToNext()) {
                        ContentValues values = new ContentValues();
                        // Copies one row column by column. Because of insertOrThrow, a failed
                        // insert aborts the upgrade with an exception instead of skipping the row.
                        DatabaseUtils.cursorRowToContentValues(rows, values);
                        db.insertOrThrow(table, null, values);
                    }
                    rows.close();
                }
                tables.close();
                asset.close();
                SQLiteDatabase.deleteDatabase(assetCopy);
                // The IN test evaluates to 1 or 0, so every row gets a fav value. In the example,
                // rows 3 and 7 become 1 and every other row becomes 0, including rows that are new
                // in the asset. Saved ids that the asset no longer has are dropped.
                db.execSQL("UPDATE hadiths SET fav = _id IN (SELECT _id FROM favourites)");
                db.execSQL("DROP TABLE favourites");
                Log.e(TAG, "Database Successfully Upgraded");
                db.setVersion(newVersion);
                db.setTransactionSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns every hadith row, in a new random order on each call; the caller owns the cursor and
     * must close it.
     */
    public Cursor getRandomHadiths() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from hadiths order by random()", null);
    }

    public Cursor getHadithsByTitle(String title)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The title is bound as a parameter, so quotes in it need no escaping.
        return db.rawQuery ("SELECT * FROM hadiths where ctitlename=?", new String[]{String.valueOf(title)});
    }

    /**
     * Writes status into fav of the row whose _id equals id. Any int is stored as given, though
     * the rest of the code reads only 0 and 1.
     */
    public void setFavoriteById(int status, int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("fav",status );
        this.getWritableDatabase().update("hadiths", values, "_id=" + id, null);
    }

    /**
     * Same update keyed by a string id, but it goes through the database field, so openDatabase
     * must already have run on this instance. The key is placed into the WHERE clause unchanged.
     */
    public void setFavoriteByKey(int status, String key)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("fav",status );
        database.update("hadiths", values, "_id=" + key, null);
    }

    /**
     * getWritableDatabase runs first so that SQLiteOpenHelper creates the databases directory and
     * an empty file; close then releases that file so the asset copy can overwrite it. A failed
     * copy becomes an Error, which catch (Exception) blocks do not catch.
     */
    public void createDatabaseIfNeeded() {
        if (!databaseExists()) {
            this.getWritableDatabase();
            try {
                this.close();
                copyDatabase(dbPath + DB_NAME);
                Log.e(TAG, "Database Successfully Created/Copied");
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Queries the whole table only to read its column names, and prints each name to standard
     * output.
     */
    public void logColumns(String tableNm) {
        SQLiteDatabase dbase = this.getReadableDatabase();
        Cursor c = dbase.query(tableNm, null, null, null, null, null, null);
        String[] arr = c.getColumnNames();
        for (int i = 0; i < arr.length; i++) {
            System.out.println("All Columns from Table: " + tableNm + " and columns are " + arr[i]);
        }
        c.close();
    }

    /**
     * Fields are mapped by column position, not by name. Positions 0 to 9 and 11 to 13 feed the
     * setters in order and position 10 is not read, so the hadiths table must keep this column
     * order. A NULL in any column passed to Integer.parseInt throws NumberFormatException.
     */
    public List<Hadith> getFavorites() {
        List<Hadith> hadithList = new ArrayList<Hadith>();
        String selectQuery = "SELECT * FROM hadiths WHERE fav=1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Hadith hadith = new Hadith();
                hadith.setId(Integer.parseInt(cursor.getString(0)));
                hadith.setChapterId(Integer.parseInt(cursor.getString(1)));
                hadith.setTitle(cursor.getString(2));
                hadith.setNumber(Integer.parseInt(cursor.getString(3)));
                hadith.setTranslator(cursor.getString(4));
                hadith.setContents(cursor.getString(5));
                hadith.setVersion(Integer.parseInt(cursor.getString(6)));
                hadith.setNarrator(cursor.getString(7));
                hadith.setSortOrder(Integer.parseInt(cursor.getString(8)));
                hadith.setFav(Integer.parseInt(cursor.getString(9)));
                hadith.setSource(cursor.getString(11));
                hadith.setReference(cursor.getString(12));
                hadith.setNote(cursor.getString(13));

                hadithList.add(hadith);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hadithList;
    }

    /**
     * The chapter id is appended into the SQL text rather than bound, so it must be a numeric
     * string. Rows are mapped exactly as in getFavorites.
     */
    public List<Hadith> getHadithsByChapter(String ctitleid)
    {
        List<Hadith> hadithList = new ArrayList<Hadith>();
        String selectQuery = " SELECT * from hadiths WHERE ctitleid =" + ctitleid;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Hadith hadith = new Hadith();
                hadith.setId(Integer.parseInt(cursor.getString(0)));
                hadith.setChapterId(Integer.parseInt(cursor.getString(1)));
                hadith.setTitle(cursor.getString(2));
                hadith.setNumber(Integer.parseInt(cursor.getString(3)));
                hadith.setTranslator(cursor.getString(4));
                hadith.setContents(cursor.getString(5));
                hadith.setVersion(Integer.parseInt(cursor.getString(6)));
                hadith.setNarrator(cursor.getString(7));
                hadith.setSortOrder(Integer.parseInt(cursor.getString(8)));
                hadith.setFav(Integer.parseInt(cursor.getString(9)));
                hadith.setSource(cursor.getString(11));
                hadith.setReference(cursor.getString(12));
                hadith.setNote(cursor.getString(13));

                hadithList.add(hadith);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hadithList;
    }

    /**
     * First closes the connection that openDatabase made, if there is one, and then lets
     * SQLiteOpenHelper close its own.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        System.out.println("DBClosed");
        super.close();
    }

    /**
     * Opening through the helper may run onUpgrade first, so the returned value is the version
     * after any upgrade.
     */
    public int getDatabaseVersion() {
        SQLiteDatabase dbase = this.getReadableDatabase();
        return dbase.getVersion();
    }

    /**
     * Returns the name of the table's sixth column; a table with fewer than six columns throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getColumnName (String tableNm)
    {
        SQLiteDatabase dbase = this.getReadableDatabase();
        Cursor c = dbase.query(tableNm, null, null, null, null, null, null);
        String[] arr = c.getColumnNames();
        c.close();
        return arr[5];
    }

    /**
     * Builds one FontSetting per settings row, holding only fontname; an empty table gives an
     * empty list.
     */
    public List<FontSetting> getFontSettings() {
        List<FontSetting> fontSetting = new ArrayList<FontSetting>();
        String selectQuery = "SELECT fontname from settings";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FontSetting fS = new FontSetting();
                fS.setFontName(cursor.getString(0));

                fontSetting.add(fS);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return fontSetting;
    }

    /**
     * Returns all settings rows; the caller owns the cursor and must close it.
     */
    public Cursor getSettingsCursor() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery ("SELECT * from settings", null);
    }

    /**
     * Opens a second read-write connection straight from the file path, without SQLiteOpenHelper's
     * version check, and keeps it in database for setFavoriteByKey and close.
     */
    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        version = database.getVersion();
        Log.d("DBV",version+"");
    }
}
