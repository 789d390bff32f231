/*
 * Shows a two-page ranking screen: a ViewPager holds a box-office fragment and a star-list
 * fragment, and a SlidingTabLayout bound to the pager draws the tabs. The pager opens on the first
 * page unless the launching intent asks for the second.
 */
package com.ixtetor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtetor.R;
import com.ixtetor.fragment.SevendayFragment;
import com.ixtetor.fragment.StarlistFragment;
import com.ixtetor.jnwtv.BaseActivity;

/**
 * 排行榜：票房榜与明星榜；type 为 "type" 时打开明星榜
 */
public class RankActivity extends BaseActivity {
    /**
     * Tab titles use the same indexing as the pages array in onCreate, because getPageTitle reads
     * TITLES[position] for every position below getCount. Both arrays must keep the same length
     * and order.
     */
    private static final String[] TITLES = {"票房榜", "明星榜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        initToolbar("排行榜");
        final Fragment[] pages = {new SevendayFragment(), new StarlistFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager);
        // Only an extra named "type" with the value "type" selects index 1, the star list. Any
        // other value, or no extra, leaves the pager on index 0.
        if ("type".equals(getIntent().getStringExtra("type"))) viewPager.setCurrentItem(1);
    }
}
