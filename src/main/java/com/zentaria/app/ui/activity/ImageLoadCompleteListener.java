/*
 * Removes or hides a photo page's progress ring when its image finishes loading.
 */
package com.zentaria.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zentaria.app.ui.widgets.RoundProgressView;

/**
 * A photo page's picture has loaded or failed: its progress ring goes.
 */
class ImageLoadCompleteListener extends SimpleImageLoadingListener {
    /**
     * The ring and its parent are both kept so that the ring can be detached on success.
     */
    private final RoundProgressView progressView;
    private final RelativeLayout layout;

    ImageLoadCompleteListener(PhotoActivity.PhotoPagerAdapter adapter, RoundProgressView progressView,
                              RelativeLayout layout) {
        this.progressView = progressView;
        this.layout = layout;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // On success, the ring is taken out of its layout entirely.
        layout.removeView(progressView);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure, the ring only turns GONE and stays a child of the layout.
        progressView.setVisibility(View.GONE);
    }
}
