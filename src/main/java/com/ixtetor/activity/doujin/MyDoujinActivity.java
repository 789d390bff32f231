/*
 * Shows the signed-in user's own works as a paged list, with pull-to-refresh, a footer row that
 * loads the next page, and a delete action on each row. Paging starts when the footer row is laid
 * out: the adapter's getItemViewType calls listData while loading more is enabled and no request
 * is pending. listData fetches page pageNow and hands the reply to Adapter.update or
 * Adapter.disableLoadMore. Both post their RecyclerView notifications through the adapter's
 * Handler. onRefresh resets to page 1 and leaves the reload to the footer, and bus events from
 * other screens change, remove or reload rows that match an fId.
 */
package com.ixtetor.activity.doujin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.DoujinResponse.FanInfos;
import com.ixtetor.bean.DoujinResponse.MyDoujinResponse;
import com.ixtetor.dialog.DeleteafanDialog;
import com.ixtetor.events.DeleteFanChapterEvent;
import com.ixtetor.events.DoujinStateEvent;
import com.ixtetor.events.FanInfoRefreshEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ImageUtil;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDoujinActivity extends BaseActivity implements OnRefreshListener{
    private final static int MSG_NOTIFY_DATASET_CHANGED = 1 ;
    private SwipeRefreshExpandLayout swipelayout;
    private RecyclerView ry;
    private LinearLayoutManager manager;
    /**
     * Next page to request; it starts at 1, onRefresh resets it, and listData advances it only
     * after a full page arrives.
     */
    private int pageNow = 1;
    private LayoutInflater inflater;
    private Adapter adapter;
    /**
     * The same list instance is handed to the adapter, so every add or remove here changes what
     * the adapter reports as datas.size() + 1 rows.
     */
    private List<FanInfos> datas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doujin);
        initToolbar("我的作品");
        swipelayout = (SwipeRefreshExpandLayout) findViewById(R.id.swipelayout);
        ry = (RecyclerView) findViewById(R.id.ry);
        manager = new LinearLayoutManager(this);
        ry.setLayoutManager(manager);
        // Building the adapter also fills the activity's inflater field that onCreateViewHolder
        // uses, and creates the adapter's Handler on this thread, so this must come before any row
        // is created.
        adapter = new Adapter(this, datas);
        ry.setAdapter(adapter);
        // Paging is driven by the adapter's footer row rather than by the layout's own load-more,
        // so only pull-to-refresh is switched on here.
        swipelayout.setLoadMoreEnabled(false);
        swipelayout.setRefreshEnabled(true);
        swipelayout.setOnRefreshListener(this);
        // Lets the onEventMainThread handlers below receive events; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        datas.clear();
        pageNow = 1;
        adapter.isLoadMoreEnabled = true;
        adapter.notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter{
        private final static int MSG_CODE_INSERT_RANGE = 1001;
        private final static int MSG_CODE_ITEM_CHANGED = 1002 ;

        /**
         * The last position always holds a footer of one of the three other types; every earlier
         * position is a normal row.
         */
        private final int ITEM_TYPE_NORMAL = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_EMPTY = 2;
        private final int VIEW_TYPE_NO_MORE = 3;
        private Context context;
        private List<FanInfos> list;
        /**
         * Together with isLoading this decides the footer: enabled means a loading footer that
         * fetches more, disabled means the empty or no-more footer.
         */
        public boolean isLoadMoreEnabled = true ;
        private boolean isLoading = false ;
        public Adapter(Context context,  List<FanInfos> datas) {
            this.context = context;
            this.list = datas;
            // Fills the activity's inflater field, not one held by the adapter.
            inflater = LayoutInflater.from(context);
        }
        /**
         * Built without a Looper, so it belongs to the thread that builds the adapter, which is
         * the main thread in onCreate. update and disableLoadMore send their notifications here so
         * they run as a later message, not inside the getItemViewType call that may have started
         * the load.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CODE_INSERT_RANGE: {
                        // arg1 is the old size and arg2 is the new item count plus one. With 10
                        // rows and 5 new ones, this inserts positions 10 to 14 and then refreshes
                        // position 15, the footer, whose type may have changed.
                        notifyItemRangeInserted(msg.arg1 , msg.arg2 - 1);
                        notifyItemChanged(msg.arg1 + msg.arg2 - 1);
                    }
                    break;
                    case MSG_CODE_ITEM_CHANGED: {
                        notifyItemChanged(msg.arg1);
                    }
                    break;
                }
            }
        };
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for an unknown type; getItemViewType only returns the four handled here.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case ITEM_TYPE_NORMAL: {
                    View view = inflater.inflate(R.layout.item_mydoujin, parent, false);
                    holder = new ViewHolder(view);
                }
                break;
                case VIEW_TYPE_LOADING: {
                    View footerView = inflater.inflate(R.layout.layout_loading_more, parent, false);
                    holder = new FooterViewHolder(footerView);
                }
                break;
                case VIEW_TYPE_EMPTY: {
                    View footerView = inflater.inflate(R.layout.layout_empty_view, parent, false);
                    holder = new FooterViewHolder(footerView);
                }
                break;
                case VIEW_TYPE_NO_MORE: {
                    View footerView = inflater.inflate(R.layout.layout_no_more, parent, false);
                    holder = new FooterViewHolder(footerView);
                }
                break;
            }
            return holder;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(getItemViewType(position) == ITEM_TYPE_NORMAL){
                ViewHolder viewHolder = (ViewHolder) holder;
                // Each bind replaces the listener and captures the bind-time position, which is
                // used to read datas on tap; the detail screen gets the entry plus isSec set to
                // true.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent=new Intent(MyDoujinActivity.this,DoujinDetailActivity.class);
                        intent.putExtra("fanInfos", datas.get(position));
                        intent.putExtra("isSec",true);
                        startActivity(intent);
                    }
                });
                viewHolder.bindData(datas.get(position),position);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer, so an empty list still has a row and getItemViewType
            // still runs for it.
            return list.size() + 1 ;
        }
        @Override
        public int getItemViewType(int position) {
            int viewType ;
            // Laying out the footer is what triggers paging: while load-more is enabled and
            // nothing is pending, it calls onLoadMore. With load-more off, an empty list (footer
            // at position 0) shows the empty view, and a non-empty one shows the no-more view.
            if (position == getItemCount() - 1 ){
                if (isLoadMoreEnabled){//加载
                    viewType = VIEW_TYPE_LOADING;
                    if(!isLoading){
                        onLoadMore();
                    }
                }else{//到底
                    viewType = position == 0?VIEW_TYPE_EMPTY:VIEW_TYPE_NO_MORE;
                }
            }else{//普通item
                viewType = ITEM_TYPE_NORMAL;
            }
            return viewType;
        }
        private void onLoadMore(){
            // Set before the request so that repeated getItemViewType calls on the footer do not
            // start duplicate requests.
            isLoading = true;
            listData();
        }
        public void update(List<FanInfos> delta, boolean isLoadMoreEnabled){
            isLoading = false;
            this.isLoadMoreEnabled = isLoadMoreEnabled;
            // start is the size before appending, and length counts the new items plus the footer,
            // matching how MSG_CODE_INSERT_RANGE reads arg1 and arg2.
            int start = datas.size() ;
            int length = delta.size() + 1;
            datas.addAll(delta);//data addAll delta objects
            // Copies coverUrl into coverImgUrl for every row, old and new, not only the appended
            // ones.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).coverImgUrl=datas.get(i).coverUrl;
            }
            handler.sendMessage(handler.obtainMessage(MSG_CODE_INSERT_RANGE ,start ,length));
        }
        public void disableLoadMore(){
            isLoading = false;
            isLoadMoreEnabled = false;
            // datas.size() is the footer's position, so rebinding it switches the footer to the
            // empty or no-more view now that load-more is off.
            handler.sendMessage(handler.obtainMessage(MSG_CODE_ITEM_CHANGED ,datas.size() ,0));
        }
        class ViewHolder extends RecyclerView.ViewHolder{
            ImageView ivCover;
            TextView tvTitle;
            TextView tvNum;
            TextView tvClick;
            TextView tvTextNum;
            TextView tvState;
            TextView tvTag1;
            TextView tvTag2;
            TextView tvTag3;
            private final TextView mTvDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                tvClick = (TextView) itemView.findViewById(R.id.tv_click);
                tvTextNum = (TextView) itemView.findViewById(R.id.tv_text_num);
                tvState = (TextView) itemView.findViewById(R.id.tv_state);
                tvTag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
                tvTag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
                tvTag3 = (TextView) itemView.findViewById(R.id.tv_tag3);
                mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            }
            @SuppressWarnings("deprecation")
            public void bindData(final FanInfos fanInfos, final int position){

                // A null cover gets the default image from ImageUtil; otherwise Glide loads the
                // URL into the view.
                if (fanInfos.coverUrl == null){
                    ImageUtil.setDoujinImg(ivCover);
                } else {
                    Glide.with(context).load(fanInfos.coverUrl).into(ivCover);
                }
                tvTitle.setText(fanInfos.fanName);
                tvClick.setText("点击"+fanInfos.readingAmt);
                tvTextNum.setText(fanInfos.wordCnt+"字/"+fanInfos.itemCnt+"条");
                // fanTags is split on the literal text &SPLIT;, and up to three parts fill the tag
                // views: "a&SPLIT;b" shows two tags and hides the third. String.split drops
                // trailing empty parts, so an empty fanTags gives one empty tag. More than three
                // parts fall to the last branch, which hides all three.
                String[] split = fanInfos.fanTags.split("&SPLIT;");
                if(split.length==3){
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.VISIBLE);
                    tvTag1.setText(split[0]);
                    tvTag2.setText(split[1]);
                    tvTag3.setText(split[2]);
                }else if(split.length==2){
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.GONE);
                    tvTag1.setText(split[0]);
                    tvTag2.setText(split[1]);
                }else if(split.length==1){
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.GONE);
                    tvTag3.setVisibility(View.GONE);
                    tvTag1.setText(split[0]);
                }else{
                    tvTag1.setVisibility(View.GONE);
                    tvTag2.setVisibility(View.GONE);
                    tvTag3.setVisibility(View.GONE);
                }
                tvNum.setText("共"+fanInfos.totalEpisode+"话");
                // Only the value "1" gives the finished label; any other value shows the ongoing
                // label. updateState must not be null.
                tvState.setText(fanInfos.updateState.equals("1")?"已完结":"连载中");
                // Asks for confirmation in a dialog and, only on confirm, passes this row's data
                // and bind-time position to deleteItem.
                mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        final DeleteafanDialog deleteafanDialog = new DeleteafanDialog(MyDoujinActivity.this,false);
                        deleteafanDialog.show();
                        deleteafanDialog.setDelListener(new DeleteafanDialog.DelListener() {
                            @Override
                            public void delItem() {
                                deleteItem(fanInfos,position);
                            }
                        });
                    }
                });
            }
        }
        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Sends a delete request for fanInfos.fId; with no connection it only shows a toast. A Result
     * of "0" in the JSON reply removes the entry at position and notifies the adapter. Any other
     * result, or a reply that fails to parse, leaves the list unchanged.
     */
    private void deleteItem(FanInfos fanInfos,final int position){
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
        } else {
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/fan/del")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fId", fanInfos.fId)
                    .addParam("needFanInfo", "N")
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Result = jsonObject.optString("Result");
                                if(Result.equals("0")){
                                    datas.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Exception e) {
                            // Only clears the refresh indicator; the list stays as it was.
                            swipelayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    })
                    .build().execute();
        }
    }
    /**
     * Fetches page pageNow for the current account. Every path ends by calling update or
     * disableLoadMore, which clears isLoading so that the footer can trigger the next request.
     */
    private void listData(){
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
            adapter.disableLoadMore();
        } else {
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/fan/infolists")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token",App.getUserInfo().token)
                    .addParam("pageNow", String.valueOf(pageNow))
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            // Stops the refresh indicator first, so it clears whether or not the
                            // reply succeeds.
                            swipelayout.setRefreshing(false);
                            MyDoujinResponse myDoujinResponse = fromJson(response, MyDoujinResponse.class);
                            if (myDoujinResponse.isSuccess()) {
                                boolean enableLoadMore = false ;
                                // A full page means more may follow. With pageSize 20, a reply of
                                // 20 advances pageNow and keeps the footer loading. A reply of 12
                                // leaves pageNow unchanged and switches the footer to no-more.
                                if(myDoujinResponse.data.currentSize>=myDoujinResponse.data.pageSize){
                                    pageNow++;
                                    enableLoadMore=true;
                                }
                                adapter.update(myDoujinResponse.data.userFanInfos,enableLoadMore);
                            } else {
                                // A reply that is not a success ends paging without retrying;
                                // pull-to-refresh starts over.
                                adapter.disableLoadMore();
                            }
                        }
                        @Override
                        public void onFailure(Exception e) {
                            swipelayout.setRefreshing(false);
                            e.printStackTrace();
                            adapter.disableLoadMore();
                        }
                    })
                    .build().execute();
        }
    }
    /**
     * Updates the state of every row with the matching fId in place, without notifying the
     * adapter, so a row on screen shows the new label when it is next bound.
     */
    public void onEventMainThread(DoujinStateEvent event) {
        for(FanInfos data : datas){
            if (data.fId.equals(event.id)){
                data.updateState=event.state;
            }
        }
    }
    /**
     * Removes only the first row whose fId matches, then redraws the whole list; pageNow is left
     * unchanged.
     */
    public void onEventMainThread(DeleteFanChapterEvent event) {
        for(int i=0;i<datas.size();i++){
            if (datas.get(i).fId.equals(event.fId)){
                datas.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Any row matching the event's fId causes a full reload from page 1 through onRefresh; the
     * break keeps it to one reload per event.
     */
    public void onEventMainThread(FanInfoRefreshEvent event) {
        for(int i=0;i<datas.size();i++){
            if (datas.get(i).fId.equals(event.fId)){
                onRefresh();
                break;
            }
        }
    }
}
