/*
 * Hosts two swipeable pages, a doujin page and an original-works page, under a tab bar and
 * toolbar. Tab selection and page swipes are kept in step in both directions, and the search
 * button is shown only on the second page. The toolbar's menu icon opens either a dialog or the
 * user screen, depending on the account's login way. While attached, the fragment listens on the
 * event bus for notification counts and swaps the menu icon for a red variant when any are unread.
 * Lifecycle and click callbacks are also forwarded to VdsAgent.
 */
package com.ixtetor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.SearchBookActivity;
import com.ixtetor.bean.NotificationEvent;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.home.OriginalFragment;
import com.ixtetor.home.TabEntity;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.videoModel.EventBus;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class FanfictionFragment extends Fragment implements OnTabSelectListener {

    public Toolbar mToolbar;
    public CommonTabLayout mTabLayout;
    public ViewPager mViewPager;
    private ImageView mBtnRight;

    /**
     * Tab labels and their icon arrays are matched by index, so all three must keep the same
     * length and order as the pages in ChasedAdapter.
     */
    private String[] mTitles = {"创作", "原著"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_normal, R.drawable.ic_rank_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_home_pressed, R.drawable.ic_rank_pressed};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ChasedAdapter mChasedAdapter;
    private View view;

    /**
     * Only looks up the views; their listeners and adapter are set up later in initView, after the
     * activity is created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_chased, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mBtnRight = (ImageView) view.findViewById(R.id.btn_right);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mBtnRight.setVisibility(View.GONE);
        mToolbar.setNavigationIcon(R.drawable.btn_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Login way "2" gets the TouristsDialog instead of the user screen.
                if("2".equals(App.getUserInfo().getWay())){
                    TouristsDialog.start(FanfictionFragment.this.getActivity());
                }else{
                    Intent intent = new Intent(FanfictionFragment.this.getActivity(), UserActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The search button starts hidden and only becomes visible when the second page is
        // selected.
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(getActivity(), SearchBookActivity.class));
            }
        });
        // Builds one tab entry per title from the matching selected and unselected icons.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i], false));
        }

        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setIndicatorWidth(32);
        mTabLayout.setOnTabSelectListener(this);
        // Keeps one page on each side alive; with only two pages, neither fragment is destroyed
        // when swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mChasedAdapter = new ChasedAdapter(getChildFragmentManager()));
        // Swipes update the tab bar, while tab taps move the pager through onTabSelect, so the two
        // stay in step either way.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                // Page 1 is the "原著" tab, the only one with search.
                if (position == 1) {
                    mBtnRight.setVisibility(View.VISIBLE);
                } else {
                    mBtnRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tapping a tab, or tapping it again, selects the matching page.
     */
    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Holds its two page fragments for the adapter's lifetime; getItem returns these instances
     * rather than building new ones.
     */
    private class ChasedAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>(2);

        public ChasedAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new DoujinFragment());
            fragments.add(new OriginalFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the list built in the constructor and the two tab
            // titles.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Sets the menu icon to red when notifications are unread. A total event carries its own
     * count; an item-click event makes the count be re-read as normal plus gift counts, so 2 plus
     * 0 gives red and 0 plus 0 gives the plain icon.
     */
    public void onEventMainThread(NotificationEvent notificationEvent) {
        if (NotificationEvent.EVENT_TYPE_TOTAL == notificationEvent.getEventType()) {
            int notificationNum = notificationEvent.getNotificationNum();
            if (notificationNum > 0) {
                mToolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                mToolbar.setNavigationIcon(R.drawable.btn_menu);
            }

        } else if (NotificationEvent.EVENT_TYPE_GIFT_ITEM_CLICKED == notificationEvent.getEventType() || NotificationEvent.EVENT_TYPE_NORMAL_ITEM_CLICKED == notificationEvent.getEventType()) {
            int normalNotificationNum = AppContext.getNormalNotificationNum(getContext());
            int giftNotificationNum = AppContext.getGiftNotificationNum(getContext());
            int notificationNum = normalNotificationNum + giftNotificationNum;
            if (notificationNum > 0) {
                mToolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                mToolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        }

    }

    /**
     * Registration lasts from attach to detach, so badge updates arrive only while the fragment is
     * attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These lifecycle overrides add nothing but a forward of each state change to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
