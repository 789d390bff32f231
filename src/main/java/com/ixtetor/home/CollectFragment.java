/*
 * Hosts four collection tabs, keeping a CommonTabLayout and a ViewPager of child fragments in
 * step, and updates the toolbar menu icon and tab badges from EventBus events. onCreateView looks
 * up the views, and onActivityCreated runs initView to build the tab entries, set the pager
 * adapter and link tab selection and page selection in both directions. The fragment is registered
 * on EventBus in onAttach and unregistered in onDetach. While attached, the onEventMainThread
 * handlers turn the menu icon red when notifications are pending and show or hide unread dots on
 * the first three tabs, posting chase events onward for the tabs that have unread items.
 */
package com.ixtetor.home;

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
import com.ixtetor.activity.SearchActivity;
import com.ixtetor.activity.SearchBookActivity;
import com.ixtetor.bean.NotificationEvent;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.AllCollectMsgCount;
import com.ixtetor.events.ChaseCartoonEvent;
import com.ixtetor.events.ChaseNovelEvent;
import com.ixtetor.events.ChaseProjectEvent;
import com.ixtetor.fragment.ChasedCartoonsFragment;
import com.ixtetor.fragment.ChasedProjectsFragment;
import com.ixtetor.fragment.CollectNovelFragment;
import com.ixtetor.fragment.FocusFragment;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.videoModel.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页
 */
@Instrumented
public class CollectFragment extends Fragment implements OnTabSelectListener {
    /**
     * Kept for reference; built once in initView and set on mViewPager.
     */
    private ChasedAdapter mChasedAdapter;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mBtnRight;
    /**
     * Index-aligned with both icon arrays and with the fragment order in ChasedAdapter. The loop
     * in initView reads slot i from all three, so every array needs at least mTitles.length
     * entries.
     */
    private String[] mTitles = new String[]{"真人漫", "原著", "图片剧", "关注"};
    /**
     * Unselected icons per tab; the last two tabs share the same collect icon.
     */
    private int[] mIconUnselectIds = new int[]{
            R.drawable.ic_home_normal, R.drawable.ic_rank_normal,
            R.drawable.ic_collec_normal, R.drawable.ic_collec_normal
    };
    private int[] mIconSelectIds = new int[]{
            R.drawable.ic_home_pressed, R.drawable.ic_rank_pressed,
            R.drawable.ic_collect_pressed, R.drawable.ic_collect_pressed
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Public so other code can reach the toolbar; its navigation icon is switched between the
     * plain and red menu drawables by the event handlers.
     */
    public Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chased, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mBtnRight = (ImageView) view.findViewById(R.id.btn_right);
        // The search button starts hidden. initView still gives it a handler that chooses the
        // search screen from the current tab.
        mBtnRight.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The plain menu icon is the starting state; the notification handlers replace it with the
        // red one when counts are positive.
        mToolbar.setNavigationIcon(R.drawable.btn_menu);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the stored user's way is "2", TouristsDialog is shown in place of opening
                // UserActivity.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), UserActivity.class);
                    startActivity(intent);
                }
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tab 0 leads to SearchBookActivity, and every other tab to SearchActivity.
                if (mTabLayout.getCurrentTab() == 0) {
                    startActivity(new Intent(getActivity(), SearchBookActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
            }
        });
        // Builds one TabEntity per title, pairing it with the selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i],false));
        }

        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(this);
        // With four pages, a limit of 3 keeps every other page alive from any position, so the
        // child fragments are not torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mChasedAdapter = new ChasedAdapter(getChildFragmentManager()));
        // Page swipes update the tab strip here, while onTabSelect moves the pager on taps, so the
        // two controls stay in sync either way.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

        mViewPager.setCurrentItem(position);
    }

    public void onEventMainThread(NotificationEvent event) {
        // A TOTAL event carries its own count. Gift or normal item clicks instead recompute the
        // total from the counts kept by AppContext, for example normal 0 plus gift 2 gives 2,
        // which makes the icon red. Other event types are ignored.
        if (NotificationEvent.EVENT_TYPE_TOTAL == event.getEventType()) {
            int notificationNum = event.getNotificationNum();
            if (notificationNum > 0) {
                mToolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                mToolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        } else if (NotificationEvent.EVENT_TYPE_GIFT_ITEM_CLICKED == event.getEventType() || NotificationEvent.EVENT_TYPE_NORMAL_ITEM_CLICKED == event.getEventType()) {//礼物或私信
            int normal = AppContext.getNormalNotificationNum(getContext());
            int gift = AppContext.getGiftNotificationNum(getContext());
            int total = normal + gift;
            if (total > 0) {
                mToolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                mToolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered on detach, so the handlers keep receiving events
        // while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    private class ChasedAdapter extends FragmentPagerAdapter {

        /**
         * The four child fragments are created once in the constructor, and getItem hands back
         * these same instances. Their order matches mTitles: cartoons, novels, projects, then
         * focus.
         */
        private List<Fragment> fragments = new ArrayList<Fragment>(4);

        public ChasedAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new ChasedCartoonsFragment());
            fragments.add(new CollectNovelFragment());
            fragments.add(new ChasedProjectsFragment());
            fragments.add(new FocusFragment());

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to the default, which reports POSITION_UNCHANGED, so the pager never
            // replaces existing pages when notified of changes.
            return super.getItemPosition(object);
        }
    }

    /**
     * 接收全部的未读数
     *
     * @param allCollect
     */
    public void onEventMainThread(AllCollectMsgCount allCollect) {

        // Each count maps to a fixed tab: novels to 1, cartoons to 0 and projects to 2; tab 3 is
        // never badged here. For example, novel 2, cartoon 0 and project 1 badge tabs 1 and 2,
        // hide tab 0's dot, and post ChaseNovelEvent(false) and ChaseProjectEvent.
        if (allCollect.novelMsgCount > 0) {
            mTabLayout.showMsg(1, 0);
            EventBus.getDefault().post(new ChaseNovelEvent(false));
        } else {
            mTabLayout.hideMsg(1);
        }
        if (allCollect.cartoonMsgCount > 0) {
            mTabLayout.showMsg(0, 0);
            EventBus.getDefault().post(new ChaseCartoonEvent());
        } else {
            mTabLayout.hideMsg(0);
        }
        if (allCollect.projectMsgCount > 0) {
            EventBus.getDefault().post(new ChaseProjectEvent());
            mTabLayout.showMsg(2, 0);
        } else {
            mTabLayout.hideMsg(2);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so no events are delivered to a detached
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the following overrides call the superclass and forward the same lifecycle
        // change to VdsAgent.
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
