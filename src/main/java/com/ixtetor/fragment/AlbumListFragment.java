/*
 * Lists a user's album photos page by page and lets the album owner add photos by camera or picker
 * and then upload them. newInstance passes the account in as a fragment argument. onLoadMore is
 * the DynamicLoadListener callback handed to the adapter, and it calls userPhotos, which appends
 * each fetched page to datas. Adding a photo goes from the adapter's add callback through the
 * camera permission check, the picture dialog and onActivityResult to the upload screen. An OK
 * result with REQUEST_CODE_RELEASE clears the list and reloads it from page 1.
 */
package com.ixtetor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.user.UploadAlbumsActivity;
import com.ixtetor.adapter.AlbumListAdapter;
import com.ixtetor.jnwtv.bean.UserInfoPhoto;
import com.ixtetor.jnwtv.dialog.PictureChannelDialog;
import com.ixtetor.jnwtv.listener.DynamicLoadListener;
import com.ixtetor.jnwtv.personal.AlbumFragment;
import com.ixtetor.jnwtv.personal.ScrollableHelper;
import com.ixtetor.jnwtv.utils.FileUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Log;
import com.ixtetor.util.PermissionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumListFragment extends BaseFragment implements DynamicLoadListener,
        ScrollableHelper.ScrollableContainer {
    private static final String TAG = AlbumFragment.class.getSimpleName();

    private static final String ARG_ACCOUNT = "applyAccount";
    private static final int REQUEST_CODE_INVOKE_CAMERA = 1000;
    private static final int REQUEST_CODE_RELEASE = 12;

    private String                     mApplyAccount; //申请者账号
    private String                mCameraOutputPath;
    /**
     * The next page to request. It starts at 1, moves forward only after a full page and is set
     * back to 1 by onRefersh.
     */
    private int pageNow = 1;
    private RecyclerView         mRecyclerView;
    private AlbumListAdapter     mAlbumListAdapter;
    /**
     * Fetched photos in server order, plus the owner's placeholder at index 0; created in onCreate
     * and given to the adapter in onActivityCreated.
     */
    private ArrayList<UserInfoPhoto> datas;


    /**
     * Use this factory rather than the bare constructor: onCreate reads the account from the
     * bundle set here, and without it getArguments() returns null.
     */
    public static AlbumListFragment newInstance(String applyAccount) {

        AlbumListFragment f = new AlbumListFragment();
        Bundle b = new Bundle();
        b.putString(ARG_ACCOUNT, applyAccount);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyAccount = getArguments().getString(ARG_ACCOUNT);
        datas =new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View    v          = inflater.inflate(R.layout.fragment_recycler, null);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built here, after onCreateView has found the RecyclerView; userPhotos and
        // its callbacks use mAlbumListAdapter, so they rely on this step having run.
        mRecyclerView.setAdapter(mAlbumListAdapter =new AlbumListAdapter(getActivity(),datas,this));
        mAlbumListAdapter.setAddClickListen(new AlbumListAdapter.AddClickListener() {
            @Override
            public void onAddClickListener() {
                onCameraClick();
            }
        });
    }

    /**
     * If the camera permission is already granted, a new file name is stored before the picture
     * dialog opens, so onActivityResult can find the photo later. Otherwise a request is made, and
     * onRequestPermissionsResult calls this again once access is granted.
     */
    private void onCameraClick() {
        if (PermissionUtil.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE_INVOKE_CAMERA)) {
            mCameraOutputPath = FileUtils.generateCameraImageFilename();
            PictureChannelDialog.startSelf(getActivity(), true, mCameraOutputPath, null, 9);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
    public void userPhotos() {
        new NetworkTask.Builder().direct("https://api.example:8080/client/user/gallery").
                addParam("account", App.getUserInfo().getAccount()).
                addParam("token", App.getUserInfo().getToken()).
                addParam("oprAccount", mApplyAccount).
                addParam("pageNow", pageNow + "").
                listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.d(TAG, "response=" + response);
                            JSONObject json = new JSONObject(response);
                            String result = json.optString("Result");
                            json.optString("Desc");
                            // Result "0" marks success; any other value, like a parse error or a
                            // network failure, ends loading with updateState(false).
                            if ("0".equals(result)) {
                                JSONObject data = json.optJSONObject("Data");
                                // A missing Data object or a non-numeric size throws here, and the
                                // catch below handles it by stopping loading.
                                int pageSize = Integer.parseInt(data.optString("pageSize"));
                                int currentSize = Integer.parseInt(data.optString("currentSize"));
                                Log.d(TAG, "pageSize=" + pageSize);
                                Log.d(TAG, "currentSize=" + currentSize);

                                JSONArray array = data.optJSONArray("galleryList");
                                ArrayList<UserInfoPhoto>  tem= new Gson().fromJson(array.toString(),
                                        new TypeToken<ArrayList<UserInfoPhoto>>() {
                                        }.getType());
                                datas.addAll(tem);
                                // the owner's own album starts with an "add" entry
                                if(pageNow ==1&&mApplyAccount.equals(App.getUserInfo().getAccount())){
                                    UserInfoPhoto userInfoPhoto = new UserInfoPhoto();
                                    userInfoPhoto.setResourceType("10001");
                                    datas.add(0,userInfoPhoto);
                                }
                                // A full page means more may follow. With pageSize 20 and
                                // currentSize 20, pageNow moves to 2 and loading stays on;
                                // currentSize 7 stops loading and pageNow stays where it is.
                                if(pageSize==currentSize){
                                    pageNow++;
                                    mAlbumListAdapter.updateState(true);
                                }else{
                                    mAlbumListAdapter.updateState(false);
                                }
                            } else {
                                mAlbumListAdapter.updateState(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAlbumListAdapter.updateState(false);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        mAlbumListAdapter.updateState(false);
                    }
                }).build().execute();
    }

    @Override
    public void onLoadMore() {
        userPhotos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_INVOKE_CAMERA: {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraClick();
                } else {
                    toast("剧能玩调用摄像头权限被禁\n请进入设置界面开启");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no upload starts and the list is not
        // reloaded.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {

            // The camera branch builds the image list from the path saved in onCameraClick rather
            // than from data.
            case 1732: {
                Intent intent = new Intent(getActivity(), UploadAlbumsActivity.class);
                ArrayList<String> paths = new ArrayList<>();
                paths.add(mCameraOutputPath);
                intent.putExtra("selected_images", paths);
                // Started through the activity, so the REQUEST_CODE_RELEASE result goes to the
                // activity's onActivityResult; the case below runs only if the activity passes it
                // on to this fragment.
                getActivity().startActivityForResult(intent, REQUEST_CODE_RELEASE);
                break;
            }
            case 1731:
                // The returned intent, extras included, is reused and only pointed at the upload
                // screen.
                data.setClass(getActivity(), UploadAlbumsActivity.class);
                getActivity().startActivityForResult(data, REQUEST_CODE_RELEASE);
                break;
            case REQUEST_CODE_RELEASE:
                onRefersh();
                break;
        }
    }

    /**
     * Clearing the list and resetting pageNow before fetching keeps the page-1 placeholder from
     * being added twice and restarts paging at the first page.
     */
    public void onRefersh() {
        datas.clear();
        pageNow =1;
        userPhotos();
    }
}
