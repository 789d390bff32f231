/*
 * Hosts a three-tab log screen whose toolbar opens the user area or a tourist dialog, and whose
 * right button opens log search only on the third tab. Tab taps reach onTabSelect, which sets that
 * button's visibility and forwards the index to the binding's container view. The fragment
 * registers with EventBus in onAttach and unregisters in onDetach. Between those calls, a refresh
 * event jumps back to the first tab and notification events switch the navigation icon between its
 * plain and red forms. Lifecycle callbacks also notify VdsAgent and log through Log.
 */
package com.ixtetor.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.SourceLogSearchActivity;
import com.ixtetor.bean.NotificationEvent;
import com.ixtetor.databinding.FragmentMixLogBinding;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.RefreshLogEvent;
import com.ixtetor.home.TabEntity;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.util.Log;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.SmallVideo;

import java.util.ArrayList;

@Instrumented
public class MixLogFragment extends Fragment implements OnTabSelectListener, View.OnClickListener {

    private static final String TAG = MixLogFragment.class.getSimpleName();
    public final static int REQUEST_CODE_COMMENT_LOG = 0x04;
    public Toolbar toolbar;
    private ImageView btnRight;
    /**
     * Titles, selected icons and unselected icons are parallel arrays indexed together in
     * onCreateView, so all three must keep the same length.
     */
    private String[] mTitles = {"推荐", "水区", "资源区"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_normal, R.drawable.ic_classification_normal, R.drawable.ic_classification_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_home_pressed, R.drawable.ic_classification_pressed, R.drawable.ic_classification_pressed};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentMixLogBinding mBinding;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onTabSelect and the event handlers reach
        // tabLayout and container through it after this method returns.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mix_log, container, false);

        toolbar = (Toolbar) mBinding.getRoot().findViewById(R.id.toolbar);

        btnRight = (ImageView) mBinding.getRoot().findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar.setNavigationIcon(R.drawable.btn_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A user whose way is "2" gets TouristsDialog instead of UserActivity.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(getActivity());
                } else {
                    //首页到达个人中心
                    Intent intent = new Intent(getActivity(), UserActivity.class);
                    startActivity(intent);
                }
            }
        });

        // mTabEntities is a field, so onCreateView can run again on the same instance; clearing it
        // first keeps three tabs instead of appending another three.
        mTabEntities.clear();
        // The loop is bounded by mTitles.length, so a shorter icon array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i], false));
        }

        mBinding.tabLayout.setTabData(mTabEntities);

        mBinding.tabLayout.setOnTabSelectListener(this);
        // The screen opens on the second tab, index 1.
        mBinding.tabLayout.setCurrentTab(1);
        return mBinding.getRoot();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onTabSelect(int position) {
        // Only index 2 shows the search button; indexes 0 and 1 both hide it.
        if (position == 2) {
            btnRight.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.GONE);
        }
        mBinding.container.onTabSelected(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // btn_right is the only view that registers this fragment as its click listener, so only
        // that id is handled.
        switch (v.getId()) {
            case R.id.btn_right:
                Intent intent = new Intent(getActivity(), SourceLogSearchActivity.class);
                startActivity(intent);
                break;


        }
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Videos are released on every pause unless SmallVideo.isClickFullscreen is set, so a
        // pause that follows a fullscreen click leaves playback alone.
        if (!SmallVideo.isClickFullscreen)
            SmallVideo.releaseAllVideos();
        Log.d(TAG, "onPause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        Log.d(TAG, String.format("setUserVisibleHint(%b)", isVisibleToUser));
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregister in onDetach so the bus stops delivering
        // events once the fragment leaves its activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshLogEvent event) {
        // 切换到第一个标签
        mBinding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                mBinding.tabLayout.setCurrentTab(0);
                onTabSelect(0);
            }
        });
    }

    public void onEventMainThread(NotificationEvent event) {
        // EVENT_TYPE_TOTAL carries its own count; the two item-click types recompute normal plus
        // gift counts from AppContext. Any other type leaves the icon as it is.
        if (NotificationEvent.EVENT_TYPE_TOTAL == event.getEventType()) {
            int notificationNum = event.getNotificationNum();
            if (notificationNum > 0) {
                toolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                toolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        } else if (NotificationEvent.EVENT_TYPE_GIFT_ITEM_CLICKED == event.getEventType() || NotificationEvent.EVENT_TYPE_NORMAL_ITEM_CLICKED == event.getEventType()) {
            // Normal and gift counts are read from AppContext and added together. For example, 3
            // normal plus 0 gift gives 3, which shows the red menu icon, while 0 plus 0 restores
            // the plain one.
            int notificationNumNor = AppContext.getNormalNotificationNum(getContext());
            int notificationNumGift = AppContext.getGiftNotificationNum(getContext());
            int notificationNum = notificationNumNor+notificationNumGift;
            if (notificationNum > 0) {
                toolbar.setNavigationIcon(R.drawable.btn_menu_red);
            } else {
                toolbar.setNavigationIcon(R.drawable.btn_menu);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }
}
