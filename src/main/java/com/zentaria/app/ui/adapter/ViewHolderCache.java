/*
 * Caches child-view lookups for one row view. findView calls findViewById once per id and keeps
 * the result in a SparseArray, and from attaches the cache to the view's tag so later calls reuse
 * it.
 */
package com.zentaria.app.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderCache {
  private View convertView;
  private SparseArray<View> views;

  public static ViewHolderCache from(View view) {
    // The cast expects any existing tag to be a ViewHolderCache; from sets this tag after the
    // constructor's own setTag, so the holder is what remains.
    ViewHolderCache holder = (ViewHolderCache) view.getTag();
    if (holder == null) {
      holder = new ViewHolderCache(view);
      view.setTag(holder);
    }
    return holder;
  }

  private ViewHolderCache(View convertView) {
    this.convertView = convertView;
    views = new SparseArray<>();
    convertView.setTag(views);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T findView(int id) {
    View v = views.get(id);
    if (v == null) {
      v = convertView.findViewById(id);
      // An id with no match is stored as null, so it is looked up again on the next call.
      views.put(id, v);
    }
    // Unchecked cast: if the requested type does not match the view, a ClassCastException is
    // thrown at the caller.
    return (T) v;
  }

  public View getConvertView() {
    return convertView;
  }

  public TextView findTextView(int id) {
    return findView(id);
  }
  public Button findButton(int id){
    return findView(id);
  }
  public ImageView findImageView(int id) {
    return findView(id);
  }

  public void setText(int id, CharSequence text) {
    findTextView(id).setText(text);
  }
}
