/*
 * Builds the discovery screen: one request fills fixed slots for hot cartoons, serial cartoons, a
 * box-office ranking, recommended projects, hot fan works, an actor ranking and crowdfunding
 * projects, and a second request collects dynamic project ids. onCreateView inflates the
 * data-bound layout and keeps the title, toolbar and right button; onActivityCreated wires the
 * listeners and calls onRefresh, which runs foundList, and each later pull-to-refresh reloads all
 * sections the same way. foundList hands each list in the response to its own fill method, then
 * calls querydynamiclist and setActorButton. Most covers open ProjectDetailsActivity, and fan
 * works may first load chapter data through loadInfo.
 */
package com.ixtetor.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.CartoonListActivity;
import com.ixtetor.activity.InviteActorRuleActivity;
import com.ixtetor.activity.LatestDynamicActivity;
import com.ixtetor.activity.RankActivity;
import com.ixtetor.activity.SearchActivity;
import com.ixtetor.activity.SerialCartoonListActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.doujin.DoujinNumActivity;
import com.ixtetor.activity.doujin.ReadDoujinActivity;
import com.ixtetor.adapter.FoundActorAdapter;
import com.ixtetor.bean.DoujinResponse.ReadDoujinResponse;
import com.ixtetor.bean.FoundActorList;
import com.ixtetor.bean.HotFanInfoList;
import com.ixtetor.bean.LiveCartoon;
import com.ixtetor.bean.Queryboutiquelist;
import com.ixtetor.bean.QuerydynamicResponse;
import com.ixtetor.bean.Response.FoundResponse;
import com.ixtetor.bean.SerialCartoon;
import com.ixtetor.databinding.FragmentFoundBinding;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.ActorButtonEvent;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.model.MovieRank;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.RoundCornerImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the section "more" buttons and as the refresh listener for
 * the swipe layout, so onClick and onRefresh are the entry points for user actions.
 */
@Instrumented public class FoundFragment extends Fragment
    implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = FoundFragment.class.getSimpleName();

    /**
     * Binding for fragment_found; every fill method writes into its fixed slot views, so it must
     * be set in onCreateView before any data arrives.
     */
    private FragmentFoundBinding mBinding;

    private TextView mTextViewTitle;

    private Toolbar mToolbar;

    private ImageView mImageViewRight;

    /**
     * Replaced with a new instance on each successful load in getpersonalrank rather than updated
     * in place.
     */
    private FoundActorAdapter adapter;

    /**
     * Project ids from the most recent successful querydynamiclist response; it stays null until
     * then, and the more_updates branch of onClick checks for that.
     */
    private ArrayList<String> allDynamicIds;

    /**
     * Captured in onActivityCreated and used by movieranklist to inflate ranking rows, so rows
     * cannot be built before that callback has run.
     */
    private LayoutInflater inflater;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself;
        // setOnClick passes this fragment to the layout's data-binding click handlers.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_found, container, false);
        mBinding.setOnClick(this);
        mTextViewTitle = (TextView) mBinding.getRoot().findViewById(R.id.title);
        mToolbar = (Toolbar) mBinding.getRoot().findViewById(R.id.toolbar);
        // The toolbar is hidden here, yet onActivityCreated still sets its title, icon and
        // navigation listener, so those settings take effect only if it is made visible.
        mToolbar.setVisibility(View.GONE);
        mImageViewRight = (ImageView) mBinding.getRoot().findViewById(R.id.btn_right);
        return mBinding.getRoot();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());

        mTextViewTitle.setText("发现");
        mToolbar.setNavigationIcon(R.drawable.btn_menu);
        // The navigation tap checks the way value of the current user info: "2" shows
        // TouristsDialog, and any other value opens UserActivity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), UserActivity.class);
                    startActivity(intent);
                }
            }

        });
        mImageViewRight.setOnClickListener(this);
        // 0xffff0000 is opaque red in ARGB, used for the refresh spinner.
        mBinding.swipelayout.setColorSchemeColors(0xffff0000);
        // The spinner is turned on before the first load so it shows while the initial request
        // runs; every outcome of foundList turns it off again.
        mBinding.swipelayout.setRefreshing(true);
        mBinding.swipelayout.setOnRefreshListener(this);
        mBinding.moreDeliveryRoom.setOnClickListener(this);
        mBinding.moreComic.setOnClickListener(this);
        mBinding.moreSevenday.setOnClickListener(this);
        mBinding.moreUpdates.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);
        mBinding.tvInviteActor.setOnClickListener(this);
        // The first load runs here rather than in onCreateView because movieranklist needs the
        // inflater assigned a few lines above.
        onRefresh();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is kept for the whole attach period, so onEventMainThread can change the
        // actor button even while the fragment is hidden or paused, as long as it stays attached.
        EventBus.getDefault().register(this);
    }

    @Override public void onDetach() {
        super.onDetach();
        // Unregistering here matches the register call in onAttach, so the bus holds no reference
        // to a detached fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onRefresh() {
        // Initial load and pull-to-refresh share this path, so each refresh replaces all sections
        // together.
        foundList();
    }

    @Override public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        Log.d(TAG, "onResume()");
    }

    @Override public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        Log.d(TAG, "onPause()");
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        Log.d(TAG, String.format("setUserVisibleHint(%b)", isVisibleToUser));
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Maps each "more" or header view id to the screen it opens. Ids not listed here are ignored.
     */
    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_right:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.more_comic:
                startActivity(new Intent(getActivity(), CartoonListActivity.class));
                break;
            case R.id.more_new:
                startActivity(new Intent(getActivity(), SerialCartoonListActivity.class));
                break;
            case R.id.more_sevenday:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.more_updates:
                // When the dynamic id list is missing or empty, for example because
                // querydynamiclist has not yet succeeded, a toast is shown in place of opening the
                // list screen.
                if (allDynamicIds == null || allDynamicIds.size() < 1) {
                    ToastUtil.show("没有更多了");
                } else {
                    Intent intent = new Intent(getActivity(), LatestDynamicActivity.class);
                    intent.putExtra("allDynamicIds", allDynamicIds);
                    startActivity(intent);
                }
                break;
            case R.id.more_fan:
                // Assumes the host activity is MainActivity; another host would make this cast
                // throw ClassCastException. It selects the outer tab 1, then page 0 of the
                // fan-fiction fragment's inner pager, keeping each pager and its tab layout in
                // step.
                MainActivity activity = (MainActivity) getActivity();
                activity.mViewPager.setCurrentItem(1, true);
                activity.mCommonTabLayout.setCurrentTab(1);
                activity.mFanfictionFragment.mViewPager.setCurrentItem(0);
                activity.mFanfictionFragment.mTabLayout.setCurrentTab(0);
                break;
            case R.id.more:
                // Opens the same RankActivity as more_sevenday but adds the extra "type", which
                // lets RankActivity tell the two entry points apart.
                Intent intent = new Intent(getActivity(), RankActivity.class);
                intent.putExtra("type", "type");
                startActivity(intent);
                break;
            case R.id.more_delivery_room:
                getActivity().startActivity(new Intent(getActivity(), MoreCrowdFundingActivity.class));
                break;
            case R.id.tv_invite_actor:
                startActivity(new Intent(getActivity(), InviteActorRuleActivity.class));
                break;
        }
    }

    /**
     * Loads all discovery sections with the current account and token. Each outcome clears the
     * spinner, and every case except the offline one ends by calling querydynamiclist.
     */
    private void foundList() {
        // When offline no request is sent, and querydynamiclist is not called either, so
        // allDynamicIds keeps whatever value it had.
        if (!Util.isNetworkConnected(App.context)) {
            mBinding.swipelayout.setRefreshing(false);
            ToastUtil.show(getActivity().getResources().getString(R.string.network_error));
        } else {
            new NetworkTask.Builder().direct("https://appserver.app.example:8080/app-client/find/moduleinfolists")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .listen(new INetworkListener() {
                    @Override public void onSuccess(String response) {
                        // The spinner is stopped before parsing, so a response that fails to parse
                        // still leaves the swipe layout usable.
                        mBinding.swipelayout.setRefreshing(false);
                        FoundResponse mFoundResponse =
                            GsonUtils.fromJson(response, FoundResponse.class);
                        // On success each section is filled from its own list in the response. A
                        // section whose list is shorter than its slot count leaves the extra slots
                        // showing earlier content, because no fill method clears unused slots.
                        if (mFoundResponse.isSuccess()) {
                            listHotLiveCartoon(mFoundResponse.data.getHotCartoonInfoList());
                            listSerialCartoon(mFoundResponse.data.getSerialCartoonInfoList());
                            movieranklist(mFoundResponse.data.getRankInfoList());
                            queryboutiquelist(mFoundResponse.data.getHotProjectInfoList());
                            listHotFan(mFoundResponse.data.getHotFanInfoList());
                            getpersonalrank(mFoundResponse.data.getPopularActorInfoList());
                            querycrowdfundinglist(mFoundResponse.data.getCrowdfundingInfolist());
                            querydynamiclist();
                            setActorButton(mFoundResponse.data.getApplyActorState());
                        } else {
                            // Even when the server reports failure, the dynamic id list is still
                            // requested, so the more_updates button can work without the main
                            // data.
                            querydynamiclist();
                            ToastUtil.show(mFoundResponse.msg());
                        }
                    }

                    @Override public void onFailure(Exception e) {
                        mBinding.swipelayout.setRefreshing(false);
                        // A transport failure also falls through to querydynamiclist, matching the
                        // other branches.
                        querydynamiclist();
                        e.fillInStackTrace();
                    }
                })
                .build()
                .execute();
        }
    }

    /**
     * Maps the apply state to three looks: "2" shows a disabled grey pending label, "3" shows an
     * enabled red apply label, and any other value, including null, hides the button.
     * onEventMainThread reuses the "2" branch.
     */
    private void setActorButton(String applyActorState) {
        if ("2".equals(applyActorState)) {
            mBinding.tvInviteActor.setVisibility(View.VISIBLE);
            mBinding.tvInviteActor.setText("审核中");
            mBinding.tvInviteActor.setEnabled(false);
            mBinding.tvInviteActor.setBackgroundResource(R.drawable.bg_8_gray_all);
            mBinding.tvInviteActor.setTextColor(Color.parseColor("#9b9b9b"));
        } else if ("3".equals(applyActorState)) {
            mBinding.tvInviteActor.setVisibility(View.VISIBLE);
            mBinding.tvInviteActor.setText("申请成为演员");
            mBinding.tvInviteActor.setEnabled(true);
            mBinding.tvInviteActor.setBackgroundResource(R.drawable.bg_8_red);
            mBinding.tvInviteActor.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mBinding.tvInviteActor.setVisibility(View.GONE);
        }
    }

    //编辑推荐
    public void queryboutiquelist(List<Queryboutiquelist> hotProjectInfoList) {
        // The list is copied into a local final list, and each click listener captures its item
        // from that copy.
        final ArrayList<Queryboutiquelist> recommendeddatas = new ArrayList<>();
        recommendeddatas.clear();
        recommendeddatas.addAll(hotProjectInfoList);

        // Only the first four items have slots, cases 0 to 3; any later items are skipped by the
        // switch.
        for (int i = 0; i < recommendeddatas.size(); i++) {

            final Queryboutiquelist data = recommendeddatas.get(i);

            switch (i) {
                case 0:

                    // Without a cover URL, Glide is not called and the slot keeps its current
                    // image.
                    if (!TextUtils.isEmpty(data.projectCoverUrl)) {
                        GlideUtil.setImage(data.projectCoverUrl, mBinding.image1,
                            R.drawable.failedtoload, R.drawable.failedtoload);
                    }

                    // Equal total and updated episode counts show the finished label. Otherwise
                    // the count is appended, so total 12 and updated 8 gives "更新至第8集".
                    if (data.projectTotalEpisode == data.projectUpdateEpisode) {
                        mBinding.episode1.setText("已完结");
                    } else {
                        mBinding.episode1.setText("更新至第" + data.projectUpdateEpisode + "集");
                    }

                    // The listener captures this item's piId and opens the details screen with
                    // type "drama".
                    mBinding.image1.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    mBinding.recommendedname1.setText(data.projectName);
                    mBinding.introduction1.setText(data.recommendDesc);
                    // Play counts are formatted by CompanyUtil.Companynum before display.
                    mBinding.projectRead1.setText(CompanyUtil.Companynum(data.projectPlayNums));

                    break;

                case 1:

                    if (!TextUtils.isEmpty(data.projectCoverUrl)) {
                        GlideUtil.setImage(data.projectCoverUrl, mBinding.image2,
                            R.drawable.failedtoload, R.drawable.failedtoload);
                    }
                    if (data.projectTotalEpisode == data.projectUpdateEpisode) {
                        mBinding.recommendedepisodeNo2.setText("已完结");
                    } else {
                        mBinding.recommendedepisodeNo2.setText(
                            "更新至第" + data.projectUpdateEpisode + "集");
                    }
                    mBinding.recommendedname2.setText(data.projectName);
                    mBinding.introduction2.setText(data.recommendDesc);
                    mBinding.image2.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    mBinding.projectRead2.setText(CompanyUtil.Companynum(data.projectPlayNums));

                    break;
                case 2:
                    if (!TextUtils.isEmpty(data.projectCoverUrl)) {
                        GlideUtil.setImage(data.projectCoverUrl, mBinding.image3,
                            R.drawable.failedtoload, R.drawable.failedtoload);
                    }
                    if (data.projectTotalEpisode == data.projectUpdateEpisode) {
                        mBinding.recommendedepisodeNo3.setText("已完结");
                    } else {
                        mBinding.recommendedepisodeNo3.setText(
                            "更新至第" + data.projectUpdateEpisode + "集");
                    }
                    mBinding.recommendedname3.setText(data.projectName);
                    mBinding.introduction3.setText(data.recommendDesc);
                    mBinding.image3.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    mBinding.projectRead3.setText(CompanyUtil.Companynum(data.projectPlayNums));

                    break;
                case 3:
                    if (!TextUtils.isEmpty(data.projectCoverUrl)) {
                        GlideUtil.setImage(data.projectCoverUrl, mBinding.image4,
                            R.drawable.failedtoload, R.drawable.failedtoload);
                    }
                    if (data.projectTotalEpisode == data.projectUpdateEpisode) {
                        mBinding.recommendedepisodeNo4.setText("已完结");
                    } else {
                        mBinding.recommendedepisodeNo4.setText(
                            "更新至第" + data.projectUpdateEpisode + "集");
                    }
                    mBinding.recommendedname4.setText(data.projectName);
                    mBinding.introduction4.setText(data.recommendDesc);

                    mBinding.image4.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    mBinding.projectRead4.setText(CompanyUtil.Companynum(data.projectPlayNums));
                    break;
            }
        }
    }

    //众筹专区
    private void querycrowdfundinglist(List<Queryboutiquelist> crowdfundingInfolist) {

        // Crowdfunding fills only three slots. It reads crowdfundingProjectCoverUrl, not
        // projectCoverUrl, and shows the owner's nickname instead of episode or play counts.
        final ArrayList<Queryboutiquelist> deliveryRoomDatas = new ArrayList<>();
        deliveryRoomDatas.addAll(crowdfundingInfolist);
        for (int i = 0; i < deliveryRoomDatas.size(); i++) {
            final Queryboutiquelist data = deliveryRoomDatas.get(i);
            switch (i) {
                case 0:
                    if (!TextUtils.isEmpty(data.crowdfundingProjectCoverUrl)) {
                        GlideUtil.setImage(data.crowdfundingProjectCoverUrl,
                            mBinding.deliveryroomImage1, R.drawable.failedtoload,
                            R.drawable.failedtoload);
                    }
                    mBinding.deliveryroomName1.setText(data.projectName);
                    // Builds the owner line as the prefix, a space and the nickname; a null
                    // nickname is concatenated as the text "null".
                    mBinding.deliveryroomIndividual1.setText("剧主 ：" + " " + data.projectOwnerNick);
                    mBinding.deliveryroomImage1.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    break;
                case 1:
                    if (!TextUtils.isEmpty(data.crowdfundingProjectCoverUrl)) {
                        GlideUtil.setImage(data.crowdfundingProjectCoverUrl,
                            mBinding.deliveryroomImg2, R.drawable.failedtoload,
                            R.drawable.failedtoload);
                    }
                    mBinding.deliveryroomName2.setText(data.projectName);
                    mBinding.deliveryroomIndividual2.setText("剧主 ：" + " " + data.projectOwnerNick);
                    mBinding.deliveryroomImg2.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    break;
                case 2:
                    if (!TextUtils.isEmpty(data.crowdfundingProjectCoverUrl)) {
                        GlideUtil.setImage(data.crowdfundingProjectCoverUrl,
                            mBinding.deliveryroomImg3, R.drawable.failedtoload,
                            R.drawable.failedtoload);
                    }
                    mBinding.deliveryroomName3.setText(data.projectName);
                    mBinding.deliveryroomNdividual3.setText("剧主 ：" + " " + data.projectOwnerNick);
                    mBinding.deliveryroomImg3.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.piId, "drama");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Six fan slots, cases 0 to 5; fanList does the per-slot work, and extra items are skipped.
     */
    private void listHotFan(List<HotFanInfoList> hotFanInfoList) {

        for (int i = 0; i < hotFanInfoList.size(); i++) {
            final HotFanInfoList data = hotFanInfoList.get(i);
            switch (i) {
                case 0:
                    fanList(data, mBinding.fanImg1, mBinding.fanName1, mBinding.fanEpisodeNo1,
                        mBinding.fanRead1, mBinding.fanDesc1);
                    break;
                case 1:
                    fanList(data, mBinding.fanImg2, mBinding.fanName2, mBinding.fanEpisodeNo2,
                        mBinding.fanRead2, mBinding.fanDesc2);
                    break;
                case 2:
                    fanList(data, mBinding.fanImg3, mBinding.fanName3, mBinding.fanEpisodeNo3,
                        mBinding.fanRead3, mBinding.fanDesc3);
                    break;
                case 3:
                    fanList(data, mBinding.fanImg4, mBinding.fanName4, mBinding.fanEpisodeNo4,
                        mBinding.fanRead4, mBinding.fanDesc4);
                    break;
                case 4:
                    fanList(data, mBinding.fanImg5, mBinding.fanName5, mBinding.fanEpisodeNo5,
                        mBinding.fanRead5, mBinding.fanDesc5);
                    break;
                case 5:
                    fanList(data, mBinding.fanImg6, mBinding.fanName6, mBinding.fanEpisodeNo6,
                        mBinding.fanRead6, mBinding.fanDesc6);
                    break;
            }
        }
    }

    /**
     * Twelve hot-cartoon slots, cases 0 to 11, each bound through cartoonList with its own image,
     * name, episode, read count and grade views.
     */
    private void listHotLiveCartoon(List<LiveCartoon> hotCartoonInfoList) {
        final List<LiveCartoon> cartoonDatas = new ArrayList<>();
        cartoonDatas.clear();
        cartoonDatas.addAll(hotCartoonInfoList);
        for (int i = 0; i < cartoonDatas.size(); i++) {
            final LiveCartoon data = cartoonDatas.get(i);
            switch (i) {
                case 0:
                    cartoonList(data, mBinding.img1, mBinding.name1, mBinding.episodeNo1,
                        mBinding.read1, mBinding.rlGrade1, mBinding.tvGrade1);
                    break;
                case 1:
                    cartoonList(data, mBinding.img2, mBinding.name2, mBinding.episodeNo2,
                        mBinding.read2, mBinding.rlGrade2, mBinding.tvGrade2);
                    break;
                case 2:
                    cartoonList(data, mBinding.img3, mBinding.name3, mBinding.episodeNo3,
                        mBinding.read3, mBinding.rlGrade3, mBinding.tvGrade3);
                    break;
                case 3:
                    cartoonList(data, mBinding.img4, mBinding.name4, mBinding.episodeNo4,
                        mBinding.read4, mBinding.rlGrade4, mBinding.tvGrade4);
                    break;
                case 4:
                    cartoonList(data, mBinding.img5, mBinding.name5, mBinding.episodeNo5,
                        mBinding.read5, mBinding.rlGrade5, mBinding.tvGrade5);
                    break;
                case 5:
                    cartoonList(data, mBinding.img6, mBinding.name6, mBinding.episodeNo6,
                        mBinding.read6, mBinding.rlGrade6, mBinding.tvGrade6);
                    break;
                case 6:
                    cartoonList(data, mBinding.img7, mBinding.name7, mBinding.episodeNo7,
                        mBinding.read7, mBinding.rlGrade7, mBinding.tvGrade7);
                    break;
                case 7:
                    cartoonList(data, mBinding.img8, mBinding.name8, mBinding.episodeNo8,
                        mBinding.read8, mBinding.rlGrade8, mBinding.tvGrade8);
                    break;
                case 8:
                    cartoonList(data, mBinding.img9, mBinding.name9, mBinding.episodeNo9,
                        mBinding.read9, mBinding.rlGrade9, mBinding.tvGrade9);
                    break;
                case 9:
                    cartoonList(data, mBinding.img10, mBinding.name10, mBinding.episodeNo10,
                        mBinding.read10, mBinding.rlGrade10, mBinding.tvGrade10);
                    break;
                case 10:
                    cartoonList(data, mBinding.img11, mBinding.name11, mBinding.episodeNo11,
                        mBinding.read11, mBinding.rlGrade11, mBinding.tvGrade11);
                    break;
                case 11:
                    cartoonList(data, mBinding.img12, mBinding.name12, mBinding.episodeNo12,
                        mBinding.read12, mBinding.rlGrade12, mBinding.tvGrade12);
                    break;
            }
        }
    }

    /**
     * Six serial-cartoon slots using the "New" views, each bound through serialCartoon; items
     * after the sixth are ignored.
     */
    private void listSerialCartoon(List<SerialCartoon> serialCartoonInfoList) {
        final List<SerialCartoon> cartoonDatas = new ArrayList<>();
        cartoonDatas.clear();
        cartoonDatas.addAll(serialCartoonInfoList);
        for (int i = 0; i < cartoonDatas.size(); i++) {
            final SerialCartoon data = cartoonDatas.get(i);
            switch (i) {
                case 0:
                    serialCartoon(data, mBinding.img1New, mBinding.name1New, mBinding.episodeNo1New,
                        mBinding.read1New, mBinding.rlGrade1New, mBinding.tvGrade1New);
                    break;
                case 1:
                    serialCartoon(data, mBinding.img2New, mBinding.name2New, mBinding.episodeNo2New,
                        mBinding.read2New, mBinding.rlGrade2New, mBinding.tvGrade2New);
                    break;
                case 2:
                    serialCartoon(data, mBinding.img3New, mBinding.name3New, mBinding.episodeNo3New,
                        mBinding.read3New, mBinding.rlGrade3New, mBinding.tvGrade3New);
                    break;
                case 3:
                    serialCartoon(data, mBinding.img4New, mBinding.name4New, mBinding.episodeNo4New,
                        mBinding.read4New, mBinding.rlGrade4New, mBinding.tvGrade4New);
                    break;
                case 4:
                    serialCartoon(data, mBinding.img5New, mBinding.name5New, mBinding.episodeNo5New,
                        mBinding.read5New, mBinding.rlGrade5New, mBinding.tvGrade5New);
                    break;
                case 5:
                    serialCartoon(data, mBinding.img6New, mBinding.name6New, mBinding.episodeNo6New,
                        mBinding.read6New, mBinding.rlGrade6New, mBinding.tvGrade6New);
                    break;
            }
        }
    }

    //连载动漫
    private void serialCartoon(final SerialCartoon data, RoundCornerImageView img, TextView name,
        TextView episodeNo, TextView read, RelativeLayout rlGrade, TextView tvGrade) {
        // Fills one serial-cartoon slot. It uses the same rules as cartoonList, but compares
        // episode counts with == and uses "话" as the unit in the update label.
        if (!TextUtils.isEmpty(data.getCartoonCoverUrl())) {
            GlideUtil.setImage(data.getCartoonCoverUrl(), img, R.drawable.failedtoload,
                R.drawable.failedtoload);
        }
        name.setText(data.getCartoonTitle());
        // == compares the two episode values directly, while cartoonList uses equals on its
        // values; a change to either getter's type must keep the comparison meaningful.
        if (data.getTotalEpisode() == data.getCurrentEpisode()) {
            episodeNo.setText("已完结");
        } else {
            episodeNo.setText("更新至第" + data.getCurrentEpisode() + "话");
        }
        // Cartoon covers open the details screen with type "cartoon", unlike the "drama" type used
        // by project and crowdfunding slots.
        img.setOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ProjectDetailsActivity.startSelf(getActivity(), data.getPiId(), "cartoon");
            }
        });
        read.setText(CompanyUtil.Companynum(data.getVisitNo()));
        // The grade badge appears only when both totals are non-zero and the rater count is below
        // the grade total. Total 0 hides it, and so do 3 raters with total 3.
        if (data.getTotalGrade() != 0 && data.getGradeUserCnt() != 0
            && data.getGradeUserCnt() < data.getTotalGrade()) {
            rlGrade.setVisibility(View.VISIBLE);
            String division = Util.division(data.getTotalGrade(), data.getGradeUserCnt());
            // Util.division returns text, and the checks match exact strings: "0.0" is shown as
            // "0.1" and "10.0" as "10", while any other text is shown unchanged.
            if (division.equals("0.0")) {
                tvGrade.setText("0.1");
            } else if (division.equals("10.0")) {
                tvGrade.setText("10");
            } else {
                tvGrade.setText(division);
            }
        } else {
            rlGrade.setVisibility(View.GONE);
        }
    }

    //热门动漫
    private void cartoonList(final LiveCartoon data, ImageView iv, TextView name, TextView tv,
        TextView read, RelativeLayout rlGrade, TextView grade) {
        // Fills one hot-cartoon slot: cover, title, episode label, visit count, click target and
        // grade badge, using the same grade rules as serialCartoon.
        if (!TextUtils.isEmpty(data.getCartoonCoverUrl())) {
            GlideUtil.setImage(data.getCartoonCoverUrl(), iv, R.drawable.failedtoload,
                R.drawable.failedtoload);
        }
        name.setText(data.getCartoonTitle());
        // equals is called on getTotalEpisode, so a null total would throw here.
        if (data.getTotalEpisode().equals(data.getCurrentEpisode())) {
            tv.setText("已完结");
        } else {
            tv.setText("更新至第" + data.getCurrentEpisode() + "话");
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ProjectDetailsActivity.startSelf(getActivity(), data.getPiId(), "cartoon");
            }
        });
        read.setText(CompanyUtil.Companynum(data.getVisitNo()));
        // Same grade visibility rule as serialCartoon: both values non-zero and raters fewer than
        // the grade total.
        if (data.getTotalGrade() != 0 && data.getGradeUserCnt() != 0
            && data.getGradeUserCnt() < data.getTotalGrade()) {
            rlGrade.setVisibility(View.VISIBLE);
            String division = Util.division(data.getTotalGrade(), data.getGradeUserCnt());
            if (division.equals("0.0")) {
                grade.setText("0.1");
            } else if (division.equals("10.0")) {
                grade.setText("10");
            } else {
                grade.setText(division);
            }
        } else {
            rlGrade.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one fan-work slot and sets its tap action, which depends on how many chapters can be
     * read.
     */
    private void fanList(final HotFanInfoList data, final RoundCornerImageView fanImg,
        TextView fanName, TextView fanEpisodeNo, TextView fanRead, TextView fanDesc) {
        // With a cover, the image is shown and the description is hidden. Without one, a
        // placeholder image is shown and the description text takes its place.
        if (!TextUtils.isEmpty(data.getCoverUrl())) {
            GlideUtil.setImage(data.getCoverUrl(), fanImg, R.drawable.failedtoload,
                R.drawable.failedtoload);
            fanDesc.setVisibility(View.GONE);
        } else {
            fanImg.setImageResource(R.drawable.failedtoload);
            fanDesc.setVisibility(View.VISIBLE);
            fanDesc.setText(data.getFanDesc());
        }

        // Empty chapter or praise values leave the current text in place, so an empty field still
        // shows whatever the slot showed before.
        if (!TextUtils.isEmpty(data.getUpdateChapterNum())) {
            fanEpisodeNo.setText("更新至第" + data.getUpdateChapterNum() + "话");
        }

        if (!TextUtils.isEmpty(data.getPraiseNum())) {
            fanRead.setText(CompanyUtil.Companynum(data.getPraiseNum()));
        }

        fanName.setText(data.getFanName());
        fanImg.setOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Tap routing by readable chapter count: null or "0" only shows a toast, "1" loads
                // that chapter and opens the reader through loadInfo, and any other value opens
                // DoujinNumActivity with the fan id.
                if (data.getViewChapterCnt() == null || data.getViewChapterCnt().equals("0")) {
                    ToastUtil.show("该作品已无可阅读章节");
                } else if (data.getViewChapterCnt().equals("1")) { //跳转阅读
                    loadInfo(data.getfId(), data.getFcId(), data.getFanName(), fanImg);
                } else {
                    Intent intent = new Intent(getActivity(), DoujinNumActivity.class);
                    intent.putExtra("fId", data.getfId());
                    startActivity(intent);
                }
            }
        });
    }

    //加载同人
    private void loadInfo(final String fId, final String fcId, final String name, final View view) {
        // Fetches one chapter's content and opens ReadDoujinActivity with it. When offline, only a
        // toast is shown and the view stays enabled.
        if (!Util.isNetworkConnected(App.context)) {
            ToastUtil.show("您的网络未连接");
        } else {
            // The tapped view is disabled while the request is in flight, so repeated taps cannot
            // start parallel loads; both callbacks enable it again.
            view.setEnabled(false);
            new NetworkTask.Builder().direct("https://appserver.app.example:8080/app-client/fan/chapterinfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", fId)
                .addParam("fcId", fcId)
                .listen(new INetworkListener() {
                    @Override public void onSuccess(String response) {
                        ReadDoujinResponse readResponse =
                            GsonUtils.fromJson(response, ReadDoujinResponse.class);
                        if (readResponse.isSuccess()) {
                            // A successful response with no chapter items shows a toast instead of
                            // opening an empty reader.
                            if (readResponse.mData.fanChapterItemInfoList != null
                                && readResponse.mData.fanChapterItemInfoList.size() > 0) {
                                Intent intent = new Intent(getActivity(), ReadDoujinActivity.class);
                                // The list is put into the intent as Serializable, so its runtime
                                // type must implement Serializable or putExtra will fail when the
                                // intent is sent.
                                intent.putExtra("list", (Serializable) (readResponse.mData.fanChapterItemInfoList));
                                intent.putExtra("itemNo", readResponse.mData.itemNo);
                                intent.putExtra("commentCnt", readResponse.mData.commentCnt);
                                intent.putExtra("havePraise", readResponse.mData.havePraise);
                                intent.putExtra("haveStep", readResponse.mData.haveStep);
                                intent.putExtra("fcId", fcId);
                                intent.putExtra("name", name);
                                intent.putExtra("fId", fId);
                                intent.putExtra("headUrl", readResponse.mData.headImgUrl);
                                intent.putExtra("account", readResponse.mData.account);
                                intent.putExtra("share", readResponse.mData.shareUrlInfo);
                                intent.putExtra("author", readResponse.mData.author);
                                intent.putExtra("isAttention", readResponse.mData.isAttention);
                                // nextFcId is passed as "nextId", which is how the reader receives
                                // the following chapter.
                                intent.putExtra("nextId", readResponse.mData.nextFcId);
                                startActivity(intent);
                            } else {
                                ToastUtil.show("该作品无可阅读内容哦");
                            }
                        } else {
                            ToastUtil.show(readResponse.msg());
                        }
                        // The view is enabled again after every branch of a parsed response.
                        view.setEnabled(true);
                    }

                    @Override public void onFailure(Exception e) {
                        e.printStackTrace();
                        view.setEnabled(true);
                    }
                })
                .build()
                .execute();
        }
    }

    //明星榜
    public void getpersonalrank(List<FoundActorList> personalRankInfoList) {
        // Copies the actor list, wraps it in a new FoundActorAdapter and attaches that adapter, so
        // each refresh replaces the previous adapter.
        final ArrayList<FoundActorList> starlistDatas = new ArrayList<>();
        starlistDatas.clear();
        starlistDatas.addAll(personalRankInfoList);
        adapter = new FoundActorAdapter(getActivity(), starlistDatas);
        mBinding.recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click listener reads from the same local copy the adapter was built with, so
        // position i matches the row shown.
        mBinding.recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // Rows whose account is empty are ignored; others open that user's profile.
                if (!TextUtils.isEmpty(starlistDatas.get(i).getAccount())) {
                    UserInfoActivity.startSelf(getActivity(), starlistDatas.get(i).getAccount());
                }
            }
        });
    }

    //票房榜
    public void movieranklist(List<MovieRank> rankInfoList) {
        // Builds one inflated row per ranking item, with no fixed limit; only the first three rows
        // get a click target and a special background.
        final ArrayList<MovieRank> sevendayDatas = new ArrayList<>();
        sevendayDatas.clear();
        sevendayDatas.addAll(rankInfoList);
        // Earlier rows are removed first, so a refresh replaces the ranking instead of appending a
        // second copy.
        mBinding.layoutSevenday.removeAllViews();
        for (int i = 0; i < sevendayDatas.size(); i++) {
            // Inflated with attachToRoot false so the parent's layout params apply; the row is
            // added explicitly at the end of the loop.
            View view = inflater.inflate(R.layout.layout_found_sevenday, mBinding.layoutSevenday,
                false);
            LinearLayout lltop = (LinearLayout) view.findViewById(R.id.ll_top);
            RoundCornerImageView iv = (RoundCornerImageView) view.findViewById(R.id.img);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView episodeNo = (TextView) view.findViewById(R.id.episodeNo);
            TextView totalBoxOffice = (TextView) view.findViewById(R.id.totalBoxOffice);
            TextView num = (TextView) view.findViewById(R.id.num);
            RelativeLayout bg = (RelativeLayout) view.findViewById(R.id.bg_sevenday);
            final MovieRank data = sevendayDatas.get(i);
            if (!TextUtils.isEmpty(data.getCoverUrl())) {
                GlideUtil.setImage(data.getCoverUrl(), iv, R.drawable.failedtoload,
                    R.drawable.failedtoload);
            }
            name.setText(data.getCartoonTitle());
            name.getPaint().setFakeBoldText(true); //加粗
            // The episode field is cleared on every row, so ranking rows never show episode text.
            episodeNo.setText("");
            // The displayed amount is the recent box office, formatted by CompanyUtil.Companynum.
            totalBoxOffice.setText(CompanyUtil.Companynum(data.getRecentlyBoxOffice()));
            num.getPaint().setFakeBoldText(true); //加粗
            // Rank labels prefix "0" to the one-based position, so index 0 shows "01" and index 2
            // shows "03".
            num.setText("0" + (i + 1));
            // Rows from index 3 on get no background and no click listener, so tapping them does
            // nothing.
            switch (i) {
                case 0:
                    lltop.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.getPiId(),
                                "cartoon");
                        }
                    });
                    bg.setBackgroundResource(R.drawable.bg_found_seveday_one);
                    break;
                case 1:
                    bg.setBackgroundResource(R.drawable.bg_found_seveday_two);
                    lltop.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.getPiId(),
                                "cartoon");
                        }
                    });
                    break;
                case 2:
                    bg.setBackgroundResource(R.drawable.bg_found_seveday_three);
                    lltop.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            ProjectDetailsActivity.startSelf(getActivity(), data.getPiId(),
                                "cartoon");
                        }
                    });
                    break;
            }
            // The row is added only after all its views are filled, in list order, so the display
            // order follows the server's order.
            mBinding.layoutSevenday.addView(view);
        }
    }

    /**
     * Requests dynamic project ids for the more_updates screen. When offline it does nothing, so
     * allDynamicIds keeps its previous value.
     */
    public void querydynamiclist() {
        if (Util.isNetworkConnected(App.context)) {
            new NetworkTask.Builder().direct("https://appserver.app.example:8080/app-client/project/querydynamiclist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .listen(new INetworkListener() {
                    @Override public void onSuccess(String response) {
                        QuerydynamicResponse dynamicResponse =
                            GsonUtils.fromJson(response.toString(), QuerydynamicResponse.class);
                        if (dynamicResponse.isSuccess()) {
                            // The ids are copied into a new ArrayList because the intent extra in
                            // onClick needs an ArrayList of String.
                            allDynamicIds =
                                new ArrayList<String>(dynamicResponse.data.projectIdLists);
                        } else {
                            // A server-side failure shows its message and leaves the previous ids
                            // in place.
                            ToastUtil.show(dynamicResponse.msg());
                        }
                    }

                    @Override public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                })
                .build()
                .execute();
        }
    }

    /**
     * Receives ActorButtonEvent through the EventBus registration made in onAttach and switches
     * the actor button to the disabled pending state of setActorButton("2").
     */
    public void onEventMainThread(ActorButtonEvent event) {
        setActorButton("2");
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes are only passed to VdsAgent; no data is reloaded when the fragment
        // is shown again.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }
}
