package com.zentaria.app.ui.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.app.R;
import com.zentaria.app.model.order.CarInfo;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.adapter.banner.BannerPagerAdapter;
import com.zentaria.app.ui.widgets.CircleIndicators.CircleIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：详情页面
 */
public class ParkDetailsActivity extends BaseActivity2 {
    public static final String DATA_KEY = "com.zentaria.app.ui.activity.data";

    private ViewPager viewPager;
    private CircleIndicator indicator;
    private TextView tvParkNum;
    private TextView tvParkBoxNum;
    private List<String> imageUrls = new ArrayList<>();
    private DisplayImageOptions displayOptions;
    private List<ImageView> imageViews = new ArrayList<>();

    private CarInfo parkInfo;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.park_done_datelis);
        super.initContentView(savedInstanceState);
        setTitle("");

        parkInfo = (CarInfo) getIntent().getSerializableExtra(DATA_KEY);
        tvParkNum = (TextView) findViewById(R.id.tv_park_num);
        tvParkBoxNum = (TextView) findViewById(R.id.tv_park_box_num);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        buildDisplayOptions();
        loadImages();
    }

    // 加载图片
    private void loadImages() {
        // 组装数据
        imageUrls.add(parkInfo.getCar_head_pic());
        imageUrls.add(parkInfo.getCar_dash_pic());

        // 组装视图
        for (int i=0; i<imageUrls.size(); i++) {
            final String url = imageUrls.get(i);
            final ImageView imageView = new ImageView(this);

            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ImageLoader.getInstance().displayImage(url, imageView, displayOptions, new ParkImageLoadingListener(this, imageView));
            imageView.setOnClickListener(ParkImageClickListener.of(ParkDetailsActivity.this, i));
            imageViews.add(imageView);
        }
        BannerPagerAdapter adapter = new BannerPagerAdapter(this);
        adapter.setDataList(imageViews);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // 设置停车
        tvParkNum.setText(parkInfo.getCar_garage_num());
        tvParkBoxNum.setText(parkInfo.getCar_key_num());

    }

    void previewImage(int position, View imageView) {
        Navigator.showPhotos(this, imageUrls, position);
    }

    private void buildDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.mipmap.placeholder)
                    .showImageForEmptyUri(R.mipmap.placeholder)
                    .showImageOnFail(R.mipmap.placeholder)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
