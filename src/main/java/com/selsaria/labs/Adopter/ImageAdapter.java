/*
 * Feeds a ViewPager five fixed drawables. It makes a new ImageView each time the pager asks for a
 * page and removes that view when the pager drops the page. The ImageView returned by
 * instantiateItem is also the page key, so isViewFromObject compares by identity.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selsaria.labs.R;

/**
 * The About Us pages: one image each.
 */
public class ImageAdapter extends PagerAdapter {
    Context context;
    private int[] images = {R.drawable.about_1, R.drawable.about_2, R.drawable.about_3,
            R.drawable.about_4, R.drawable.about_5};

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position is within 0..4 because getCount bounds the pager to the array length.
        imageView.setImageResource(images[position]);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem for this page, so the cast holds.
        container.removeView((ImageView) object);
    }
}
