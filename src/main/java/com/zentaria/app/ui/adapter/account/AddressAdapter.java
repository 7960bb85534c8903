/*
 * Shows each Address as one common_address row, writing only its address text into tv_address;
 * every viewType gets the same layout.
 */
package com.zentaria.app.ui.adapter.account;

import android.content.Context;

import com.zentaria.app.R;
import com.zentaria.app.entity.Address;
import com.zentaria.app.ui.adapter.BaseRecyclerAdapter;
import com.zentaria.app.ui.adapter.ViewHolderCache;

public class AddressAdapter extends BaseRecyclerAdapter<Address> {

  public AddressAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindItem(ViewHolderCache holder, Address address, int position) {
    holder.findTextView(R.id.tv_address).setText(address.getAddress());
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.common_address;
  }
}
