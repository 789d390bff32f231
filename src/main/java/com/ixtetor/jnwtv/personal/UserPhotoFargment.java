/*
 * Shows a user's photos in a three-column grid, loaded page by page from the server, where each
 * photo takes one cell and each synthetic date header of type "tab" takes a full row. onLoadMore
 * requests page pageNow, and setDataInfo hands the reply to addDataIn. addDataIn appends photos
 * and headers to photoList, the list given to UserPhotoAdapter; setDataInfo advances pageNow only
 * after a full page. Tapping a photo strips out the headers and opens UserPhotoMaxActivity at the
 * matching index in the photo-only list. A RESULT_OK result for REQUEST_CODE_RELEASE clears
 * photoList and reloads from page 1.
 */
package com.ixtetor.jnwtv.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.UserPhotoMaxActivity;
import com.ixtetor.adapter.UserPhotoAdapter;
import com.ixtetor.bean.Response.UserInfoPhotoResponse;
import com.ixtetor.bean.UserPhotoList;
import com.ixtetor.fragment.BaseFragment;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserPhotoFargment extends BaseFragment implements DynamicLoadListener, ScrollableHelper.ScrollableContainer{

    private static final int REQUEST_CODE_RELEASE = 12;
    private String applyAccount;
    private RecyclerView mRecyclerView;
    private UserPhotoAdapter mUserPhotoAdapter;
    /**
     * Mixed list of photos and header entries in display order. It is the same list handed to the
     * adapter, so every append here changes what the grid shows.
     */
    private List<UserPhotoList> photoList = new ArrayList<>();
    /**
     * Photo-only list without headers, rebuilt from photoList on every tap.
     */
    List<UserPhotoList> photos =new ArrayList<>();
    /**
     * Calendar year read in onCreateView. addDataIn uses this year and the one before it to decide
     * when month headers are added.
     */
    private int mCurrentYear;
    private int pageNow = 1;


    public static UserPhotoFargment newInstance(String applyAccount) {
        UserPhotoFargment fragment = new UserPhotoFargment();
        Bundle args = new Bundle();
        args.putString("applyAccount", applyAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyAccount = getArguments().getString("applyAccount");
    }

    /**
     * Expects createDate to hold "year-month-day" before the first space and returns the second
     * field as text. A date part without '-' makes this throw.
     */
    private String getMonth(String time){

        String[] split = time.split(" ");
        String[] date = split[0].split("-");
        return date[1];
    }
    /**
     * Same parse as getMonth, but returns the first field, the year.
     */
    private String getYear(String time){
        String[] split = time.split(" ");
        String[] date = split[0].split("-");
        return date[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler, null);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mUserPhotoAdapter = new UserPhotoAdapter(getContext(),photoList,this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // photos take one column, everything else the whole row
                return mUserPhotoAdapter.getItemViewType(position)==UserPhotoAdapter.VIEW_TYPE_NORMAL ? 1 : 3;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mUserPhotoAdapter);

        mUserPhotoAdapter.setOnPhotoClickListen(new UserPhotoAdapter.OnPhotoClickListen() {
            @Override
            public void onPhotoClick(UserPhotoList info, int position) {
                photos.clear();
                // photoPosition starts at the adapter position and drops by one for each header
                // before it, giving the index in the photo-only list. For [tab, p1, p2, tab, p3],
                // tapping position 4 passes photos [p1, p2, p3] with index 2.
                int photoPosition =position;
                for (int i=0;i<photoList.size();i++){
                    if (photoList.get(i).getType().equals("tab")){
                        if (i<position){
                            --photoPosition;
                        }
                    }else {
                        photos.add(photoList.get(i));
                    }
                }
                UserPhotoMaxActivity.startUserPhotoMaxActivity(getActivity(),photos,applyAccount,photoPosition);
            }
        });

    }

    /**
     * Fetches page pageNow of the owner's photos. It runs both as the DynamicLoadListener hook
     * given to the adapter and from onRefresh.
     */
    @Override
    public void onLoadMore() {
        NetworkTask.Builder builder = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/user/allphotos")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("oprAccount", applyAccount)
                .addParam("pageNow", ""+pageNow)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        UserInfoPhotoResponse photoResponse = fromJson(response, UserInfoPhotoResponse.class);
                        if (photoResponse.isSuccess()) {
                            setDataInfo(photoResponse.mData);
                        }else {
                            // A refused request adds nothing, shows the server's message through
                            // toast, and leaves pageNow as it was.
                            mUserPhotoAdapter.updateState(false);
                            toast(photoResponse.msg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        mUserPhotoAdapter.updateState(false);
                    }
                });

        builder.build().execute();
    }

    private void setDataInfo(UserInfoPhotoResponse.Data data) {
        // Page 1 is treated as a fresh list, so its first photo always gets a header. Later pages
        // compare their first photo with the last entry already in photoList.
        if(pageNow ==1){
            addDataIn(data.getPhotoList(), true);
        }else{
            addDataIn(data.getPhotoList(), false);
        }
        // Only a full page, where currentSize equals pageSize, advances pageNow and passes true. A
        // short page passes false and leaves pageNow on the same page.
        if(data.getPageSize() == data.getCurrentSize()){
            pageNow ++;
            mUserPhotoAdapter.updateState(true);
        }else{
            mUserPhotoAdapter.updateState(false);
        }
    }

    // inserts "tab" header entries where the year (or, for recent years, the month) changes
    private void addDataIn(List<UserPhotoList> photoData, boolean isFirstPage) {
        // Example with current year Y: photos dated Y month 05, Y month 05, Y month 04, Y-2 month
        // 11 and Y-2 month 02 become tab, p, p, tab, p, tab, p, p. Y-2 is older than the previous
        // year, so its month change adds no header.
        for (int i = 0; i < photoData.size(); i++) {
            // The date part before the first space is split on '-' into year and month. Each
            // header created below copies the createDate of the photo it comes just before.
            String[] tabTime = photoData.get(i).getCreateDate().split(" ");

            String[] date = tabTime[0].split("-");
            String month = date[1];
            String year = date[0];

            // The first photo of a page has no predecessor in photoData, so on later pages it is
            // compared with photoList instead.
            if (i == 0) {
                if (isFirstPage) {
                    UserPhotoList userPhotoList = new UserPhotoList();
                    userPhotoList.setCreateDate(photoData.get(0).getCreateDate());
                    userPhotoList.setType("tab");

                    this.photoList.add(userPhotoList);
                    this.photoList.add(photoData.get(0));
                } else {
                    // The last entry of photoList is the previous page's last photo, because each
                    // loop pass ends by appending a photo after any header.
                    if (year.equals(getYear(photoList.get(photoList.size() - 1).getCreateDate()))){
                        if (!month.equals(getMonth(photoList.get(photoList.size()-1).getCreateDate()))
                                && (year.equals(String.valueOf(mCurrentYear)) || year.equals(String.valueOf(mCurrentYear - 1)))) {
                            UserPhotoList userPhotoList = new UserPhotoList();
                            userPhotoList.setCreateDate(photoData.get(i).getCreateDate());
                            userPhotoList.setType("tab");

                            this.photoList.add(userPhotoList);
                        }
                        this.photoList.add(photoData.get(i));

                    } else {
                        // A year change across the page boundary always starts a new header,
                        // whatever the year.
                        UserPhotoList userPhotoList = new UserPhotoList();
                        userPhotoList.setCreateDate(photoData.get(i).getCreateDate());
                        userPhotoList.setType("tab");

                        this.photoList.add(userPhotoList);
                        this.photoList.add(photoData.get(i));
                    }
                }
            } else {
                // For older years, a header is added only when the year differs from the previous
                // photo on this page.
                if (!year.equals(String.valueOf(mCurrentYear)) && !year.equals(String.valueOf(mCurrentYear - 1))) {
                    if (!year.equals(getYear(photoData.get(i - 1).getCreateDate()))) {
                        UserPhotoList userPhotoList = new UserPhotoList();
                        userPhotoList.setCreateDate(photoData.get(i).getCreateDate());
                        userPhotoList.setType("tab");

                        this.photoList.add(userPhotoList);

                    }
                    this.photoList.add(photoData.get(i));

                } else {
                    // For the current and previous year, a change of year or, within the same
                    // year, a change of month adds a header before the photo.
                    if (!year.equals(getYear(photoData.get(i - 1).getCreateDate()))) {
                        UserPhotoList userPhotoList = new UserPhotoList();
                        userPhotoList.setCreateDate(photoData.get(i).getCreateDate());
                        userPhotoList.setType("tab");

                        this.photoList.add(userPhotoList);

                    } else {
                        if (!month.equals(getMonth(photoData.get(i - 1).getCreateDate()))) {
                            UserPhotoList userPhotoList = new UserPhotoList();
                            userPhotoList.setCreateDate(photoData.get(i).getCreateDate());
                            userPhotoList.setType("tab");

                            this.photoList.add(userPhotoList);
                        }
                    }
                    this.photoList.add(photoData.get(i));
                }
            }
        }
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if(Activity.RESULT_OK != resultCode){
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_RELEASE:
                // REQUEST_CODE_RELEASE is the only request code acted on; OK results for any other
                // code are dropped.
                onRefresh();
                break;
        }
    }

    private void onRefresh() {
        // Clearing photoList and resetting pageNow before loading sends the reply through the
        // first-page branch of addDataIn, so the rebuilt list starts with a header again.
        photoList.clear();
        pageNow = 1;
        onLoadMore();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
