/*
 * Shows the crew members passed in the launching intent as a three-column grid and lets the user
 * send one of them a gift paid for with points. Tapping a member records them as the recipient and
 * opens the gift picker, first fetching the gift list from the server when none is cached yet. The
 * picker reports the highlighted gift through onScroll, and a click on the view with id im posts
 * the gift after a one-second delay. When the server answers 4009 the charge screen is opened with
 * this screen's uuid, and a matching successful ChargeResult event retries the same gift three
 * seconds later.
 */
package com.ixtetor.activity.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.ChargeActivity;
import com.ixtetor.bean.ChargeResult;
import com.ixtetor.bean.GiftInfo;
import com.ixtetor.bean.ProjectCrew;
import com.ixtetor.dialog.GiftPickerDialog;
import com.ixtetor.dialog.LoadingDialog;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.listener.GiftPickerListener;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PlayEndGratuityActivity extends BaseActivity implements GiftPickerListener {
    private static final String TAG = PlayEndGratuityActivity.class.getSimpleName();
    private EndGratuityAdapter adapter;
    private RecyclerView recyclerView;
    private Toolbar mToolbar;
    private TextView mTextViewTitle;
    private TextView tvNum;
    private String from;
    /**
     * Crew list taken from the intent; it may be null, in which case the adapter reports zero
     * items and the grid stays empty.
     */
    private ArrayList<ProjectCrew> datas;
    private LoadingDialog mLoadingDialog;

    /**
     * Cache of gifts filled by listGift; once it holds entries, later taps on a member open the
     * picker without another network request.
     */
    private List<GiftInfo> giftInfos = new ArrayList<>();
    /**
     * Recipient set by the most recent tap on a crew cell and read by giveGift, including on the
     * retry after charging.
     */
    private ProjectCrew who;
    /**
     * Gift to send: reset to the first entry each time the picker opens, then replaced by onScroll
     * as the user moves through the picker.
     */
    private GiftInfo giftInfo;
    /**
     * mId and lcId are filled from the intent only for "drama" and "cartoon" respectively, so at
     * most one is non-null, yet giveGift sends both.
     */
    private String mId;
    private String lcId;
    /**
     * Message sent as oprMsg, taken from the clicked view's tag, or "" when the tag is null.
     */
    private String attach;
    private Handler handler = new Handler();
    /**
     * Random per activity instance; onEventMainThread compares it with ChargeResult.uuid so that
     * only a charge started from this screen triggers a retry.
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gratuity);

        from = getIntent().getStringExtra("from");
        datas = (ArrayList<ProjectCrew>) getIntent().getSerializableExtra("crew");
        // Any value of from other than "drama" or "cartoon" leaves both ids null.
        if ("drama".equals(from)) {
            mId = getIntent().getStringExtra("mId");
        } else if ("cartoon".equals(from)) {
            lcId = getIntent().getStringExtra("lcId");
        }

        mLoadingDialog = new LoadingDialog(this);
        uuid = UUID.randomUUID().toString();
        // Registration is paired with the unregister in onDestroy; until then ChargeResult events
        // reach onEventMainThread.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.gratuit_recyclerview);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextViewTitle = (TextView) findViewById(R.id.title);
        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    public void initData() {
        mTextViewTitle.setText("打赏");
        mToolbar.setNavigationIcon(R.drawable.ic_return_white_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows the current point balance from the shared user info; giveGift rewrites this text
        // after a successful gift.
        tvNum.setText(String.format(getString(R.string.reward_all_jpoint), App.getUserInfo().getJpoint() + ""));

        adapter = new EndGratuityAdapter(this, datas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onScroll(int position) {
        // The position indexes giftInfos directly, so it relies on the picker listing gifts in the
        // same order as this list.
        giftInfo = giftInfos.get(position);

    }

    private class EndGratuityAdapter extends RecyclerView.Adapter<EndGratuityAdapter.ViewHolder> {
        private ArrayList<ProjectCrew> datas;
        private LayoutInflater inflater;

        public EndGratuityAdapter(Context context, ArrayList<ProjectCrew> datas) {
            super();
            this.datas = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_gratuity, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ProjectCrew info = datas.get(position);
            GlideUtil.setAvatar(info.getActorHeadImgUrl(), holder.avatar);
            holder.name.setText(info.getActorNick());
            holder.actor.setText(TextUtils.isEmpty(info.getActorRachelRole()) ? "--" : info.getActorRachelRole());
            // The bound crew member is stored as the row's tag so the click handler reads
            // whichever member the recycled view currently shows.
            holder.itemView.setTag(info);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    who = (ProjectCrew) v.getTag();
                    // With an empty cache the tap only triggers listGift, which opens the picker
                    // itself once the list arrives.
                    if (giftInfos.size() > 0) {
                        // Preselects the first gift so that sending without scrolling the picker
                        // sends that one.
                        giftInfo = giftInfos.get(0);
                        GiftPickerDialog.start(PlayEndGratuityActivity.this, false, giftInfos,
                                PlayEndGratuityActivity.this);
                    } else {
                        listGift();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView avatar;
            TextView name;
            TextView actor;

            public ViewHolder(View itemView) {
                super(itemView);
                avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
                name = (TextView) itemView.findViewById(R.id.name);
                actor = (TextView) itemView.findViewById(R.id.actor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im:
                // The tag is expected to be a String; it becomes the message attached to the gift.
                attach = v.getTag() == null ? "" : (String) v.getTag();
                mLoadingDialog.show();
                // The request starts one second later, with the loading dialog already showing;
                // giveGift's callbacks dismiss it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giveGift();
                    }
                }, 1000);

                break;
            default:
                break;
        }
    }

    private void giveGift() {
        Log.d(TAG, "lcId=" + lcId);
        // The endpoint depends on from: "drama" posts to giving2movie, and every other value,
        // including "cartoon", posts to giving2cartoon.
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/gift/" + ("drama".equals(from) ? "giving2movie" : "giving2cartoon"))
                .addParam("oprAccount", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("applyAccount", who.getActorAccount())
                .addParam("giftId", giftInfo.getGiftId())
                .addParam("oprMsg", attach)
                .addParam("mId", mId)
                .addParam("lcId", lcId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            mLoadingDialog.dismiss();
                            Log.d(TAG, "response=" + response);
                            JSONObject json = new JSONObject(response);
                            String result = json.optString("Result");
                            // Result "0" is success; Data carries the new jPoint and coupon
                            // balances, and the balance text is then reread from the user info
                            // after syncJpoint.
                            if ("0".equals(result)) {
                                toast("礼物已送出");
                                syncJpoint(json.optJSONObject("Data").optInt("jPoint"));
                                AppContext.setCoupon(App.context, json.optJSONObject("Data").optInt("coupon"));
                                tvNum.setText(String.format(getString(R.string.reward_all_jpoint), App.getUserInfo().getJpoint() + ""));
                            } else if ("4009".equals(result)) {
                                JSONObject data = json.optJSONObject("Data");
                                ChargeActivity.start(PlayEndGratuityActivity.this, data, uuid);
                            } else {
                                toast(Util.unicode2String("" + json.optString("Desc")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("发送失败，请稍候重试！");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mLoadingDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.show("发送失败，请稍候重试！");
                    }
                }).build().execute();
    }

    private void listGift() {
        mLoadingDialog.show();
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/gift/getgiftlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            mLoadingDialog.dismiss();
                            JSONObject json = new JSONObject(response);
                            if ("0".equals(json.optString("Result"))) {
                                // Clearing first keeps a repeated fetch from duplicating gifts in
                                // the cache.
                                giftInfos.clear();
                                List<GiftInfo> list = GsonUtils.instance().fromJson(json.optString("Data"), new TypeToken<List<GiftInfo>>() {
                                }.getType());
                                // An empty list makes get(0) throw; the catch below then shows the
                                // failure toast, and the picker is not opened.
                                giftInfo = list.get(0);
                                giftInfos.addAll(list);
                                GiftPickerDialog.start(PlayEndGratuityActivity.this, false, giftInfos, PlayEndGratuityActivity.this);
                            } else {
                                // A non-zero Result leaves the cache empty, so the next tap on a
                                // member fetches again.
                                toast(Util.unicode2String(json.optString("Desc")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("操作失败，请稍候重试");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mLoadingDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.show("操作失败，请稍候重试");
                    }
                }).build().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mobResume(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mobPause();
    }

    public void onEventMainThread(ChargeResult data) {
        // Events carrying another uuid belong to charges started elsewhere and are ignored, as are
        // unsuccessful charges.
        if (uuid.equals(data.uuid)) {
            if (data.success) {
                mLoadingDialog.show();
                // After a successful charge the gift is posted again three seconds later with the
                // same recipient, gift and message.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giveGift();
                    }
                }, 3000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops ChargeResult events from reaching this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
