/*
 * Shows one page range of a doujin's chapters as a paged list and opens the reader for a chapter
 * the user taps. The sort order, range and fan id come in as arguments; the range is reduced to
 * its upper bound in onCreate, and the fan id used for listing comes from the host activity's
 * intent. The adapter's footer row drives paging: laying it out calls cartoonInfo, whose response
 * appends to datas, advances pageNow and calls updateState to enable or stop further loads.
 * Reading progress posted as ReadDoujinLogEvent on the event bus is written back into datas, so
 * the percent labels stay current while the fragment is attached.
 */
package com.ixtetor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.doujin.ReadDoujinActivity;
import com.ixtetor.bean.CartoonInfo;
import com.ixtetor.bean.DoujinResponse.DoujinInfo;
import com.ixtetor.bean.DoujinResponse.ReadDoujinResponse;
import com.ixtetor.databinding.ItemDoujinNumBinding;
import com.ixtetor.events.ReadDoujinLogEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.model.CommonViewHolder;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.StringUtils;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.VerticalImageSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoujinListFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_SORT = "param1";
    private static final String ARG_RANGE = "param2";
    private static final String ARG_FAN_ID = "param3";
    private static final String TAG = DoujinListFragment.class.getSimpleName();
    /**
     * Created in onActivityCreated; cartoonInfo's callbacks call updateState on it, so a load must
     * not complete before the adapter exists.
     */
    private Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mSortOrder;
    private String mRange;
    private String mFanId;
    /**
     * Fan id read from the host activity's "fId" extra and sent by cartoonInfo; readInfo sends
     * mFanId from the arguments instead.
     */
    private String id;
    /**
     * Chapters loaded so far, in server order; each successful page is appended, and nothing here
     * clears the list.
     */
    private List<DoujinInfo> datas = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances after a full page arrives.
     */
    private int pageNow = 1;
    /**
     * Larger bound of mRange as a string, sent as the "upperRange" request parameter.
     */
    String upperRange;


    /**
     * Packs the three values into the arguments bundle so they are restored with the fragment
     * instead of being passed to a constructor.
     */
    public static DoujinListFragment newInstance(String sortOrder, String range, String fanId) {
        DoujinListFragment fragment = new DoujinListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SORT, sortOrder);
        args.putString(ARG_RANGE, range);
        args.putString(ARG_FAN_ID, fanId);
        fragment.setArguments(args);
        return fragment;
    }

    public DoujinListFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the arguments back; mRange must be two integers joined by "-", or the split and parse
     * below throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSortOrder = getArguments().getString(ARG_SORT);
            mRange = getArguments().getString(ARG_RANGE);
            mFanId = getArguments().getString(ARG_FAN_ID);
            // Picks the larger bound whichever way round the range is written: "1-50" and "50-1"
            // both give "50"; with equal bounds, as in "5-5", the second part is used.
            String[] strings = mRange.split("-");
            int first = Integer.parseInt(strings[0]);
            int last = Integer.parseInt(strings[1]);
            if (first > last) {
                upperRange = strings[0];
            } else {
                upperRange = strings[1];
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Inflates the list once and returns the same view on later calls, so scroll state and adapter
     * survive the view being recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_cartoon_list, container, false);
        }
        return mRecyclerView;
    }

    /**
     * The adapter is attached only here, after the activity exists, because binding the footer
     * starts the first request, and that request needs the id read from the activity's intent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        id = getActivity().getIntent().getStringExtra("fId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Paging entry point called from the adapter's footer; each call requests page pageNow.
     */
    private void loadMore() {
        cartoonInfo();
    }

    /**
     * Fetches one chapter's pages and reading state, then opens the reader with them; chapterName
     * is not sent. Nothing happens when the network is down, beyond a toast.
     */
    private void readInfo(final String fcId, String chapterName) {
        if (!BaseActivity.isNetworkConnected()) {
            toast("您的网络未连接");
            return;
        }
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/chapterinfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", mFanId)
                .addParam("fcId", fcId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String json) {
                        ReadDoujinResponse response = fromJson(json, ReadDoujinResponse.class);
                        // A response that is not successful is ignored silently, and so is a
                        // failed request, which only prints its stack trace.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(getActivity(), ReadDoujinActivity.class);
                            intent.putExtra("list", (Serializable) response.mData.fanChapterItemInfoList);
                            intent.putExtra("itemNo", response.mData.itemNo);
                            intent.putExtra("commentCnt", response.mData.commentCnt);
                            intent.putExtra("havePraise", response.mData.havePraise);
                            intent.putExtra("haveStep", response.mData.haveStep);
                            intent.putExtra("fcId", fcId);
                            intent.putExtra("name",response.mData.fanName);
                            intent.putExtra("fId",mFanId);
                            intent.putExtra("headUrl",response.mData.headImgUrl);
                            intent.putExtra("account",response.mData.account);
                            intent.putExtra("share",response.mData.shareUrlInfo);
                            intent.putExtra("author",response.mData.author);
                            intent.putExtra("isAttention",response.mData.isAttention);
                            intent.putExtra("nextId",response.mData.nextFcId);
                            // Closes the first reader already on the activity stack before
                            // starting the new one, so moving between chapters does not pile up
                            // reader screens.
                            List<Activity> activitys = App.getActivitiesInStack();
                            for (Activity activity : activitys) {
                                if (activity instanceof ReadDoujinActivity) {
                                    activity.finish();
                                    break;
                                }
                            }
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                }).build().execute();
    }

    /**
     * Row for one chapter, bound from a DoujinInfo; the public data field is never assigned in
     * this class.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public CartoonInfo data;
        ItemDoujinNumBinding binding;

        public ViewHolder(ItemDoujinNumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final DoujinInfo data) {

            binding.tvName.setText(data.getChapterTitle());
            binding.tvNum.setText("第" + data.episodeNo + "话");

            // With no saved position or an item count of zero, the row shows "未阅读", and this also
            // avoids dividing by zero in getPercent.
            if (data.itemPosition == 0 || data.itemCnt == 0){
                binding.tvCompletion.setText("未阅读");
            }else {
                // getPercent returns a whole-number string; values above 100 are capped, so 12 of
                // 10 pages displays as "已阅100%".
                String percent = StringUtils.getPercent(data.itemPosition, data.itemCnt);
                if (Integer.valueOf(percent) > 100){
                    percent = "100";
                }
                binding.tvCompletion.setText("已阅" + percent + "%");
            }

            // addState "1" greys out the title and number and shows the clock icon; any other
            // state uses the dark colour and hides the icon.
            if (data.addState.equals("1")) {
                binding.tvNum.setTextColor(Color.parseColor("#999999"));
                binding.tvName.setTextColor(Color.parseColor("#999999"));
                binding.ivClock.setVisibility(View.VISIBLE);
            } else {
                binding.tvNum.setTextColor(Color.parseColor("#333333"));
                binding.tvName.setTextColor(Color.parseColor("#333333"));
                binding.ivClock.setVisibility(View.GONE);
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Only chapters with addState "2" respond to a tap; other rows are inert.
                    if (data.addState.equals("2")) {
                        readInfo(data.fcId, data.chapterName);
                    }
                }
            });
        }
    }

    /**
     * Lists datas followed by one footer row, whose view type shows loading, empty or no-more and
     * which triggers the next page request.
     */
    private class Adapter extends RecyclerView.Adapter {

        /**
         * View types: one per chapter row, plus three footer states chosen in getItemViewType.
         */
        private static final int VIEW_TYPE_ITEM = 1;
        private static final int VIEW_TYPE_LOADING = 2;
        private static final int VIEW_TYPE_EMPTY = 3;
        private static final int VIEW_TYPE_NO_MORE = 4;

        /**
         * isLoadMoreEnabled says whether another page may exist; isLoadingMore guards against
         * sending a second request while one is in flight.
         */
        private boolean isLoadMoreEnabled = true;
        private boolean isLoadingMore = false;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_ITEM: {
                    ItemDoujinNumBinding binding = DataBindingUtil.inflate(getLayoutInflater(null), R.layout.item_doujin_num, parent, false);
                    holder = new ViewHolder(binding);
                }
                break;
                case VIEW_TYPE_LOADING: {
                    holder = new CommonViewHolder(getLayoutInflater(null).inflate(R.layout.layout_loading_more, parent, false));
                }
                break;
                case VIEW_TYPE_EMPTY: {
                    holder = new CommonViewHolder(getLayoutInflater(null).inflate(R.layout.layout_empty_view, parent, false));
                }
                break;
                case VIEW_TYPE_NO_MORE: {
                    View view = getLayoutInflater(null).inflate(R.layout.layout_no_more, parent, false);
                    TextView contentTv = (TextView) view.findViewById(R.id.content);
                    // Clears the footer's text, so the end of the list shows an empty no-more row.
                    contentTv.setText("");
                    holder = new CommonViewHolder(view);
                }
                break;
            }
            return holder;
        }

        /**
         * Only chapter rows need binding; the footer holders carry no data, and the footer
         * position is never passed to datas.get.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder h = (ViewHolder) holder;
                h.bind(datas.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the footer, so even an empty list has a row to lay out, and that
            // row starts the first load.
            return datas.size() + 1;
        }

        /**
         * Loading is started from view-type lookup: when the footer's type is asked for while
         * paging is enabled and idle, a request is sent and the footer shows the spinner until
         * updateState is called.
         */
        @Override
        public int getItemViewType(int position) {
            int itemType = VIEW_TYPE_ITEM;
            // The last position is the footer; reaching it triggers loading the next page
            if (position == getItemCount() - 1) {
                if (isLoadMoreEnabled) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        loadMore();
                    }

                    itemType = VIEW_TYPE_LOADING;
                } else {
                    // Once paging stops, a list with only the footer (count 1) shows the empty
                    // view, and any longer list shows the no-more row.
                    if (getItemCount() == 1) {
                        itemType = VIEW_TYPE_EMPTY;
                    } else {
                        itemType = VIEW_TYPE_NO_MORE;
                    }
                }
            }

            return itemType;
        }

        /**
         * Called by every outcome of cartoonInfo; clearing isLoadingMore and refreshing lets the
         * footer start the next request when it is laid out again, if enabled is true.
         */
        public void updateState(boolean isLoadMoreEnabled) {
            this.isLoadMoreEnabled = isLoadMoreEnabled;
            this.isLoadingMore = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the drawable to the end of str as an inline image, scaled so its width is 13dp and
     * its aspect ratio kept.
     */
    private void assembleTextWithIcon(TextView tv, String str, int drawableId) {
        String replace = "icon";
        Bitmap drawOrignal = BitmapFactory.decodeResource(tv.getContext().getResources(), drawableId);
        int dip = DensityUtil.dip2px(tv.getContext(), 13);
        // Uniform scale factor: if dip2px gives 26px and the bitmap is 52px wide, maxSize is 0.5
        // and a 52x40 image becomes 26x20.
        float maxSize = 1.0f * dip / drawOrignal.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(maxSize, maxSize); //长和宽放大缩小的比例

        drawOrignal = Bitmap.createBitmap(drawOrignal, 0, 0, drawOrignal.getWidth(), drawOrignal.getHeight(), matrix, true);
        // The four-character placeholder "icon" is appended so the image span has text to cover;
        // start and end below select exactly those characters.
        str += replace;
        SpannableString spannableString = new SpannableString(str);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(drawOrignal);
        //setBounds 设置显示图片的宽高,如果设置的是图片的宽高不匹配会出现图片比文字大或者小的问题(这里特别注意如果要设置的话需要将图片大小全部初始化下,
        // 如果只设置其中一个值另一个值不变就会出现图片比文字显示的效果大或者小那么不美观了)
        int left = 0, top = 0;
        bitmapDrawable.setBounds(left, top, drawOrignal.getWidth(), drawOrignal.getHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(bitmapDrawable);
        int start = str.length() - replace.length();
        int end = str.length();
        spannableString.setSpan(
                imageSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 图片替换位置
        tv.setText(spannableString);
    }

    /**
     * Requests page pageNow of the chapter list for the range's upper bound and sort order, then
     * appends the results and sets the adapter's paging state; every branch, error or not, ends in
     * updateState.
     */
    private void cartoonInfo() {
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/chapterlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("fId", id)
                .addParam("pageNow", "" + pageNow)
                .addParam("upperRange", upperRange)
                .addParam("sortOrder", mSortOrder)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String result = jsonObject.optString("Result");
                            String desc = jsonObject.optString("Desc");
                            if ("0".equals(result)) {
                                JSONObject jsonData = jsonObject.optJSONObject("Data");
                                // The chapter list arrives as a JSON string inside Data and is
                                // parsed with Gson; an empty or missing list leaves datas
                                // unchanged.
                                List<DoujinInfo> temDatas = GsonUtils.instance().fromJson(jsonData.optString("fanChapterInfoList"), new TypeToken<List<DoujinInfo>>() {
                                }.getType());
                                if (temDatas != null && temDatas.size() > 0) {
                                    datas.addAll(temDatas);
                                }

                                // A page counts as full when currentSize is at least pageSize:
                                // with pageSize 20, a reply of 20 moves pageNow to 2 and keeps
                                // paging on, while a reply of 7 stops it. If both fields are
                                // absent, optInt gives 0 and 0 >= 0 counts as full.
                                int pageSize = jsonData.optInt("pageSize");
                                int currentSize = jsonData.optInt("currentSize");
                                if (currentSize >= pageSize) {
                                    pageNow++;
                                    mAdapter.updateState(true);
                                } else {
                                    mAdapter.updateState(false);
                                }
                            } else if ("1111".equals(result)) {
                                // Codes 1111 and 4101 get fixed messages; any other non-zero code
                                // shows the server's Desc after unicode decoding, and all of them
                                // stop paging.
                                mAdapter.updateState(false);
                                ToastUtil.show("项目信息不存在");
                            } else if ("4101".equals(result)) {
                                mAdapter.updateState(false);
                                ToastUtil.show("项目漫画不存在");
                            } else {
                                mAdapter.updateState(false);
                                ToastUtil.show(Util.unicode2String(desc));
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing Data object also lands here and stops
                            // paging, so the footer does not keep sending requests.
                            mAdapter.updateState(false);
                            e.printStackTrace();
                            toast(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Network failure stops paging too; the list keeps what it had already
                        // loaded.
                        mAdapter.updateState(false);
                        e.printStackTrace();
                        toast(e.toString());
                    }
                }).build().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Event-bus callback on the main thread: copies the reader's saved position and page count
     * into each chapter with the same fcId, so its percent label updates.
     */
    public void onEventMainThread(ReadDoujinLogEvent event) {
        for (DoujinInfo data : datas) {
            if (event.fcId.equals(data.fcId)) {
                data.itemPosition = event.postition;
                data.itemCnt = event.itemCnt;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Registration is tied to attach and detach so progress events are only delivered while the
     * fragment belongs to an activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
