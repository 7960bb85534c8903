/*
 * Binds the order-detail screen's views into the fields of a MyOrdersDetailActivity and releases
 * them again. bind looks up each required view in source by resource id, casts it to the type of
 * the target field and assigns it. It then attaches a click listener to the tv_is_ok view. unbind
 * sets those same twenty fields back to null. The label strings passed with each lookup only name
 * the field in error messages. bind has to run before any activity code reads these fields, and
 * after unbind they are null again.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

/**
 * Generic over T so the same binder also fills subclasses of the activity; ButterKnife calls bind
 * and unbind through the ViewBinder interface.
 */
public class MyOrdersDetailActivity$$ViewBinder<T extends MyOrdersDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is absent from source, so every one of
    // these views must exist in the layout; castView likewise throws if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_parking_time, "field 'tvParkingTime'");
    target.tvParkingTime = finder.castView(view, R.id.tv_parking_time, "field 'tvParkingTime'");
    view = finder.findRequiredView(source, R.id.tv_parking_price, "field 'tvParkingPrice'");
    target.tvParkingPrice = finder.castView(view, R.id.tv_parking_price, "field 'tvParkingPrice'");
    view = finder.findRequiredView(source, R.id.iv_parking_driver_img, "field 'ivParkingDriverImg'");
    target.ivParkingDriverImg = finder.castView(view, R.id.iv_parking_driver_img, "field 'ivParkingDriverImg'");
    view = finder.findRequiredView(source, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    target.tvParkingDriverName = finder.castView(view, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    view = finder.findRequiredView(source, R.id.tv_parking_driver_praise, "field 'tvParkingDriverPraise'");
    target.tvParkingDriverPraise = finder.castView(view, R.id.tv_parking_driver_praise, "field 'tvParkingDriverPraise'");
    // The id and the field name differ here: tv_parking_timer feeds tvParkingTimeDetail. Only the
    // id has to match the layout.
    view = finder.findRequiredView(source, R.id.tv_parking_timer, "field 'tvParkingTimeDetail'");
    target.tvParkingTimeDetail = finder.castView(view, R.id.tv_parking_timer, "field 'tvParkingTimeDetail'");
    view = finder.findRequiredView(source, R.id.iv_unlike, "field 'ivUnlike'");
    target.ivUnlike = finder.castView(view, R.id.iv_unlike, "field 'ivUnlike'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.iv_like_picker, "field 'ivLikePicker'");
    target.ivLikePicker = finder.castView(view, R.id.iv_like_picker, "field 'ivLikePicker'");
    view = finder.findRequiredView(source, R.id.iv_unlike_picker, "field 'ivUnlikePicker'");
    target.ivUnlikePicker = finder.castView(view, R.id.iv_unlike_picker, "field 'ivUnlikePicker'");
    // An iv_ id is cast into a TextView field, so the layout element under iv_parking_address must
    // be a TextView or castView throws; the same holds for iv_picking_address below.
    view = finder.findRequiredView(source, R.id.iv_parking_address, "field 'tvParkingAddress'");
    target.tvParkingAddress = finder.castView(view, R.id.iv_parking_address, "field 'tvParkingAddress'");
    view = finder.findRequiredView(source, R.id.iv_picking_driver_img, "field 'ivPickingDriverImg'");
    target.ivPickingDriverImg = finder.castView(view, R.id.iv_picking_driver_img, "field 'ivPickingDriverImg'");
    view = finder.findRequiredView(source, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    target.tvPickingDriverName = finder.castView(view, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    view = finder.findRequiredView(source, R.id.tv_picking_driver_praise, "field 'tvPickingDriverPraise'");
    target.tvPickingDriverPraise = finder.castView(view, R.id.tv_picking_driver_praise, "field 'tvPickingDriverPraise'");
    view = finder.findRequiredView(source, R.id.iv_picking_address, "field 'tvPickingAddress'");
    target.tvPickingAddress = finder.castView(view, R.id.iv_picking_address, "field 'tvPickingAddress'");
    view = finder.findRequiredView(source, R.id.tv_parking_praise_content, "field 'tv_parking_praise_content'");
    target.tv_parking_praise_content = finder.castView(view, R.id.tv_parking_praise_content, "field 'tv_parking_praise_content'");
    view = finder.findRequiredView(source, R.id.tv_pick_praise_content, "field 'tv_pick_praise_content'");
    target.tv_pick_praise_content = finder.castView(view, R.id.tv_pick_praise_content, "field 'tv_pick_praise_content'");
    view = finder.findRequiredView(source, R.id.tv_picking_time, "field 'tvPickingTime'");
    target.tvPickingTime = finder.castView(view, R.id.tv_picking_time, "field 'tvPickingTime'");
    // The lookup label also names submitPraise because this one view both fills tv_is_ok and
    // carries the click handler; the cast label names only the field.
    view = finder.findRequiredView(source, R.id.tv_is_ok, "field 'tv_is_ok' and method 'submitPraise'");
    target.tv_is_ok = finder.castView(view, R.id.tv_is_ok, "field 'tv_is_ok'");
    // What the click does lives in MyOrdersDetailPraiseClickListener, which receives both this
    // binder and the target activity.
    view.setOnClickListener(new MyOrdersDetailPraiseClickListener(this, target));
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity holds no view references afterwards;
   * the click listener set on tv_is_ok's view is left in place.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvParkingTime = null;
    target.tvParkingPrice = null;
    target.ivParkingDriverImg = null;
    target.tvParkingDriverName = null;
    target.tvParkingDriverPraise = null;
    target.tvParkingTimeDetail = null;
    target.ivUnlike = null;
    target.ivLike = null;
    target.ivLikePicker = null;
    target.ivUnlikePicker = null;
    target.tvParkingAddress = null;
    target.ivPickingDriverImg = null;
    target.tvPickingDriverName = null;
    target.tvPickingDriverPraise = null;
    target.tvPickingAddress = null;
    target.tv_parking_praise_content = null;
    target.tv_pick_praise_content = null;
    target.tvPickingTime = null;
    target.tv_is_ok = null;
  }
}
