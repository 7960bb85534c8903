/*
 * Binds each Address to a poi_search row with two text fields, the address in tv_address and its
 * detail in tv_address_detail; every position uses the same layout whatever the viewType.
 */
package com.zentaria.app.ui.adapter.account;

import android.content.Context;

import com.zentaria.app.R;
import com.zentaria.app.entity.Address;
import com.zentaria.app.ui.adapter.BaseRecyclerAdapter;
import com.zentaria.app.ui.adapter.ViewHolderCache;

public class AddressDetailAdapter extends BaseRecyclerAdapter<Address> {
  public AddressDetailAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindItem(ViewHolderCache holder, Address address, int position) {
    holder.findTextView(R.id.tv_address)
        .setText(address.getAddress());
    holder.findTextView(R.id.tv_address_detail)
        .setText(address.getAddressDetail());
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.poi_search;
  }
}
