/*
 * Binds a list of common items to rows that show an icon, a title and a subtitle. Each new row
 * gets a view holder stored in its tag, so a recycled row skips the view lookups. Its three fields
 * are then refilled from the item at that position.
 */
package com.talmeto.iLife.jiaogui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.CommonListItem;

import java.util.List;

public class CommonAdapter extends BaseAdapter {
  private Activity activity;
  private List <CommonListItem> items;
 
  public CommonAdapter(Activity activity, List <CommonListItem> dataSource) {
    this.activity = activity;
    this.items = dataSource;
  }
 
  public int getCount() {
    return items.size();
  }
 
  public CommonListItem getItem(int position) {
    return items.get(position);
  }
 
  public long getItemId(int position) {
    return position;
  }
 
  public View getView(int position, View convertView, ViewGroup parent) {
    View vi = convertView;
    ItemViewHolder holder;
    // A null convertView means there is no row to recycle, so a fresh row and its holder are built
    // once here.
    if (convertView == null) {
      vi = View.inflate(activity, R.layout.item_main_list, null);
      holder = new ItemViewHolder();
      holder.icon = (ImageView) vi.findViewById(R.id.item_image);
      holder.titleView = (TextView) vi.findViewById(R.id.item_title);
      holder.subTitleView = (TextView) vi.findViewById(R.id.item_sub_title);
      vi.setTag(holder);
    }
    else
      holder = (ItemViewHolder) vi.getTag();
    // All three fields are set on every call, so nothing from the row's previous item stays on
    // screen.
    CommonListItem item = getItem(position);
    holder.icon.setImageDrawable(item.getImage());
    holder.titleView.setText(item.getTitle());
    holder.subTitleView.setText(item.getSubTitle());
    return vi;
  }
}
