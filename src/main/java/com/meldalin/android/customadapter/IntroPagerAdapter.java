/*
 * Supplies ViewPager pages from an array of layout resource ids, one page per entry.
 * instantiateItem inflates and adds a page and returns the view itself as the page key.
 * destroyItem removes that same view again.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class IntroPagerAdapter extends PagerAdapter {
    private Context contex;
    private int [] layouts;
    private LayoutInflater layoutInflater;

    public IntroPagerAdapter(Context contex, int[] layouts) {
        this.contex = contex;
        this.layouts = layouts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
       layoutInflater = (LayoutInflater)contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // position runs from 0 to layouts.length - 1, because getCount reports the array length.
       View view = layoutInflater.inflate(layouts[position],container,false);
       container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough to match a view to
        // its page.
        return view == object;
    }


}
