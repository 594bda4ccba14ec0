/*
 * Caches a row's icon, title and subtitle views so they can be reused.
 */
package com.talmeto.iLife.jiaogui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
  ImageView icon;
  TextView titleView;
  TextView subTitleView;
}
