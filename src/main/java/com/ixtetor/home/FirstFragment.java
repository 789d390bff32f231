/*
 * Hosts a two-tab pager whose pages are a HomeFragment and a FoundFragment, under a toolbar whose
 * navigation button opens the user screen and whose right button opens search. onCreateView
 * inflates the layout, then onActivityCreated wires the click handlers and builds the pager.
 * Before building it, the fragment recovers any child fragments the FragmentManager restored, so
 * the adapter's cached fields point at the live instances. The starting tab depends on whether the
 * stored user value matches the current user's nick. While attached, the fragment is registered on
 * EventBus so notification events can switch the menu icon between its plain and red forms.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.SearchActivity;
import com.ixtetor.bean.NotificationEvent;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.util.ViewFindUtils;
import com.ixtetor.videoModel.EventBus;

import java.util.List;

@Instrumented
public class FirstFragment extends Fragment {
    public Toolbar mToolbar;
    private ViewPager mViewPager;
    private FoundFragment mFoundFragment;
    private HomeFragment mHomeFragment;
    private SlidingTabLayout slidingTabLayout;
    private ImageView mBtnRight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching to container because the fragment framework
        // adds the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_first,container,false);
        mToolbar= (Toolbar) view.findViewById(R.id.toolbar);
        mViewPager= (ViewPager) view.findViewById(R.id.viewpager_money);
        slidingTabLayout= (SlidingTabLayout) view.findViewById(R.id.commontablayout);
        mBtnRight= (ImageView) view.findViewById(R.id.btn_right);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the view fields are already set and getActivity() is
        // available to the setup helpers below.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setNavigationIcon(R.drawable.btn_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the user info's way is "2", TouristsDialog is shown instead and the user
                // screen is not opened.
                if("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), UserActivity.class);
                startActivity(intent);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(getActivity(),SearchActivity.class));
            }
        });
    }

    private void initData() {
        View decorView = getActivity().getWindow().getDecorView();
        // Must run before the adapter is set: after recreation, FragmentPagerAdapter reuses the
        // fragments the manager already holds without calling getItem. Without this step the two
        // fields would stay null while the restored pages are on screen.
        resetFragment(getChildFragmentManager());
        // Replaces the references found in onCreateView with lookups through the activity's decor
        // view; the tab layout is replaced the same way below.
        mViewPager = (ViewPager) ViewFindUtils.find(decorView, R.id.viewpager_money);
        mViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // With only two pages, a limit of one keeps both pages alive while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        slidingTabLayout = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.commontablayout);
        slidingTabLayout.setViewPager(mViewPager);


        // The stored value is compared with the current nick. A match opens tab 0; no stored value
        // or a different nick opens tab 1 and stores the nick. So for nick "a" the first visit
        // lands on tab 1 and the next one on tab 0.
        String userList = AppContext.getUserList(getActivity());
        if(userList != null && userList.equals(App.getUserInfo().usernick)){
            mViewPager.setCurrentItem(0);
        }else{
            mViewPager.setCurrentItem(1);
            AppContext.setUserList(getActivity(),App.getUserInfo().usernick);
        }

    }

    // 重新取得已存在的子Fragment引用
    private void resetFragment(FragmentManager fragmentManager) {
        // Only HomeFragment and FoundFragment instances are kept and any other child is ignored; a
        // null list leaves both fields as they were.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeFragment) {
                    mHomeFragment = ((HomeFragment) fragment);
                } else if (fragment instanceof FoundFragment) {
                    mFoundFragment = ((FoundFragment) fragment);
                }
            }
        }
    }

    /**
     * 根据通知数量切换菜单图标
     *
     * @param event 通知事件
     */
    public void onEventMainThread(NotificationEvent event) {
        // Total events carry the count directly, and any count above zero selects the red menu
        // icon.
        if (NotificationEvent.EVENT_TYPE_TOTAL == event.getEventType()){
            int size = event.getNotificationNum();
            if (size > 0) {
                mToolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                mToolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        }else if(NotificationEvent.EVENT_TYPE_GIFT_ITEM_CLICKED == event.getEventType() || NotificationEvent.EVENT_TYPE_NORMAL_ITEM_CLICKED == event.getEventType()){
            // Item-clicked events carry no count, so the stored normal and gift counts are re-read
            // and summed. For example, 0 and 2 give 2 and keep the red icon, while 0 and 0 restore
            // the plain one. Other event types leave the icon unchanged.
            int commentSize = AppContext.getNormalNotificationNum(getContext());
            int giftSize = AppContext.getGiftNotificationNum(getContext());
            int size = commentSize + giftSize;
            if (size > 0) {
                mToolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                mToolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so events reach the fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves the two pages. getItem creates each fragment once and caches it in the outer fields,
     * the same fields resetFragment fills from restored fragments.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // These titles are what the SlidingTabLayout shows for positions 0 and 1; any other
            // position gets null.
            switch (position) {
                case 0:
                    return "最新";
                case 1:
                    return "发现";
                default:
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                    }
                    fragment = mHomeFragment;
                    break;
                case 1:
                    if (mFoundFragment == null) {
                        mFoundFragment = new FoundFragment();
                    }
                    fragment = mFoundFragment;
                    break;
                // Not reached while getCount returns 2, since the pager asks only for positions 0
                // and 1.
                default:
                    break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            return 2;
        }

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the following lifecycle and visibility overrides each forward the same state to
        // VdsAgent after the superclass call.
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
