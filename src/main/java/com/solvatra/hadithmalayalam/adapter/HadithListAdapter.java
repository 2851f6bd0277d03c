/*
 * Shows the hadiths of one chapter in a RecyclerView using the single_row_new_1 layout. The
 * constructor reads font style and font file name from the settings table and loads that typeface
 * from the fonts asset folder. Text size instead comes from the fontDrawerSize preference, read
 * when each view holder is made. On every bind the whole chapter list is fetched again by the
 * selection string, then the row at that position gets its text, star icon and listeners for copy,
 * WhatsApp, share, favourite and Facebook.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.ActivityShareHelper;
import com.solvatra.hadithmalayalam.helper.ClipboardCopier;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;
import com.solvatra.hadithmalayalam.helper.TextShareIntent;
import com.solvatra.hadithmalayalam.helper.ToastClipboardCopier;
import com.solvatra.hadithmalayalam.model.Hadith;

import java.util.List;

public class HadithListAdapter extends RecyclerView.Adapter<HadithListAdapter.HadithViewHolder> {
	Context context;
	Cursor cursor;
	SQLiteDatabase database;
	/**
	 * Chapter key passed to getHadithsByChapter on every bind.
	 */
	String selection;
	int fontSize, fontStyle,drawerFontSize;
	Typeface typeface;
	String fontName;
	ShareActionProvider shareProvider;
	android.content.res.Resources resources;
	String fontsDir = "fonts/";
	/**
	 * Replaced in loadFontSettings; the bind code and the favourite listener then use it for reads
	 * and writes.
	 */
	HadithDatabaseHelper dbHelper;
	private List<Hadith> items;

	public HadithListAdapter(Context context, List<Hadith> items, String selection) {
		this.context = context;
		this.items = items;
		this.selection = selection;
		dbHelper = new HadithDatabaseHelper(context);
		loadFontSettings();
		// fontName comes from loadFontSettings, so that call must run first; if no settings row
		// exists, fontName stays null and string concatenation makes the path end in "null".
		typeface = Typeface.createFromAsset(context.getAssets(), fontsDir + fontName);

	}
	private void loadDrawerFontSize() {
		SharedPreferences fontPreferences  = context.getSharedPreferences("FontSettings", Context.MODE_PRIVATE);
		// Defaults to 0 when the key is unset, which makes the bound text 2sp.
		drawerFontSize = fontPreferences.getInt("fontDrawerSize", 0);
		System.out.println("FontSizeFromShared: "+fontSize);
	}

	// item id
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	// item count
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return (null != items ? items.size() : 0);
	}

	// item view type
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	// Check favourite color
	@Override
	public void onBindViewHolder(final HadithViewHolder holder, final int position) {
		resources = context.getResources();


		try {
			// Refetches the whole chapter on each bind, so items reflects the fav values written
			// by the star button; if the fetch throws, the stack trace is printed and the previous
			// list is kept.
			items = dbHelper.getHadithsByChapter(selection);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// fav 0 shows the white star; any other value shows the bookmarked star.
		if (items.get(position).getFav() == 0) {
			holder.favButton.setImageResource(R.mipmap.ic_star_white_24dp);
		} else {
			holder.favButton.setImageResource(R.mipmap.book_star_24);
		}

		holder.contentText.setText(items.get(holder.getAdapterPosition()).getContents());

		holder.contentText.setTypeface(typeface,fontStyle);
		// Uses the drawer preference size, not the settings fontSize: a stored 14 gives 16sp.
		holder.contentText.setTextSize(drawerFontSize  + 2);

		final String sub = resources.getString(R.string.sub);
		final String ins = resources.getString(R.string.ins);
		final String appName = resources.getString(R.string.appnamelink);
		final String title = items.get(holder.getAdapterPosition()).getTitle();
		final String content = items.get(holder.getAdapterPosition()).getContents();
		// shareParagraph ends with the app link plus &hl=en; quote omits the link, because the
		// Facebook path shares the link separately.
		final String shareParagraph = sub + "\n" + title + "\n\n" + content
				+ "\n\n" +  ins + "\n\n" + appName+"&hl=en";
		final String quote = sub + "\n" + title + "\n\n" + content + "\n\n" + ins;
		//copy to clipboard
		holder.copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastClipboardCopier copier = new ToastClipboardCopier(context);
				copier.copyText(shareParagraph);
			}
		});

		//share to whatsapp
		holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// Uri.encode keeps the text as one parameter of the whatsapp scheme; without a
					// handling app, startActivity throws ActivityNotFoundException and a toast is
					// shown.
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

		//text share
		holder.shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextShareIntent textShareIntent;
				textShareIntent = new TextShareIntent(context);
				shareProvider = new ShareActionProvider(context);
				shareProvider.setShareIntent(textShareIntent.shareText(shareParagraph));
			}
		});
		holder.favButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads fav from the list fetched at the last bind, looking the row up by its
				// current adapter position. Adding needs no confirmation; removing asks first.
				if (items.get(holder.getAdapterPosition()).getFav() == 0) {
					dbHelper.setFavoriteById(1, items.get(holder.getAdapterPosition()).getId());
					// notifyDataSetChanged makes every row rebind, which refetches items and so
					// picks up the new fav; the icon is also set here at once.
					notifyDataSetChanged();
					holder.favButton.setImageResource(R.mipmap.book_star_24);
					Toast t = Toast.makeText(context, "Added to Favourite List",
							Toast.LENGTH_SHORT);
					t.show();
				} else if (items.get(holder.getAdapterPosition()).getFav() == 1) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle(R.string.app_name);
					builder.setIcon(R.mipmap.ic_launcher);
					builder.setMessage(R.string.empfav);
					// Not cancelable, so only Yes or No close the dialog.
					builder.setCancelable(false);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
											int which) {
							// Clears fav by the hadith's id, the same key the add path uses.
							dbHelper.setFavoriteById(0, items.get(holder.getAdapterPosition()).getId());
							notifyDataSetChanged();
							holder.favButton
									.setImageResource(R.mipmap.ic_star_white_24dp);

							Toast t = Toast.makeText(context, "Removed from Favourite List",
									Toast.LENGTH_SHORT);
							t.show();
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
											int which) {
							dialog.cancel();
						}
					});

					builder.show();

				}
			}
		});
//fb share
		holder.facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardCopier clipboardCopier = new ClipboardCopier(context);
				clipboardCopier.copyText(quote);

				// The cast requires an Activity context, else it throws ClassCastException; the
				// quote goes to the clipboard and only the link is shared.
				ActivityShareHelper activityShareHelper = new ActivityShareHelper( (Activity) context);
				activityShareHelper.shareLink(appName);
			}
		});

	}

	// create view holder
	@Override
	public HadithViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The holder constructor also refreshes drawerFontSize for every new row view.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.single_row_new_1, parent, false);

		return new HadithViewHolder(itemView);
	}

	public class HadithViewHolder extends RecyclerView.ViewHolder {
		TextView contentText;
		ImageView shareButton, facebookButton, whatsappButton, favButton,copyButton;

		public HadithViewHolder(View itemView) {
			super(itemView);
			loadDrawerFontSize();
			copyButton = itemView.findViewById(R.id.copyButton);
			facebookButton = itemView.findViewById(R.id.fbButton);
			favButton = itemView.findViewById(R.id.favButton);
			whatsappButton = itemView.findViewById(R.id.whatButton);
			shareButton = itemView.findViewById(R.id.shareButton);
			contentText = itemView.findViewById(R.id.contTextView);
		}
	}

	/**
	 * Loops over every settings row, so with several rows the last row's values stay; with no rows
	 * the fields keep their defaults, 0 and null.
	 */
	public void loadFontSettings() {

		dbHelper = new HadithDatabaseHelper(context);
		database = dbHelper.getReadableDatabase();
		dbHelper.openDatabase();
		cursor = dbHelper.getSettingsCursor();
		if (cursor != null && cursor.moveToFirst()) {
			do {

				fontSize = cursor.getInt(cursor.getColumnIndex("fontsize"));
				cursor.getString(cursor.getColumnIndex("fontcolor"));
				fontStyle = cursor.getInt(cursor.getColumnIndex("fontstyle"));
				fontName = cursor.getString(cursor.getColumnIndex("fontname"));
			} while (cursor.moveToNext());
		}
		// close the cursor
		cursor.close();

		// close the db
		dbHelper.close();
		database.close();
	}

}
