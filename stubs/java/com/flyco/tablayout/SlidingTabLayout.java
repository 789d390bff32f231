/** Stand-in for FlycoTabLayout's SlidingTabLayout: tabs titled from a ViewPager's pages that follow and drive the pager. */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Flyco's version is a HorizontalScrollView; here the tabs share the width equally and never
 * scroll.
 */
public class SlidingTabLayout extends CommonTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(final ViewPager vp) {
        PagerAdapter adapter = vp.getAdapter();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            final String title = String.valueOf(adapter.getPageTitle(i));
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        setTabData(tabs);
        setCurrentTab(vp.getCurrentItem());
        setIndicatorWidth(24);
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Only page selection is followed, so the indicator jumps instead of tracking the swipe as
        // in Flyco.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }
}
