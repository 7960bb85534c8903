/*
 * Full-screen image viewer: onCreate reads a list of image addresses and a start index from the
 * Intent, and a ViewPager shows one page per address. PhotoPagerAdapter builds each page on demand
 * as a centered round progress view under a PhotoView. Universal Image Loader fetches the image,
 * with listeners given the adapter, the progress view and the page layout. Tapping an image
 * finishes the activity; the page-change and click callbacks do nothing.
 */
package com.zentaria.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zentaria.app.R;
import com.zentaria.app.ui.widgets.HackyViewPager;
import com.zentaria.app.ui.widgets.RoundProgressView;
import com.zentaria.app.util.DensityUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片详情
 */
public class PhotoActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
    /**
     * Intent keys read by onCreate; start() puts its one address as a list of one under EXTRA_URLS.
     */
    public static final String EXTRA_URLS = "com.zentaria.app.ui.activity.urls";
    /**
     * When this extra is missing, the pager starts at page 0.
     */
    public static final String EXTRA_POSITION = "com.zentaria.app.ui.activity.position";

    ViewPager viewPager;

    private List<String> urls;
    private int position;
    /**
     * Side length in pixels of the progress indicator: 35 dp, converted once in onCreate.
     */
    private int imageSize;


    /**
     * Images are cached in memory and on disk, rotated according to EXIF data and faded in over
     * 300 ms.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(300)).build();

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        // Wraps the single address in an ArrayList, so the extra is Serializable and matches the
        // List read in onCreate. No position is sent, so the pager opens at 0.
        intent.putExtra(EXTRA_URLS, new ArrayList<>(Collections.singletonList(url)));
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects a List of Strings; both start and Navigator.showPhotos send one.
        urls = (List<String>) getIntent().getSerializableExtra(EXTRA_URLS);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        setContentView(R.layout.photoview);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.setOnPageChangeListener(this);
        ((HackyViewPager) viewPager).setLocked(false);
        imageSize = DensityUtils.dp2px(this, 35.0f);
        // Opens the pager at the requested index; ViewPager clamps an index past the end to the
        // last page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewTap(View view, float x, float y) {
        finish();
    }


    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the page layout itself, which isViewFromObject then compares by identity.
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        public View createPageView(ViewGroup container, int position) {
            RelativeLayout layout = new RelativeLayout(container.getContext());
            final RoundProgressView progressView = new RoundProgressView(container.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressView.setLayoutParams(params);
            layout.addView(progressView);
            progressView.setVisibility(View.VISIBLE);
            progressView.setTextSize(DensityUtils.dp2px(PhotoActivity.this, 10f));
            progressView.setRoundWidth(DensityUtils.dp2px(PhotoActivity.this, 1.5f));
            PhotoView mImageView = new PhotoView(container.getContext());
            mImageView.setOnViewTapListener(PhotoActivity.this);
            // The progress view is added first, so the PhotoView added next draws above it. The
            // listeners receive the layout and progress view so they can update them when loading
            // ends or fails.
            ImageLoader.getInstance().displayImage(urls.get(position), mImageView, displayOptions, new ImageLoadCompleteListener(PhotoPagerAdapter.this, progressView, layout), new ImageLoadFailListener(PhotoPagerAdapter.this, progressView));
            layout.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager keeps only nearby pages, so a page removed here is rebuilt, and its image
            // loaded again from cache, when the user scrolls back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeAllViews();
        viewPager = null;
        System.gc();
    }
}
