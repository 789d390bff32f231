/*
 * Shows the home feed: a list with a banner carousel on top, followed by media rows grouped under
 * date tabs, with pull-to-refresh and paging on scroll. A refresh empties the shared datas and
 * banners lists and requests the banner list. Only after that response, whether it succeeded or
 * not, does it request page pageNow of the feed. homePageListener inserts tab rows wherever the
 * dateType changes, appends the page, and decides from the page sizes whether a footer row and
 * further paging are enabled. The inner HomeAdapter reads the same datas list and paging flag to
 * pick row types, and banner taps route by bannerType to detail screens, a browser, task and
 * friend screens, or a product request that opens PayActivity.
 */
package com.ixtetor.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.AnswercardActivity;
import com.ixtetor.activity.JnwtvSendtrafficActivity;
import com.ixtetor.activity.PayActivity;
import com.ixtetor.activity.SearchActivity;
import com.ixtetor.activity.SummonFriendsActivity;
import com.ixtetor.activity.annual.BestActorActivity;
import com.ixtetor.activity.annual.BestBookActivity;
import com.ixtetor.activity.detail.LogDetailActivity;
import com.ixtetor.activity.detail.ProjectDetailsActivity;
import com.ixtetor.activity.user.TaskListActivity;
import com.ixtetor.bean.Banner;
import com.ixtetor.bean.DeleteReasonResponse;
import com.ixtetor.bean.HomePageResponse;
import com.ixtetor.bean.ListBannerResponse;
import com.ixtetor.dialog.TouristsDialog;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.bean.Product;
import com.ixtetor.jnwtv.bean.ProductTip;
import com.ixtetor.jnwtv.html5.BrowserActivity;
import com.ixtetor.jnwtv.personal.UserActivity;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.model.HomePage;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.view.CarouselViewPager;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The single onRefresh method below is registered on mSwipeRefreshLayout and is also called
 * directly when the fragment's activity is created.
 */
@Instrumented
public class HomeFragment extends Fragment implements OnRefreshListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Row types returned by HomeAdapter.getItemViewType and switched on in onCreateViewHolder:
     * itemType "tab" gives a tab row, "banner" gives the banner row, and "item" or any
     * unrecognised itemType gives an item row.
     */
    public static final int VIEWTYPE_ITEM = 1;
    public static final int VIEWTYPE_TAB = 2;
    public static final int VIEWTYPE_BANNER = 4;
    public static final int VIEWTYPE_NOMORE = 5;
    //加载更多的view
    public final static int VIEWTYPE_FOOTER = 9999;
    private static final String TAG = HomeFragment.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView mTextViewTitle;
    private ImageView mImageViewRight;
    private RecyclerView mRecyclerView;
    /**
     * Page number sent with the next newhomepage request; onRefresh resets it to 1, and
     * homePageListener advances it only when a response fills a whole page.
     */
    private int pageNow = 1;
    /**
     * Feed rows, shared by reference with HomeAdapter. When banners loaded, index 0 holds the
     * banner placeholder, followed by tab and item rows in server order. Any change here must be
     * followed by a notify call on mHomeAdapter.
     */
    private ArrayList<HomePage> datas = new ArrayList();
    /**
     * Banner entries for the carousel, filled by the banner responses; FourViewHolder.bind copies
     * them before handing them to initBanner.
     */
    private ArrayList<Banner> banners = new ArrayList();
    private HomeAdapter mHomeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Total play counts from the latest feed response. They are the denominators of the rating
     * percentage in OneViewHolder.bind, and a value of 0 leaves the rating hidden.
     */
    private int movieTotal;
    private int cartoonTotal;
    /**
     * One-decimal formatter created in onCreateView and used only for rating percentages.
     */
    private DecimalFormat df;
    /**
     * Holder of the banner row, captured when it is created so getProductList and its listener can
     * disable and re-enable the carousel while a product request is pending.
     */
    private HomeAdapter.FourViewHolder fourViewHolder;
    /**
     * True from the moment a scroll triggers onLoadMore until the page response arrives, so
     * repeated scroll events at the list end send only one request.
     */
    private boolean mIsLoadingMore = false;
    /**
     * True when the last page came back full. It adds the footer row in getItemCount and also lets
     * the scroll listener request the next page.
     */
    private boolean mIsLoadMoreEnabled = false;

    /**
     * Handles one feed page: it groups the items by date, updates the paging state and appends the
     * rows. It serves both server responses and the pre-supplied listMedia string passed in by
     * onAcceptListMedia.
     */
    private INetworkListener homePageListener = new INetworkListener() {
        @Override
        public void onSuccess(String response) {
            mSwipeRefreshLayout.setRefreshing(false);
            try {
                HomePageResponse r = GsonUtils.fromJson(response, HomePageResponse.class);
                if (r.isSuccess()) {
                    // Starts from the dateType of the last row already shown, so a page that
                    // continues the previous page's group gets no duplicate tab. Right after a
                    // refresh the last row is the banner row, whose dateType "banner" differs from
                    // every media dateType and forces a tab before the first item.
                    String dateType = getLastDateType();

                    movieTotal = r.data.movieTotalPlay;
                    cartoonTotal = r.data.liveCartoonTotalPlay;

                    // Inserting a tab at i shifts the current item to i+1, and the size is re-read
                    // on each pass, so the next pass sees the same item again with a matching
                    // dateType and moves on. Example with last dateType "banner" and items A(1),
                    // B(1), C(2): a tab goes before A, none before B, and one before C, giving T1,
                    // A, B, T2, C.
                    for (int i = 0; i < r.data.mediaList.size(); i++) {
                        HomePage homePage = r.data.mediaList.get(i);
                        if (!dateType.equals(homePage.dateType)) {
                            HomePage tab = new HomePage();
                            tab.dateType = homePage.dateType;
                            tab.itemType = "tab";
                            r.data.mediaList.add(i, tab);
                        }
                        dateType = homePage.dateType;
                    }

                    //判断是否可以加载更多
                    if (r.data.pageSize == r.data.currentSize) {

                        // A full page, for example pageSize 10 and currentSize 10, may be followed
                        // by more, so paging stays on and the next request asks for pageNow + 1. A
                        // shorter page ends paging and removes the footer row.
                        mIsLoadMoreEnabled = true;
                        pageNow++;
                    } else {
                        mIsLoadMoreEnabled = false;
                    }
                    // Cleared on this success path so the next scroll to the end can trigger
                    // another page.
                    mIsLoadingMore = false;

                    // Appended rather than replaced: before page 1, onRefresh has already emptied
                    // datas apart from the banner row, and later pages extend the list.
                    datas.addAll(r.data.mediaList);
                    mHomeAdapter.notifyDataSetChanged();

                    // After each successful page, the delete-reason list held in AppContext is
                    // reloaded.
                    Querychatdeletereason();
                } else {
                    ((BaseActivity) getActivity()).toast(r.msg());
                }
            } catch (Exception e) {
                // Parsing or binding errors are only printed; the refresh indicator was already
                // stopped at the top of onSuccess.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // Stops the indicator and clears mIsLoadingMore so a later scroll can retry. pageNow
            // and mIsLoadMoreEnabled keep their values, so the retry asks for the same page.
            e.printStackTrace();
            mSwipeRefreshLayout.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Handles the product list requested by getProductList. A Result of "0" with a non-empty
     * productList opens PayActivity with the products and tips as extras. Every other outcome,
     * including parse errors and network failure, shows a toast. Each path re-enables the carousel
     * that getProductList disabled.
     */
    private INetworkListener mGetProductListListener = new INetworkListener() {
        @Override
        public void onSuccess(String response) {
            try {
                Log.d(TAG, "response=" + response);
                JSONObject json = new JSONObject(response);
                String result = json.optString("Result");
                if ("0".equals(result)) {
                    fourViewHolder.carouselViewPager.setEnabled(true);
                    JSONObject object = json.optJSONObject("Data");
                    // productList and productTips are read as strings and then parsed a second
                    // time with Gson, so they arrive as JSON text nested inside the Data object.
                    ArrayList<Product> products = GsonUtils.instance().fromJson(object.optString("productList"), new TypeToken<ArrayList<Product>>() {
                    }.getType());
                    ArrayList<ProductTip> tips = GsonUtils.instance().fromJson(object.optString("productTips"), new TypeToken<ArrayList<ProductTip>>() {
                    }.getType());
                    // If products is null or empty, the toast branch runs and no screen opens.
                    if (products != null && products.size() > 0) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("products", products);
                        intent.putExtra("tips", tips);
                        startActivity(intent);
                    } else {
                        //没有可购买的商品
                        ToastUtil.show("服务器暂不可用");
                        fourViewHolder.carouselViewPager.setEnabled(true);
                    }
                } else {
                    // A non-zero Result shows the server's Desc text after Util.unicode2String
                    // converts it.
                    ToastUtil.show(Util.unicode2String(json.optString("Desc")));
                    fourViewHolder.carouselViewPager.setEnabled(true);
                }
            } catch (Exception e) {
                fourViewHolder.carouselViewPager.setEnabled(true);
                e.printStackTrace();
                ToastUtil.show("服务器暂不可用");
            }
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            fourViewHolder.carouselViewPager.setEnabled(true);
            ToastUtil.show("服务器暂不可用");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views and styles the title here. Listeners, the adapter and the first load
        // are set up in onActivityCreated, which reads the activity's intent.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.GONE);
        mTextViewTitle = (TextView) view.findViewById(R.id.title);
        mImageViewRight = (ImageView) view.findViewById(R.id.btn_right);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);

        mTextViewTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewTitle.setTextSize(17);
        // Formats rating percentages to one decimal place; an output of "0.0" is what hides the
        // rating in OneViewHolder.bind.
        df = new DecimalFormat("0.0");
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A user whose way is "2" gets TouristsDialog instead of the user screen; the same check
        // guards several banner targets.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(getActivity());
                } else {
                    Intent userActivityIntent = new Intent(getActivity(), UserActivity.class);
                    startActivity(userActivityIntent);
                }
            }
        });

        mImageViewRight.setOnClickListener(this);
        mTextViewTitle.setText("剧能玩");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets the same datas list object, which is why later addAll and clear calls
        // here only need a notify.
        mHomeAdapter = new HomeAdapter(getActivity(), datas);
        mRecyclerView.setAdapter(mHomeAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can reach the end of the list, so upward ones are ignored.
                if (dy > 0) {
                    //检查是否没有更多数据了
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // Index of the last row, which is the footer while paging is on. Example: 20
                    // data rows plus the footer give 21 rows and index 20, so the request fires
                    // once the footer row is fully visible.
                    int itemCount = mHomeAdapter.getItemCount() - 1;

                    if (mIsLoadMoreEnabled && lastVisibleItemPosition == itemCount) {
                        // mIsLoadingMore is set before the request so that scroll events arriving
                        // in the meantime do not start a second one.
                        if (!mIsLoadingMore) {
                            mIsLoadingMore = true;
                            onLoadMore();
                        }
                    }
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(0xffff0000);
        // The indicator is shown at once because onRefresh below starts loading; homePageListener
        // turns it off when the feed page arrives or fails.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //有listBanner、listMedia参数时，先用传入的数据
        Intent intent = getActivity().getIntent();
        // A launching activity may hand over banner and feed JSON as the extras listBanner and
        // listMedia; onAcceptPreData runs both through the normal parsers.
        String listBanner = intent.getStringExtra("listBanner");
        String listMedia = intent.getStringExtra("listMedia");

        // If the handover is missing or unsuccessful, the refresh indicator is set again from a
        // posted Runnable, which runs later on the UI thread after the current work finishes.
        if (!onAcceptPreData(listBanner, listMedia)) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        // Runs whether or not the extras were accepted. It empties datas and banners and starts
        // the banner request, which in turn loads page 1.
        onRefresh();


    }

    /**
     * Fetches pageNow, which homePageListener already advanced when the previous page was full.
     */
    private void onLoadMore() {
        newhomepage();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        android.util.Log.d(TAG, "onResume=");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the right toolbar button is handled; it opens the search screen.
        switch (view.getId()) {
            case R.id.btn_right:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets everything before new data arrives. datas and banners are emptied, and the
        // adapter is notified at once so it never binds rows that no longer exist. pageNow returns
        // to 1, and both paging flags are cleared so the footer disappears.
        datas.clear();
        banners.clear();
        mHomeAdapter.notifyDataSetChanged();
        pageNow = 1;

        //还原加载数据的监听开关
        mIsLoadMoreEnabled = false;
        mIsLoadingMore = false;
        // The feed request is chained from the banner listener so the banner row sits at index 0
        // before the page 1 items are appended.
        listBanner();
    }

    /**
     * Builds the carousel pages from a list of banners and routes page taps; with an empty list
     * nothing is loaded and no click listener is set. Each page is a FrameLayout holding the image
     * and a centred ProgressBar. The Banner is stored as the page's tag so the click handler can
     * find it.
     */
    private void initBanner(CarouselViewPager carouselViewPager, ArrayList<Banner> banners) {
        if (banners.size() > 0) {
            carouselViewPager.loadData(banners.size(), new CarouselViewPager.LoadImageCallBack() {
                @Override
                public View loadAndDisplay(int position) {
                    final Banner banner = banners.get(position);
                    final FrameLayout frameLayout = new FrameLayout(getActivity());
                    frameLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));

                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    //将ProgressBar放在Center
                    final ProgressBar loading = new ProgressBar(getContext());
                    FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadingLayoutParams.gravity = Gravity.CENTER;
                    loading.setLayoutParams(loadingLayoutParams);

                    frameLayout.addView(iv);
                    frameLayout.addView(loading);

                    // Both callbacks return false, so Glide still delivers the image or its
                    // failure to iv as usual; the listener's only job is to remove the spinner.
                    Glide.with(getContext()).load(banner.getImgUrl()).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            //加载失败，隐藏loading视图
                            frameLayout.removeView(loading);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            //加载成功，隐藏loading视图
                            frameLayout.removeView(loading);
                            return false;
                        }
                    }).into(iv);

                    // The tag is what the page click listener reads back to find which banner was
                    // tapped.
                    frameLayout.setTag(banner);

                    return frameLayout;
                }
            });
            carouselViewPager.setOnPageClickListener(new CarouselViewPager.OnPageClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Banner banner = (Banner) view.getTag();
                    //要去纪录Banner点击纪录
                    Bannercount(banner.getBiId());
                    // bannerType selects the target. "1" and "4" open ProjectDetailsActivity, with
                    // type "cartoon" added for "4". "2" opens the browser when a url exists, and
                    // "3" requests the product list. "5" to "9" open the task, friend, answer
                    // card, log detail and traffic screens. "10" and "11" open BestActorActivity
                    // and BestBookActivity with busiId as oscarActiveId. Any other value does
                    // nothing. Types "3" and "5" to "9" show TouristsDialog instead when way is
                    // "2".
                    switch (banner.getBannerType()) {
                        case "1":
                            Intent movie = new Intent(getActivity(), ProjectDetailsActivity.class);
                            movie.putExtra("piId", banner.getPiId());
                            movie.putExtra("miId", banner.getMiId());
                            getActivity().startActivity(movie);
                            break;
                        case "2":
                            String targetUrl = banner.getUrl();
                            //web开启
                            if (targetUrl != null) {
                                Intent html = new Intent(getActivity(), BrowserActivity.class);
                                html.putExtra("targetUrl", targetUrl);
                                getActivity().startActivity(html);
                            }
                            break;
                        //购买VIP接口调用
                        case "3":
                            if ("2".equals(App.getUserInfo().getWay())) {
                                //游客
                                TouristsDialog.start(getActivity());
                            } else {
                                // getProductList disables the carousel until its listener
                                // responds, so a second tap cannot start a parallel request.
                                getProductList();
                            }
                            break;
                        case "4":
                            Intent cartoon = new Intent(getActivity(), ProjectDetailsActivity.class);
                            cartoon.putExtra("piId", banner.getPiId());
                            cartoon.putExtra("miId", banner.getMiId());
                            cartoon.putExtra("type", "cartoon");
                            getActivity().startActivity(cartoon);
                            break;
                        //每日任务
                        case "5":
                            if ("2".equals(App.getUserInfo().getWay())) {
                                //游客
                                TouristsDialog.start(getActivity());
                            } else {
                                Intent task = new Intent(getActivity(), TaskListActivity.class);
                                startActivity(task);
                            }
                            break;
                        //召唤好友
                        case "6":
                            if ("2".equals(App.getUserInfo().getWay())) {
                                //游客
                                TouristsDialog.start(getActivity());
                            } else {
                                Intent summon = new Intent(getActivity(), SummonFriendsActivity.class);
                                startActivity(summon);
                            }
                            break;
                        //问答卡
                        case "7":
                            if ("2".equals(App.getUserInfo().getWay())) {
                                //游客
                                TouristsDialog.start(getActivity());
                            } else {
                                Intent answercard = new Intent(getActivity(), AnswercardActivity.class);
                                answercard.putExtra("questionId", banner.getBusiId());
                                startActivity(answercard);
                            }
                            break;
                        //日志详情
                        case "8":
                            if ("2".equals(App.getUserInfo().getWay())) {
                                //游客
                                TouristsDialog.start(getActivity());
                            } else {
                                Intent logDetail = new Intent(getActivity(), LogDetailActivity.class);
                                logDetail.putExtra("pliId", banner.getBusiId());
                                logDetail.putExtra("piId", banner.getPiId());
                                startActivity(logDetail);
                            }
                            break;
                        //送流量引导
                        case "9":
                            if ("2".equals(App.getUserInfo().getWay())) {
                                //游客
                                TouristsDialog.start(getActivity());
                            } else {
                                Intent intent = new Intent(getActivity(), JnwtvSendtrafficActivity.class);
                                intent.putExtra("busiId", banner.getBusiId());
                                startActivity(intent);
                            }
                            break;
                        case "10":
                            Intent active = new Intent(getActivity(), BestActorActivity.class);
                            active.putExtra("oscarActiveId", banner.getBusiId());
                            startActivity(active);
                            break;
                        case "11":
                            Intent activetwo = new Intent(getActivity(), BestBookActivity.class);
                            activetwo.putExtra("oscarActiveId", banner.getBusiId());
                            startActivity(activetwo);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Requests one feed page, and homePageListener appends the response. The page number comes
     * from pageNow, which onRefresh resets to 1 and homePageListener advances.
     */
    public void newhomepage() {
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/project/newhomepage")
                .addParam("pageNow", pageNow + "")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .listen(homePageListener)
                .build()
                .execute();
    }

    /**
     * Returns "" when datas is empty, which differs from every real dateType, so the first item
     * then always gets a tab. Otherwise it returns the last row's dateType, which right after a
     * refresh is the banner row's "banner".
     */
    private String getLastDateType() {
        return datas.isEmpty() ? "" : datas.get(datas.size() - 1).dateType;
    }

    /**
     * Both extras must be present. The && order parses banners first, so a valid listBanner
     * followed by an unsuccessful listMedia leaves the banner row in datas while the method
     * returns false.
     */
    private boolean onAcceptPreData(String listBanner, String listMedia) {
        return listBanner != null && listMedia != null && onAcceptListBanner(listBanner) && onAcceptListMedia(listMedia);
    }

    /**
     * Same banner handling as the listBanner network callback: it adds the banners and inserts a
     * placeholder row at index 0 whose itemType and dateType are both "banner". Returns false when
     * the response is null or not successful.
     */
    private boolean onAcceptListBanner(String response) {
        boolean success = false;

        if (response != null) {
            ListBannerResponse r = GsonUtils.fromJson(response, ListBannerResponse.class);
            if (r.isSuccess()) {
                banners.addAll(r.data);
                HomePage homePage = new HomePage();
                homePage.itemType = "banner";
                homePage.dateType = "banner";
                this.datas.add(0, homePage);
                success = true;
            }
        }

        return success;
    }

    /**
     * Parses the response once only to check success, then passes the raw string to
     * homePageListener, which parses it again and appends the page exactly as it would a server
     * response.
     */
    private boolean onAcceptListMedia(String response) {
        boolean success = false;

        if (response != null) {
            android.util.Log.d(TAG, "listMedia=" + response);
            HomePageResponse r = GsonUtils.fromJson(response, HomePageResponse.class);
            if (r.isSuccess()) {
                homePageListener.onSuccess(response);
                success = true;
            }
        }

        return success;
    }

    /**
     * Requests the banner list. On every outcome (success, server error, parse exception or
     * network failure) it then calls newhomepage, so the feed loads even without banners.
     */
    private void listBanner() {
        String url = "https://appserver.example:8080/app-client/common/listbanner";
        new NetworkTask.Builder()
                .direct(url)
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            ListBannerResponse r = GsonUtils.fromJson(response, ListBannerResponse.class);
                            if (r.isSuccess()) {
                                banners.addAll(r.data);
                                HomePage homePage = new HomePage();
                                homePage.itemType = "banner";
                                homePage.dateType = "banner";
                                //添加Banner
                                datas.add(0, homePage);
                                newhomepage();
                            } else {
                                //请求返回失败
                                ((BaseActivity) getActivity()).toast(r.msg());
                                newhomepage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            newhomepage();
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        newhomepage();
                        e.printStackTrace();

                    }
                })
                .build()
                .execute();
    }

    /**
     * Runs only when a network connection is reported; otherwise the tap has no effect and nothing
     * is shown. It relies on fourViewHolder, which exists once the banner row has been created, as
     * it has by the time a banner is clicked.
     */
    public void getProductList() {
        boolean network = Util.isNetworkConnected(getActivity());
        if (network) {
            fourViewHolder.carouselViewPager.setEnabled(false);
            new NetworkTask.Builder()
                    .direct("https://appserver.example:8080/app-client/user/getproductlist")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("clientType", "A")
                    .listen(mGetProductListListener)
                    .build()
                    .execute();
        }
    }

    //纪录 Banner的点击次像
    public void Bannercount(String biId) {
        // No listener is attached, so the result and any failure of this count request are
        // ignored.
        String url = "https://appserver.example:8080/app-client/common/bannercount";
        new NetworkTask.Builder()
                .direct(url)
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("biId", biId)
                .build()
                .execute();

    }

    //获取删除日志的原因
    private void Querychatdeletereason() {
        // Refreshes AppContext.deleteLogReasons, a list shared outside this fragment. It is
        // cleared and refilled only when the response reports success, so a failed request keeps
        // the previous reasons.
        String url = "https://appserver.example:8080/app-client/common/querychatdeletereason";
        new NetworkTask.Builder()
                .direct(url)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            DeleteReasonResponse r = GsonUtils.fromJson(response, DeleteReasonResponse.class);
                            if (r.isSuccess()) {
                                AppContext.deleteLogReasons.clear();
                                AppContext.deleteLogReasons.addAll(r.data.deleteReasons);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();

                    }
                })
                .build()
                .execute();


    }


    /**
     * Maps datas to rows, plus one footer row at the end while mIsLoadMoreEnabled is true. As an
     * inner class it reads the fragment's fields directly (the paging flag, banners, the totals
     * and df), so it works only inside this fragment.
     */
    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater mInflater;

        /**
         * Same list object as the fragment's datas field.
         */
        private ArrayList<HomePage> datas;

        public HomeAdapter(Context context, ArrayList<HomePage> datas) {
            this.context = context;
            mInflater = LayoutInflater.from(this.context);
            this.datas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any viewType other than the four handled below; getItemViewType only
            // produces those four.
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case VIEWTYPE_ITEM: {
                    view = mInflater.inflate(R.layout.item_one_video, parent, false);
                    holder = new OneViewHolder(view);
                    break;
                }
                case VIEWTYPE_TAB: {
                    view = mInflater.inflate(R.layout.item_divider_thin, parent, false);
                    holder = new TypeHolder(view);
                    break;
                }
                case VIEWTYPE_BANNER: {
                    view = mInflater.inflate(R.layout.item_four_videos, parent, false);

                    // Stored in the fragment so product requests can toggle the carousel; if the
                    // banner holder is created again, the field points to the newest one.
                    fourViewHolder = new FourViewHolder(view);
                    holder = fourViewHolder;
                    break;
                }
                case VIEWTYPE_FOOTER: {
                    holder = new LoadingMoreViewHolder(mInflater.inflate(R.layout.layout_loading_more, parent, false));
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The footer row has no case here: LoadingMoreViewHolder shows its inflated layout and
            // has nothing to bind.
            switch (getItemViewType(position)) {
                case VIEWTYPE_ITEM: {
                    OneViewHolder vh = (OneViewHolder) holder;
                    vh.bind(datas.get(position));
                    break;
                }
                case VIEWTYPE_TAB: {
                    TypeHolder vh = (TypeHolder) holder;
                    vh.bind(datas.get(position));
                    break;
                }
                case VIEWTYPE_BANNER: {
                    FourViewHolder vh = (FourViewHolder) holder;
                    vh.bind();
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: 15 data rows with paging on give 16 rows, the last one being the footer.
            return mIsLoadMoreEnabled ? datas.size() + 1 : datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // This initial value is always replaced by one of the branches below.
            int viewType = VIEWTYPE_TAB;

            // The footer check comes first because position getItemCount() - 1 then equals
            // datas.size(), which would be out of range for datas.get.
            if (mIsLoadMoreEnabled && getItemCount() - 1 == position) {
                viewType = VIEWTYPE_FOOTER;
            } else {
                HomePage data = datas.get(position);
                // Any itemType other than "tab" or "banner" renders as an item row.
                switch (data.itemType) {
                    case "item":
                        viewType = VIEWTYPE_ITEM;
                        break;
                    case "tab":
                        viewType = VIEWTYPE_TAB;
                        break;
                    case "banner":
                        viewType = VIEWTYPE_BANNER;
                        break;
                    default:
                        viewType = VIEWTYPE_ITEM;
                        break;
                }
            }

            return viewType;
        }


        //获取banner的holder
        public class FourViewHolder extends RecyclerView.ViewHolder {
            private CarouselViewPager carouselViewPager;

            public FourViewHolder(View itemView) {
                super(itemView);
                carouselViewPager = (CarouselViewPager) itemView.findViewById(R.id.top_views);
            }

            /**
             * Passes a copy of banners, so the carousel keeps its own list while the fragment's
             * list is cleared and refilled; each bind rebuilds the carousel from the current
             * banners.
             */
            public void bind() {
                initBanner(carouselViewPager, new ArrayList<>(banners));
            }
        }

        /**
         * 获取tab分组的holder
         */
        public class TypeHolder extends RecyclerView.ViewHolder {
            TextView time;

            public TypeHolder(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.title);
            }

            /**
             * Maps dateType "1" to "4" to today, yesterday, the day before yesterday and earlier;
             * any other value does not change the text.
             */
            public void bind(HomePage data) {
                switch (data.dateType) {
                    case "1":
                        time.setText("今天");
                        break;
                    case "2":
                        time.setText("昨天");
                        break;
                    case "3":
                        time.setText("前天");
                        break;
                    case "4":
                        time.setText("更早");
                        break;
                }
            }
        }

        public class OneViewHolder extends RecyclerView.ViewHolder {

            private final ImageView mIvType;
            private final ImageView mIvState;
            private TextView movieName;
            private TextView director;
            private TextView playNum;
            public ImageView img;
            private TextView homeLabel;
            private TextView commentNum;
            private TextView plotLabel1;
            private TextView plotLabel2;
            private TextView plotLabel3;
            private TextView plotLabel4;
            private ImageView btnPlay;
            private TextView rating;

            public OneViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
                movieName = (TextView) itemView.findViewById(R.id.movie_name);
                director = (TextView) itemView.findViewById(R.id.director);
                playNum = (TextView) itemView.findViewById(R.id.play_num);
                homeLabel = (TextView) itemView.findViewById(R.id.home_label);
                commentNum = (TextView) itemView.findViewById(R.id.comment_num);
                plotLabel1 = (TextView) itemView.findViewById(R.id.plot_label1);
                plotLabel2 = (TextView) itemView.findViewById(R.id.plot_label2);
                plotLabel3 = (TextView) itemView.findViewById(R.id.plot_label3);
                plotLabel4 = (TextView) itemView.findViewById(R.id.plot_label4);
                btnPlay = (ImageView) itemView.findViewById(R.id.btn_play);
                rating = (TextView) itemView.findViewById(R.id.rating);
                mIvType = (ImageView) itemView.findViewById(R.id.iv_type);
                mIvState = (ImageView) itemView.findViewById(R.id.iv_state);

            }

            /**
             * Fills one media row: cover, status badge, owner, counts, type icon, title, click
             * target, rating and up to four tags. data.type decides the behaviour: "1" rows get a
             * play button and open as drama, while "2" rows get no play button and open as
             * cartoon.
             */
            public void bind(final HomePage data) {

                //封面图
                if (!TextUtils.isEmpty(data.coverUrl)) {
                    // Picasso shows the default cover both while loading and on error; an empty
                    // coverUrl skips loading altogether.
                    Picasso.with(getActivity()).load(data.coverUrl).error(R.drawable.jnw_default_cover_home_dynamic).placeholder(R.drawable.jnw_default_cover_home_dynamic).into(img);
                }



                // A label of null or "0" hides the badge; "1" to "4" each select a badge drawable.
                if (null != data.getLabel() && !data.getLabel().equals("0")) {
                    if (data.getLabel().equals("1")) {
                        mIvState.setVisibility(View.VISIBLE);
                        mIvState.setImageResource(R.drawable.jnw_home_limit_free);
                    } else if (data.getLabel().equals("2")) {
                        mIvState.setVisibility(View.VISIBLE);
                        mIvState.setImageResource(R.drawable.jnw_home_free);
                    } else if (data.getLabel().equals("3")) {
                        mIvState.setVisibility(View.VISIBLE);
                        mIvState.setImageResource(R.drawable.jnw_home_oneday);
                    } else if (data.getLabel().equals("4")) {
                        mIvState.setVisibility(View.VISIBLE);
                        mIvState.setImageResource(R.drawable.jnw_home_new);
                    }
                } else {
                    mIvState.setVisibility(View.GONE);
                }


                director.setText(data.projectOwnerNick);
                playNum.setText(CompanyUtil.Companynum(data.playNums));
                commentNum.setText(CompanyUtil.Companynum(data.projectCommNums));
                switch (data.type) {
                    case "1":
                        //类型:1：电视剧；2：动漫
                        if ("1".equals(data.projectSubType)) {
                            mIvType.setImageResource(R.drawable.jnw_home_video);
                        } else {
                            mIvType.setImageResource(R.drawable.jnw_home_broadcast);
                        }
                        // The title joins the project name and the episode number with the suffix
                        // 集; the cartoon branch uses 话 instead.
                        movieName.setText(data.projectName + "  " + "第" + data.episodeNo + "集");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Instrumented
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                                // SINGLE_TOP reuses ProjectDetailsActivity when it is already at
                                // the top of the task instead of stacking another copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("piId", data.piId);
                                intent.putExtra("miId", data.id);
                                intent.putExtra("type", "drama");
                                getActivity().startActivity(intent);
                            }
                        });

                        btnPlay.setVisibility(View.VISIBLE);

                        float moviePer = 0;
                        if (movieTotal > 0) {
                            // Share of the drama total as a percentage, guarded so movieTotal 0
                            // leaves it at 0 and hides the rating. Example: projectPlay 25 of
                            // movieTotal 1000 gives 2.5 and shows "收视： 2.5", while a share below
                            // 0.05 formats as "0.0" and hides the rating.
                            moviePer = data.projectPlay * 100.0F / movieTotal;
                        }
                        String movieResult = df.format(moviePer);

                        rating.setVisibility("0.0".equals(movieResult) ? View.GONE : View.VISIBLE);
                        rating.setText(String.format("收视： %s", movieResult));
                        break;
                    case "2":
                        mIvType.setImageResource(R.drawable.jnw_home_cartoon);
                        movieName.setText(data.projectName + "  " + "第" + data.episodeNo + "话");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Instrumented
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // Unlike the drama branch, no miId extra is sent here, only piId
                                // and type "cartoon".
                                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("piId", data.piId);
                                intent.putExtra("type", "cartoon");
                                getActivity().startActivity(intent);
                            }
                        });

                        btnPlay.setVisibility(View.GONE);
                        float cartoonPer = 0;
                        if (cartoonTotal > 0) {
                            // Same percentage calculation, but against cartoonTotal.
                            cartoonPer = data.projectPlay * 100.0F / cartoonTotal;
                        }
                        //保留一位小数
                        String cartoonResult = df.format(cartoonPer);

                        rating.setVisibility("0.0".equals(cartoonResult) ? View.GONE : View.VISIBLE);
                        rating.setText(String.format("收视： %s", cartoonResult));

                }

                // All four tag views are reset first because holders are recycled; only the tags
                // present in this row are shown again.
                plotLabel1.setVisibility(View.INVISIBLE);
                plotLabel2.setVisibility(View.INVISIBLE);
                plotLabel3.setVisibility(View.INVISIBLE);
                plotLabel4.setVisibility(View.INVISIBLE);
                if (data.projectTags != null && !data.projectTags.equals("")) {
                    String labels = data.projectTags;
                    if (labels.contains("|")) {
                        // split takes a regular expression, so the bar must be escaped. Example:
                        // "A|B||C|D|E" gives A, B, "", C, D, E. Tags 1 and 2 show A and B, tag 3
                        // stays hidden because its part is blank, tag 4 shows C, and later parts
                        // are dropped.
                        String[] s = labels.split("\\|");
                        for (int i = 0; i < s.length; i++) {
                            switch (i) {
                                case 0:
                                    if (!Util.isBlank(s[0])) {
                                        plotLabel1.setText(s[0]);
                                        plotLabel1.setVisibility(View.VISIBLE);
                                    }

                                    break;
                                case 1:
                                    if (!Util.isBlank(s[1])) {
                                        plotLabel2.setText(s[1]);
                                        plotLabel2.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    if (!Util.isBlank(s[2])) {
                                        plotLabel3.setText(s[2]);
                                        plotLabel3.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                    if (!Util.isBlank(s[3])) {
                                        plotLabel4.setText(s[3]);
                                        plotLabel4.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }
                    } else {

                        // Without a bar, the whole string becomes one tag in the first slot.
                        plotLabel1.setText(labels);
                        plotLabel1.setVisibility(View.VISIBLE);
                    }

                }

                // Tapping the owner name opens that user's profile via projectOwnerAccount,
                // separately from the row click.
                director.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        UserInfoActivity.startSelf(getActivity(), data.projectOwnerAccount);
                    }
                });

            }
        }

        /**
         * Footer row shown while more pages may load; it carries no bound data.
         */
        public class LoadingMoreViewHolder extends RecyclerView.ViewHolder {

            public LoadingMoreViewHolder(View itemView) {
                super(itemView);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the new hidden state to VdsAgent after the framework has handled it.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visibility hint to VdsAgent after the framework has stored it.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
