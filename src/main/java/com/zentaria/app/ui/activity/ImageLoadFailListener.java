/*
 * Reports download progress to a ring as a percentage, whatever the class name suggests.
 */
package com.zentaria.app.ui.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.zentaria.app.ui.widgets.RoundProgressView;

/**
 * Shows a photo page's download progress on its ring (the loader's progress listener).
 */
class ImageLoadFailListener implements ImageLoadingProgressListener {
    private final RoundProgressView progressView;

    ImageLoadFailListener(PhotoActivity.PhotoPagerAdapter adapter, RoundProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // The check avoids dividing by zero when total is not positive. Multiplying first keeps
        // integer division from dropping to 0: for 512 of 2048, 100*512/2048 = 25.
        if (total > 0) progressView.setProgress(100 * current / total);
    }
}
