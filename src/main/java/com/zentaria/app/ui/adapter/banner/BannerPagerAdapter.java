/*
 * Pages through a list of ImageViews supplied by the caller. instantiateItem adds a page's view to
 * the container and destroyItem removes it. The view itself is the page key, so isViewFromObject
 * is an identity check.
 */
package com.zentaria.app.ui.adapter.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
  private Context context;
  private List<ImageView> images;

  public BannerPagerAdapter(Context context) {
    this.context = context;
  }

  public void setDataList(List<ImageView> list) {
    // A null or empty list is rejected, so once data is set the count is at least one; before
    // that, getCount returns 0.
    if (list == null || list.size() == 0) {
      throw new IllegalArgumentException("list can not be null or has an empty size");
    }
    this.images = list;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return images == null ? 0 : images.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(images.get(position));
    return images.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(images.get(position));
  }
}
