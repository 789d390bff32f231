/*
 * Shows a paged, pull-to-refresh list of crowdfunding projects and opens a project's details on
 * tap. A refresh resets pageNow to 1 and requests the first page. While mIsLoadMoreEnabled is set,
 * scrolling down until the last row is fully visible requests the next page. Each successful
 * response appends to datas, clearing it first for page 1, and advances pageNow. The page size
 * then decides whether more pages may exist, which also decides whether the adapter adds a loading
 * footer row. mIsLoadingMore keeps scrolling from issuing a second page request while one is
 * pending.
 */
package com.ixtetor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.bean.GetMoreCrowdFundingResponse;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class MoreCrowdFundingActivity extends BaseActivity implements OnRefreshListener {
    private static final String TAG = MoreCrowdFundingActivity.class.getSimpleName();

    /**
     * Backing list shared by the adapter and the response handler. Its positions match adapter
     * positions, and the footer sits one past its end.
     */
    private ArrayList<GetMoreCrowdFundingResponse.Entity.CrowdFundingProject> datas = new ArrayList<>();

    private TextView mTextViewTitle;
    private RecyclerView mRecyclerView;
    private CrowdFundingAdapter mCrowdFundingAdapter;
    /**
     * True only when the last page returned exactly pageSize items; it both allows paging and adds
     * the footer row.
     */
    private boolean mIsLoadMoreEnabled;
    /**
     * Set when a page request starts from scrolling, and cleared on success, on failure or on
     * refresh.
     */
    private boolean mIsLoadingMore;
    private Toolbar mToolbar;
    private SwipeRefreshExpandLayout mSwipeRefreshExpandLayout;
    /**
     * One-based page index sent with each request; it advances only after a successful page.
     */
    private int pageNow = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_crowd_funding);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextViewTitle = (TextView) findViewById(R.id.title);
        mTextViewTitle.setText(getString(R.string.title_all_crowdfunding));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeRefreshExpandLayout = (SwipeRefreshExpandLayout) findViewById(R.id.refreshLayout);

        mCrowdFundingAdapter = new CrowdFundingAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCrowdFundingAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // When the footer is present, this is its position. With 10 projects the count
                    // is 11, so paging starts once position 10 is fully visible.
                    int totalItemCount = mCrowdFundingAdapter.getItemCount() - 1;
                    if(mIsLoadMoreEnabled && lastVisibleItem == totalItemCount && !mIsLoadingMore){
                        // Set before the call, so further scroll callbacks during the request
                        // cannot start another one.
                        mIsLoadingMore = true;
                        onLoadMore();
                    }
                }
            }
        });


        // Paging is handled by the scroll listener above, so the layout's own load-more is turned
        // off and only its pull-to-refresh is used.
        mSwipeRefreshExpandLayout.setLoadMoreEnabled(false);
        mSwipeRefreshExpandLayout.setRefreshEnabled(true);
        mSwipeRefreshExpandLayout.setOnRefreshListener(this);

        // Posted to the view's queue, so the spinner is set from a later message on the main
        // thread rather than during onCreate.
        mSwipeRefreshExpandLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshExpandLayout.setRefreshing(true);
            }
        });
    }

    private void getMoreCrowdFundingProjectList(){
        final String url = "https://appserver.example:8080/app-client/project/getmorecrowdfundingprojectlist";
        // The request carries the user's token and account, plus pageNow as a string.
        NetworkTask.Builder getMoreCrowdFundingProjectlistForm =
                new NetworkTask.Builder()
                        .direct(url)
                        .addParam("token", App.getUserInfo().getToken())
                        .addParam("account", App.getUserInfo().getAccount())
                        .addParam("pageNow", "" + pageNow);

        NetworkTask.Builder getMoreCrowdFundingProjectList = getMoreCrowdFundingProjectlistForm.listen(new INetworkListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The spinner is stopped on every success callback before parsing, so it also
                    // stops when parsing fails.
                    mSwipeRefreshExpandLayout.setRefreshing(false);
                    JSONObject object = new JSONObject(s);
                    String Result = object.optString("Result");
                    // Only a Result of "0" updates the list. Any other value, or an exception
                    // while parsing, leaves pageNow and the flags as they were. A mIsLoadingMore
                    // set by scrolling then stays set until a refresh clears it.
                    if ("0".equals(Result)) {
                        Log.d(TAG,"response="+s);
                        Gson gson = new Gson();
                        GetMoreCrowdFundingResponse getMoreCrowdFundingResponse = gson.fromJson(s, GetMoreCrowdFundingResponse.class);
                        // A first page replaces the list, which is how a refresh discards old
                        // rows.
                        if(pageNow == 1){
                            datas.clear();
                        }

                        // A full page means more may follow. With pageSize "10", 10 projects keep
                        // paging on and show the footer, while 7 turn paging off and drop the
                        // footer. A non-numeric pageSize throws here and is caught below.
                        Integer pageTotalSize = Integer.parseInt(getMoreCrowdFundingResponse.getData().getPageSize());
                        Log.d(TAG,"size="+getMoreCrowdFundingResponse.getData().getCrowdFundingProjectList().size());
                        mIsLoadMoreEnabled = (getMoreCrowdFundingResponse.getData().getCrowdFundingProjectList().size() == pageTotalSize) ? true : false;
                        mIsLoadingMore = false;
                        datas.addAll(getMoreCrowdFundingResponse.getData().getCrowdFundingProjectList());
                        ++pageNow;
                        // A full data-set change also covers the footer row appearing or
                        // disappearing with the flag.
                        mCrowdFundingAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // Clearing mIsLoadingMore lets a later scroll retry the same pageNow.
                mSwipeRefreshExpandLayout.setRefreshing(false);
                mIsLoadingMore = false;
            }
        });
        getMoreCrowdFundingProjectList.build().execute();
    }

    @Override
    public void onRefresh() {
        // Clearing mIsLoadMoreEnabled first removes the footer from the counts until the first
        // page decides it again.
        mIsLoadingMore = false;
        mIsLoadMoreEnabled = false;
        pageNow = 1;
        getMoreCrowdFundingProjectList();
    }

    /**
     * Called by the scroll listener after it sets mIsLoadingMore; it sends the same request with
     * the current pageNow.
     */
    public void onLoadMore() {
        getMoreCrowdFundingProjectList();
    }

    /**
     * Holder for the footer row; nothing is bound to it.
     */
    public class LoadingMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadingMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CrowdFundingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEWTYPE_NORMAL = 1;
        private static final int VIEWTYPE_FOOTER = 2;

        @Override
        public int getItemViewType(int position) {
            // The footer takes the last position only while paging is enabled; every other
            // position is a project row.
            if(mIsLoadMoreEnabled && getItemCount() - 1 == position){
                return VIEWTYPE_FOOTER;
            }
            return VIEWTYPE_NORMAL;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEWTYPE_NORMAL:
                    holder = new NormalViewHolder(getLayoutInflater().inflate(R.layout.item_crowd_funding, parent, false));
                    break;
                case VIEWTYPE_FOOTER:
                    holder = new LoadingMoreViewHolder(getLayoutInflater().inflate(R.layout.layout_loading_more, parent, false));
                    break;
                default:
                    // getItemViewType returns only the two types above, so any other value stops
                    // with an exception.
                    throw new RuntimeException("unsupport viewType");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer position equals datas.size(), so skipping non-normal holders keeps
            // datas.get in range.
            if (holder instanceof NormalViewHolder) {
                NormalViewHolder vh = (NormalViewHolder) holder;
                vh.bind(datas.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the footer while paging is enabled.
            return (mIsLoadMoreEnabled ? datas.size() + 1 : datas.size());
        }
    }

    /**
     * Row for one project. bind fills the views and sets a click handler that opens
     * ProjectDetailsActivity for that project.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView state;
        public TextView description;
        public TextView author;
        public TextView log_count;
        private RelativeLayout crowdFunding;
        public GetMoreCrowdFundingResponse.Entity.CrowdFundingProject data;

        public NormalViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            state = (TextView) itemView.findViewById(R.id.state);
            description = (TextView) itemView.findViewById(R.id.description);
            author = (TextView) itemView.findViewById(R.id.author);
            log_count = (TextView) itemView.findViewById(R.id.log_count);
            crowdFunding = (RelativeLayout) itemView.findViewById(R.id.crowd_funding);
        }

        public void bind(final GetMoreCrowdFundingResponse.Entity.CrowdFundingProject data) {
            try {

                this.data = data;
                GlideUtil.setImage(MoreCrowdFundingActivity.this, data.getCrowdfundingProjectCoverUrl(), img, R.drawable.jnw_default_cover_home_crowfunding);
                title.setText("《" + data.getProjectName() + "》");

                // Parsed after the cover and title but before the other views. A non-numeric
                // episode therefore jumps to the catch below, and state, description, author and
                // count keep whatever a recycled row last showed.
                int projectUpdateEpisode = Integer.parseInt(data.getProjectUpdateEpisode());

                // A haveFinished of "Y", in any letter case, shows the finished label in orange;
                // any other value shows the episode count in the title color.
                if ("Y".equalsIgnoreCase(data.getHaveFinished())) {
                    state.setText("已完结");
                    state.setTextColor(getResources().getColor(R.color.play_Orange));
                } else {
                    state.setText("已产出第" + projectUpdateEpisode + "集");
                    state.setTextColor(getResources().getColor(R.color.title));
                }

                description.setText(data.getProjectDesc());
                author.setText("剧主：" + data.getProjectOwnerNick());
                log_count.setText(data.getProjectLogNums());

                // The listener captures this row's data, so each bind replaces it with one for the
                // current project. The extras pass the project's name, id, total episode count,
                // log count and comment count.
                crowdFunding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(MoreCrowdFundingActivity.this, ProjectDetailsActivity.class);
                        intent.putExtra("projectName", data.getProjectName());
                        intent.putExtra("piId", data.getPiId());
                        intent.putExtra("episode", data.getProjectTotalEpisode());
                        intent.putExtra("logNums", data.getProjectLogNums());
                        intent.putExtra("commentNums", data.getProjectCommentNums());
                        startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mobResume receives the activity's simple class name as its tag; onPause makes the
        // matching mobPause call.
        mobResume(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mobPause();
    }
}
