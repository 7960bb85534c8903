/*
 * Wires HomeMapFragment to its layout. bind looks up each required view in source by id, casts it
 * into the matching fragment field, and attaches debounced click listeners for search, the left
 * menu and back-to-location. unbind clears the ten view fields that bind filled. ButterKnife's
 * findRequiredView fails when an id is missing, and its description string names the field or
 * method that needed the view.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.zentaria.app.R;
import com.zentaria.app.ui.view.HomeMapBottomView;
import com.zentaria.app.ui.view.HomeMapTargetView;

public class HomeMapFragment$$ViewBinder<T extends com.zentaria.app.ui.fragment.home.HomeMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of statements finds a view and then casts it
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.rl_contain, "field 'homeMapBottomView'");
    target.homeMapBottomView = finder.<HomeMapBottomView>castView(view, R.id.rl_contain, "field 'homeMapBottomView'");
    view = finder.findRequiredView(source, R.id.ll_target_view, "field 'targetView'");
    target.targetView = finder.<HomeMapTargetView>castView(view, R.id.ll_target_view, "field 'targetView'");
    view = finder.findRequiredView(source, R.id.txt_location_info, "field 'txtLocationInfo'");
    target.txtLocationInfo = finder.<TextView>castView(view, R.id.txt_location_info, "field 'txtLocationInfo'");
    view = finder.findRequiredView(source, R.id.rl, "field 'sheetContainer'");
    target.sheetContainer = finder.<RelativeLayout>castView(view, R.id.rl, "field 'sheetContainer'");
    // rl_search is both a field and a click target, so its description names both; the same view
    // is cast into rlSearch and then gets the listener.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'search'");
    target.rlSearch = finder.<RelativeLayout>castView(view, R.id.rl_search, "field 'rlSearch'");
    // The listener holds this binder and the target; each debounced tap calls target.search().
    view.setOnClickListener(new SearchClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_main_centerstatus, "field 'tv_main_centerstatus'");
    target.tv_main_centerstatus = finder.<TextView>castView(view, R.id.tv_main_centerstatus, "field 'tv_main_centerstatus'");
    view = finder.findRequiredView(source, R.id.tv_main_cancel_order, "field 'tv_main_cancel_order'");
    target.tv_main_cancel_order = finder.<TextView>castView(view, R.id.tv_main_cancel_order, "field 'tv_main_cancel_order'");
    view = finder.findRequiredView(source, R.id.tv_main_detalis, "field 'tv_main_detalis'");
    target.tv_main_detalis = finder.<TextView>castView(view, R.id.tv_main_detalis, "field 'tv_main_detalis'");
    view = finder.findRequiredView(source, R.id.iv_main_centericon, "field 'iv_main_centericon'");
    target.iv_main_centericon = finder.<ImageView>castView(view, R.id.iv_main_centericon, "field 'iv_main_centericon'");
    // The menu and back-location views are only click targets, so no field keeps them; they are
    // looked up just to attach their listeners.
    view = finder.findRequiredView(source, R.id.iv_main_leftmenu, "method 'clickMenu'");
    view.setOnClickListener(new MenuClickListener(this,target));
    view = finder.findRequiredView(source, R.id.img_back_location, "method 'backLocation'");
    view.setOnClickListener(new BackLocationClickListener(this,target));
  }

  /**
   * Only the fields filled in bind are nulled; listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.homeMapBottomView = null;
    target.targetView = null;
    target.txtLocationInfo = null;
    target.sheetContainer = null;
    target.rlSearch = null;
    target.tv_main_centerstatus = null;
    target.tv_main_cancel_order = null;
    target.tv_main_detalis = null;
    target.iv_main_centericon = null;
  }
}
