/*
 * Adapter that backs a list view with a caller-supplied list of City entries. Each row view is
 * reused through a CityViewHolder stored as the row's tag. getView reads owner.level each time it
 * binds a row, so a change to level shows the next time rows are redrawn.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.City;

import java.util.List;

/**
 * Lists City items; owner.level decides the row text: province at level 0, city name otherwise.
 */
final class CityListAdapter extends BaseAdapter {
	
	final SelectCity owner;

    private Activity context;
    /**
     * Raw list. getItem casts each element to City, so an element of any other type throws
     * ClassCastException.
     */
    private List cities;

    public CityListAdapter(SelectCity owner, Activity ctx, List listCities) {
    	this.owner = owner;
        this.context = ctx;
        this.cities = listCities;
    }

    @Override
    public final int getCount() {
        return this.cities.size();
    }

    @Override
    public final City getItem(int position) {
        return (City) cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        // Only a freshly inflated row gets a holder tagged here. A recycled row already carries
        // one, so the getTag below works in both cases.
        if (convertView == null) {
        	convertView = View.inflate(context, R.layout.cities_list_item, null);
        	viewHolder = new CityViewHolder(owner);
        	viewHolder.text = (TextView) convertView.findViewById(R.id.listview_item_city_name);
            convertView.setTag(viewHolder);
        }
        viewHolder = (CityViewHolder) convertView.getTag();

        City cur = getItem(position);

        if (owner.level == 0) {
            viewHolder.text.setText(cur.getProvince());
        } else {
            viewHolder.text.setText(cur.getCity());
        }

        return convertView;
    }

}
