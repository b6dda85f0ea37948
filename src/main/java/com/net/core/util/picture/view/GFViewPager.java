/*
 * A ViewPager adding nothing; its one constructor is the two-argument form layout inflation uses.
 */
package com.net.core.util.picture.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of fragment_show_img.
 */
public class GFViewPager extends ViewPager {
    public GFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
