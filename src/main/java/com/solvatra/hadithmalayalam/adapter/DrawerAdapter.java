/*
 * Feeds a RecyclerView with drawer titles from a list of DrawerItem, drawing each one in a bold
 * Chilanka typeface loaded once in the constructor. Text size comes from the fontDrawerSize value
 * in the FontSettings shared preferences. That value is read again each time a view holder is
 * created and stored in a field shared by all rows. On bind it is raised by one.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.R;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
 
    private LayoutInflater inflater;
    private Context  context;
    int drawerFontSize;
    /**
     * Empty until the constructor assigns the caller's list, which is kept as is rather than
     * copied.
     */
    List<DrawerItem> items = Collections.emptyList();
    String fontPath = "fonts/Chilanka-Regular.ttf";
    Typeface typeface;
    public DrawerAdapter(Context context, List<DrawerItem> items) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.items=items;
        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
    }
    private void loadDrawerFontSize() {
		SharedPreferences fontPreferences  = context.getSharedPreferences("FontSettings", Context.MODE_PRIVATE);
		// Defaults to 0 when the key is absent, which gives rows a size of 1.
		drawerFontSize = fontPreferences.getInt("fontDrawerSize", 0);
		System.out.println("FontSizeFromShared: "+drawerFontSize);
	}
    // item count
    @Override
    public int getItemCount() {
        return items.size();
    }
 
    // bind view holder
    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
 
        DrawerItem item = items.get(position);
        holder.titleText.setText(item.getTitle());
		holder.titleText.setTypeface(typeface, Typeface.BOLD);
		// The one-argument setTextSize uses scaled pixels: a stored 16 gives 17sp.
		holder.titleText.setTextSize(drawerFontSize + 1);
    }
 
    // create view holder
    @Override
    public DrawerAdapter.DrawerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
 
        View v = inflater.inflate(R.layout.nav_drawer_row, viewGroup, false);
        DrawerViewHolder holder = new DrawerViewHolder(v);
        return holder;
    }
 
    class DrawerViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
         
        public DrawerViewHolder(View itemView) {
            super(itemView);
			loadDrawerFontSize();
            titleText = itemView.findViewById(R.id.title);
        }
    }
 
}
