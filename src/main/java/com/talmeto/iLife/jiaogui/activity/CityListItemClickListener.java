/*
 * Handles a tap in SelectCity's list. At level 0, a province with sub-entries starts another
 * SelectCity that carries the province in "__province__" and hands its result on to this screen's
 * caller. Any other row is written to App.getPref().setArea, and the row's id becomes the result
 * code rather than RESULT_OK. Both paths finish the tapped screen, so the caller only hears from
 * the last list shown.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.model.City;

/**
 * A province with sub-entries at the top level opens a second picker for its cities. Any other
 * pick is saved as the area, and its id is returned as the result code.
 */
public class CityListItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCity owner;
    String defaultProvince;
    String defaultCity;
    Context context;

    public CityListItemClickListener(SelectCity owner, Context context) {
        this.owner = owner;
        defaultProvince = G.DEFAULT_PROVINCE;
        defaultCity = G.DEFAULT_CITY;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        City city = (City) parent.getItemAtPosition(position);
        if (owner.level == 0 && city.hasSub()) {
            Intent intent = new Intent(context, SelectCity.class);
            intent.putExtra("__province__", city.getProvince());
            // The city list answers the screen that opened this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            owner.startActivity(intent);
        } else {
            App.getPref().setArea(city.getProvince(), city.getCity());
            // The caller reads the chosen city from this code, so ids must not clash with the
            // result codes it otherwise expects.
            owner.setResult(city.getId());
            owner.finish();
        }
        // Finishing after startActivity leaves the second picker as the only one open, and that
        // picker answers the original request.
        owner.finish();
    }


}
