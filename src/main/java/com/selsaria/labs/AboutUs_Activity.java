/*
 * Shows the about-us screen: an image pager fed by ImageAdapter, a row of five dot indicators
 * under it, and a back image that closes the activity. onCreate sets the layout, then
 * funSlipderPager attaches the adapter and calls fundDostsAdd, which builds the dots and keeps
 * them in step with the pager through a page-change listener. The dots list must be filled by
 * addDots before selectDot is first called, so the order of these calls matters.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsaria.labs.Adopter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class AboutUs_Activity extends Activity {
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        funSlipderPager();
    }

    void funSlipderPager() {
        mViewPager = (ViewPager) findViewById(R.id.viewPage);

        ImageAdapter adapter = new ImageAdapter(AboutUs_Activity.this); // our adapter
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        fundDostsAdd();
    }

    /**
     * Holds the indicator views in the order they were added to the dots layout; selectDot reads
     * them by page index.
     */
    private List<ImageView> dots;

    void fundDostsAdd() {
        addDots();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                selectDot(arg0);
            }
        });
        // The listener reacts only to later page changes, so the first dot is marked here to match
        // setCurrentItem(0).
        selectDot(0);
    }

    public void addDots() {
        dots = new ArrayList<ImageView>();
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dots);

        // The count is fixed at five and does not depend on how many pages the adapter returns.
        for (int i = 0; i < 5; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageDrawable(getResources().getDrawable(R.drawable.imagedot_red));
            // 32 by 32 with 3 on each side are raw pixel values, not density-independent units.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(32, 32);
            params.gravity = Gravity.CENTER;
            params.setMargins(3, 3, 3, 3);
            dotLayout.addView(dot, params);
            dots.add(dot);
        }
    }


    public void selectDot(int idx) {
        Resources res = getResources();
        for (int i = 0; i < 5; i++) {
            // Example: idx 2 gives red, red, black, red, red; an idx outside 0 to 4 leaves all
            // five red.
            int drawableId = (i == idx) ? (R.drawable.imagedot_black) : (R.drawable.imagedot_red);
            ImageView img = dots.get(i);
            Drawable draw = res.getDrawable(drawableId);
            img.setImageDrawable(draw);
        }
    };
}
