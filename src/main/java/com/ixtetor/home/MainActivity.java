package com.ixtetor.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.MyTreasureActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.user.TaskListActivity;
import com.ixtetor.bean.MsgInfo;
import com.ixtetor.bean.NotificationEvent;
import com.ixtetor.bean.OscarActiveImg;
import com.ixtetor.bean.Response.LoginShareResponse;
import com.ixtetor.dialog.CommonDialog;
import com.ixtetor.dialog.HomeShareDialog;
import com.ixtetor.dialog.ShareDialog;
import com.ixtetor.dialog.SystemRewardDialog;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.events.AllCollectMsgCount;
import com.ixtetor.events.CollectMsgEvent;
import com.ixtetor.events.RefreshLogEvent;
import com.ixtetor.fragment.FanfictionFragment;
import com.ixtetor.fragment.MixLogFragment;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.bean.Version;
import com.ixtetor.jnwtv.dialog.TerribleDialog;
import com.ixtetor.jnwtv.listener.TriggerIndicatorListener;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.jnwtv.version.UpdateService;
import com.ixtetor.jnwtv.version.model.VersionModel;
import com.ixtetor.jnwtv.version.model.VersionModelImpl;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.PermissionUtil;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.SmallVideo;
import com.ixtetor.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxinsight.Session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements TriggerIndicatorListener, OnTabSelectListener, View.OnClickListener {

    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 1000; //读存储权限 请求码
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1001; //写存储权限 请求码

    private static final String TAG = MainActivity.class.getSimpleName();

    public CommonTabLayout mCommonTabLayout;
    public ViewPager mViewPager;

    private String[] mTitles = {"首页", "创作", "收藏", "混圈"};
    //未选中
    private int[] mIconUnselectIds = {
            R.drawable.ic_home_normal, R.drawable.ic_original_normal,
            R.drawable.ic_collec_normal,R.drawable.jnwtv_ic_home_log_normal
    };
    //选中
    private int[] mIconSelectIds = {
            R.drawable.ic_home_pressed, R.drawable.ic_original_pressed,
            R.drawable.ic_collect_pressed,   R.drawable.jnwtv_ic_home_log_pressed
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private FirstFragment mFirstFragment;
    public FanfictionFragment mFanfictionFragment;
    private MixLogFragment mMixLogFragment;
    private CollectFragment mCollectFragment;

    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mReceiver;
    private TerribleDialog mUpdateDialog;
    private TerribleDialog mProgressDialog;

    private int mCollectionMsgCount;
    private long lastClickTime = 0;
    private boolean showRewardMsg;
    private String haveVote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        ImageButton ib_personal = (ImageButton) findViewById(R.id.ib);

        if (getIntent().hasExtra("piId")) {
            Intent toProjectDetailsActivity = new Intent(this, ProjectDetailsActivity.class);
            toProjectDetailsActivity.putExtra("piId", getIntent().getStringExtra("piId"));
            if (getIntent().hasExtra("type")){
                toProjectDetailsActivity.putExtra("type", getIntent().getStringExtra("type"));
            }
            startActivity(toProjectDetailsActivity);
        }

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i], "2".equals(App.getUserInfo().getWay()) && i == 2));
        }
        final FragmentManager fManager = getSupportFragmentManager();

        mFirstFragment = new FirstFragment();
        mFanfictionFragment = new FanfictionFragment();
        mMixLogFragment = new MixLogFragment();
        mCollectFragment = new CollectFragment();
        Adapter adapter = new Adapter(fManager);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(this);

        EventBus.getDefault().register(this);

        PermissionUtil.checkAndRequestPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_READ_EXTERNAL_STORAGE);
        PermissionUtil.checkAndRequestPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
        showRewardMsg = getIntent().getBooleanExtra("showRewardMsg", false);
        haveVote = getIntent().getStringExtra("haveVote");
        AppContext.setThumbImageUrl(this);

        //@HUAWEI 连接华为推送服务, 并添加连接回调接口. 在此接口中可以获取连接结果或者连接成功后的获取Push Token.
        if ("HUAWEI".equals(PackageUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Log.d(TAG, "HMS connect end:" + rst);
                }
            });

            HMSAgent.checkUpdate(this);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn1:
                Intent to_my_treasure = new Intent(this, MyTreasureActivity.class);
                startActivity(to_my_treasure);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                case MixLogFragment.REQUEST_CODE_COMMENT_LOG:
                    if (null != mMixLogFragment) {
                        mMixLogFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_READ_EXTERNAL_STORAGE:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void trigger() {
        getRedDot();
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            MobclickAgent.onEvent(this, "Home");
        } else if (position == 1) {
            MobclickAgent.onEvent(this, "Message");
        } else if (position == 2) {
            MobclickAgent.onEvent(this, "Rank");
        } else if (position == 3) {
            mCommonTabLayout.hideMsg(3);
            //有日志消息时刷新日志列表
            if (AppContext.getLogmsgNotificationNum(App.context) > 0) {
                postEvent(new RefreshLogEvent());
            }
        }

        if (position == 2) {
            getRedDot();
        }
        if (position == 2 && "2".equals(App.getUserInfo().getWay())) {
            mCommonTabLayout.setEnabled(false);
            TouristsDialog.start(this);
        } else {
            mViewPager.setCurrentItem(position, false);
        }
        if(position !=3)
        {
            if(SmallVideo.isClickFullscreen) {
                SmallVideo.releaseAllVideos();
            }

        }

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mobResume(TAG);
        getRedDot();
        checkVersion();

        if (App.isShareDialog) {
            if (App.isShareSuccess) {
                checkShareSuccess();
                App.isShareSuccess = false;
            }
            App.isShareDialog = false;
        }
        if (App.isShareCancel) {
            showSystemReward();
            getIntent().removeExtra("msgInfo");
            App.isShareCancel = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mobPause();
    }

    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == 0) {
            long currTime = System.currentTimeMillis();
            if (currTime - lastClickTime > 2000) {
                lastClickTime = currTime;
                toast("再按一次就不理你了哼");
            } else {
                Session.onKillProcess();
                App.finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            mCommonTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * 显示奖励弹框
     */
    private void showRewardInfo() {
        if (getIntent().getBooleanExtra("showRewardMsg", false)) {
            Intent intent = getIntent();
            final String shareUrl = intent.getStringExtra("shareUrl");
            final String cartoonCoverUrl = intent.getStringExtra("cartoonCoverUrl");
            final String cartoonTitle = intent.getStringExtra("cartoonTitle");
            final String cartoonDesc = intent.getStringExtra("cartoonDesc");

            String jpoint = getIntent().getStringExtra("addJpoint");
            final HomeShareDialog loginShareDialog = new HomeShareDialog(MainActivity.this, jpoint);
            loginShareDialog.show();
            loginShareDialog.setOnShareClickListener(new HomeShareDialog.ShareMoreClickListener() {
                @Override
                public void onClick() {
                    App.isShareDialog = true;
                    Intent in = new Intent(MainActivity.this, WXEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("webpageUrl", shareUrl);
                    bundle.putString("thumbImageUrl", cartoonCoverUrl);
                    bundle.putString("title", cartoonTitle);
                    bundle.putString("description", cartoonDesc);
                    bundle.putBoolean("less",true);
                    in.putExtras(bundle);
                    in.putExtra("user_action", "share");
                    startActivity(in);
                    loginShareDialog.dismiss();
                }

                @Override
                public void goToTask() {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, TaskListActivity.class));
                    loginShareDialog.dismiss();
                }
            });
            loginShareDialog.setOnShareClickListener(new HomeShareDialog.ShareDissClickListener() {
                @Override
                public void onClick() {
                    loginShareDialog.dismiss();
                    showSystemReward();
                    getIntent().removeExtra("msgInfo");
                }
            });
        }
    }

    /**
     * 每日分享获得奖励
     */
    private void checkShareSuccess() {
        if (!Util.isNetworkConnected(App.context)) {
            ToastUtil.show(App.context.getResources().getString(R.string.network_error));
        } else {
            new NetworkTask.Builder().direct("https://api.example:8080/client/user/loginshare").addParam("token", App.getUserInfo().getToken()).addParam("sharetype", App.shareType + "").listen(new INetworkListener() {
                @Override
                public void onSuccess(String response) {
                    final LoginShareResponse loginShareResponse = GsonUtils.fromJson(response, LoginShareResponse.class);
                    String result = loginShareResponse.Result;
                    if ("0".equals(result)) {
                        final String info = loginShareResponse.Data.activeShareReward;
                        final ShareDialog shareDialog = new ShareDialog(MainActivity.this, info);
                        shareDialog.show();
                        shareDialog.setOnShareClickListener(new ShareDialog.ShareBackClickListener() {
                            @Override
                            public void click() {
                                shareDialog.dismiss();
                                if ("Y".equals(getIntent().getStringExtra("haveVote"))) {
                                    showSystemReward();
                                    getIntent().removeExtra("msgInfo");
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e("=======分享", e.toString());
                }
            }).build().execute();
        }
    }

    /**
     * 系统赠送投票
     */
    private void showSystemReward() {
        if ("Y".equals(getIntent().getStringExtra("haveVote"))) {
            getIntent().putExtra("haveVote", "N");
            new SystemRewardDialog(MainActivity.this, getIntent().getStringExtra("voteImgUrl"), getIntent().getStringExtra("voteMsg"), this).show();
        }
    }

    /**
     * 显示消息弹窗
     */
    private void showCommonDialog() {
        if (getIntent().hasExtra("msgInfo")) {
            MsgInfo msgInfo = (MsgInfo) getIntent().getSerializableExtra("msgInfo");
            if (null != msgInfo) {
                getIntent().removeExtra("msgInfo");
                CommonDialog dialog = new CommonDialog(this, msgInfo);
                dialog.show();
            }
        }
    }

    /**
     * 检查新版本
     */
    private void checkVersion() {
        boolean showTipDialog = false;

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        final String now = dateFormat.format(Calendar.getInstance().getTime());
        SharedPreferences sp = getSharedPreferences("com.ixtetor", Activity.MODE_PRIVATE);
        String last = sp.getString("last_update_time", "");
        if (!now.equals(last)) {
            showTipDialog = true;
        }
        final boolean isShowTipDialog = showTipDialog;

        VersionModel versionModel = new VersionModelImpl();
        versionModel.checkVersion(new VersionModelImpl.CheckVersionListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Version version = new Gson().fromJson(result.toString(), Version.class);

                    boolean hasNewVersion = hasNewVersion(version);
                    boolean isMustUpdate = isMustUpdate(version);

                    //活动预加载图片
                    if (version.oscarActiveImg != null) {
                        for(OscarActiveImg img:version.oscarActiveImg) {
                            Glide.with(App.context).load(DensityUtil.getWidthInPx(App.context)< 1080 ? img.activeBgi2xUrl : img.activeBgi3xUrl).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                }
                            });
                        }
                    }
                    if (isMustUpdate) {
                        onMustUpdate(version);
                        getIntent().putExtra("haveVote", "N");
                        getIntent().removeExtra("msgInfo");
                    } else if (isShowTipDialog && hasNewVersion) {
                        onNotMustUpdate(version, now);
                        getIntent().putExtra("haveVote", "N");
                        getIntent().removeExtra("msgInfo");
                    } else {
                        if (showRewardMsg) {
                            showRewardInfo();
                            //只显示一次
                            showRewardMsg = !showRewardMsg;
                            haveVote = "N";
                        } else if ("Y".equals(haveVote)) {
                            showSystemReward();
                            getIntent().removeExtra("msgInfo");
                        } else {
                            showCommonDialog();//弹窗
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Log.d(TAG, "message=" + Util.unicode2String(message));
            }
        });
    }

    /**
     * 强制升级处理
     *
     * @param version
     */
    private void onMustUpdate(final Version version) {
        Log.d(TAG, "localVersion=" + PackageUtils.getAppVersionName(this) + "  lastestVersion=" + version.getVersionNo() + "    minVersion=" + version.getMinVO());
        mUpdateDialog = new TerribleDialog(this);
        mUpdateDialog.setContentView(R.layout.dialog_update_version);
        mUpdateDialog.show();

        ImageView ivClose = (ImageView) mUpdateDialog.findViewById(R.id.iv_close);
        final TextView tvLastestVersion = (TextView) mUpdateDialog.findViewById(R.id.tv_lastest_version);
        final TextView tvPackageSize = (TextView) mUpdateDialog.findViewById(R.id.tv_package_size);
        final TextView tvContent = (TextView) mUpdateDialog.findViewById(R.id.content);
        Button btnUpdateNow = (Button) mUpdateDialog.findViewById(R.id.btn_update_now);
        View verticalDivider = (View) mUpdateDialog.findViewById(R.id.vertical_divider);
        Button btnUpdateLater = (Button) mUpdateDialog.findViewById(R.id.btn_update_later);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mUpdateDialog.dismiss();
                App.finishAllActivities();
            }
        });
        btnUpdateLater.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
        tvLastestVersion.setText(TextUtils.isEmpty(version.getVersionNo()) ? "" : version.getVersionNo());
        tvPackageSize.setText(TextUtils.isEmpty(version.getPackageSize()) ? "" : version.getPackageSize());
        tvContent.setText(TextUtils.isEmpty(version.getVersionDesc()) ? "" : version.getVersionDesc());
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                Log.d(TAG, "version.getAndroidUrl()=" + version.getAndroidUrl());
                intent.putExtra("fileUrl", version.getAndroidUrl());
                intent.setAction("com.ixtetor.update_version");
                startService(intent);

                //显示更新进度
                mUpdateDialog.dismiss();
                mProgressDialog = new TerribleDialog(MainActivity.this);
                mProgressDialog.setContentView(R.layout.dialog_update_progress);
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                final TextView tvProgressContent = (TextView) mProgressDialog.findViewById(R.id.content);
                tvProgressContent.setText("正在下载新版本。。。");

                mLocalBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ixtetor.update_progress");
                filter.addAction("com.ixtetor.update_complete");
                filter.addAction("com.ixtetor.update_exception");
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Log.d(TAG, "action=" + intent.getAction());
                        if ("com.ixtetor.update_progress".equals(intent.getAction())) {
                            if (mProgressDialog.isShowing()) {
                                tvProgressContent.setText("正在下载新版本：" + intent.getIntExtra("progress", 0) + "%");
                            }
                        } else if ("com.ixtetor.update_complete".equals(intent.getAction())) {
                            if (mProgressDialog.isShowing()) {
                                tvProgressContent.setText("下载完成,开始安装。。。");
                            }
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            App.finishAllActivities();
                        } else {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            App.finishAllActivities();
                        }
                    }
                };
                mLocalBroadcastManager.registerReceiver(mReceiver, filter);
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mLocalBroadcastManager.unregisterReceiver(mReceiver);
                    }
                });
            }
        });
        mUpdateDialog.setCancelable(false);
    }

    /**
     * 普通更新  前提：android应用市场官方渠道不处理
     *
     * @param version
     */
    private void onNotMustUpdate(final Version version, final String now) {

        mUpdateDialog = new TerribleDialog(this, false);
        mUpdateDialog.setContentView(R.layout.dialog_update_version);
        mUpdateDialog.show();

        ImageView ivClose = (ImageView) mUpdateDialog.findViewById(R.id.iv_close);
        final TextView tvLastestVersion = (TextView) mUpdateDialog.findViewById(R.id.tv_lastest_version);
        final TextView tvPackageSize = (TextView) mUpdateDialog.findViewById(R.id.tv_package_size);
        final TextView tvContent = (TextView) mUpdateDialog.findViewById(R.id.content);
        Button btnUpdateNow = (Button) mUpdateDialog.findViewById(R.id.btn_update_now);
        View verticalDivider = (View) mUpdateDialog.findViewById(R.id.vertical_divider);
        Button btnUpdateLater = (Button) mUpdateDialog.findViewById(R.id.btn_update_later);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivClose.setVisibility(View.GONE);
        btnUpdateLater.setVisibility(View.VISIBLE);
        verticalDivider.setVisibility(View.VISIBLE);
        tvLastestVersion.setText(TextUtils.isEmpty(version.getVersionNo()) ? "" : version.getVersionNo());
        tvPackageSize.setText(TextUtils.isEmpty(version.getPackageSize()) ? "" : version.getPackageSize());
        tvContent.setText(TextUtils.isEmpty(version.getVersionDesc()) ? "" : version.getVersionDesc());
        btnUpdateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mUpdateDialog.dismiss();
            }
        });
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                Log.d(TAG, "version.getAndroidUrl()=" + version.getAndroidUrl());
                intent.putExtra("fileUrl", version.getAndroidUrl());
                intent.setAction("com.ixtetor.update_version");
                startService(intent);

                //显示更新进度
                mUpdateDialog.dismiss();
                mProgressDialog = new TerribleDialog(MainActivity.this);
                mProgressDialog.setContentView(R.layout.dialog_update_progress);
                mProgressDialog.show();
                mProgressDialog.setCancelable(true);
                final TextView tvProgressContent = (TextView) mProgressDialog.findViewById(R.id.content);
                tvProgressContent.setText("正在下载新版本。。。");

                mLocalBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ixtetor.update_progress");
                filter.addAction("com.ixtetor.update_complete");
                filter.addAction("com.ixtetor.update_exception");
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Log.d(TAG, "action=" + intent.getAction());
                        if ("com.ixtetor.update_progress".equals(intent.getAction())) {
                            if (mProgressDialog.isShowing()) {
                                tvProgressContent.setText("正在下载新版本：" + intent.getIntExtra("progress", 0) + "%");
                            }
                        } else if ("com.ixtetor.update_complete".equals(intent.getAction())) {
                            if (mProgressDialog.isShowing()) {
                                tvProgressContent.setText("下载完成,开始安装。。。");
                            }
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }
                };
                mLocalBroadcastManager.registerReceiver(mReceiver, filter);
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mLocalBroadcastManager.unregisterReceiver(mReceiver);
                    }
                });
            }
        });
        mUpdateDialog.setCancelable(true);
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedPreferences sp = getSharedPreferences("com.ixtetor", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("last_update_time", now);
                editor.commit();
            }
        });
    }

    /**
     * 判断是否有更新
     *
     * @param version
     * @return
     */
    private boolean hasNewVersion(final Version version) {

        if (!"GOOGLE".equals(PackageUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            String localVersion = PackageUtils.getAppVersionName(this);
            String lastestVersion = version.getVersionNo();
            String[] locals = localVersion.split("\\.");
            String[] lastests = lastestVersion.split("\\.");
            for (int i = 0; i < locals.length && i < lastests.length; i++) {
                int local = Integer.parseInt(locals[i]);
                int lastest = Integer.parseInt(lastests[i]);
                if (local < lastest) {
                    return true;
                } else if (local > lastest) {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否强制升级
     *
     * @param version
     * @return
     */
    private boolean isMustUpdate(final Version version) {
        if ("GOOGLE".equals(PackageUtils.getMetaData(this, "UMENG_CHANNEL")) || "HUAWEI".equals(PackageUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            String localVersion = PackageUtils.getAppVersionName(this);
            String minVersion = version.getMinVO();

            if (null != version.getAndroidUpdateVersions() && version.getAndroidUpdateVersions().contains(localVersion)) {
                return true;
            }

            String[] locals = localVersion.split("\\.");
            String[] mins = minVersion.split("\\.");
            for (int i = 0; i < locals.length && i < mins.length; i++) {
                int local = Integer.parseInt(locals[i]);
                int min = Integer.parseInt(mins[i]);
                if (local < min) {
                    return true;   //当前本地版本号低于最低的应用版本号 则发出强制更新
                } else if (local > min) {
                    return false;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public void getRedDot() {
        if (Util.isNetworkConnected(this)) {
            new NetworkTask.Builder().direct("https://api.example:8080/client/user/getmsgscount")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("clientType", "A")
                    .listen(mGetRedDotListener).build().execute();
        }
    }

    private INetworkListener mGetRedDotListener = new INetworkListener() {
        @Override
        public void onSuccess(String response) {
            try {
                Log.d(TAG, "response=" + response);
                JSONObject responseObj = new JSONObject(response);
                String result = responseObj.optString("Result");
                if ("0".equals(result)) {
                    JSONObject data = responseObj.optJSONObject("Data");
                    int normal = data.optInt("notifyMsgCount", 0);
                    int gift = data.optInt("giftMsgCount", 0);
                    int logmsg = data.optInt("logMsgCount", 0);
                    mCollectionMsgCount = data.optInt("collectionMsgCount", 0);
                    int novelMsgCount = data.optInt("novelMsgCount", 0);
                    int cartoonMsgCount = data.optInt("cartoonMsgCount", 0);
                    int projectMsgCount = data.optInt("projectMsgCount",0);
                    String haveTaskMsg = data.optString("haveTaskMsg");
                    //收藏中小说、漫画和项目的新消息数
                    EventBus.getDefault().post(new AllCollectMsgCount(novelMsgCount, cartoonMsgCount, projectMsgCount));
                    int msg= (haveTaskMsg.equals("Y") ? 1 : 0);

                    int total = normal + gift+msg;

                    AppContext.setNormalNotificationNum(App.context, normal);
                    AppContext.setGiftNotificationNum(App.context, gift);
                    AppContext.setLogmsgNotificationNum(App.context, logmsg);


                    if (AppContext.getLocalNormalNotificationNum(MainActivity.this) != normal) {
                        NotificationEvent event = new NotificationEvent();
                        event.setEventType(NotificationEvent.EVENT_TYPE_UPDATE_NORMAL);
                        EventBus.getDefault().post(event);
                    }
                    if (AppContext.getLocalGiftNotificationNum(MainActivity.this) != gift) {
                        NotificationEvent event = new NotificationEvent();
                        event.setEventType(NotificationEvent.EVENT_TYPE_UPDATE_GIFT);
                        EventBus.getDefault().post(event);
                    }

                    final NotificationEvent event0 = new NotificationEvent();
                    event0.setEventType(NotificationEvent.EVENT_TYPE_TOTAL);
                    event0.setNotificationNum(total);
                    EventBus.getDefault().post(event0);

                    final NotificationEvent event = new NotificationEvent();
                    event.setEventType(NotificationEvent.EVENT_TYPE_NORMAL);
                    event.setNotificationNum(normal);
                    EventBus.getDefault().post(event);

                    final NotificationEvent event1 = new NotificationEvent();
                    event1.setEventType(NotificationEvent.EVENT_TYPE_GIFT);
                    event1.setNotificationNum(gift);
                    EventBus.getDefault().post(event1);

                    if (0 != logmsg) {
                        mCommonTabLayout.showMsg(3, logmsg);
                        mCommonTabLayout.setMsgMargin(3, -8, 3);
                    }
                    if (0 != mCollectionMsgCount) {
                        mCommonTabLayout.showMsg(2, mCollectionMsgCount);
                        mCommonTabLayout.setMsgMargin(2, -8, 2);
                    } else {
                        mCommonTabLayout.hideMsg(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
        }
    };


    public void onEventMainThread(CollectMsgEvent event) {
        mCollectionMsgCount--;
        if (0 < mCollectionMsgCount) {
            mCommonTabLayout.showMsg(2, mCollectionMsgCount);
            mCommonTabLayout.setMsgMargin(2, -8, 2);
        } else {
            mCommonTabLayout.hideMsg(2);
        }
    }

    @Override
    protected void onDestroy()
    {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager f) {
            super(f);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = mFirstFragment;
                    break;
                case 1:
                    f = mFanfictionFragment;
                    break;
                case 2:
                    f = mCollectFragment;
                    break;
                case 3:
                    f = mMixLogFragment;
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return 4;
        }

    }
}
