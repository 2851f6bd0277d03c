/*
 * Shows one randomly chosen hadith, opened from the notification that HadithNotifier posts, styled
 * with the font settings stored in the database, and offers copy, share, WhatsApp and bookmark
 * actions for it. onCreate first calls loadRandomHadith and loadSettings, which fill title,
 * contents, fav, hadithId and the font fields, and only then applies these to the views and builds
 * the share texts. Each load and each bookmark change creates its own HadithDatabaseHelper and
 * closes it when done. fav is the state shared by the star icon and toggleFavorite:
 * updateFavoriteIcon reads it at startup, and toggleFavorite changes it with each write.
 */
package com.solvatra.hadithmalayalam.util;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.ActivityShareHelper;
import com.solvatra.hadithmalayalam.helper.ClipboardCopier;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;
import com.solvatra.hadithmalayalam.helper.TextShareIntent;
import com.solvatra.hadithmalayalam.helper.ToastClipboardCopier;

public class NotifyHadit extends AppCompatActivity {


    TextView titleText, contentText;
    ImageView copyButton, fbButton, favButton, whatsappButton, shareButton;
    HadithDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Shared by loadRandomHadith, loadSettings and toggleFavorite; each load replaces it with a
     * new cursor.
     */
    Cursor cursor;
    String  title, contents;
    Resources resources;
    /**
     * shareText ends with the app link followed by "&hl=en"; shareTextWithoutLink is the same
     * text, stopping after the instruction line.
     */
    String  shareText, shareTextWithoutLink;
    String  hadithId;
    /**
     * 1 when the shown hadith is bookmarked and 0 when it is not. Any other value makes
     * toggleFavorite do nothing while the icon shows as bookmarked.
     */
    int fav;
    ShareActionProvider shareActionProvider;
    int fontSize;
    int fontStyle;
    String fontColor;
    String fontName;
    Typeface typeface;
    /**
     * Prefix for fontName, so the font is loaded from assets/fonts/<fontName>.
     */
    String fontFolder = "fonts/";


    public NotifyHadit() {

    }

    /**
     * Adds when fav is 0 and asks before removing when it is 1; fav follows each change, so the
     * next tap on the same screen takes the other branch.
     */
    public void toggleFavorite() {

        if (fav == 0) {

            // A fresh helper is opened and openDatabase is called on it because setFavoriteByKey
            // writes through the connection that openDatabase makes.
            dbHelper = new HadithDatabaseHelper(this);
            database = dbHelper.getWritableDatabase();
            dbHelper.openDatabase();
            cursor.requery();
            dbHelper.setFavoriteByKey(1, hadithId);
            favButton.setImageResource(R.mipmap.book_star_24);
            cursor.requery();
            fav = 1;
            Toast.makeText(NotifyHadit.this, "Added to Bookmark ", Toast.LENGTH_SHORT).show();

            Log.v("Hadith", "FAvValue" + fav);

            cursor.close();
            database.close();
            dbHelper.close();

        } else if (fav == 1) {

            // Removal waits for a Yes/No dialog that cannot be cancelled by tapping outside it;
            // only Yes clears the flag and changes the icon.
            AlertDialog.Builder builder = new AlertDialog.Builder(NotifyHadit.this);
            builder.setTitle(resources.getString(R.string.app_name));
            builder.setIcon(R.drawable.ic_launcher);
            builder.setMessage(resources.getString(R.string.empfav));
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dbHelper = new HadithDatabaseHelper(NotifyHadit.this);
                    database = dbHelper.getWritableDatabase();
                    dbHelper.openDatabase();
                    cursor.requery();
                    dbHelper.setFavoriteByKey(0, hadithId);
                    fav = 0;
                    favButton.setImageResource(R.mipmap.ic_star_white_24dp);
                    cursor.requery();
                    cursor.close();
                    dbHelper.close();
                    database.close();


                    Toast.makeText(NotifyHadit.this, "Removed from Bookmark ", Toast.LENGTH_SHORT).show();

                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No leaves both fav and the icon unchanged.
                    dialog.cancel();
                    dbHelper.close();
                    database.close();
                }
            });
            builder.show();
        }
    }

    /**
     * Shows the plain star when fav is 0, and the bookmark star for any other value.
     */
    public void updateFavoriteIcon() {
        if (fav == 0) {
            favButton.setImageResource(R.mipmap.ic_star_white_24dp);
        } else
            favButton.setImageResource(R.mipmap.book_star_24);
    }

    // The cursor is randomly ordered; the values of its last row are kept.
    public void loadRandomHadith()
    {
        dbHelper = new HadithDatabaseHelper(NotifyHadit.this);
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        cursor = dbHelper.getRandomHadiths();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    title = cursor.getString(cursor.getColumnIndex("ctitlename"));
                    contents = cursor.getString(cursor.getColumnIndex("contents"));
                    fav = cursor.getInt(cursor.getColumnIndex("fav"));
                    // hadithId is the string form of _id, which toggleFavorite later passes to
                    // setFavoriteByKey.
                    hadithId = cursor.getString(cursor.getColumnIndex("_id"));

                } while (cursor.moveToNext());
                // For an empty table moveToFirst returns false, so title, contents, fav and
                // hadithId keep their values: null, null, 0 and null on the first load.
                cursor.close();
            }
        }
        database.close();
        dbHelper.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_single_row_new_1);
        dbHelper = new HadithDatabaseHelper(NotifyHadit.this);
        RelativeLayout relNumber = findViewById(R.id.relativeLayoutBook);
        final ScrollView scroller = findViewById(R.id.scrollView1);
        titleText = findViewById(R.id.bookText);
        contentText = findViewById(R.id.contTextView);
        copyButton = findViewById(R.id.copyButton);
        fbButton = findViewById(R.id.fbButton);
        favButton = findViewById(R.id.favButton);
        whatsappButton = findViewById(R.id.whatButton);
        shareButton = findViewById(R.id.shareButton);
        resources = getResources();
        resources.getDrawable(R.drawable.linegreen);
        resources.getDrawable(R.drawable.lineblue);
        resources.getDrawable(R.drawable.lineblack);
        resources.getDrawable(R.drawable.linegray);
        resources.getDrawable(R.drawable.linemaroon);
        resources.getDrawable(R.drawable.lineolive);
        resources.getDrawable(R.drawable.lineteal);
        resources.getDrawable(R.drawable.linered);
        resources.getDrawable(R.drawable.linepurple);
        // Must run before the view setup below: loadRandomHadith supplies title, contents and fav,
        // and loadSettings supplies fontName, fontColor, fontSize and fontStyle.
        loadRandomHadith();
        loadSettings();
        // createFromAsset throws if fonts/<fontName> is not among the assets. Color.parseColor
        // below throws IllegalArgumentException if fontcolor is not a form it accepts, such as
        // "#RRGGBB".
        typeface = Typeface.createFromAsset(getAssets(), fontFolder + fontName);
        titleText.setTextColor(Color.parseColor(fontColor));
        // The title is always bold and one sp larger than the body, while the body uses the stored
        // style. Example: a fontsize of 18 gives a 19 sp title and an 18 sp body.
        titleText.setTextSize(fontSize + 1);
        titleText.setTypeface(typeface, Typeface.BOLD);
        contentText.setTextColor(Color.parseColor(fontColor));
        contentText.setTextSize(fontSize);
        contentText.setTypeface(typeface, fontStyle);
        updateFavoriteIcon();
        String headline = resources.getString(R.string.sub);
        String  instruction = resources.getString(R.string.ins);
        String appnamelink =  resources.getString(R.string.appnamelink);
        final String summary = title + "\n" + contents;
        titleText.setText(title);
        contentText.setText(contents);
        // Order of the text: headline, title, blank line, contents, blank line, instruction, blank
        // line, then the link with "&hl=en" appended.
        shareText = headline + "\n" + title + "\n" + "\n" + contents + "\n" + "\n" + instruction + "\n" + "\n"
                + appnamelink + "&hl=en";
        System.out.println(shareText);
        shareTextWithoutLink = headline + "\n" + title + "\n" + "\n" + contents + "\n" + "\n" + instruction ;
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the full text including the link, and the toast repeats it.
                ToastClipboardCopier copier = new ToastClipboardCopier(NotifyHadit.this);
                copier.copyText(shareText);
            }
        });

        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Puts the text without the link on the clipboard, then passes only appnamelink to
                // ActivityShareHelper.shareLink.
                ClipboardCopier copier = new ClipboardCopier(NotifyHadit.this);
                copier.copyText(shareTextWithoutLink);
                ActivityShareHelper activityShareHelper = new ActivityShareHelper(NotifyHadit.this);
                activityShareHelper.shareLink(appnamelink);
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toggleFavorite();
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareText));
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NotifyHadit.this, "Whatsapp Not Installed.",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
          public void onClick(View v) {
                // tsi.shareText already starts the chooser; the intent it returns is then also
                // given to a new ShareActionProvider.
                TextShareIntent tsi = new TextShareIntent(NotifyHadit.this);
                shareActionProvider = new ShareActionProvider(NotifyHadit.this);
                shareActionProvider.setShareIntent(tsi.shareText(shareText));
            }
        });
    }

    /**
     * Reads every settings row and keeps the values of the last one. An empty table leaves the
     * font fields unchanged, so fontName and fontColor stay null.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(NotifyHadit.this);
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        // Replaces the cursor field, so after onCreate it refers to the settings cursor rather
        // than the hadith cursor.
        cursor = dbHelper.getSettingsCursor();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    fontSize = cursor.getInt(cursor.getColumnIndex("fontsize"));
                    fontColor = cursor.getString(cursor.getColumnIndex("fontcolor"));
                    fontStyle = cursor.getInt(cursor.getColumnIndex("fontstyle"));
                    fontName = cursor.getString(cursor.getColumnIndex("fontname"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        database.close();
        dbHelper.close();
    }

}
