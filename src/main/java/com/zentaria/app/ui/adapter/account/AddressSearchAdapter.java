/*
 * Lays out an address search list whose first rows can take special forms. getItemViewType picks a
 * type for each position from two flags, getLayoutId maps that type to one of three layouts, and
 * bindItem fills the fields of the matching layout. The flags are read during binding, so setFlags
 * takes effect on rows bound after the call. A tap on tv_more opens the common address screen
 * through MoreClickListener.
 */
package com.zentaria.app.ui.adapter.account;

import android.app.Activity;
import android.view.View;

import com.zentaria.app.R;
import com.zentaria.app.entity.Address;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.adapter.BaseRecyclerAdapter;
import com.zentaria.app.ui.adapter.ViewHolderCache;

public class AddressSearchAdapter extends BaseRecyclerAdapter<Address> {


  public AddressSearchAdapter(Activity activity) {
    super(activity);
    this.activity = activity;
  }

  private boolean firstPartEnabled = false;
  private boolean hideNearby = false;
  private boolean showMore= false;
  private Activity activity;

  public void setFlags(boolean firstPartEnabled, boolean hideNearby,boolean showMore) {
    this.firstPartEnabled = firstPartEnabled;
    this.hideNearby = hideNearby;
    this.showMore=showMore;
  }

  public boolean isFirstPartEnabled() {
    return firstPartEnabled;
  }

  public boolean isHideNearby() {
    return hideNearby;
  }

  @Override
  public void bindItem(ViewHolderCache holder, Address address, int position) {
    switch (getItemViewType(position)) {
      case typeOne:
        holder.findTextView(R.id.tv_address)
            .setText(address.getAddress());
          // Visibility is set in both branches because a recycled row keeps whatever its previous
          // binding set.
          if (showMore){
              holder.findTextView(R.id.tv_more).setVisibility(View.VISIBLE);
              holder.findTextView(R.id.tv_more).setOnClickListener(MoreClickListener.create(this));
          }else {
              holder.findTextView(R.id.tv_more).setVisibility(View.GONE);
          }

          if (hideNearby){
            holder.findTextView(R.id.tv_nearby).setVisibility(View.GONE);
          }else {
              holder.findTextView(R.id.tv_nearby).setVisibility(View.VISIBLE);
          }
        break;
      case typeTwo:
        holder.findTextView(R.id.tv_address)
            .setText(address.getAddress());
        break;
      default:
        holder.findTextView(R.id.tv_address)
            .setText(address.getAddress());
        holder.findTextView(R.id.tv_address_detail)
            .setText(address.getAddressDetail());
        break;
    }
  }

    void onMoreClicked(View view){
        Navigator.startCommonAddress(activity, false);
    }

  @Override
  public int getLayoutId(int viewType) {

        int layoutId;
      switch (viewType){
          case typeOne:
              layoutId=R.layout.common_address_search_part_one;
              break;
          case typeTwo:
              layoutId=R.layout.common_address_search_part_two;
              break;
          default:
              layoutId=R.layout.poi_search;
      }
    return layoutId;
  }

    private final int typeOne =0;
    private final int typeTwo=1;
    private final int typeOther=2;
  @Override
  public int getItemViewType(int position) {
    int type=typeOther;
    // Example with firstPartEnabled and hideNearby both true: position 0 is typeOne, position 1
    // typeTwo, position 2 onward typeOther; with firstPartEnabled false, position 0 falls to
    // typeOther.
    if (position==0 && firstPartEnabled ){
         type= typeOne;
    }else if (position==1 && hideNearby){
        type= typeTwo;

    }else {
        type=typeOther;
    }
    return type;
  }

  /**
   * Clears the list without a notify call, so the RecyclerView shows the old rows until it is told
   * of the change.
   */
  public void reset() {
    this.items.clear();
  }
}
