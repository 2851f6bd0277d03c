/*
 * Binds each bookmark row from a cursor into the single_row_new_1 layout: it reads the row's id,
 * numbered text, title and fav flag, styles the text from the first settings row, and wires the
 * copy, WhatsApp, Facebook, share and favourite buttons. The share text is built once per bind and
 * captured by each button's listener. Favourite toggling goes to FavouriteClickListener, which,
 * with RemoveBookmarkListener and CancelDialogListener, reads and replaces this adapter's
 * dbHelper, database, favourite and resources fields. Those fields are therefore set in bindView
 * before any of those listeners exist.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.ShareActionProvider;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.ActivityShareHelper;
import com.solvatra.hadithmalayalam.helper.ClipboardCopier;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;
import com.solvatra.hadithmalayalam.helper.TextShareIntent;
import com.solvatra.hadithmalayalam.helper.ToastClipboardCopier;

public class BookmarkCursorAdapter extends CursorAdapter{

	/**
	 * Shared with the favourite and dialog listeners, which replace and close it; bindView also
	 * reassigns it on every bind.
	 */
	HadithDatabaseHelper dbHelper;
	SQLiteDatabase database;
	int fontSize;
	int fontStyle;
	int favourite;
	String fontColor;
	Typeface typeface;
    /**
     * Set at the start of each bindView; FavouriteClickListener reads it for the dialog title and
     * message.
     */
    Resources resources;
    ShareActionProvider shareProvider;
	/**
	 * Asset path of the typeface set on the row text in bindView.
	 */
	String  kaumudiFontPath = "fonts/Kaumudi.ttf";
	String  keraleeyamFontPath = "fonts/Keraleeyam-Regular.ttf";
	/**
	 * Passes the cursor and flags straight to CursorAdapter; fonts and settings are loaded later,
	 * on each bind.
	 */
	public BookmarkCursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);


	}

	@Override
	public void bindView(final View v, final Context context, Cursor cursor) {

        resources = context.getResources();

        RelativeLayout chapLay = v.findViewById(R.id.imageLayRel);
		// Loaded from assets again on every bind and kept in the shared typeface field.
		typeface = Typeface.createFromAsset(context.getAssets(), kaumudiFontPath);
		Typeface typefaceArabic= Typeface.createFromAsset(context.getAssets(), keraleeyamFontPath);
		// favourite is one field for the whole adapter. It holds the fav value of the row bound
		// most recently, and the FavouriteClickListener made for this row below keeps a copy.
		favourite = cursor.getInt(cursor.getColumnIndex("fav"));

		final TextView text = v.findViewById(R.id.contTextView);
        final ImageView copyButton = v.findViewById(R.id.copyButton);
		final ImageView facebookButton = v
				.findViewById(R.id.fbButton);

		final ImageView favouriteButton = v
				.findViewById(R.id.favButton);

        final ImageView whatsappButton = v
                .findViewById(R.id.whatButton);
        final ImageView shareButton = v
                .findViewById(R.id.shareButton);

		// Columns are looked up by name, and getColumnIndex gives -1 for a column the cursor
		// lacks, so the query feeding this adapter must select _id, contents, ctitlename,
		// contentsid, arabictext and fav.
		final String id = cursor.getString(cursor.getColumnIndex("_id"));
		final String contents = cursor.getString(cursor.getColumnIndex("contents"));
		final String title = cursor.getString(cursor.getColumnIndex("ctitlename"));
		final String contentsId = cursor.getString(cursor.getColumnIndex("contentsid"));
		final String  arabicText = cursor.getString(cursor.getColumnIndex("arabictext"));
		// fav 0 shows the white star; any other value shows the bookmarked star.
		if (favourite == 0) {
			favouriteButton.setImageResource(R.mipmap.ic_star_white_24dp);
		} else {
			favouriteButton.setImageResource(R.mipmap.book_star_24);
		}
        final String sub = resources.getString(R.string.sub);
        final String ins = resources.getString(R.string.ins);
        final String appName = resources.getString(R.string.appnamelink);
		// The row number comes first: contentsid 12 with contents "abc" shows as "12. abc".
		text.setText(""+contentsId+". "+contents);

		// A fresh helper is opened only to read the settings row and is closed before the text is
		// styled; moveToFirst is not checked, so the settings table must hold at least one row.
		dbHelper = new HadithDatabaseHelper(context);
		database = dbHelper.getReadableDatabase();
		dbHelper.openDatabase();

		Cursor cursor1 = dbHelper.getSettingsCursor();
		cursor1.moveToFirst();
		fontSize = cursor1.getInt(cursor1.getColumnIndex("fontsize"));
		fontColor = cursor1.getString(cursor1.getColumnIndex("fontcolor"));
		fontStyle = cursor1.getInt(cursor1.getColumnIndex("fontstyle"));
		String layoutColor = cursor1.getString(cursor1.getColumnIndex("layoutcolor"));
		cursor1.close();
		dbHelper.close();

		// Size is in scaled pixels. fontColor must be a string Color.parseColor accepts, such as
		// #RRGGBB, or it throws IllegalArgumentException. fontStyle is passed as a Typeface style
		// constant.
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		text.setTextColor(Color.parseColor(fontColor));
		text.setTypeface(typeface, fontStyle);

		// shareParagraph ends with the app link plus the &hl=en suffix; quote is the same text
		// without the link, for the Facebook path, where the link is passed separately.
		final String shareParagraph = sub + "\n" + title + "\n\n" + contents
				+ "\n\n" +  ins + "\n\n" + appName+"&hl=en";
        final String quote = sub + "\n" + title + "\n\n" + contents + "\n\n" + ins;



		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastClipboardCopier copier = new ToastClipboardCopier(context);
				copier.copyText(shareParagraph);
				System.out
						.println(shareParagraph.length());
			}
		});

		whatsappButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// Uri.encode percent-escapes the text, so newlines and & stay inside the
					// single text parameter; if no app handles the whatsapp scheme, startActivity
					// throws ActivityNotFoundException and a toast is shown instead.
					Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareParagraph));
					Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(whatsappIntent);

				}
				catch (ActivityNotFoundException e) {
					Toast toast = Toast.makeText(context,
							"Whatsapp Not Installed.", Toast.LENGTH_LONG);
					toast.show();
				}

			}
		});

		facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardCopier clipboardCopier = new ClipboardCopier(context);
				clipboardCopier.copyText(quote);

				// Copies the quote to the clipboard, then shares only the link; the cast requires
				// the context to be an Activity, else it throws ClassCastException.
				ActivityShareHelper activityShareHelper = new ActivityShareHelper( (Activity) context);
				activityShareHelper.shareLink(appName);
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextShareIntent textShareIntent;
				textShareIntent = new TextShareIntent(context);
				// Creates a new ShareActionProvider on each tap, keeps it in shareProvider and
				// gives it the text intent built by TextShareIntent.
				shareProvider = new ShareActionProvider(context);
				shareProvider.setShareIntent(textShareIntent.shareText(shareParagraph));
			}
		});



		// Favourite image click operation
		favouriteButton.setOnClickListener(new View.OnClickListener() {

			// This empty listener is replaced by the FavouriteClickListener set just after it,
			// since a view holds only one click listener.
			@Override
			public void onClick(View v) {

			}

		});
		// Favourite image click operation
		favouriteButton.setOnClickListener(new FavouriteClickListener(this, context, id,favouriteButton, cursor));

	}

	/**
	 * Only inflates; CursorAdapter then calls bindView on the returned view, where all text and
	 * listeners are set.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {


		View retView = LayoutInflater.from(context).inflate(
				R.layout.single_row_new_1, parent, false);
		return retView;
	}

}
