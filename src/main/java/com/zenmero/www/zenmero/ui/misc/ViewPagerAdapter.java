/*
 * Base pager adapter whose page objects are the page views themselves: subclasses build each view,
 * which is added to the pager when instantiated and removed when destroyed.
 */
package com.zenmero.www.zenmero.ui.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // container must be a ViewPager, since getView receives it as one.
        ViewPager viewPager = (ViewPager) container;
        View view = getView(position, viewPager);
        viewPager.addView(view);

        return view;
    }

    abstract public View getView(int position, ViewPager viewPager);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
