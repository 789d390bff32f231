/*
 * Shows another user's photo album in a three-column RecyclerView grid and fills it one page at a
 * time from the server. onCreate reads the owner's account from the arguments set by newInstance
 * and creates datas. onActivityCreated builds the grid and an AlbumAdapter around datas, passing
 * this as its DynamicLoadListener, whose onLoadMore fetches the next page through userPhotos. Each
 * reply appends to datas and reports a true or false state to the adapter through updateState.
 * getScrollableView exposes the list to ScrollableHelper.
 */
package com.ixtetor.jnwtv.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.fragment.BaseFragment;
import com.ixtetor.jnwtv.bean.UserPhoto;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumFragment  extends BaseFragment implements DynamicLoadListener, ScrollableHelper.ScrollableContainer{
	private static final String TAG = AlbumFragment.class.getSimpleName() ;
	private static final String ARG_ACCOUNT = "applyAccount";
	private String mApplyAccount;
	private RecyclerView mRecyclerView;
	private GridLayoutManager mGridLayoutManager;
	private AlbumAdapter mAlbumAdapter;
	/**
	 * Page number for the next request. It starts at 1 and advances only after a full page has
	 * arrived.
	 */
	private int pageNow = 1;
	private ArrayList<UserPhoto> datas;

	public static AlbumFragment newInstance(String applyAccount) {
		AlbumFragment fragment = new AlbumFragment();
		Bundle bundle=new Bundle();
		bundle.putString(ARG_ACCOUNT, applyAccount);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance: without arguments, getArguments() is null and
		// this line throws.
		mApplyAccount = getArguments().getString(ARG_ACCOUNT);
		datas = new ArrayList<UserPhoto>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_recycler, null);
		mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mGridLayoutManager = new GridLayoutManager(getActivity(),3);
		mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
                // This lookup reads mAlbumAdapter, which is only assigned inside the setAdapter
                // call below; span sizes are asked for during layout, after that assignment. With
                // 7 items, positions 0 to 5 fill two rows and position 6 spans all three columns.
                if (position == mAlbumAdapter.getItemCount()-1 ){
                    return 3; //只有一个item 独占一行
                } else {
                    return 1; //一个item占一行的三分之一，既一行三个。
                }
			}
		});

		mRecyclerView.setLayoutManager(mGridLayoutManager);
		mRecyclerView.setAdapter(mAlbumAdapter = new AlbumAdapter(getActivity(),datas,this));
	}

	@Override
	public View getScrollableView() {
		return mRecyclerView;
	}

	public void userPhotos() {
		String url = "https://appserver.example:8080/app-client/user/getuserphotolist";
		NetworkTask	networkTask = new NetworkTask.Builder()
				.direct(url)
				.addParam("applyAccount", App.getUserInfo().getAccount())
				.addParam("token", App.getUserInfo().getToken())
				.addParam("oprAccount", mApplyAccount)
				.addParam("pageNow", ""+pageNow)
				.listen(new INetworkListener() {
					@Override
					public void onSuccess(String response) {
						try {
							Log.d(TAG, "response=" + response);
							JSONObject json = new JSONObject(response);
							String result = json.optString("Result");
							String desc = json.optString("Desc");
							if ("0".equals(result)) {
								JSONObject data = json.optJSONObject("Data");
								// pageSize and currentSize arrive as strings. A missing Data
								// object (optJSONObject gives null) or a non-numeric value throws,
								// and the catch below then passes false to the adapter.
								int pageSize = Integer.parseInt(data.optString("pageSize"));
								int currentSize = Integer.parseInt(data.optString("currentSize"));
								Log.d(TAG, "pageSize="+pageSize);
								Log.d(TAG, "currentSize="+currentSize);
								JSONArray array = data.optJSONArray("userPhotoList");
								// Gson turns the userPhotoList array into UserPhoto beans, which
								// are appended after the items already loaded rather than
								// replacing them.
								ArrayList<UserPhoto> tem=new Gson().fromJson(array.toString(), new TypeToken<ArrayList<UserPhoto>>(){}.getType());
								datas.addAll(tem);

								// Only a full page advances pageNow and passes true. With pageSize
								// 20, a currentSize of 20 makes the next request ask for page 2,
								// while a currentSize of 13 keeps pageNow and passes false.
								if(pageSize==currentSize){
									pageNow++;
									mAlbumAdapter.updateState(true);
								}else{
									mAlbumAdapter.updateState(false);
								}
							} else {
								// A Result other than "0" adds nothing and leaves pageNow
								// unchanged.
								mAlbumAdapter.updateState(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mAlbumAdapter.updateState(false);
						}
					}

					@Override
					public void onFailure(Exception e) {
						e.printStackTrace();
						mAlbumAdapter.updateState(false);
					}
				}).build();

		networkTask.execute();
	}

	@Override
	public void onLoadMore() {
		userPhotos();
	}

}
