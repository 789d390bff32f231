/*
 * Shows the introduction page of one cartoon project and its tabbed episode list. After the
 * activity is created, cartoonInfo() fetches the project with the activity's "piId" extra and the
 * "Mnid" argument, and a successful reply fills mCartoonIntroduce and calls assemble(). assemble()
 * binds the header, grade, editors and buttons, then sort() splits the episodes into range tabs
 * and builds a ViewPager of CartoonListFragment pages. Click handlers, the share menu and both
 * EventBus handlers all read mCartoonIntroduce, which only that reply sets; most of their
 * listeners are attached inside assemble(). The fragment is registered on EventBus from onAttach
 * until onDetach, and the collapsing app bar shows or clears the toolbar title through the
 * handler.
 */
package com.ixtetor.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.detail.Listener;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.bean.CartoonIntroduce;
import com.ixtetor.bean.ContinueReadEvent;
import com.ixtetor.bean.ShareEvent;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.cartoon.CartoonDetailActivity;
import com.ixtetor.databinding.FragmentCartoonBinding;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.enums.EventType;
import com.ixtetor.events.ChaseCartoonEvent;
import com.ixtetor.events.CheckCartoonUpdateEvent;
import com.ixtetor.jnwtv.listener.ProjectListener;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.ImageUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@Instrumented
public class CartoonFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener,
        Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Log tag; cartoonInfo() logs the raw response and the share handler logs the share result
     * under it.
     */
    private static final String TAG = CartoonFragment.class.getSimpleName();
    private FragmentCartoonBinding mBinding;
    /**
     * id is the "piId" extra of the host activity's intent, read in onActivityCreated; mnid is the
     * "Mnid" argument, read in onCreate.
     */
    private String id, mnid;
    /**
     * Set only by a successful cartoonInfo() response; every handler below that reads it depends
     * on that reply having arrived.
     */
    private CartoonIntroduce mCartoonIntroduce;
    /**
     * Heights in pixels of the toolbar and the header image, measured by runnables posted after
     * layout and 0 until those run; onOffsetChanged compares against them.
     */
    private int actionBarSize, headerSize;
    /**
     * True from a share-menu click until the next onResume or until a matching successful
     * ShareEvent, so ShareEvents arriving outside that window are ignored.
     */
    private boolean isShare = false;
    private static final String ARG_PARAM = "Mnid";
    /**
     * The host context cast in onAttach; a context that does not implement ProjectListener throws
     * ClassCastException there.
     */
    private ProjectListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance, which
        // puts the value under ARG_PARAM.
        mnid = getArguments().getString(ARG_PARAM);
        // Reads the piId straight from the host intent, because the id field is filled later, in
        // onActivityCreated.
        EventBus.getDefault().post(new CheckCartoonUpdateEvent(getActivity().getIntent().getStringExtra("piId")));
    }

    /**
     * Factory that stores the given value under ARG_PARAM so onCreate can read it back as mnid.
     */
    public static CartoonFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);

        CartoonFragment fragment = new CartoonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the listeners and measuring runnables
        // below are set up only once per fragment instance.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cartoon, container, false);
            mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    getActivity().onBackPressed();
                }
            });
            // Heights are only known after layout, so they are read in runnables posted to each
            // view's queue.
            mBinding.toolbar.post(new Runnable() {
                @Override
                public void run() {
                    actionBarSize = mBinding.toolbar.getHeight();
                }
            });
            mBinding.headerBackground.post(new Runnable() {
                @Override
                public void run() {
                    headerSize = mBinding.headerBackground.getHeight();
                }
            });
            // From here on each scroll of the app bar calls onOffsetChanged.
            mBinding.appbar.addOnOffsetChangedListener(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Clears any pending share flag whenever the page comes back to the foreground, including
        // on return from the share activity.
        isShare = false;
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        id = getActivity().getIntent().getStringExtra("piId");
        // Runs after the host activity exists, because both the id read above and the request
        // parameters come from it.
        cartoonInfo();
    }

    /**
     * Remembers which side of the threshold the app bar was last on, so each crossing posts
     * exactly one message instead of one per scroll step.
     */
    private boolean isTitleShow = false;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to negative values as the app bar collapses. With
        // actionBarSize 168, headerSize 600 and 20dp equal to 60px, the threshold is 168 - 600 +
        // 60 = -372. An offset of -400 shows the title after a delay; an offset of -300 clears it
        // at once.
        if (verticalOffset <= actionBarSize - headerSize + DensityUtil.dip2px(App.context, 20.0F)) {
            if (!isTitleShow) {
                isTitleShow = true;
                handler.sendEmptyMessageDelayed(1, 500);
            }
        } else {
            if (isTitleShow) {
                isTitleShow = false;
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * No-argument Handler, bound to the looper of the thread that constructs the fragment. Message
     * 1 sets the title after its 500 ms delay and message 2 clears it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops any duplicate queued copy of the same message before acting.
                    removeMessages(1);
                    // Rechecks the flag because the bar may have scrolled back below the threshold
                    // during the 500 ms delay; in that case the title stays empty.
                    if (isTitleShow)
                        mBinding.title.setText(mCartoonIntroduce == null ? "" : mCartoonIntroduce.cartoonTitle);
                    break;
                case 2:
                    removeMessages(2);
                    mBinding.title.setText("");
                    break;
            }
        }
    };

    @Override
    @Instrumented
    public boolean onMenuItemClick(MenuItem item) {
        VdsAgent.onMenuItemClick(this, item);
        // Only the menu item inflated in assemble(), which happens when shareUrl is non-empty,
        // starts sharing; any other item returns false so it is not consumed.
        if (item.getItemId() == R.id.action_settings) {
            // Set before launching so the ShareEvent handler accepts the result this share
            // produces.
            isShare = true;
            Intent intent = new Intent(getActivity(), WXEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("webpageUrl", mCartoonIntroduce.shareUrl);
            bundle.putString("description", mCartoonIntroduce.cartoonDesc);
            bundle.putString("title", mCartoonIntroduce.cartoonTitle);
            bundle.putString("thumbImageUrl", mCartoonIntroduce.cartoonCoverUrl);
            intent.putExtras(bundle);
            intent.putExtra("user_action", "share");
            intent.putExtra("plcId", mCartoonIntroduce.plcId);
            intent.putExtra("hasChat", true);
            startActivity(intent);
            VdsAgent.handleClickResult(Boolean.TRUE);
            return true;
        }
        VdsAgent.handleClickResult(Boolean.FALSE);
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The order icon and text share one toggle; the other cases need listeners that assemble()
        // attaches.
        switch (view.getId()) {
            case R.id.iv_order:
            case R.id.tv_order:
                // Flips between "desc" and "asc" and updates the label and icon, then sort()
                // rebuilds the tabs and pages in the new order.
                if ("desc".equals(mCartoonIntroduce.sortOrder)) {
                    mCartoonIntroduce.sortOrder = "asc";
                    mBinding.tvOrder.setText("正序");
                    mBinding.ivOrder.setImageResource(R.drawable.jnwtv_icon_sort_asc);
                } else {
                    mCartoonIntroduce.sortOrder = "desc";
                    mBinding.tvOrder.setText("倒序");
                    mBinding.ivOrder.setImageResource(R.drawable.jnwtv_icon_sort_desc);
                }
                sort();
                break;
            case R.id.btn_chase:
                // A user whose way is "2" gets TouristsDialog instead of the action, both here and
                // for the start button.
                if ("2".equals(App.getUserInfo().getWay()))
                    TouristsDialog.start(getActivity());
                else
                    chase();
                break;
            case R.id.btn_start:
                if ("2".equals(App.getUserInfo().getWay()))
                    TouristsDialog.start(getActivity());
                else
                    CartoonDetailActivity.start(getActivity(), id, mCartoonIntroduce.lcId,
                            mCartoonIntroduce.cartoonCoverUrl);
                break;
            case R.id.tv_forward:
                // When the linked piId is the project already shown, the host activity, which must
                // implement Listener, switches itself to "drama"; otherwise a new
                // ProjectDetailsActivity opens for the linked project.
                if (!TextUtils.isEmpty(mCartoonIntroduce.piId) && mCartoonIntroduce.piId.equals(id)) {
                    ((Listener) getActivity()).alter("drama");
                } else {
                    Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                    intent.putExtra("piId", mCartoonIntroduce.piId);
                    intent.putExtra("position", 0);
                    intent.putExtra("type", "drama");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Toggles the follow state on the server: the action sent is the opposite of the current
     * isChased, so "Y" sends "N" and anything else sends "Y".
     */
    private void chase() {
        if (!Util.isNetworkConnected(getActivity())) {
            ToastUtil.show(getString(R.string.network_error));
            return;
        }
        // Disabled during the request so repeated taps cannot send a second toggle; both the
        // success and failure paths enable it again.
        mBinding.btnChase.setEnabled(false);
        new NetworkTask.Builder()
                .direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/chaseorcancel")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", id)
                .addParam("action", "Y".equals(mCartoonIntroduce.isChased) ? "N" : "Y")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            mBinding.btnChase.setEnabled(true);
                            SimpleResponse sr = GsonUtils.instance().fromJson(response, SimpleResponse.class);
                            // Result "0" means the server accepted the toggle, so the local flag
                            // is flipped to match and the label and background follow it;
                            // ChaseCartoonEvent tells other subscribers the follow list changed.
                            if ("0".equals(sr.getResult())) {
                                EventBus.getDefault().post(new ChaseCartoonEvent());
                                mCartoonIntroduce.isChased = "Y".equals(mCartoonIntroduce.isChased) ? "N" : "Y";
                                mBinding.btnChase.setText("Y".equals(mCartoonIntroduce.isChased) ? "已追漫" : "追漫");
                                mBinding.btnChase.setBackgroundResource("Y".equals(mCartoonIntroduce.isChased) ? R.drawable.layout3 : R.drawable.layout2);
                            } else {
                                // For any other result the server's Desc, passed through
                                // Util.unicode2String, is shown and the local state stays
                                // unchanged.
                                ToastUtil.show(Util.unicode2String(sr.getDesc()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("操作失败，请稍候重试");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mBinding.btnChase.setEnabled(true);
                        ToastUtil.show("操作失败，请稍候重试");
                    }
                }).build().execute();


    }

    /**
     * Loads the project's cartoon introduction, sending account, token, piId and mnId. Result "0"
     * stores the data and builds the page; the codes "1111" and "4101" and any other result only
     * show a toast, leaving mCartoonIntroduce unset.
     */
    private void cartoonInfo() {
        new NetworkTask.Builder().direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/getprojectlivecartooninfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", id)
                .addParam("mnId", mnid).listen(new INetworkListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.d(TAG, "cartoonInfo():::response=" + response);
                    JSONObject json = new JSONObject(response);
                    String result = json.optString("Result");
                    String desc = json.optString("Desc");
                    if ("0".equals(result)) {
                        JSONObject data = json.optJSONObject("Data");
                        // The introduction comes as a JSON string inside Data and is parsed
                        // separately with Gson.
                        mCartoonIntroduce = GsonUtils.instance().fromJson(data.optString("projectLiveCartoonInfo"), CartoonIntroduce.class);
                        // Data.flag "Y" marks the user as an actor for the host; the same raw flag
                        // is also posted on EventBus as JOURNA_FLAG.
                        listener.setIsActor("Y".equals(data.optString("flag")));
                        EventBus.getDefault().post(EventType.JOURNA_FLAG.setObject(data.optString("flag")));
                        assemble();
                    } else if ("1111".equals(result)) {
                        ToastUtil.show("项目信息不存在");
                    } else if ("4101".equals(result)) {
                        ToastUtil.show("项目漫画不存在");
                    } else {
                        ToastUtil.show(Util.unicode2String(desc));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("操作失败，请稍候重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                ToastUtil.show("操作失败，请稍候重试");
            }
        }).build().execute();
    }

    /**
     * Binds every view from mCartoonIntroduce and attaches the click listeners that depend on it;
     * it ends with sort() to build the episode tabs.
     */
    private void assemble() {
        // The share menu is added only when there is a URL to share.
        if (!TextUtils.isEmpty(mCartoonIntroduce.shareUrl)) {
            mBinding.toolbar.inflateMenu(R.menu.cartoon_list);
            mBinding.toolbar.setOnMenuItemClickListener(this);
        }
        GlideUtil.setAvatar(this, mCartoonIntroduce.projectOwnerHeadImgUrl, mBinding.staffAvatar);
        // The grade row shows only when both total and count are nonzero and the count is below
        // the total; otherwise it is hidden.
        if (mCartoonIntroduce.getTotalGrade() != 0 && mCartoonIntroduce.getGradeUserCnt() != 0 && mCartoonIntroduce.getGradeUserCnt() < mCartoonIntroduce.getTotalGrade()) {
            mBinding.rlGrade.setVisibility(View.VISIBLE);
            String division = Util.division(mCartoonIntroduce.getTotalGrade(), mCartoonIntroduce.getGradeUserCnt());
            // The quotient string from Util.division is adjusted for display: "0.0" is shown as
            // "0.1" and "10.0" as "10".
            if (division.equals("0.0"))
                mBinding.tvGrade.setText("0.1");
            else if (division.equals("10.0"))
                mBinding.tvGrade.setText("10");
            else
                mBinding.tvGrade.setText(division);
        } else {
            mBinding.rlGrade.setVisibility(View.GONE);
        }
        // Loads the cover into cartoonCover and, from the same bitmap, a blurred copy into the
        // header.
        Glide.with(CartoonFragment.this).load(mCartoonIntroduce.cartoonCoverUrl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                // Use a blurred copy of the cover as the header background
                if (glideDrawable instanceof GlideBitmapDrawable) {
                    GlideBitmapDrawable bitmapDrawable = ((GlideBitmapDrawable) glideDrawable);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    mBinding.headerBackground.setImageBitmap(ImageUtil.doBlur(bitmap, 30, false));
                }
                // Returning false lets Glide go on to set the drawable into cartoonCover; only
                // bitmap-backed drawables are blurred, so other kinds leave the header untouched.
                return false;
            }
        }).into(mBinding.cartoonCover);
        mBinding.staffAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                UserInfoActivity.startSelf(getActivity(), mCartoonIntroduce.projectOwnerAccount);
            }
        });
        mBinding.editorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The first editor's avatar always opens the first list entry, so
                // cartoonEditorList needs at least one element here and in every branch below.
                UserInfoActivity.startSelf(getActivity(), mCartoonIntroduce.cartoonEditorList.get(0).editorAccount);
            }
        });
        // Exactly three editors show three avatars and exactly two show two. Any other size,
        // including more than three, takes the last branch and shows only the first.
        if (mCartoonIntroduce.cartoonEditorList.size() == 3) {
            mBinding.editorAvatar2.setVisibility(View.VISIBLE);
            mBinding.editorAvatar3.setVisibility(View.VISIBLE);
            GlideUtil.setAvatar(CartoonFragment.this, mCartoonIntroduce.cartoonEditorList.get(0).editorHeadImgUrl, mBinding.editorAvatar);
            GlideUtil.setAvatar(CartoonFragment.this, mCartoonIntroduce.cartoonEditorList.get(1).editorHeadImgUrl, mBinding.editorAvatar2);
            GlideUtil.setAvatar(CartoonFragment.this, mCartoonIntroduce.cartoonEditorList.get(2).editorHeadImgUrl, mBinding.editorAvatar3);
            mBinding.editorAvatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    UserInfoActivity.startSelf(getActivity(), mCartoonIntroduce.cartoonEditorList.get(1).editorAccount);
                }
            });
            mBinding.editorAvatar3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    UserInfoActivity.startSelf(getActivity(), mCartoonIntroduce.cartoonEditorList.get(2).editorAccount);
                }
            });
        } else if (mCartoonIntroduce.cartoonEditorList.size() == 2) {
            mBinding.editorAvatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    UserInfoActivity.startSelf(getActivity(), mCartoonIntroduce.cartoonEditorList.get(1).editorAccount);
                }
            });
            mBinding.editorAvatar2.setVisibility(View.VISIBLE);
            mBinding.editorAvatar3.setVisibility(View.GONE);
            GlideUtil.setAvatar(CartoonFragment.this, mCartoonIntroduce.cartoonEditorList.get(0).editorHeadImgUrl, mBinding.editorAvatar);
            GlideUtil.setAvatar(CartoonFragment.this, mCartoonIntroduce.cartoonEditorList.get(1).editorHeadImgUrl, mBinding.editorAvatar2);
        } else {
            mBinding.editorAvatar2.setVisibility(View.GONE);
            mBinding.editorAvatar3.setVisibility(View.GONE);
            GlideUtil.setAvatar(CartoonFragment.this, mCartoonIntroduce.cartoonEditorList.get(0).editorHeadImgUrl, mBinding.editorAvatar);
        }
        mBinding.cartoonTitle.setText(mCartoonIntroduce.cartoonTitle);
        mBinding.briefIntroduce.setText(mCartoonIntroduce.cartoonDesc);
        // isChased "Y" shows the followed label and background; any other value shows the plain
        // follow state.
        if ("Y".equals(mCartoonIntroduce.isChased)) {
            mBinding.btnChase.setText("已追漫");
            mBinding.btnChase.setBackgroundResource(R.drawable.layout3);
        } else {
            mBinding.btnChase.setText("追漫");
            mBinding.btnChase.setBackgroundResource(R.drawable.layout2);
        }
        mBinding.btnChase.setOnClickListener(CartoonFragment.this);
        // An empty or "0" history shows the start label; otherwise the episode number goes into
        // the resume text, so "5" reads as resume at episode 5.
        if (!TextUtils.isEmpty(mCartoonIntroduce.historyEpisodeNo) && !"0".equals(mCartoonIntroduce.historyEpisodeNo))
            mBinding.btnStart.setText(String.format("续看第%s话", mCartoonIntroduce.historyEpisodeNo));
        else
            mBinding.btnStart.setText("开始观看");
        // The forward link shows only when toMovieSwitch is "Y", but its text and click listener
        // are set either way.
        if ("Y".equals(mCartoonIntroduce.toMovieSwitch)) mBinding.tvForward.setVisibility(View.VISIBLE);
        else mBinding.tvForward.setVisibility(View.GONE);
        mBinding.tvForward.setText(mCartoonIntroduce.toMovieMsg);
        mBinding.btnStart.setOnClickListener(this);
        mBinding.ivOrder.setOnClickListener(this);
        mBinding.tvOrder.setOnClickListener(this);
        mBinding.tvForward.setOnClickListener(this);
        // Built last, because sort() reads sortOrder and currentEpisode and updates the order
        // label set up above.
        sort();
    }


    /**
     * Pager adapter with one CartoonListFragment per title, each created with the current sort
     * order, that title's range, the cartoon title and the history episode.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private int count;
        private List<String> titles;

        public FragmentAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            // Drop the episode list pages left over from a previous adapter
            List<Fragment> last = new ArrayList<>();
            for (Fragment f : fm.getFragments()) {
                if (f instanceof CartoonListFragment) last.add(f);
            }
            // i never increases: each pass removes the first remaining element until the list is
            // empty, and commitNowAllowingStateLoss removes each fragment synchronously.
            for (int i = 0; i < last.size(); ) {
                fm.beginTransaction().remove(last.remove(i)).commitNowAllowingStateLoss();
            }
            count = titles.size();
            // Must be assigned before the loop, because getPageTitle reads titles.
            this.titles = titles;
            for (int i = 0; i < count; i++) {
                Fragment cartoonListFragment = CartoonListFragment.newInstance(mCartoonIntroduce.sortOrder,
                        getPageTitle(i).toString(), mCartoonIntroduce.cartoonTitle, mCartoonIntroduce.historyEpisodeNo);
                fragments.add(cartoonListFragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Attaches the real adapter and binds the tab strip to the pager; it is posted by sort() so it
     * runs after the empty adapter has been set.
     */
    private class MyRunnable implements Runnable {
        private FragmentManager fm;
        private List<String> titles;

        public MyRunnable(FragmentManager fm, List<String> titles) {
            this.fm = fm;
            this.titles = titles;
        }

        @Override
        public void run() {
            mBinding.viewPager.setAdapter(new FragmentAdapter(fm, titles));
            mBinding.tabLayout.setViewPager(mBinding.viewPager);
        }
    }

    /**
     * Splits currentEpisode into tab ranges of size interval from Util.mathCeil. With total 25 and
     * interval 10, pageSize is 3. Ascending gives "1-10", "11-20", "21-25". Descending builds
     * "10-1", "20-11", "25-21" and reverses them to "25-21", "20-11", "10-1". It returns without
     * building anything when either value is 0.
     */
    private void sort() {
        int total = mCartoonIntroduce.currentEpisode;
        int interval = Util.mathCeil(total);
        if (total == 0 || interval == 0) {
            return;
        }
        final List<String> titles = new ArrayList<>();
        int pageSize;
        // Ceiling division: a leftover partial range gets its own page, and that last page ends at
        // total instead of a full interval.
        if (total % interval == 0) {
            pageSize = total / interval;
        } else {
            pageSize = total / interval + 1;
        }
        for (int i = 0; i < pageSize; i++) {
            if (i < pageSize - 1) {
                if ("ASC".equalsIgnoreCase(mCartoonIntroduce.sortOrder)) {
                    titles.add(i * interval + 1 + "-" + (i + 1) * interval);
                } else {
                    titles.add((i + 1) * interval + "-" + (i * interval + 1));
                }
            } else {
                if ("ASC".equalsIgnoreCase(mCartoonIntroduce.sortOrder)) {
                    titles.add(i * interval + 1 + "-" + total);
                } else {
                    titles.add(total + "-" + (i * interval + 1));
                }
            }
        }

        // Only exact "asc", ignoring case, counts as ascending; any other sortOrder is treated as
        // descending, and the label and icon are reset to match.
        if (!"ASC".equalsIgnoreCase(mCartoonIntroduce.sortOrder)) {
            Collections.reverse(titles);
            mBinding.tvOrder.setText("倒序");
            mBinding.ivOrder.setImageResource(R.drawable.jnwtv_icon_sort_desc);
        } else {
            mBinding.tvOrder.setText("正序");
            mBinding.ivOrder.setImageResource(R.drawable.jnwtv_icon_sort_asc);
        }
        // Keeps every page alive off screen; for a single page the limit is 0, which ViewPager
        // raises to its default of 1.
        mBinding.viewPager.setOffscreenPageLimit(pageSize - 1);
        // Clear the pager with an empty adapter first, then attach the new pages
        mBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), new ArrayList<String>());
                mBinding.viewPager.setAdapter(adapter);
                mBinding.viewPager.post(new MyRunnable(getChildFragmentManager(), titles));
            }
        });
    }


    /**
     * Registers for EventBus before the fragment is created, so the CheckCartoonUpdateEvent posted
     * in onCreate happens after registration.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        listener = (ProjectListener) context;
    }

    @Override
    public void onDetach() {
        // Clears the host reference and unregisters before detaching, so no later event or
        // callback reaches this fragment through EventBus.
        listener = null;
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Handles the share result: when a share started here returns success for the same URL, the
     * flag is cleared and the share is reported to the server. A missing or different URL shows a
     * "cannot share" toast.
     */
    public void onEventMainThread(ShareEvent event) {
        if (isShare) {
            if (!TextUtils.isEmpty(mCartoonIntroduce.shareUrl) && mCartoonIntroduce.shareUrl.equals(event.webpageUrl)) {
                Log.d(TAG, "result=" + event.result);
                if ("success".equals(event.result)) {
                    isShare = false;
                    Log.d(TAG, "share success");
                    onShareSucess();
                }
            } else ToastUtil.show("当前内容，暂时无法分享");
        }
    }

    /**
     * Reading progress for this project, matched by piId, updates the resume label and the lcId
     * that the start button passes on; events for other projects are ignored.
     */
    public void onEventMainThread(ContinueReadEvent event) {
        if (id.equals(event.id)) {
            mCartoonIntroduce.historyEpisodeNo = event.historyEpisodeNo;
            if (!TextUtils.isEmpty(mCartoonIntroduce.historyEpisodeNo) && !"0".equals(mCartoonIntroduce.historyEpisodeNo))
                mBinding.btnStart.setText(String.format("续看第%s话", mCartoonIntroduce.historyEpisodeNo));
            else
                mBinding.btnStart.setText("开始观看");
            mCartoonIntroduce.lcId = event.lcId;
        }
    }

    /**
     * Reports a completed share with shareType "1"; retry(0) sends the request once, and no
     * listener handles the reply.
     */
    public void onShareSucess() {
        new NetworkTask.Builder().direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/share")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", id)
                .addParam("shareType", "1")
                .retry(0).build().execute();
    }

    /**
     * Overrides this lifecycle callback and the one below only to forward visibility changes to
     * VdsAgent after the normal handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
