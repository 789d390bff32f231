/*
 * Shows one cartoon episode, chosen by the piId and lcId extras, fetched from the server. Its
 * pages are stacked vertically and scaled to the screen width, and their geometry is passed to one
 * of three state helpers (barrage, auto-play, dubbing) through switchTo. It also handles comments,
 * star rating, sharing, unlocking by share or payment, and moving to neighboring episodes. Page
 * geometry and per-page load trackers are rebuilt for each episode. A per-instance uuid matches
 * EventBus results from the charge and VIP screens back to this activity, and static App flags
 * carry a share's outcome back into onResume.
 */
package com.ixtetor.cartoon;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.CartoonAutoPlayHelper;
import com.ixtetor.activity.CartoonBarrageHelper;
import com.ixtetor.activity.CartoonDubbingHelper;
import com.ixtetor.activity.ChargeActivity;
import com.ixtetor.activity.DownloadZyActivity;
import com.ixtetor.activity.detail.MoreCommentsActivity;
import com.ixtetor.activity.detail.PlayEndGratuityActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.detail.WallpaperActivity;
import com.ixtetor.activity.user.OpenVipActivity;
import com.ixtetor.adapter.GalleryAdapter;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.CartoonCommentResponse;
import com.ixtetor.bean.CartoonPage;
import com.ixtetor.bean.CartoonPageSize;
import com.ixtetor.bean.ChargeResult;
import com.ixtetor.bean.Comment;
import com.ixtetor.bean.ContinueReadEvent;
import com.ixtetor.bean.DeleteLogEvent;
import com.ixtetor.bean.LiveCartoonInfo;
import com.ixtetor.bean.LiveCartoonInfoResponse;
import com.ixtetor.bean.Response.LoginShareResponse;
import com.ixtetor.bean.ShareEvent;
import com.ixtetor.bean.VideoRecording;
import com.ixtetor.cache.ACache;
import com.ixtetor.databinding.ActivityCartoonDetailBinding;
import com.ixtetor.databinding.ItemCartoonCommentBinding;
import com.ixtetor.dialog.CartoonLockDialog;
import com.ixtetor.dialog.CartoonShareDialog;
import com.ixtetor.dialog.ShareDialog;
import com.ixtetor.dialog.ShareTouristDialog;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.dialog.WatchPermissionDialog;
import com.ixtetor.enums.EventType;
import com.ixtetor.events.OpenVipEvent;
import com.ixtetor.events.PayForCartoonEvent;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.listener.CartoonStateListener;
import com.ixtetor.listener.ICartoonState;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.TimeUtil;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.VerticalImageSpan;
import com.ixtetor.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CartoonStateListener so a state helper can fall back to the barrage state through
 * onError or onExit. Both callbacks end in switchTo(STATE_DANMA).
 */
public class CartoonDetailActivity extends BaseActivity implements View.OnClickListener, CartoonStateListener {

    private final String TAG = CartoonDetailActivity.class.getSimpleName();

    // 状态(仅限于状态的改变,不能多余的做其他操作,其他的如需添加请使用CartoonStateListener接口)
    private static final int STATE_DANMA = 1; // 弹幕状态
    /**
     * Only these three values are passed to switchTo. Any other value leaves mCurrentCartoonState
     * as it was.
     */
    private static final int STATE_AUTO_PLAY = 2; // 自动播放
    private static final int STATE_DUBBING = 3; // 配音状态

    /**
     * Request code used when asking for RECORD_AUDIO and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_AUDIO = 1;
    // 看多久自动翻页
    public static final long DEFAULT_DURATION_PER_CARTOON_PAGE = 10 * 1000;
    // 状态改变器
    private CartoonBarrageHelper mCartoonBarrageHelper;
    /**
     * Each helper is created lazily by switchTo, at most once per activity, and reused after that.
     * onDestroy tears down every helper that was created, not only the current one.
     */
    private CartoonAutoPlayHelper mCartoonAutoPlayHelper;
    private CartoonDubbingHelper mCartoonDubbingHelper;
    // 当前状态接口
    private ICartoonState mCurrentCartoonState;
    // 线程池
    public static ExecutorService FULL_TASK_SERVICE = Executors.newCachedThreadPool();

    /**
     * Set once in onCreate and handed to every state helper, so they all work on the same views.
     */
    private ActivityCartoonDetailBinding mBinding;

    // 屏幕宽高及状态栏高度
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;

    private LiveCartoonInfo mLiveCartoonInfo;

    // 滑动阈值
    private int mTouchSlop;

    private LayoutInflater mLayoutInflater;

    /**
     * Project id and episode id sent with every request. mLcId changes when the user moves to the
     * previous or next episode.
     */
    private String mPiId;
    private String mLcId;
    // 首帧
    private String mCoverImage;

    /**
     * Geometry of the current episode's pages, in page order. Each entry's start Y continues from
     * the previous entry's end Y. The map holds the same objects keyed by lcpId. Both are cleared
     * and refilled for each episode and passed to the active helper in switchTo.
     */
    private List<CartoonPageSize> mCartoonPageSizes = new ArrayList<>();
    private ConcurrentHashMap<String, CartoonPageSize> mCartoonPageSizeMaps = new ConcurrentHashMap<>();

    /**
     * One tracker per page, added in the same order as the pages. This lets a Glide callback find
     * its tracker by page index. enterDubbingMode reads them to decide whether dubbing may start.
     */
    private List<ImageDownloadTracker> mImageDownloadTrackers = new ArrayList<>();

    private Object LOCKER = new Object();

    private Boolean isLoading = false;

    private boolean sIsScrolling = false;

    /**
     * Share cooldown deadline in seconds since the epoch. Its use subtracts
     * System.currentTimeMillis() from it times 1000.
     */
    private long mShareTimeLimit;
    /**
     * mCartoonLockDialog comes from checkWatchPermission, and mLockDialog is the one rebuilt by
     * checklockSuccess. Payment, VIP opening and back press dismiss whichever of them is showing.
     */
    private CartoonLockDialog mCartoonLockDialog;
    private CartoonLockDialog mLockDialog;
    /**
     * Built in checkWatchPermission and reused when checklockSuccess rebuilds the lock dialog with
     * the same texts.
     */
    private String mContent;
    private String mSubContent;
    private WatchPermissionDialog mWatchPermissionDialog;

    /**
     * The five rating stars. They are found and wired by hand in init rather than through the
     * binding.
     */
    private ImageView mRating1;
    private ImageView mRating2;
    private ImageView mRating3;
    private ImageView mRating4;
    private ImageView mRating5;

    /**
     * Registers with EventBus first, so charge, VIP, share and delete events reach this instance.
     * uuid is created before anything can pass it to another screen. The extras must be read
     * before init, because init sends the episode request using mLcId and mPiId.
     */
    @Override
    @TargetApi(23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        uuid = UUID.randomUUID().toString();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cartoon_detail);
        mPiId = getIntent().getStringExtra("piId");
        mLcId = getIntent().getStringExtra("lcId");
        mCoverImage = getIntent().getStringExtra("coverImage");
        init();
    }

    /**
     * Caches screen size and touch slop, wires the rating stars to onClick, then requests the
     * episode. Laying out the pages waits for that response.
     */
    @TargetApi(23)
    private void init() {
        mScreenWidth = DensityUtil.getWidthInPx(this);
        mScreenHeight = DensityUtil.getHeightInPx(this);
        mStatusBarHeight = DensityUtil.getStatusBarHeight(getResources());
        ViewConfiguration configuration = ViewConfiguration.get(this);
        mTouchSlop = configuration.getScaledTouchSlop();
        mLayoutInflater = this.getLayoutInflater();
        mRating1 = (ImageView) findViewById(R.id.rating1);
        mRating2 = (ImageView) findViewById(R.id.rating2);
        mRating3 = (ImageView) findViewById(R.id.rating3);
        mRating4 = (ImageView) findViewById(R.id.rating4);
        mRating5 = (ImageView) findViewById(R.id.rating5);
        mRating1.setOnClickListener(this);
        mRating2.setOnClickListener(this);
        mRating3.setOnClickListener(this);
        mRating4.setOnClickListener(this);
        mRating5.setOnClickListener(this);
        liveCartoonInfo();
    }

    /**
     * Handles every click in the screen. Views wired through the binding only call here after
     * onLiveCartoonInfoResponse hands this listener to mBinding.setOnClick.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.previous_page:
                try {
                    // Goes ahead unless the user's way is "2" and lastIsFree is "N". Only that
                    // combination shows TouristsDialog. Any exception, such as info not loaded
                    // yet, becomes a toast.
                    if (!"2".equals(App.getUserInfo().getWay()) || (!"N".equals(mLiveCartoonInfo.lastIsFree))) {
                        if (!TextUtils.isEmpty(mLiveCartoonInfo.lastLcId)) {
                            // Both mLcId and the intent extra are updated, so the intent carries
                            // the episode now shown. The button stays disabled until
                            // liveCartoonInfo's success or failure callback enables it again,
                            // which blocks repeated taps while loading.
                            mLcId = mLiveCartoonInfo.lastLcId;
                            getIntent().putExtra("lcId", mLcId);
                            mBinding.previousPage.setEnabled(false);
                            gotoSomeEpisode(mPiId, mLcId);
                        } else {
                            toast("已经是第一篇了!!!");
                        }
                    } else {
                        TouristsDialog.start(this);
                    }
                } catch (Exception e) {
                    toast("加载上一话异常");
                } finally {
                    isLoading = false;
                }
                break;
            case R.id.next_page:
                try {
                    // Same rule as the previous-episode branch, checked against nextIsFree and
                    // nextLcId instead.
                    if (!"2".equals(App.getUserInfo().getWay()) || (!"N".equals(mLiveCartoonInfo.nextIsFree))) {
                        if (!TextUtils.isEmpty(mLiveCartoonInfo.nextLcId)) {
                            mLcId = mLiveCartoonInfo.nextLcId;
                            getIntent().putExtra("lcId", mLcId);
                            mBinding.nextPage.setEnabled(false);
                            gotoSomeEpisode(mPiId, mLcId);
                        } else {
                            ToastUtil.show("你好心急，再等等我");
                        }
                    } else {
                        TouristsDialog.start(this);
                    }
                } catch (Exception e) {
                    toast("加载下一话异常");
                } finally {
                    isLoading = false;
                }
                break;
            case R.id.layout_reward:
                // Users whose way is "2" get TouristsDialog. Everyone else opens the reward screen
                // with the crew list and this episode's id.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(this);
                } else {
                    Intent intent = new Intent(this, PlayEndGratuityActivity.class);
                    intent.putExtra("crew", mLiveCartoonInfo.projectCrewList);
                    intent.putExtra("from", "cartoon");
                    intent.putExtra("lcId", mLcId);
                    startActivity(intent);
                }
                break;

            case R.id.layout_log:
                if (mLiveCartoonInfo != null) {
                    // If a ProjectDetailsActivity is already in the app's stack, an event carrying
                    // piId is posted to it instead of starting another one. In both cases this
                    // screen finishes.
                    if (!hasProject()) {
                        Intent listIntent = new Intent(this, ProjectDetailsActivity.class);
                        listIntent.putExtra("piId", mPiId);
                        listIntent.putExtra("type", "cartoon");
                        listIntent.putExtra("selecPisi", 3);
                        listIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(listIntent);
                    } else {
                        EventBus.getDefault().post(EventType.CARTOON_DRAMACIRCLE.setObject(mPiId));
                    }
                    finish();
                }
                break;
            case R.id.layout_share:
                if (mLiveCartoonInfo != null) {
                    // Opens the share screen with the episode's share URL, texts and cover.
                    // user_action links the share callback to this request.
                    Intent intent = new Intent(CartoonDetailActivity.this, WXEntryActivity.class);
                    intent.putExtra("webpageUrl", mLiveCartoonInfo.shareUrl);
                    intent.putExtra("description", mLiveCartoonInfo.cartoonDesc);
                    intent.putExtra("title", mLiveCartoonInfo.cartoonTitle);
                    intent.putExtra("thumbImageUrl", mLiveCartoonInfo.cartoonCoverUrl);
                    intent.putExtra("hasChat", true);
                    intent.putExtra("lcId", mLcId);
                    intent.putExtra("liveCartoonName", mLiveCartoonInfo.getLiveCartoonName() + mLiveCartoonInfo.title);
                    // 设置属性，关联微信回调数据
                    intent.putExtra("user_action", "share");
                    startActivity(intent);
                }
                break;
            case R.id.layout_drama:
                // CLEAR_TOP brings back an existing ProjectDetailsActivity above which this screen
                // sits, rather than stacking a new one. This screen finishes afterwards.
                Intent intent = new Intent(this, ProjectDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("piId", mPiId);
                intent.putExtra("type", "drama");
                startActivity(intent);
                finish();
                break;

            case R.id.layout_novel:
                if (mLiveCartoonInfo != null) {
                    // The novel entry is only visible when downloadLinkAndroid is non-empty, as
                    // set in initMiddleArea.
                    Intent novelIntent = new Intent(this, DownloadZyActivity.class);
                    novelIntent.putExtra("projectName", mLiveCartoonInfo.projectName);
                    novelIntent.putExtra("downloadLinkAndroid", mLiveCartoonInfo.downloadLinkAndroid);
                    novelIntent.putExtra("projectDesc", mLiveCartoonInfo.projectDesc);
                    novelIntent.putExtra("projectAuthor", mLiveCartoonInfo.projectAuthor);
                    novelIntent.putExtra("projectDescOriginal", mLiveCartoonInfo.projectDescOriginal);
                    novelIntent.putExtra("projectOriginalUrl", mLiveCartoonInfo.projectOriginalUrl);
                    novelIntent.putExtra("pild", mPiId);
                    startActivity(novelIntent);
                }
                break;
            case R.id.layout_wallpaper:
                Intent wallpaperIntent = new Intent(this, WallpaperActivity.class);
                wallpaperIntent.putExtra("piId", mPiId);
                startActivity(wallpaperIntent);

                break;
            case R.id.view_all:
                Intent commentIntent = new Intent(this, CartoonCommentActivity.class);
                commentIntent.putExtra("pild", mPiId);
                startActivity(commentIntent);
                break;
            case R.id.tv_start_dubbing:
                // 进入配音模式
                enterDubbingMode();
                break;
            case R.id.tv_cartoon_list:
                finish();
                break;
            case R.id.layout_auto_play_stop:
                // 进入弹幕模式
                switchTo(STATE_DANMA);
                break;
            case R.id.layout_danma_auto_play:
                // 进入自动模式
                switchTo(STATE_AUTO_PLAY);
                break;
            case R.id.btn_share:
                if (mLiveCartoonInfo != null) {
                    // Setting App.isCartoonlock tells onResume, once the share screen returns, to
                    // try checklockSuccess if App.isShareSuccess was set meanwhile.
                    App.isCartoonlock = true;
                    Intent intent3 = new Intent(CartoonDetailActivity.this, WXEntryActivity.class);
                    intent3.putExtra("webpageUrl", mLiveCartoonInfo.shareUrl);
                    intent3.putExtra("description", mLiveCartoonInfo.cartoonDesc);
                    intent3.putExtra("title", mLiveCartoonInfo.cartoonTitle);
                    intent3.putExtra("thumbImageUrl", mLiveCartoonInfo.cartoonCoverUrl);
                    intent3.putExtra("less", true);
                    // 设置属性，关联微信回调数据
                    intent3.putExtra("user_action", "share");
                    startActivity(intent3);
                }
                break;
            case R.id.iv_lock_colse:
                onBackPressed();
                break;
            case R.id.btn_buy:
                // Buying and opening VIP are refused for users whose way is "2". The VIP screen
                // receives uuid so its OpenVipEvent can be matched back here.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(this);
                } else {
                    payToWatch();
                }
                break;
            case R.id.btn_vip:
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(this);
                } else {
                    OpenVipActivity.start(this, uuid);
                }
                break;
            // Each star passes its position with isClick true. This sends the grade and disables
            // further rating.
            case R.id.rating1:
                setRating(1, true);
                break;
            case R.id.rating2:
                setRating(2, true);
                break;
            case R.id.rating3:
                setRating(3, true);
                break;
            case R.id.rating4:
                setRating(4, true);
                break;
            case R.id.rating5:
                setRating(5, true);
                break;
        }
    }

    /**
     * Fills the first star icons with cartoon_rating_pro and the rest with cartoon_rating_back.
     * Values outside 0 to 5 leave the icons unchanged. A click sends the grade and locks the
     * stars. A server value (isClick false) unlocks them, so one rating can be given per loaded
     * episode.
     */
    private void setRating(int star, boolean isClick) {
        if (star == 0) {
            mRating1.setImageResource(R.drawable.cartoon_rating_back);
            mRating2.setImageResource(R.drawable.cartoon_rating_back);
            mRating3.setImageResource(R.drawable.cartoon_rating_back);
            mRating4.setImageResource(R.drawable.cartoon_rating_back);
            mRating5.setImageResource(R.drawable.cartoon_rating_back);
        } else if (star == 1) {
            mRating1.setImageResource(R.drawable.cartoon_rating_pro);
            mRating2.setImageResource(R.drawable.cartoon_rating_back);
            mRating3.setImageResource(R.drawable.cartoon_rating_back);
            mRating4.setImageResource(R.drawable.cartoon_rating_back);
            mRating5.setImageResource(R.drawable.cartoon_rating_back);
        } else if (star == 2) {
            mRating1.setImageResource(R.drawable.cartoon_rating_pro);
            mRating2.setImageResource(R.drawable.cartoon_rating_pro);
            mRating3.setImageResource(R.drawable.cartoon_rating_back);
            mRating4.setImageResource(R.drawable.cartoon_rating_back);
            mRating5.setImageResource(R.drawable.cartoon_rating_back);
        } else if (star == 3) {
            mRating1.setImageResource(R.drawable.cartoon_rating_pro);
            mRating2.setImageResource(R.drawable.cartoon_rating_pro);
            mRating3.setImageResource(R.drawable.cartoon_rating_pro);
            mRating4.setImageResource(R.drawable.cartoon_rating_back);
            mRating5.setImageResource(R.drawable.cartoon_rating_back);
        } else if (star == 4) {
            mRating1.setImageResource(R.drawable.cartoon_rating_pro);
            mRating2.setImageResource(R.drawable.cartoon_rating_pro);
            mRating3.setImageResource(R.drawable.cartoon_rating_pro);
            mRating4.setImageResource(R.drawable.cartoon_rating_pro);
            mRating5.setImageResource(R.drawable.cartoon_rating_back);
        } else if (star == 5) {
            mRating1.setImageResource(R.drawable.cartoon_rating_pro);
            mRating2.setImageResource(R.drawable.cartoon_rating_pro);
            mRating3.setImageResource(R.drawable.cartoon_rating_pro);
            mRating4.setImageResource(R.drawable.cartoon_rating_pro);
            mRating5.setImageResource(R.drawable.cartoon_rating_pro);
        }
        if (isClick) {
            setChapterGrade(star);
            setClickAble(false);
        } else {
            setClickAble(true);
        }
    }

    /**
     * Enables or disables all five stars together.
     */
    private void setClickAble(boolean able) {
        mRating1.setEnabled(able);
        mRating2.setEnabled(able);
        mRating3.setEnabled(able);
        mRating4.setEnabled(able);
        mRating5.setEnabled(able);
    }

    /**
     * 漫画评分接口
     */
    private void setChapterGrade(int star) {
        // The server grade is twice the star count, so 3 stars sends "6".
        // onLiveCartoonInfoResponse halves getGrade() back to stars. The response body is ignored,
        // and failures are only logged.
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/chaptergrade")
                .addParam("token", App.getUserInfo().getToken())
                .addParam("account", App.getUserInfo().account)
                .addParam("lcId", mLcId)
                .addParam("grade", String.valueOf(star * 2))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e("======漫画分享", e.toString());
                    }
                }).build().execute();
    }

    /**
     * Scans the app's activity stack for any ProjectDetailsActivity and stops at the first one
     * found.
     */
    private boolean hasProject() {
        List<Activity> activitiesInStack = App.getActivitiesInStack();
        boolean hasProject = false;
        for (Activity activity : activitiesInStack) {
            if (activity instanceof ProjectDetailsActivity) {
                hasProject = true;
                break;
            }
        }
        return hasProject;
    }

    /**
     * 切换状态
     */
    private void switchTo(int state) {
        // The old state is paused, then exited, before the new one is chosen. After onResume, the
        // new state gets the current page geometry only when needSyncEpisode(mLcId) reports its
        // copy is stale. onEnter runs last so it sees the synced data.
        if (mCurrentCartoonState != null) {
            mCurrentCartoonState.onPause();
            mCurrentCartoonState.onExit();
        }
        switch (state) {
            case STATE_AUTO_PLAY:
                if (mCartoonAutoPlayHelper == null) {
                    mCartoonAutoPlayHelper = new CartoonAutoPlayHelper(this, mBinding);
                }
                mCurrentCartoonState = mCartoonAutoPlayHelper;
                break;
            case STATE_DANMA:
                if (mCartoonBarrageHelper == null) {
                    mCartoonBarrageHelper = new CartoonBarrageHelper(this, mBinding);
                }
                mCurrentCartoonState = mCartoonBarrageHelper;
                break;
            case STATE_DUBBING:
                if (mCartoonDubbingHelper == null) {
                    mCartoonDubbingHelper = new CartoonDubbingHelper(this, mBinding);
                }
                mCurrentCartoonState = mCartoonDubbingHelper;
                break;
        }
        mCurrentCartoonState.onResume();
        if (mCurrentCartoonState.needSyncEpisode(mLcId)) {
            mCurrentCartoonState.onEpisodeChanged(mCartoonPageSizes, mCartoonPageSizeMaps);
        }
        mCurrentCartoonState.onEnter();
    }

    /**
     * 进入配音
     */
    private void enterDubbingMode() {
        // Every page must have finished loading before success is checked, and then every page
        // must have succeeded. With no trackers, both loops pass. If recording permission is
        // missing, the system request is made and onRequestPermissionsResult completes the switch.
        for (ImageDownloadTracker imageDownloadTracker : mImageDownloadTrackers) {
            if (!imageDownloadTracker.isComplete) {
                toast("漫画图片尚未加载完成，无法进入配音模式");
                return;
            }
        }
        for (ImageDownloadTracker imageDownloadTracker : mImageDownloadTrackers) {
            if (!imageDownloadTracker.isSuccess) {
                toast("漫画图片加载失败，无法进去配音模式");
                return;
            }
        }
        if (checkRecordPermission()) {
            switchTo(STATE_DUBBING);
        }
    }

    /**
     * Scrolls back to the top and reloads. The request reads the mPiId and mLcId fields, so
     * callers set mLcId first, as onClick does.
     */
    public void gotoSomeEpisode(String piId, String lcId) {
        mBinding.scrollView.scrollTo(0, 0);
        liveCartoonInfo();
    }

    /**
     * Shows loading and fetches the episode for the current mLcId and mPiId. A successful result
     * is applied by onLiveCartoonInfoResponse.
     */
    private void liveCartoonInfo() {
        showOrHideLoading(true);
        Log.d(TAG, String.format("%sprojectcartoon/getlivecartooninfo?account=%s&lcId=%s&piId=%s", "https://appserver.example:8080/app-client/", App.getUserInfo().getAccount(), mLcId, mPiId));
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/getlivecartooninfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("lcId", mLcId)
                .addParam("piId", mPiId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Both episode buttons are enabled again on success and on failure,
                        // undoing the disable done in onClick.
                        mBinding.nextPage.setEnabled(true);
                        mBinding.previousPage.setEnabled(true);
                        try {
                            showOrHideLoading(false);
                            LiveCartoonInfoResponse r = fromJson(response, LiveCartoonInfoResponse.class);
                            if (r.isSuccess()) {
                                // The response's cover replaces the one from the intent before
                                // onLiveCartoonInfoResponse saves it in the recent record.
                                mCoverImage = r.data.coverUrl;
                                onLiveCartoonInfoResponse(r.data);
                            } else {
                                toast(r.msg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mBinding.previousPage.setEnabled(true);
                        mBinding.nextPage.setEnabled(true);
                        showOrHideLoading(false);
                        e.printStackTrace();
                    }
                })
                .build().execute();
    }

    /**
     * Only valid after a successful episode response, because mLiveCartoonInfo is null until then.
     */
    public String getCartoonTitle() {
        return mLiveCartoonInfo.title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing for users whose way is "2". Reports the share type for this episode, and when
     * Result is "0" shows the returned activeShareReward in a ShareDialog that closes on its
     * button. onResume calls it after a share started from the episode's share dialog.
     */
    private void checkShareSuccess(final int shareType) {
        if (!"2".equals(App.getUserInfo().getWay())) {

            new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/activeshare")
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("shareType", shareType + "")
                    .addParam("lcId", mLcId)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            LoginShareResponse loginShareResponse = GsonUtils.fromJson(response, LoginShareResponse.class);
                            String result = loginShareResponse.Result;
                            if ("0".equals(result)) {
                                String info = loginShareResponse.Data.activeShareReward;
                                final ShareDialog shareDialog = new ShareDialog(CartoonDetailActivity.this, info);
                                shareDialog.show();
                                shareDialog.setOnShareClickListener(new ShareDialog.ShareBackClickListener() {
                                    @Override
                                    public void click() {
                                        shareDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Log.e("======漫画分享", e.toString());
                        }
                    }).build().execute();
        }
    }

    /**
     * Applies one episode's data, and the order of steps matters. mLiveCartoonInfo is stored first
     * because later steps read it. Trackers are cleared before pages are added, so page index and
     * tracker index match. Geometry is built before onInitFinished hands it to the barrage helper.
     */
    private void onLiveCartoonInfoResponse(LiveCartoonInfo info) {
        mLiveCartoonInfo = info;
        mShareTimeLimit = info.shareTimeLimit;
        // getGrade() is halved with integer division, so grade 7 shows 3 stars and grade 10 shows
        // 5.
        setRating((info.getGrade() / 2), false);
        // With activeShareSwitch "Y" a share dialog pops up at once. Its share data is copied into
        // finals for the click listener.
        if ("Y".equals(info.activeShareSwitch)) {
            final String shareUrl = info.shareUrl;
            final String cartoonCoverUrl = info.cartoonCoverUrl;
            final String cartoonDesc = info.cartoonDesc;
            final String cartoonTitle = info.cartoonTitle;
            // Users whose way is "2" get ShareTouristDialog. It starts the share screen without
            // setting App.isShareDialog, so onResume never calls checkShareSuccess for them.
            if ("2".equals(App.getUserInfo().getWay())) {
                final ShareTouristDialog cartoonShareDialog = new ShareTouristDialog(CartoonDetailActivity.this);
                cartoonShareDialog.show();
                cartoonShareDialog.setOnShareClickListener(new ShareTouristDialog.ShareMoreClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(CartoonDetailActivity.this, WXEntryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webpageUrl", shareUrl);
                        bundle.putString("thumbImageUrl", cartoonCoverUrl);
                        bundle.putString("title", cartoonTitle);
                        bundle.putString("description", cartoonDesc);
                        bundle.putBoolean("less", true);
                        intent.putExtras(bundle);
                        intent.putExtra("user_action", "share");
                        startActivity(intent);
                        cartoonShareDialog.dismiss();
                    }
                });
            } else {
                final CartoonShareDialog cartoonShareDialog = new CartoonShareDialog(CartoonDetailActivity.this);
                cartoonShareDialog.show();
                cartoonShareDialog.setOnShareClickListener(new CartoonShareDialog.ShareMoreClickListener() {
                    @Override
                    public void onClick() {
                        // Marks that this share came from the episode dialog. onResume reads the
                        // mark together with App.isShareSuccess to report the share. Request code
                        // 10 gets no handling beyond the super call in onActivityResult.
                        App.isShareDialog = true;
                        Intent intent = new Intent(CartoonDetailActivity.this, WXEntryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("webpageUrl", shareUrl);
                        bundle.putString("thumbImageUrl", cartoonCoverUrl);
                        bundle.putString("title", cartoonTitle);
                        bundle.putString("description", cartoonDesc);
                        bundle.putBoolean("less", true);
                        intent.putExtras(bundle);
                        intent.putExtra("user_action", "share");
                        startActivityForResult(intent, 10);

                        cartoonShareDialog.dismiss();
                    }
                });
            }

        }
        // Announces the project, episode number and lcId being read, for any subscriber that keeps
        // a continue-reading position.
        EventBus.getDefault().post(new ContinueReadEvent(mPiId, info.episodeNo, mLcId));
        // 初始化Toolbar
        initToolbar(info.title);
        // 根据数据,对UI元素进行限制
        determineUI(info);
        // 数据绑定
        mBinding.setOnClick(this);
        mImageDownloadTrackers.clear();
        // 逐页添加漫画Page到容器
        addCartoonPagesToContainer(info.listCartoonPage);
        // 初始化中间区域
        initMiddleArea(info);
        // 查看权限验证
        checkWatchPermission(info.unlockJpoint);
        // 跟新最近浏览记录
        updateLatestRecord(mPiId, mLcId, info.projectName, mCoverImage);
        // 初始化评论
        initComment(info.projectCommentList);
        // 初始化工作完成
        onInitFinished();
    }

    /**
     * Shows the auto-play entry only when haveDubbing is "Y", and the dubbing entry only when
     * haveDubbingPermission is "Y".
     */
    private void determineUI(LiveCartoonInfo info) {
        mBinding.layoutDanmaAutoPlay.setVisibility("Y".equals(info.haveDubbing) ? View.VISIBLE : View.GONE);
        mBinding.tvStartDubbing.setVisibility("Y".equals(info.haveDubbingPermission) ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs last in onLiveCartoonInfoResponse, so the barrage helper starts with the new episode's
     * page geometry.
     */
    private void onInitFinished() {
        // 初始化完成后,默认进入弹幕状态
        switchTo(STATE_DANMA);
    }

    /**
     * The comment row and holder last clicked, set by bind's root click handler. initComment also
     * leaves commentViewHolder pointing at the last row it built.
     */
    private View commentView;
    CommentViewHolder commentViewHolder;

    /**
     * Rebuilds the whole comment list in list order, so container child i shows projectCommentList
     * item i. The DeleteLogEvent handler relies on that match. An empty list leaves the container
     * empty.
     */
    private void initComment(List<Comment> datas) {

        mBinding.commentContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            Comment data = datas.get(i);
            ItemCartoonCommentBinding binding = ItemCartoonCommentBinding.inflate(mLayoutInflater, mBinding.commentContainer, false);
            commentViewHolder = new CommentViewHolder(binding);
            commentViewHolder.bind(data);
            mBinding.commentContainer.addView(binding.getRoot());
        }
    }

    /**
     * pcId of the comment row last clicked, stored before opening its reply screen.
     */
    private String mPcid;

    /**
     * Removes the first comment whose pcId the event matches, both from the list and from the
     * container at the same index, then stops.
     */
    public void onEventMainThread(DeleteLogEvent event) {
        for (int i = 0; i < mLiveCartoonInfo.projectCommentList.size(); i++) {
            Comment data = mLiveCartoonInfo.projectCommentList.get(i);
            if (event.isMe(data.getPcId())) {
                mLiveCartoonInfo.projectCommentList.remove(data);
                mBinding.commentContainer.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Both helper callbacks return to the barrage state, which is also the default after loading.
     */
    @Override
    public void onError() {
        switchTo(STATE_DANMA);
    }

    @Override
    public void onExit() {
        switchTo(STATE_DANMA);
    }


    /**
     * 根据不同的权限，给出不同的提示
     */
    private void checkWatchPermission(int unlockJpoint) {
        // When readPermision is not "Y", the episode is locked with an uncancelable dialog whose
        // text shows unlockJpoint. time is the remaining share cooldown: a shareTimeLimit 90 s
        // ahead of now gives 90000 ms, and the dialog button counts down from 01:30. A limit
        // already past starts no timer. A readable episode instead sends the analytics event.
        if (!"Y".equals(mLiveCartoonInfo.readPermision)) {
            long currentTimeMillis = System.currentTimeMillis();
            final long time = mShareTimeLimit * 1000 - currentTimeMillis;
            mContent = String.format("观看本集需要%d剧点", unlockJpoint);
            mSubContent = "开通vip特权，免费观看所有漫画";
            mCartoonLockDialog = new CartoonLockDialog(this, mContent, mSubContent, this);
            mCartoonLockDialog.setCancelable(false);
            // 获取布局视图回调
            mCartoonLockDialog.getLockDialogView(new CartoonLockDialog.LockDialogView() {
                @Override
                public void lockView(TextView tv, Button bt) {
                    if (time > 0) {
                        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(bt, time, 1000);
                        myCountDownTimer.start();
                    }
                }
            });
            mCartoonLockDialog.show();
        } else {
            try {
                growingIoSend();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加多张漫画页
     */
    private void addCartoonPagesToContainer(List<CartoonPage> datas) {
        // Clears geometry, trackers' views and page views so a new episode starts again at Y 0.
        // Pages are then added in list order, which fixes both their stacking and their tracker
        // index.
        mCartoonPageSizeMaps.clear();
        mCartoonPageSizes.clear();
        mBinding.cartoonPageContainer.removeAllViews();
        for (int index = 0; index < datas.size(); index++) {
            CartoonPage cartoonPage = datas.get(index);
            addCartoonPage(cartoonPage, index);
        }
    }

    /**
     * 初始化中间区域
     */
    private void initMiddleArea(LiveCartoonInfo info) {
        // 如果没有下一个lcid则置灰下一话,反之则点亮
        if (TextUtils.isEmpty(info.nextLcId)) {
            // With no nextLcId the next-episode label and icon are greyed out, otherwise
            // highlighted. The previous-episode controls follow lastLcId the same way.
            mBinding.tvNextPage.setTextColor(getResources().getColor(R.color.textColorHint));
            mBinding.ivNextPage.setImageResource(R.drawable.next_page_normal);
        } else {
            mBinding.tvNextPage.setTextColor(getResources().getColor(R.color.play_black));
            mBinding.ivNextPage.setImageResource(R.drawable.next_page_pressed);
        }
        // 如果没有上一话则置灰,反之则点亮
        if (TextUtils.isEmpty(info.lastLcId)) {
            mBinding.tvLastpage.setTextColor(getResources().getColor(R.color.textColorHint));
            mBinding.ivLastpage.setBackgroundResource(R.drawable.last_page);
        } else {
            mBinding.tvLastpage.setTextColor(getResources().getColor(R.color.play_black));
            mBinding.ivLastpage.setBackgroundResource(R.drawable.previous_page);
        }

        // The drama entry shows only when haveProjectMovie is "Y". The novel entry shows only when
        // an Android download link exists.
        mBinding.layoutDrama.setVisibility("Y".equals(info.haveProjectMovie) ? View.VISIBLE : View.GONE);
        mBinding.layoutNovel.setVisibility((!TextUtils.isEmpty(info.downloadLinkAndroid)) ? View.VISIBLE : View.GONE);

        // Crew list shown as a horizontal row through GalleryAdapter.
        mBinding.recyclerViewRelated.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerViewRelated.setAdapter(new GalleryAdapter(this, info.projectCrewList));
    }

    /**
     * 为滚动界面加入一页漫画图片
     *
     * @param cartoonPage 用于建立CartoonPageSize的数据源
     * @param index       漫画页标识,从0开始
     */
    private void addCartoonPage(CartoonPage cartoonPage, final int index) {
        // 源数据映射为展示的数据,即需要展示的宽高,展示的开始坐标及结束坐标等等
        final CartoonPageSize pageSize = srcToDestMapping(cartoonPage);
        // 将此Page加入默认的管理集合中
        addCartoonPageSize(pageSize);
        // The tracker is added right after its geometry, so its list position equals the page
        // index used by the image callbacks.
        ImageDownloadTracker tracker = new ImageDownloadTracker(cartoonPage.lcpId, cartoonPage.cartoonUrl);
        mImageDownloadTrackers.add(tracker);
        // 添加单张图片到布局中
        loadCartoonImage(index, pageSize.url, pageSize.destWidth, pageSize.destHeight);
    }

    /**
     * 设置需要展示的长宽及结束位置
     */
    private CartoonPageSize srcToDestMapping(CartoonPage cartoonPage) {
        // Scales the page to screen width, keeping its aspect ratio. On a 1080 px screen an
        // 800x1200 page gets destHeight 1080*1200/800 = 1620. Float math keeps the fraction until
        // the final cast. A pageWidth of 0 yields Infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        int height = (int) ((mScreenWidth * 1.0f * cartoonPage.pageHeight) / cartoonPage.pageWidth);
        CartoonPageSize cartoonPageSize = new CartoonPageSize();
        cartoonPageSize.lcpId = cartoonPage.lcpId;
        cartoonPageSize.url = cartoonPage.cartoonUrl;
        // 原始宽高
        cartoonPageSize.srcWidth = cartoonPage.pageWidth;
        cartoonPageSize.srcHeight = cartoonPage.pageHeight;
        // 目标宽高
        cartoonPageSize.destWidth = mScreenWidth;
        cartoonPageSize.destHeight = height;
        // 第几页
        cartoonPageSize.pageNo = cartoonPage.pageNo;
        // 目标开始时间及结束时间,用于检索当前应该看哪一张图片
        cartoonPageSize.startTime = (cartoonPage.pageNo - 1) * DEFAULT_DURATION_PER_CARTOON_PAGE;
        // Each page owns a 10 s slot by its 1-based pageNo, so pageNo 3 covers 20000 to 30000 ms.
        // These ranges let a helper find which page belongs to a playback time.
        cartoonPageSize.endTime = cartoonPageSize.startTime + DEFAULT_DURATION_PER_CARTOON_PAGE;
        return cartoonPageSize;
    }

    /**
     * 将已经转换的page信息加入到管理集合中
     */
    private void addCartoonPageSize(CartoonPageSize pageSize) {
        // Stacks pages: the first starts at 0, and each later one starts where the previous one
        // ended, in both source and screen coordinates. With heights 1620 then 900, the screen
        // ranges are 0 to 1620 and 1620 to 2520. destToSrcRatio is screen width over source width,
        // for example 1080/800 = 1.35.
        if (mCartoonPageSizes.size() == 0) {
            pageSize.srcStartY = 0;
            pageSize.destStartY = 0;
        } else {
            int previousIndex = mCartoonPageSizes.size() - 1;
            CartoonPageSize previousCartoonPageSize = mCartoonPageSizes.get(previousIndex);
            pageSize.srcStartY = previousCartoonPageSize.srcEndY;
            pageSize.destStartY = previousCartoonPageSize.destEndY;
        }
        pageSize.srcEndY = pageSize.srcStartY + pageSize.srcHeight;
        pageSize.destEndY = pageSize.destStartY + pageSize.destHeight;
        pageSize.destToSrcRatio = (pageSize.destWidth * 1.0f) / pageSize.srcWidth;
        mCartoonPageSizes.add(pageSize);
        // A repeated lcpId replaces the earlier map entry, while the list keeps both entries.
        mCartoonPageSizeMaps.put(pageSize.lcpId, pageSize);
    }

    /**
     * 加载单张漫画图片
     */
    private void loadCartoonImage(final int index, final String url, final int width, final int height) {
        // The placeholder frame is sized and added at once, so the scroll height is final before
        // any image arrives. Its label shows index+1. Loads start index*150 ms later, so page 0
        // starts at once and page 4 after 600 ms. A load is skipped if the activity is finishing
        // by then.
        final FrameLayout itemCartoonImage = (FrameLayout) mLayoutInflater.inflate(R.layout.item_cartoon_image, mBinding.cartoonPageContainer, false);
        final ImageView iv = (ImageView) itemCartoonImage.findViewById(R.id.image);
        final TextView tv = (TextView) itemCartoonImage.findViewById(R.id.index);
        final LinearLayout indicator = (LinearLayout) itemCartoonImage.findViewById(R.id.loading_indicator);
        itemCartoonImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        tv.setText("" + (index + 1));
        mBinding.cartoonPageContainer.addView(itemCartoonImage);
        mBinding.cartoonPageContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    loadImage(index, url, iv, itemCartoonImage, indicator);
                }
            }
        }, index * 150);
    }

    /**
     * On failure the tracker is marked complete but unsuccessful, and the same load is issued
     * again. On success it is marked complete and successful, and the loading indicator is
     * removed. Returning false lets Glide still set the image or error state itself. If the
     * trackers were cleared meanwhile, the index lookup throws and the exception is caught.
     */
    private void loadImage(final int index, final String url, final ImageView iv, final FrameLayout container, final LinearLayout indicator) {
        Log.e("==============index", String.valueOf(index));
        if (!isFinishing()) {
            Glide.with(this).load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            try {
                                // 如果加载图片失败,则标识为加载完成,但失败,并重新加载
                                final ImageDownloadTracker tracker = mImageDownloadTrackers.get(index);
                                tracker.setComplete(true);
                                tracker.setSuccess(false);
                                loadImage(index, url, iv, container, indicator);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            try {
                                // 加载成功
                                final ImageDownloadTracker tracker = mImageDownloadTrackers.get(index);
                                tracker.setComplete(true);
                                tracker.setSuccess(true);
                                container.removeView(indicator);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .into(iv);
        }
    }

    /**
     * 更新最近浏览记录,最多保留10条
     */
    private void updateLatestRecord(String piId, String lcId, String title, String coverImage) {
        // Keeps at most ten records under "video_record" in ACache as a JSON list, newest first.
        // An entry matching lcId+piId is refreshed in place without moving. Otherwise a new entry
        // goes to the front, and anything beyond ten is dropped from the end. An empty store
        // starts a one-item list.
        String stored = ACache.get(this).getAsString("video_record");
        if (!TextUtils.isEmpty(stored)) {
            List<VideoRecording> datas = GsonUtils.instance().fromJson(stored, new TypeToken<ArrayList<VideoRecording>>() {
            }.getType());
            boolean has = false;
            for (VideoRecording item : datas) {
                if ((lcId + piId).equals(item.lcid + item.plid)) {
                    item.name = title;
                    item.time = Util.getCurrentMonth(System.currentTimeMillis(), "MM-dd HH:mm");
                    item.coverimage = coverImage;
                    // episodeNo comes from mLiveCartoonInfo, which onLiveCartoonInfoResponse sets
                    // before calling this method.
                    item.episodeNo = mLiveCartoonInfo.episodeNo;
                    item.plid = piId;
                    item.lcid = lcId;
                    item.iscartoon = "Y";
                    has = true;
                    break;
                }
            }
            if (!has) {
                VideoRecording data = new VideoRecording();
                data.name = title;
                data.time = Util.getCurrentMonth(System.currentTimeMillis(), "MM-dd HH:mm");
                data.coverimage = coverImage;
                data.episodeNo = mLiveCartoonInfo.episodeNo;
                data.plid = piId;
                data.lcid = lcId;
                data.iscartoon = "Y";
                datas.add(0, data);
            }
            while (datas.size() > 10) {
                datas.remove(datas.size() - 1);
            }
            ACache.get(this).put("video_record", GsonUtils.instance().toJson(datas));
        } else {
            VideoRecording data = new VideoRecording();
            data.name = title;
            data.time = Util.getCurrentMonth(System.currentTimeMillis(), "MM-dd HH:mm");
            data.coverimage = coverImage;
            data.episodeNo = mLiveCartoonInfo.episodeNo;
            data.plid = piId;
            data.lcid = lcId;
            data.iscartoon = "Y";
            List<VideoRecording> datas = new ArrayList<>(1);
            datas.add(data);
            ACache.get(this).put("video_record", GsonUtils.instance().toJson(datas));
        }
    }

    /**
     * Shows the remaining share cooldown on a lock dialog's button as mm:ss, keeping the button
     * disabled. When time runs out it enables the button again with the share label and normal
     * background.
     */
    class MyCountDownTimer extends CountDownTimer {

        private final Button btn;

        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(Button bt, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.btn = bt;
        }

        @Override
        public void onFinish() {
            //0秒后要做的业务逻辑
            btn.setText("分享可得代金券");
            btn.setBackgroundResource(R.drawable.btn_shape);
            btn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //1秒后要做的业务逻辑,1秒减一
            long mm = millisUntilFinished / 1000;
            // For example, 90000 ms left gives 90 s, m = 1 and s = 30, shown as 01:30. 5000 ms
            // gives 00:05. Single digits are zero-padded, and minutes of 100 or more print in
            // full.
            long m = mm / 60;
            long s = mm % 60;
            String min = "" + m;
            String sec = "" + s;
            if (s / 10 == 0) {
                sec = "0" + sec;
            }
            if (m / 10 == 0) {
                min = "0" + min;
            }
            if (m == 0) {
                min = "00";
            }
            String hms = min + ":" + sec;
            btn.setText(hms + "后再次分享");
            btn.setBackgroundResource(R.drawable.btn_lock_normal);
            btn.setEnabled(false);
        }
    }

    /**
     * Load status for one page. Both flags start false, and each Glide callback sets complete plus
     * success or failure. A page that fails and later loads ends up marked successful.
     */
    private class ImageDownloadTracker {
        private String lcpId;
        private boolean isComplete; // 是否完成
        private boolean isSuccess; // 是否成功
        private String url;

        public ImageDownloadTracker(String lcpId, String url) {
            this.lcpId = lcpId;
            this.url = url;
        }

        public String getLcpId() {
            return lcpId;
        }

        public String getUrl() {
            return url;
        }

        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }

    /**
     * Binds one comment row. It keeps the Comment and binding so addOrCancelPraise can update the
     * like icon and count in place.
     */
    private class CommentViewHolder {
        Comment data;
        ItemCartoonCommentBinding binding;

        public CommentViewHolder(ItemCartoonCommentBinding binding) {
            this.binding = binding;
        }

        /**
         * 拼接文本+图片
         */
        private void assembleIcon(TextView tv, String message, int icon) {
            // Appends the placeholder text "icon" to message, then draws the icon over exactly
            // those four characters with VerticalImageSpan. The bitmap is scaled so its width is
            // 15 dp: a 60 px icon with a 45 px target uses scale 0.75. The height gets the same
            // scale, keeping proportions.
            String hint = "icon";
            Bitmap src = BitmapFactory.decodeResource(tv.getContext().getResources(), icon);
            int target = DensityUtil.dip2px(tv.getContext(), 15);
            float scale = target * 1.0f / src.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            String txt = message + hint;
            SpannableString spannableString = new SpannableString(txt);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());// 设置显示图片的位置
            spannableString.setSpan(new VerticalImageSpan(drawable), message.length(), txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }

        /**
         * Fills the labels, avatar, level, floor, time, content and counts, and wires the like and
         * row clicks. The name set first may be replaced just below by a name with an icon.
         */
        public void bind(final Comment data) {
            this.data = data;
            binding.ownerLabel.setVisibility("Y".equals(data.getIsOwner()) ? View.VISIBLE : View.GONE);
            binding.guardianLabel.setVisibility("Y".equals(data.getIsBigPapa()) ? View.VISIBLE : View.GONE);
            binding.firstBloodLabel.setVisibility("Y".equals(data.getIsFirstBlood()) ? View.VISIBLE : View.GONE);
            GlideUtil.setAvatar(data.getHeadImgUrl(), binding.avatar);
            binding.name.setText(data.getUserNick());
            // Role "2" shows the actor icon, and otherwise VIP "Y" shows the VIP icon. A blank
            // nick shows R.string.nameless, and only a real nick gets the two trailing spaces,
            // because the ternary covers just the concatenation.
            if ("2".equals(data.getUserRole())) {
                assembleIcon(binding.name, Util.isBlank(data.getUserNick()) ? getString(R.string.nameless) : data.getUserNick() + "  ", R.drawable.jnwtv_icon_v_actor);
            } else if ("Y".equals(data.isVip)) {
                assembleIcon(binding.name, Util.isBlank(data.getUserNick()) ? getString(R.string.nameless) : data.getUserNick() + "  ", R.drawable.jnwtv_vip_enable);
            } else {
                binding.name.setText(Util.isBlank(data.getUserNick()) ? getString(R.string.nameless) : data.getUserNick() + "  ");
            }
            binding.grade.setText(String.format("LV.%s", data.getLvNo()));
            // Shows the floor number and the creation date, parsed with the pattern yyyy-MM-dd
            // HH:mm:ss before display formatting.
            binding.time.setText(String.format("第%s楼  %s", data.getFloor(), TimeUtil.formatDisplayTime(data.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
            binding.content.setText(data.getContent());
            // isLike "Y" shows zambia_normal. addOrCancelPraise uses the same mapping when it
            // flips the state.
            binding.likeIcon.setImageResource("Y".equals(data.getIsLike()) ? R.drawable.zambia_normal : R.drawable.zambia_pressed);
            binding.likeNum.setText(data.getLikeNums());
            binding.commentNum.setText(data.getReplyNums());
            binding.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if ("2".equals(App.getUserInfo().getWay())) {
                        TouristsDialog.start(CartoonDetailActivity.this);
                    } else {
                        addOrCancelPraise(CommentViewHolder.this, data);
                    }
                }
            });


            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The pcId, row and holder are stored before the way check, so they reflect
                    // the last tapped row even when TouristsDialog is shown instead.
                    mPcid = data.getPcId();
                    commentView = binding.getRoot();
                    commentViewHolder = CommentViewHolder.this;
                    if ("2".equals(App.getUserInfo().getWay())) {
                        TouristsDialog.start(CartoonDetailActivity.this);
                    } else {
                        Intent intent = new Intent(CartoonDetailActivity.this, MoreCommentsActivity.class);
                        intent.putExtra("pcId", data.getPcId());
                        intent.putExtra("pid", mPiId);
                        startActivity(intent);
                    }
                }
            });

        }

    }

    /**
     * RecyclerView way of showing pages. Each page's size is computed on bind, a default cover is
     * shown, and Glide loads the page while updating the tracker at the same position. Unlike
     * loadImage, a failed load here is only recorded, not tried again.
     */
    public class Adapter extends RecyclerView.Adapter {

        private Context context;
        private List<CartoonPage> list;

        public Adapter(Context context, List<CartoonPage> datas) {
            this.context = context;
            this.list = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cartoon_image, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(position, list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView mIv;
            private TextView mTv;
            private LinearLayout mIndicator;

            public ViewHolder(View itemView) {
                super(itemView);
                mIv = (ImageView) itemView.findViewById(R.id.image);
                mTv = (TextView) itemView.findViewById(R.id.index);
                mIndicator = (LinearLayout) itemView.findViewById(R.id.loading_indicator);
            }

            public void bind(final int position, CartoonPage cartoonPage) {
                Log.e("======posi", position + "");
                // Geometry is computed only to size the item and is not added to
                // mCartoonPageSizes.
                CartoonPageSize pageSize = srcToDestMapping(cartoonPage);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(pageSize.destWidth, pageSize.destHeight));
                mTv.setText("" + (position + 1));
                mIv.setImageResource(R.drawable.jnw_default_cover_home_crowfunding);
                Glide.with(CartoonDetailActivity.this).load(list.get(position).cartoonUrl)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                try {
                                    // 如果加载图片失败,则标识为加载完成,但失败
                                    final ImageDownloadTracker tracker = mImageDownloadTrackers.get(position);
                                    tracker.setComplete(true);
                                    tracker.setSuccess(false);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                try {
                                    // 加载成功
                                    final ImageDownloadTracker tracker = mImageDownloadTrackers.get(position);
                                    tracker.setComplete(true);
                                    tracker.setSuccess(true);
                                    mIndicator.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                        .into(mIv);
            }

        }

    }

    /**
     * Disables the like icon while the request runs and enables it again on either outcome. Action
     * is "C" when the comment is already liked and "A" otherwise. On success isLike flips and the
     * count follows: "12" while not liked becomes "Y" and 13.
     */
    public void addOrCancelPraise(final CommentViewHolder holder, final Comment data) {
        holder.binding.likeIcon.setEnabled(false);
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/project/addorcanclepraise")
                .addParam("pcId", data.getPcId())
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("action", "Y".equals(data.getIsLike()) ? "C" : "A")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            holder.binding.likeIcon.setEnabled(true);
                            BaseResponse br = fromJson(response, BaseResponse.class);
                            if (br.isSuccess()) {
                                data.setIsLike("Y".equals(data.getIsLike()) ? "N" : "Y");
                                Integer num = Integer.parseInt(data.getLikeNums());
                                int now = num.intValue() + ("Y".equals(data.getIsLike()) ? 1 : -1);
                                data.setLikeNums("" + now);
                                holder.binding.likeIcon.setImageResource("Y".equals(data.getIsLike()) ? R.drawable.zambia_normal : R.drawable.zambia_pressed);
                                holder.binding.likeNum.setText(data.getLikeNums());
                            } else {
                                toast(br.msg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        holder.binding.likeIcon.setEnabled(true);
                        e.printStackTrace();
                        // Volley error types pick the toast: timeout, no connection, server error,
                        // or a generic message.
                        if (e instanceof TimeoutError) {
                            toast("请求超时了");
                        } else if (e instanceof NoConnectionError) {
                            toast("网络错误，请检查您的网络连接");
                        } else if (e instanceof ServerError) {
                            toast("服务器内部错误");
                        } else {
                            toast("出错啦");
                        }
                    }
                })
                .build().execute();
    }

    /**
     * Posts a project comment. The new comment is added and the list rebuilt only while fewer than
     * ten are shown. At ten or more, only the success toast appears.
     */
    public void comment(String content) {
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/project/postprojectcomment")
                .addParam("piId", mPiId)
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("content", content)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            CartoonCommentResponse ccr = fromJson(response, CartoonCommentResponse.class);
                            if (ccr.isSuccess()) {
                                toast("评论成功");
                                if (mLiveCartoonInfo.projectCommentList.size() < 10) {
                                    mLiveCartoonInfo.projectCommentList.add(ccr.data);
                                    initComment(mLiveCartoonInfo.projectCommentList);
                                }
                            } else {
                                toast(ccr.msg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        if (e instanceof TimeoutError) {
                            toast("请求超时了");
                        } else if (e instanceof NoConnectionError) {
                            toast("网络错误，请检查您的网络连接");
                        } else if (e instanceof ServerError) {
                            toast("服务器内部错误");
                        } else {
                            toast("出错啦");
                        }
                    }
                })
                .build().execute();
    }

    /**
     * Random id for this activity instance, set in onCreate. It is sent to the charge and VIP
     * screens and compared with ChargeResult and OpenVipEvent, so only the instance that started a
     * flow reacts to it.
     */
    private String uuid;

    /**
     * Builds the intent with the three extras onCreate reads.
     */
    public static void start(Activity activity, String piId, String lcId, String coverImage) {
        Intent intent = new Intent(activity, CartoonDetailActivity.class);
        intent.putExtra("piId", piId);
        intent.putExtra("lcId", lcId);
        intent.putExtra("coverImage", coverImage);
        activity.startActivity(intent);
    }

    public void onEventMainThread(ChargeResult data) {
        // After a successful charge started by this instance, shows loading and calls payToWatch
        // again 3000 ms later. payToWatch hides the loading in both of its callbacks. Failed
        // charges and other instances' results are ignored.
        if (uuid.equals(data.uuid)) {
            if (data.success) {
                showOrHideLoading(true);
                mBinding.scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payToWatch();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Tries to unlock the current episode with the account's balance and branches on the
     * response's Result string.
     */
    public void payToWatch() {
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/paytowatch")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("lcId", mLcId)
                .addParam("piId", mPiId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            showOrHideLoading(false);
                            JSONObject json = new JSONObject(response);
                            String result = json.optString("Result");
                            String desc = json.optString("Desc");
                            // Result "0" means unlocked. Any lock dialog is closed,
                            // PayForCartoonEvent is posted with uuid and mLcId, and the new
                            // balance and coupon are stored.
                            if ("0".equals(result)) {
                                if (mCartoonLockDialog != null) {
                                    if (mCartoonLockDialog.isShowing()) {
                                        mCartoonLockDialog.dismiss();
                                    }
                                }
                                if (mLockDialog != null) {
                                    if (mLockDialog.isShowing()) {
                                        mLockDialog.dismiss();
                                    }
                                }
                                toast("解锁啦！磕头咚咚");
                                EventBus.getDefault().post(new PayForCartoonEvent(uuid, mLcId));
                                // jPoint and coupon are read from the top level of the response.
                                // optInt gives 0 when either key is absent.
                                syncJpoint(new JSONObject(response).optInt("jPoint"));
                                AppContext.setCoupon(App.context, new JSONObject(response).optInt("coupon"));
                                growingIoSend();
                            } else if ("4009".equals(result)) {
                                JSONObject data = json.optJSONObject("Data");
                                ChargeActivity.start(CartoonDetailActivity.this, data, uuid);
                            } else {
                                // "4101" and "4102" share one fixed toast. Any other result shows
                                // Desc after unicode2String converts it.
                                if ("4102".equals(result) || "4101".equals(result)) {
                                    toast("漫画还没产出....");
                                } else {
                                    toast(Util.unicode2String(desc));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        showOrHideLoading(false);
                    }
                })
                .build().execute();
    }

    /**
     * Sends a cartoon_success analytics event with the episode's name and title. It runs when the
     * episode is readable or has just been paid for, and needs mLiveCartoonInfo loaded.
     */
    private void growingIoSend() throws JSONException {
        JSONObject growingJson = new JSONObject();
        growingJson.put("title", mLiveCartoonInfo.getLiveCartoonName());
        growingJson.put("num", mLiveCartoonInfo.title);
        growingJson.put("type", "Android");
        GrowingIO.getInstance().track("cartoon_success", growingJson);
    }

    /**
     * Back first closes any lock dialog and hides loading. In dubbing mode it returns to the
     * barrage state instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mCartoonLockDialog != null) {
            if (mCartoonLockDialog.isShowing()) {
                mCartoonLockDialog.dismiss();
            }
        }
        if (mLockDialog != null) {
            if (mLockDialog.isShowing()) {
                mLockDialog.dismiss();
            }
        }
        showOrHideLoading(false);
        if (mCurrentCartoonState instanceof CartoonDubbingHelper) {
            switchTo(STATE_DANMA);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mobResume(TAG);
        // The lock dialog must stay uncancelable after returning from another screen.
        if (mCartoonLockDialog != null) {
            if (mCartoonLockDialog.isShowing()) {
                mCartoonLockDialog.setCancelable(false);
            }
        }
        // Static App flags carry a share's outcome back from the share screen. isShareDialog, set
        // by the episode share dialog, leads to checkShareSuccess, and isCartoonlock, set by
        // btn_share, leads to checklockSuccess. Each call happens only if isShareSuccess is true,
        // which the first call consumes. Both flags are cleared on every resume.
        if (App.isShareDialog) {
            if (App.isShareSuccess) {
                checkShareSuccess(App.shareType);
                App.isShareSuccess = false;
            }
            App.isShareDialog = false;
        }
        if (App.isCartoonlock) {
            if (App.isShareSuccess) {
                checklockSuccess();
                App.isShareSuccess = false;
            }
            App.isCartoonlock = false;
        }
        // mCartoonBarrageHelper exists only after onInitFinished has run switchTo. This resumes
        // whichever state is current once the first episode is laid out, mirroring onPause's
        // onPause and onExit.
        if (mCartoonBarrageHelper != null) {
            mCurrentCartoonState.onResume();
            mCurrentCartoonState.onEnter();
        }
    }

    /**
     * Asks the server to record a share-based unlock for this episode. When Result is "0", it
     * replaces any lock dialog with a new mLockDialog. That dialog shows the returned coupon text
     * and, if the returned shareTimeLimit is still ahead, a countdown on its button.
     */
    private void checklockSuccess() {
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/shareunlock")
                .addParam("token", App.getUserInfo().getToken())
                .addParam("shareType", App.shareType + "")
                .addParam("lcId", mLcId)
                .addParam("account", App.getUserInfo().getAccount())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        LoginShareResponse loginShareResponse = GsonUtils.fromJson(response, LoginShareResponse.class);
                        String result = loginShareResponse.Result;
                        if ("0".equals(result)) {
                            String activeShareReward = loginShareResponse.Data.activeShareReward;
                            final String coupon = loginShareResponse.Data.coupon;
                            final long shareTimeLimit = loginShareResponse.Data.shareTimeLimit;
                            long start = System.currentTimeMillis();
                            // shareTimeLimit is in seconds, so it is turned into milliseconds
                            // before subtracting the current time. A deadline already past gives a
                            // non-positive time and no countdown.
                            final long time = shareTimeLimit * 1000 - start;
                            if (mCartoonLockDialog != null) {
                                if (mCartoonLockDialog.isShowing()) {
                                    mCartoonLockDialog.dismiss();
                                }
                            }
                            if (mLockDialog != null) {
                                if (mLockDialog.isShowing()) {
                                    mLockDialog.dismiss();
                                }
                            }
                            mLockDialog = new CartoonLockDialog(CartoonDetailActivity.this, mContent, mSubContent, CartoonDetailActivity.this);
                            mLockDialog.getLockDialogView(new CartoonLockDialog.LockDialogView() {
                                @Override
                                public void lockView(TextView tv, Button bt) {
                                    if (time > 0) {
                                        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(bt, time, 1000);
                                        myCountDownTimer.start();
                                    }
                                    tv.setText(coupon);
                                }
                            });
                            mLockDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e("======漫画解锁", e.toString());
                    }
                }).build().execute();
    }


    /**
     * Leaving the screen pauses and exits the current state. onResume re-enters it with onResume
     * and onEnter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mobPause();
        if (mCurrentCartoonState != null) {
            mCurrentCartoonState.onPause();
            mCurrentCartoonState.onExit();
        }
    }

    /**
     * Unregisters from EventBus and tears down every helper that was ever created, each in pause,
     * exit, destroy order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCartoonBarrageHelper != null) {
            mCartoonBarrageHelper.onPause();
            mCartoonBarrageHelper.onExit();
            mCartoonBarrageHelper.onDestroy();
        }
        if (mCartoonAutoPlayHelper != null) {
            mCartoonAutoPlayHelper.onPause();
            mCartoonAutoPlayHelper.onExit();
            mCartoonAutoPlayHelper.onDestroy();
        }
        if (mCartoonDubbingHelper != null) {
            mCartoonDubbingHelper.onPause();
            mCartoonDubbingHelper.onExit();
            mCartoonDubbingHelper.onDestroy();
        }
    }

    public void onEventMainThread(OpenVipEvent event) {
        // A VIP opened from this instance closes any lock dialog without reloading the episode.
        if (uuid.equals(event.uuid)) {
            if (mCartoonLockDialog != null) {
                if (mCartoonLockDialog.isShowing()) {
                    mCartoonLockDialog.dismiss();
                }
            }
            if (mLockDialog != null) {
                if (mLockDialog.isShowing()) {
                    mLockDialog.dismiss();
                }
            }
        }
    }

    /**
     * Below API 23 the install-time grant counts, so the method returns true. From API 23 on, a
     * missing grant triggers the system request and returns false. The answer arrives in
     * onRequestPermissionsResult with REQUEST_CODE_AUDIO.
     */
    private boolean checkRecordPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_AUDIO);
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_AUDIO:
                // 权限请求被中断时grantResults为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    toast("录音权限被禁止\n请自行进入设置页面开启录音权限");
                } else {
                    switchTo(STATE_DUBBING);
                }
                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 分享回调
     */
    public void onEventMainThread(ShareEvent event) {
        // Only a "success" result reports the share to the server. Other results are only logged.
        Log.d(TAG, "result=" + event.result);
        if ("success".equals(event.result)) {
            Log.d(TAG, "share success");
            onShareSucess();
        }
    }

    /**
     * Reports a share of this project with shareType "1". It registers no listener and uses
     * retry(0), so the result is not checked.
     */
    public void onShareSucess() {
        new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/projectcartoon/share")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", mPiId)
                .addParam("shareType", "1")
                .retry(0).build().execute();
    }

}
