/*
 * Shows the user's own doujin work as a header card and, under it, a paged and searchable list of
 * their models, loaded from the app server. initData() fetches one page for the current modelName
 * and pageNow; the first page also fills the header through assemble(), and loadComplete() records
 * whether more pages exist and refreshes the adapter that shares the datas list. A touch listener
 * on the scroll view loads the next page when the user lifts a finger at the bottom, and the
 * search button, a cleared search box and EventBus events all reset the paging state and reload
 * from page 1. Deleting the header work calls deleteItem(), which swaps in the next work the
 * server returns.
 */
package com.ixtetor.activity.doujin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.DoujinResponse.DeleteFanInfoResponse;
import com.ixtetor.bean.DoujinResponse.FanInfoDesc;
import com.ixtetor.bean.DoujinResponse.FanInfos;
import com.ixtetor.bean.DoujinResponse.FanModelInfos;
import com.ixtetor.bean.DoujinResponse.FanModelitemResponse;
import com.ixtetor.bean.Response.CreatDoujinResponse;
import com.ixtetor.dialog.DeleteafanDialog;
import com.ixtetor.events.DeleteFanChapterEvent;
import com.ixtetor.events.DoujinStateEvent;
import com.ixtetor.events.FanInfoRefreshEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ImageUtil;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.MyListview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名: SelfCreatedActivity
 * 描述:自创作品
 */
public class SelfCreatedActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_click)
    TextView tvClick;
    @Bind(R.id.tv_text_num)
    TextView tvTextNum;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.ll_production)
    LinearLayout llProduction;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.lv)
    MyListview lv;
    @Bind(R.id.tv_tag1)
    TextView tvTag1;
    @Bind(R.id.tv_tag2)
    TextView tvTag2;
    @Bind(R.id.tv_tag3)
    TextView tvTag3;
    @Bind(R.id.tv_other_fan)
    TextView mTvOtherFan;
    @Bind(R.id.scroll_layout)
    ScrollView mScrollLayout;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;


    /**
     * The same list instance is handed to LvAdapter, so clearing or appending here changes what
     * the list shows once notifyDataSetChanged runs.
     */
    private List<FanModelInfos> datas = new ArrayList<>();
    private LvAdapter mLvAdapter;
    /**
     * Blocks a second page request while one is in flight; set true on scroll-to-bottom and reset
     * in loadComplete.
     */
    public boolean isLoading = false;
    /**
     * The page sent to the server; it only advances when a full page comes back.
     */
    private int pageNow = 1;
    /**
     * Sent as the modelName parameter; set by the search button and reset to empty when the search
     * box is cleared.
     */
    private String modelName = "";
    private LayoutInflater inflater;
    private View loadmoreView;
    /**
     * Set only by loadComplete; the bottom-scroll listener only loads another page while it is
     * true.
     */
    private boolean isLoadEable;
    private View mInflate;
    private View mEmptyView;
    /**
     * The header work; a null value makes the next page-1 response refill the header, which the
     * EventBus handlers rely on.
     */
    private FanInfoDesc mFanInfo;
    /**
     * Number of works used for the "other works" label; decremented locally after a delete.
     */
    private int mFanCnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_created);
        // Binding must come before initView, which reads the bound views, and registration lets
        // the onEventMainThread handlers receive events until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolbar("自创作品");
        initView();
        initData();
    }

    private void initView() {
        inflater = LayoutInflater.from(SelfCreatedActivity.this);
        loadmoreView = inflater.inflate(R.layout.layout_loading_more_novel, null);
        mEmptyView = inflater.inflate(R.layout.layout_empty_view, null);
        loadmoreView.setVisibility(View.VISIBLE);

        // Returning false leaves the touch event to the ScrollView, so scrolling still works while
        // this listener watches for the finger lifting.
        mScrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        int scrollY = view.getScrollY();
                        int height = view.getHeight();
                        int scrollViewMeasuredHeight = mScrollLayout.getChildAt(0).getMeasuredHeight();
                        // 滑到底部时加载下一页
                        if ((scrollY + height) == scrollViewMeasuredHeight && isLoading == false && isLoadEable) {
                            if(isLoadEable) {
                                isLoading = true;
                                loadmoreView.setVisibility(View.VISIBLE);
                                initData();
                            }else {
                                mInflate = inflater.inflate(R.layout.layout_no_more, null);
                                lv.addFooterView(mInflate);
                            }
                        }
                        break;
                }
                return false;
            }
        });


        // The footer is added before setAdapter and as non-selectable, so the loading row cannot
        // be clicked as an item.
        lv.addFooterView(loadmoreView, null, false);
        mLvAdapter = new LvAdapter(this, datas);
        lv.setAdapter(mLvAdapter);
        ((ViewGroup)lv.getParent()).addView(mEmptyView);
        lv.setEmptyView(mEmptyView);

        etSearch.addTextChangedListener(this);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    toast("请输入搜索内容");
                } else {

                    // Clearing and resetting to page 1 first makes the search results replace the
                    // old rows instead of being appended to them.
                    datas.clear();
                    pageNow = 1;
                    modelName = key;
                    initData();
                    hideSoftInput(etSearch);
                }
            }
        });
        llProduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the header work into a FanInfos for the detail screen; coverUrl fills
                // both coverImgUrl and coverUrl, and nothing happens while there is no header
                // work.
                if(mFanInfo != null){
                    Intent intent = new Intent(SelfCreatedActivity.this,DoujinDetailActivity.class);
                    FanInfos fanInfo = new FanInfos();
                    fanInfo.fanName = mFanInfo.fanName;
                    fanInfo.coverImgUrl = mFanInfo.coverUrl;
                    fanInfo.fanDesc = mFanInfo.fanDesc;
                    fanInfo.coverUrl = mFanInfo.coverUrl;
                    fanInfo.fId = mFanInfo.fId;
                    fanInfo.readingAmt = mFanInfo.readingAmt;
                    fanInfo.wordCnt = mFanInfo.wordCnt;
                    fanInfo.itemCnt = mFanInfo.itemCnt;
                    fanInfo.totalEpisode = mFanInfo.totalEpisode;
                    fanInfo.updateState = mFanInfo.updateState;
                    fanInfo.fanTags = mFanInfo.fanTags;
                    intent.putExtra("fanInfos",fanInfo);
                    intent.putExtra("isSec",true);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_production, R.id.ll_add, R.id.tv_delete})
    public void onViewClicked(View view) {
        // ll_production has no case here, so a click routed to this method for it does nothing.
        switch (view.getId()) {
            case R.id.tv_delete:
                DeleteafanDialog dialog= new DeleteafanDialog(this,false);
                dialog.show();
                dialog.setDelListener(new DeleteafanDialog.DelListener() {
                    @Override
                    public void delItem() {
                        // mFanInfo is read when the user confirms, not when the dialog opens.
                        deleteItem(mFanInfo);
                    }
                });


                break;
            case R.id.ll_add:
                startActivity(new Intent(SelfCreatedActivity.this, EditDoujinDetailActivity.class));
                break;
        }
    }

    /**
     * Deletes the header work; needFanInfo asks the server to return a replacement work in the
     * response.
     */
    private void deleteItem(FanInfoDesc fanInfos) {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
        } else {
            NetworkTask task = new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/fan/del")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token",App.getUserInfo().token)
                    .addParam("fId",fanInfos.fId)
                    .addParam("needFanInfo","Y")
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String result) {
                            // Skips UI updates once the activity is closing, since the callback
                            // can arrive after the user has left.
                            if (isFinishing() || isDestroyed()) return;
                            DeleteFanInfoResponse response = fromJson(result,DeleteFanInfoResponse.class);
                            if(response.isSuccess()){
                                // With a replacement the header is redrawn and the count drops by
                                // one, e.g. 3 becomes 2 and assemble shows 2 other works; without
                                // one the header card is hidden.
                                if(response.mData.fanInfoVO != null){

                                    mFanInfo = response.mData.fanInfoVO;
                                    llProduction.setVisibility(View.VISIBLE);
                                    mFanCnt = mFanCnt - 1;
                                    assemble(mFanCnt);
                                }else {
                                        llProduction.setVisibility(View.GONE);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    }).build();
            task.execute();
        }
    }

    /**
     * Loads one page of models for modelName and pageNow, appending it to datas; the header is
     * filled from the same response.
     */
    private void initData() {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            // Offline, loading still ends through loadComplete so isLoading is reset, and the
            // previous isLoadEable is kept.
            loadComplete(isLoadEable);
        } else {
            // The search button is disabled during the request and re-enabled in both callbacks,
            // which stops overlapping searches.
            btnSearch.setEnabled(false);
            NetworkTask task = new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/fan/searchmodel")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("modelName", modelName)
                    .addParam("pageNow", String.valueOf(pageNow))
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String result) {
                            if (isFinishing() || isDestroyed()) return;
                            CreatDoujinResponse response = fromJson(result, CreatDoujinResponse.class);
                            btnSearch.setEnabled(true);
                            if (response.isSuccess()) {
                                // The header is filled only from the first page and only when no
                                // work is shown yet; later pages and existing headers are left as
                                // they are.
                                if(pageNow == 1 && mFanInfo == null){
                                    if(response.mData.fanInfo != null){
                                        llProduction.setVisibility(View.VISIBLE);
                                        mFanInfo = response.mData.fanInfo;
                                        mFanCnt = response.mData.fanCnt;
                                        assemble(mFanCnt);
                                    }else {
                                        llProduction.setVisibility(View.GONE);
                                    }
                                }
                                datas.addAll(response.mData.fanModelInfos);
                                // A full page means more may follow: with pageSize 10 and
                                // currentSize 10, pageNow goes from 1 to 2 and loading stays
                                // enabled; with currentSize 7 it stops.
                                if (response.mData.currentSize >= response.mData.pageSize) {
                                    pageNow++;
                                    loadComplete(true);
                                } else {
                                    loadComplete(false);
                                }
                            } else {
                                // A response that is not successful keeps the current paging state
                                // and only ends the loading.
                                loadComplete(isLoadEable);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (isFinishing() || isDestroyed()) return;
                            e.printStackTrace();
                            btnSearch.setEnabled(true);
                            loadComplete(isLoadEable);
                        }
                    }).build();
            task.execute();
        }
    }


    /**
     * Ends every load path: stores whether another page may be fetched, clears the loading flag,
     * removes the loading footer and redraws the list.
     */
    public void loadComplete(boolean isLoadEable) {
        this.isLoadEable = isLoadEable;
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        lv.removeFooterView(loadmoreView);
        mLvAdapter.notifyDataSetChanged();
    }

    /**
     * Renders datas rows; the three view fields hold only the row being built at the moment.
     */
    private class LvAdapter extends BaseAdapter {
        private Context context;
        private List<FanModelInfos> list;
        private ImageView mIvHead;
        private TextView mTvCp;
        private TextView mTvDetail;

        public LvAdapter(Context context, List<FanModelInfos> datas) {
            this.context = context;
            this.list = datas;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused, so every row gets
            // fresh views and its own click listener.
            View view = LayoutInflater.from(context).inflate(R.layout.item_self_creat, null);
            mIvHead = (ImageView) view.findViewById(R.id.iv_head);
            mTvCp = (TextView) view.findViewById(R.id.tv_cp);
            mTvDetail = (TextView) view.findViewById(R.id.tv_cp_detail);
            // Must run right after the findViewById calls above, because initItemData writes into
            // the view fields just set.
            initItemData(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoEdit(position);
                }
            });
            return view;
        }

        private void initItemData(int position) {
            Glide.with(context).load(list.get(position).coverUrl).into(mIvHead);
            mTvCp.setText(list.get(position).modelName);
            mTvDetail.setText(list.get(position).modelDesc);
        }
    }




    /**
     * 编辑
     */
    private void intoEdit(final int position) {
        // Fetches full model details by fmiId before opening the editor, passing both the details
        // and the fmiId as a string.
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
        } else {
            NetworkTask task = new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/fan/modeldetailinfo")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fmiId", String.valueOf(datas.get(position).fmiId))
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String result) {
                            FanModelitemResponse response = fromJson(result, FanModelitemResponse.class);
                            if (response.isSuccess()) {
                                Intent intent = new Intent(SelfCreatedActivity.this, EditDoujinDetailActivity.class);
                                intent.putExtra("modelInfo", (Serializable) response.mData.fanModelInfos);
                                intent.putExtra("fmiId", String.valueOf(datas.get(position).fmiId));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    }).build();
            task.execute();
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Emptying the search box resets the search and reloads page 1 of the full list; non-empty
     * text only marks the button as selected.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString().trim();
        if (TextUtils.isEmpty(key)) {
            datas.clear();
            modelName = "";
            pageNow = 1;
            initData();
            btnSearch.setSelected(false);
        } else {
            btnSearch.setSelected(true);
        }
    }

    /**
     * Runs after onViewClicked(View) on each tv_delete click through the binder, and has no body.
     */
    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
    }

    /**
     * Draws the header card from mFanInfo and the "other works" label from fanCnt, or hides the
     * card when there is no work.
     */
    private void assemble(int fanCnt){

        if (mFanInfo != null) {
            llProduction.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mFanInfo.coverUrl))
                ImageUtil.setDoujinImg(ivCover);
            else
                Glide.with(this).load(mFanInfo.coverUrl).into(ivCover);


            tvTitle.setText(mFanInfo.fanName);
            tvClick.setText("点击" + mFanInfo.readingAmt);
            tvTextNum.setText(mFanInfo.wordCnt + "字" + "/" + mFanInfo.itemCnt + "条");
            // Tags are joined by the literal "&SPLIT;"; "a&SPLIT;b" gives two tags, and an empty
            // string gives one empty tag, so tvTag1 shows blank.
            String[] fanTags = mFanInfo.fanTags.split("&SPLIT;");


            if (fanTags.length == 3) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag1.setText(fanTags[0]);
                tvTag2.setText(fanTags[1]);
                tvTag3.setText(fanTags[2]);
            } else if (fanTags.length == 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.GONE);
                tvTag1.setText(fanTags[0]);
                tvTag2.setText(fanTags[1]);
            } else if (fanTags.length == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
                tvTag1.setText(fanTags[0]);
            } else {
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
            }
            tvNum.setText("共" + mFanInfo.totalEpisode + "话");
            // updateState "1" selects the first label; any other value selects the second.
            tvState.setText(mFanInfo.updateState.equals("1") ? "已完结" : "连载中");

            // The label appears only for more than one work, as in the shown code.
            if (fanCnt > 1) {
                String text = "我的其它" + fanCnt + "部作品>>";
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff859d"));

                // The number starts at index 4, after the four-character prefix, and ends after
                // its digits, e.g. fanCnt 12 gives 12/100 == 0 and 12/10 != 0, so the span covers
                // indices 4 to 6.
                int spanEndIndex = 5;
                if (fanCnt / 100 != 0) {
                    spanEndIndex = 7;
                } else if (fanCnt / 10 != 0) {
                    spanEndIndex = 6;
                } else {
                    spanEndIndex = 5;
                }

                style.setSpan(redSpan, 4, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 4开始颜色
                mTvOtherFan.setText(style);
                mTvOtherFan.setVisibility(View.VISIBLE);

            } else {
                mTvOtherFan.setVisibility(View.GONE);
            }
            // The click listener is set even when the label is hidden; it opens the full list of
            // works.
            mTvOtherFan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SelfCreatedActivity.this, MyDoujinActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            llProduction.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only the state label when the event is for the header work, with no reload.
     */
    public void onEventMainThread(DoujinStateEvent event) {
        if (mFanInfo != null && mFanInfo.fId.equals(event.id) ) {
            mFanInfo.updateState = event.state;
            tvState.setText(mFanInfo.updateState.equals("1") ? "已完结" : "连载中");
        }
    }

    /**
     * Clearing mFanInfo before reloading lets the page-1 response refill the header, and resetting
     * datas and pageNow makes the list start over.
     */
    public void onEventMainThread(DeleteFanChapterEvent event) {
        if (mFanInfo != null && mFanInfo.fId.equals( event.fId) ) {
            mFanInfo = null;
                datas.clear();
                pageNow = 1;
                initData();
        }
    }


    /**
     * Same reload as for a deleted chapter: when the header work changes, both the header and the
     * list are fetched again from page 1.
     */
    public void onEventMainThread(FanInfoRefreshEvent event) {
        if (mFanInfo != null && mFanInfo.fId.equals( event.fId) ) {
            mFanInfo = null;
            datas.clear();
            pageNow = 1;
            initData();
        }
    }
}
