/*
 * Renders each MyLocation row of the location list with its title, its description and a tick for
 * the default entry, reusing recycled views, and records the default row's position in the
 * activity's defaultIndex.
 */
package com.jalderen.myazan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalderen.myazan.util.MyLocation;

import java.util.ArrayList;

final class LocationListAdapter extends ArrayAdapter<MyLocation>
{
	final LocationActivity activity;
	/**
	 * The same list object is passed to super, so positions here match the adapter's own items.
	 */
	ArrayList<MyLocation> locations;

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        
        // reuse the recycled view instead of inflating a new one
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(Layouts.locations_item_line, null);
        }
        
        MyLocation l = locations.get(position);
        if (l != null) {
            ImageView img = (ImageView)v.findViewById(ViewIds.img); 
        	TextView title = (TextView)v.findViewById(ViewIds.title);
            TextView description = (TextView)v.findViewById(ViewIds.description);
            ImageView tick = (ImageView)v.findViewById(ViewIds.tick); 
            
            img.setImageResource(DrawableRes.ic_list_location_green);
            title.setText(l.getTitle());
            description.setText(l.getDescription());
            if (l.isDefault()) {
            	tick.setVisibility(View.VISIBLE);
                tick.setImageResource(DrawableRes.ic_list_tick);
                
                // Set only when a default row is drawn, so it holds the position of the last such
                // row rendered.
                activity.defaultIndex = position;
            } else {
            	// Needed because a recycled view may still show the tick from an earlier default
            	// row.
            	tick.setVisibility(View.GONE);
            }
        }
        return v;
    }


	public LocationListAdapter(LocationActivity activity, Context context, int textViewResourceId, ArrayList<MyLocation> l) {
		super(context, textViewResourceId, l);
		this.activity = activity;
        locations = l;
	}
	
}
