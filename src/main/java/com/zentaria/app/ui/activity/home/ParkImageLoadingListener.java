/*
 * Image loading callback for one pager photo. When loading completes, it switches the ImageView it
 * was built with from CENTER to CENTER_CROP, so the finished photo fills the page while the
 * placeholder stayed unscaled. It changes the stored imageView, not the view argument.
 */
package com.zentaria.app.ui.activity.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ParkImageLoadingListener extends SimpleImageLoadingListener {
    final ParkDetailsActivity activity;
    final ImageView imageView;

    ParkImageLoadingListener(ParkDetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
