/*
 * Binds a list of Hadith entries into rows that show a title and contents, with buttons for
 * copying, sharing through WhatsApp or a share provider, toggling a favourite, and sharing the app
 * link. The constructor reads the font name and style from the settings table through
 * HadithDatabaseHelper and builds one Typeface from assets, which every row reuses. Each view
 * holder reads the drawer font size from the FontSettings preferences into a field that all rows
 * share. On every bind the list is reloaded from the favourites query, and favourite toggles write
 * to the database before calling notifyDataSetChanged.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import com.solvatra.hadithmalayalam.model.Hadith;
import com.solvatra.hadithmalayalam.helper.ActivityShareHelper;
import com.solvatra.hadithmalayalam.helper.ClipboardCopier;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;
import com.solvatra.hadithmalayalam.helper.TextShareIntent;
import com.solvatra.hadithmalayalam.helper.ToastClipboardCopier;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    /**
     * Used for resources, the database helper, toasts, dialogs and starting activities; the
     * facebook button casts it to Activity, so that button needs an Activity context.
     */
    Context context;
    HadithDatabaseHelper dbHelper;
    ShareActionProvider shareHelper;
    String label, fontName;
    Cursor cursor;
    SQLiteDatabase database;
    /**
     * fontSize and fontStyle come from the last settings row read by loadFontFromDatabase;
     * drawerFontSize is rewritten by loadFontSettings each time a view holder is created.
     */
    int fontSize, fontStyle, drawerFontSize;

    Resources resources;
    Typeface typeface;
    String fontDir = "fonts/";
    /**
     * The constructor's list sets the item count until the first bind replaces it with the result
     * of dbHelper.getFavorites().
     */
    private List<Hadith> books;

    public BookAdapter(Context context, List<Hadith> books) {
        this.context = context;
        this.books = books;
        this.label = label;
        dbHelper = new HadithDatabaseHelper(context);
        // Must run before the Typeface is built, because it sets fontName; the asset path becomes
        // fonts/ followed by that name.
        loadFontFromDatabase();
        typeface = Typeface.createFromAsset(context.getAssets(), fontDir+fontName);
    }

    private void loadFontSettings(){
        SharedPreferences fontSetting = context.getSharedPreferences("FontSettings",Context.MODE_PRIVATE);
        // Defaults to 0 when the key is absent, which gives the row texts sizes of 3 and 1 in
        // onBindViewHolder.
        drawerFontSize = fontSetting.getInt("fontDrawerSize",0);
        System.out.println("FontSizeFromShared: "+drawerFontSize);
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return books != null ? books.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, final int position) {
        resources = context.getResources();
        try {
            // Reloads the favourites on every bind; if the query throws, the previous list is kept
            // and the stack trace is printed.
            books = dbHelper.getFavorites();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Only 0 shows the outline star; any other fav value shows the filled star.
        if (books.get(position).getFav() == 0){
            holder.favButton.setImageResource(R.mipmap.ic_star_white_24dp);
        }else{
            holder.favButton.setImageResource(R.mipmap.book_star_24);
        }

        holder.bookText.setText(books.get(holder.getAdapterPosition()).getTitle());
        holder.contentText.setText(books.get(holder.getAdapterPosition()).getContents());

        holder.bookText.setTypeface(typeface,fontStyle);
        // setTextSize(float) is in sp, so a stored drawer size of 14 gives a 17sp title and 15sp
        // contents.
        holder.bookText.setTextSize(drawerFontSize+3);

        holder.contentText.setTypeface(typeface,fontStyle);
        holder.contentText.setTextSize(drawerFontSize+1);

        String sub = resources.getString(R.string.sub);
        String ins = resources.getString(R.string.ins);
        String appLink = resources.getString(R.string.appnamelink);

        final String title = books.get(holder.getAdapterPosition()).getTitle();
        final String contents = books.get(holder.getAdapterPosition()).getContents();

        // shareText adds the app link plus &hl=en and is used for copy, WhatsApp and share;
        // plainText stops after the ins string and is used where the link is shared separately.
        final String shareText = sub + "\n" + title + "\n\n" + contents + "\n\n" + ins + "\n\n" + appLink+"&hl=en";
        final String plainText = sub + "\n" + title + "\n\n" + contents + "\n\n" + ins;

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToastClipboardCopier(context).copyText(shareText);
            }
        });

        holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uri.encode percent-escapes the newlines and ampersand in shareText so the
                    // whole message stays inside the text query parameter; with no handler for the
                    // whatsapp scheme, startActivity throws ActivityNotFoundException and a toast
                    // is shown.
                    Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareText));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(context, "Whatsapp Not Installed." , Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextShareIntent textShareIntent = new TextShareIntent(context);
                // A new ShareActionProvider is created on each click and given the intent built by
                // TextShareIntent.shareText.
                shareHelper = new ShareActionProvider(context);
                shareHelper.setShareIntent(textShareIntent.shareText(shareText));
            }
        });


        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads fav at click time from the current list; values other than 0 or 1 match
                // neither branch and the click does nothing.
                if (books.get(holder.getAdapterPosition()).getFav() == 0) {
                    int id = books.get(holder.getAdapterPosition()).getId();
                    dbHelper.setFavoriteById(1, id);
                    // notifyDataSetChanged triggers rebinds, which reload favourites from the
                    // database, so every row reflects the new flag; the icon is also set directly
                    // on this holder.
                    notifyDataSetChanged();
                    holder.favButton.setImageResource(R.mipmap.book_star_24);
                    Toast.makeText(context, "Added to Favourite List" , Toast.LENGTH_SHORT).show();
                } else if (books.get(holder.getAdapterPosition()).getFav() == 1) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                    alertDialogBuilder.setMessage(R.string.empfav);
                    // The dialog can only be dismissed through Yes or No.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int id = books.get(holder.getAdapterPosition()).getId();
                            dbHelper.setFavoriteById(0, id);
                            // Drops the row from the local list at its adapter position after the
                            // database write; the next bind reloads the list from getFavorites.
                            books.remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                            holder.favButton.setImageResource(R.mipmap.ic_star_white_24dp);
                            Toast.makeText(context, "Removed from Favourite List" , Toast.LENGTH_SHORT).show();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        });

        holder.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text without the link to the clipboard, then shares only appLink; the
                // cast throws ClassCastException if context is not an Activity.
                new ClipboardCopier(context).copyText(plainText);
                new ActivityShareHelper((Activity)context).shareLink(appLink);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_single_row_new_1, parent, false);
        return new BookViewHolder(v);
    }

    /**
     * Reads fontsize, fontstyle and fontname from each settings row in turn, so when several rows
     * exist the last one wins; with no rows the fields keep their defaults of 0 and null.
     */
    public void loadFontFromDatabase() {
        dbHelper = new HadithDatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        cursor = dbHelper.getSettingsCursor();
        if(cursor!=null && cursor.moveToFirst()){
            do{
                fontSize = cursor.getInt(cursor.getColumnIndex("fontsize"));
                cursor.getString(cursor.getColumnIndex("fontcolor"));
                fontStyle = cursor.getInt(cursor.getColumnIndex("fontstyle"));
                fontName = cursor.getString(cursor.getColumnIndex("fontname"));
            }while (cursor.moveToNext());
        }
        // Releases the cursor and database once the settings are read; later favourite queries and
        // updates go through the same dbHelper instance.
        cursor.close();
        dbHelper.close();
        database.close();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView bookText;

        ImageView copyButton;
        ImageView favButton;
        ImageView shareButton;
        ImageView whatsappButton;
        ImageView facebookButton;

        public BookViewHolder(View itemView) {
            super(itemView);
            // Each new holder rereads drawerFontSize into the shared field, so every bind after
            // that uses the newly read size.
            loadFontSettings();
            copyButton = itemView.findViewById(R.id.copyButton);
            facebookButton = itemView.findViewById(R.id.fbButton);
            favButton = itemView.findViewById(R.id.favButton);
            whatsappButton = itemView.findViewById(R.id.whatButton);
            shareButton = itemView.findViewById(R.id.shareButton);

            contentText = itemView.findViewById(R.id.contTextView);
            bookText = itemView.findViewById(R.id.bookText);
        }
    }

}
