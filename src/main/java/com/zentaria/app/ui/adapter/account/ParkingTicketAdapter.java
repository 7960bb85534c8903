/*
 * Binds each Coupon to an account_parking_ticket_item row with its price, expiry and title.
 */
package com.zentaria.app.ui.adapter.account;

import android.content.Context;

import com.zentaria.app.R;
import com.zentaria.app.entity.Coupon;
import com.zentaria.app.ui.adapter.BaseRecyclerAdapter;
import com.zentaria.app.ui.adapter.ViewHolderCache;

public class ParkingTicketAdapter extends BaseRecyclerAdapter<Coupon> {
  public ParkingTicketAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.account_parking_ticket_item;
  }

  @Override
  public void bindItem(ViewHolderCache holder, Coupon coupon, int position) {

    // Appending an empty string makes the price a String, so setText never takes the int overload
    // that reads a string resource id.
    holder.findTextView(R.id.tv_park_ticket_money).setText(coupon.getCouponPrice()+"");
    holder.findTextView(R.id.tv_park_ticket_time).setText(coupon.getExpire());
    holder.findTextView(R.id.tv_park_title).setText(coupon.getCouponTitle());
  }
}
