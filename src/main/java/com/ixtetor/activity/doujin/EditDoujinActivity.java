/*
 * Edits the name, abstract, tags, cover and type of a work, either creating it together with its
 * first chapter or updating an existing one. onCreate reads roles, chapters and the incoming info
 * from the intent, or restores an unsent draft from shared preferences, and initView fills the
 * form and its live counters. Choices and a newly uploaded cover collect in mFanInfos. On save the
 * form is validated and sent either to the edit endpoint, or with roles and Base64-encoded
 * chapters on a background thread to the first-chapter endpoint. A new cover goes through camera
 * or album, then crop, an upload-token request and a Qiniu upload, with TakePhoto handling
 * cropping and its permission checks through invoke and onRequestPermissionsResult.
 */
package com.ixtetor.activity.doujin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.picture.PhotoCropActivity;
import com.ixtetor.bean.DoujinResponse.FanChapterItemInfos;
import com.ixtetor.bean.DoujinResponse.FanInfos;
import com.ixtetor.bean.DoujinResponse.FanRoles;
import com.ixtetor.bean.Response.FanInfoResponse;
import com.ixtetor.bean.Response.FanInfosAndIitemResponse;
import com.ixtetor.bean.SimpleResponse;
import com.ixtetor.events.FanInfoRefreshEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.dialog.PictureChannelDialog;
import com.ixtetor.jnwtv.utils.FileUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Base64;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.HttpHelper;
import com.ixtetor.util.JsonUtil;
import com.ixtetor.util.PermissionUtil;
import com.ixtetor.util.StringUtils;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.TagsEditText;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EditDoujinActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener {
    @Bind(R.id.cv) CardView mCv;
    @Bind(R.id.rl_del) RelativeLayout mRlDel;
    @Bind(R.id.ll_win) LinearLayout mLlWin;
    @Bind(R.id.tv_save) TextView mTvSave;
    @Bind(R.id.iv_add) ImageView mIvAdd;
    @Bind(R.id.iv_cover) ImageView mIvCover;
    @Bind(R.id.rl_cover) RelativeLayout mRlCover;
    @Bind(R.id.et_name) EditText mEtName;
    @Bind(R.id.et_name_num) TextView mEtNameNum;
    @Bind(R.id.et_abstract) EditText mEtAbstract;
    @Bind(R.id.et_abstract_num) TextView mEtAbstractNum;
    @Bind(R.id.et_tag) TagsEditText mEtTag;
    @Bind(R.id.et_tag_num) TextView mEtTagNum;
    @Bind(R.id.bt_tag_original) Button mBtOri;
    @Bind(R.id.bt_tag_fan) Button mBtTagFan;
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * Path the camera is told to write to. onActivityResult later crops the file at this path.
     */
    private String mCameraOutputPath;
    /**
     * Local file of the chosen cover. It is set before getQiniuToken, and upload reads it twice:
     * once to send the file and again, in its completion callback, as the preview path.
     */
    private String uploadFilePath;
    private UploadManager uploadManager;
    /**
     * Working copy that is sent on save. The UI sets its type and both cover fields, and name,
     * abstract and tags are copied in just before sending. fanInfos instead holds what was passed
     * in or restored; it only seeds the form and supplies fId.
     */
    private FanInfos mFanInfos;
    private List<FanChapterItemInfos> mConList;
    /**
     * Roles for the create path; commit sends all entries except the first.
     */
    private List<FanRoles> mRoleList;
    /**
     * When creating with this set, the type is forced to fan. It is sent as an empty string when
     * null.
     */
    private String mFmiId;
    private FanInfos fanInfos;
    private boolean mIsEdit;//true---说明是编辑作品信息；false---说明是创建作品信息
    /**
     * Passed to the camera permission request in onCameraClick. onRequestPermissionsResult does
     * not branch on it and hands every result to the TakePhoto permission manager.
     */
    private static final int REQUEST_CODE_INVOKE_CAMERA = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_doujin);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mRoleList = (List<FanRoles>) intent.getSerializableExtra("roleList");
        mConList = (List<FanChapterItemInfos>) intent.getSerializableExtra("conList");
        mFmiId = intent.getStringExtra("fmiId");
        fanInfos = (FanInfos) getIntent().getExtras().getSerializable("fanInfos");
        mIsEdit = intent.getBooleanExtra("isEdit", false);
        mFanInfos = new FanInfos();
        // With no incoming info, the form is seeded from the draft that onBackPressed saved. Each
        // key defaults to an empty string, and the type defaults to "0".
        if (fanInfos == null) {
            fanInfos = new FanInfos();
            SharedPreferences sp = getSharedPreferences("mFanInfos", MODE_PRIVATE);
            if (sp != null) {
                String name = sp.getString("name", "");
                String desc = sp.getString("desc", "");
                String tag = sp.getString("tag", "");
                String imgUrl = sp.getString("imgUrl", "");
                String imgKey = sp.getString("imgKey", "");
                fanInfos.fanName = name;
                fanInfos.fanDesc = desc;
                fanInfos.fanTags = tag;
                fanInfos.coverImgUrl = imgUrl;
                // coverUrl holds the upload key and coverImgUrl the displayable path or URL. Both
                // are restored so a draft cover shows again and is sent without a new upload.
                fanInfos.coverUrl = imgKey;
                fanInfos.setFanType(sp.getString("fanType", "0"));
            }
        }
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The draft is saved only when creating; editing leaves the preferences untouched. Tags
        // are rejoined with the &SPLIT; separator that initView splits on, so [a, b, c] becomes
        // a&SPLIT;b&SPLIT;c.
        if (!mIsEdit) {
            List<String> tags = mEtTag.getTags();
            String tag = "";
            for (int i = 0; i < tags.size(); i++) {
                if (i == tags.size() - 1) {
                    tag += tags.get(i);
                } else {
                    tag += (tags.get(i) + "&SPLIT;");
                }
            }
            SharedPreferences sp = getSharedPreferences("mFanInfos", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("name", mEtName.getText().toString().trim());
            edit.putString("desc", mEtAbstract.getText().toString().trim());
            edit.putString("tag", tag);
            // The cover comes from mFanInfos, so a cover removed by delCover is stored as null.
            // putString with null removes the key, so onCreate reads it back as an empty string.
            edit.putString("imgUrl", mFanInfos.coverImgUrl);
            edit.putString("imgKey", mFanInfos.coverUrl);
            edit.putString("fanType", mFanInfos.getFanType());
            edit.commit();
        }
    }

    private void initView() {
        initToolbar("编辑作品信息");
        if (fanInfos != null) {
            mEtName.setText(fanInfos.fanName);
            // The counter counts trimmed characters, so "  hello " shows 5/24.
            mEtNameNum.setText(mEtName.getText().toString().trim().length() + "/24");
            mEtAbstract.setText(fanInfos.fanDesc);
            mEtAbstractNum.setText(mEtAbstract.getText().toString().trim().length() + "/50");
            // Falls back to the key as the image source when no URL was given, so an item carrying
            // only coverUrl still shows a cover.
            if (fanInfos.coverImgUrl == null) fanInfos.coverImgUrl = fanInfos.coverUrl;
            if (fanInfos.coverImgUrl != null && !TextUtils.isEmpty(fanInfos.coverImgUrl.trim())) {
                mCv.setVisibility(View.VISIBLE);
                mRlDel.setVisibility(View.VISIBLE);
                Glide.with(this).load(fanInfos.coverImgUrl).into(mIvCover);
                // Cover values are copied into the working copy only when a non-blank image source
                // exists. Otherwise mFanInfos keeps null cover fields.
                mFanInfos.coverUrl = fanInfos.coverUrl;
                mFanInfos.coverImgUrl = fanInfos.coverImgUrl;
            } else {
                mCv.setVisibility(View.GONE);
                mRlDel.setVisibility(View.GONE);
            }
            if (fanInfos.fanTags != null) {
                // Stored tags are joined by &SPLIT;. More than three pieces are cut to the first
                // three, so a&SPLIT;b&SPLIT;c&SPLIT;d shows a, b, c. An empty string splits to a
                // single blank piece, so no tags are set and the tag counter is left unchanged.
                String[] split = fanInfos.fanTags.split("&SPLIT;");
                String[] tags = new String[3];
                if (split.length > 3) {
                    tags[0] = split[0];
                    tags[1] = split[1];
                    tags[2] = split[2];
                    if (tags.length > 0 && !TextUtils.isEmpty(tags[0].trim())) {
                        mEtTag.setTags(tags);
                        // The tag counter removes every space before counting, so text "ab cd"
                        // counts 4.
                        String tagText = mEtTag.getText().toString().trim().replaceAll(" ", "");
                        mEtTagNum.setText(tagText.length() + "/12");
                    }
                } else {
                    if (split.length > 0 && !TextUtils.isEmpty(split[0].trim())) {
                        mEtTag.setTags(split);
                        String tagText = mEtTag.getText().toString().trim().replaceAll(" ", "");
                        mEtTagNum.setText(tagText.length() + "/12");
                    }
                }
            }
        }
        mTvSave.setVisibility(View.VISIBLE);
        // Each counter is recomputed from the trimmed text after every edit. The before and
        // on-change callbacks do nothing.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                mEtNameNum.setText(name.length() + "/24");
            }
        });
        mEtAbstract.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String desc = s.toString().trim();
                mEtAbstractNum.setText(desc.length() + "/50");
            }
        });
        mEtTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tagText = s.toString().trim().replaceAll(" ", "");
                mEtTagNum.setText(tagText.length() + "/12");
            }
        });

        // Creating with mFmiId, or an info whose fmiId is non-null and not "0", forces fan type
        // and hides the original button. Otherwise type "0" or "1" selects original, which is
        // stored as "1", and "2" selects fan. Any other type leaves both buttons unstyled and the
        // working copy's type unchanged.
        if (!mIsEdit && mFmiId != null) {
            mBtOri.setVisibility(View.GONE);
            selectFan();
        } else {
            if (fanInfos.getFmiId() != null && !("0").equals(fanInfos.getFmiId())) {
                mBtOri.setVisibility(View.GONE);
                selectFan();
            } else {
                mBtOri.setVisibility(View.VISIBLE);
                if ("0".equals(fanInfos.getFanType())) {
                    selectOri();
                } else if ("1".equals(fanInfos.getFanType())) {
                    selectOri();
                } else if ("2".equals(fanInfos.getFanType())) {
                    selectFan();
                }
            }
        }
    }


    @OnClick({R.id.rl_cover, R.id.rl_del, R.id.tv_save, R.id.bt_tag_original, R.id.bt_tag_fan,
            R.id.ll_win})
    public void onViewClicked(View view) {
        // A tap on ll_win only hides the keyboard. The other ids each dispatch to one action.
        switch (view.getId()) {
            case R.id.ll_win:
                hideSoftInput(mEtName);
                break;
            case R.id.bt_tag_original:
                selectOri();
                break;
            case R.id.bt_tag_fan:
                selectFan();
                break;
            case R.id.rl_cover:
                onCameraClick();
                break;
            case R.id.rl_del:
                delCover();
                break;
            case R.id.tv_save:
                commit();
                break;
        }
    }

    /**
     * Marks fan type "2" in the working copy and swaps the two buttons' colors. selectOri mirrors
     * this with "1". Whichever save path runs sends that type.
     */
    private void selectFan() {
        mBtTagFan.setBackgroundResource(R.drawable.bg_8_red);
        mBtOri.setBackgroundResource(R.drawable.bg_8_gray);
        mBtTagFan.setTextColor(Color.parseColor("#ffffff"));
        mBtOri.setTextColor(Color.parseColor("#4a4a4a"));
        mFanInfos.setFanType("2");
    }

    private void selectOri() {
        mBtOri.setBackgroundResource(R.drawable.bg_8_red);
        mBtOri.setTextColor(Color.parseColor("#ffffff"));
        mBtTagFan.setTextColor(Color.parseColor("#4a4a4a"));
        mBtTagFan.setBackgroundResource(R.drawable.bg_8_gray);
        mFanInfos.setFanType("1");
    }

    /**
     * Clears both cover fields, so both the next save and the draft carry no cover. The previously
     * uploaded file is not touched here.
     */
    private void delCover() {
        mFanInfos.coverImgUrl = null;
        mFanInfos.coverUrl = null;
        mCv.setVisibility(View.GONE);
        mRlDel.setVisibility(View.GONE);
    }

    private void commit() {
        // Tags are joined exactly as in onBackPressed. An empty tag list gives an empty string,
        // which blocks saving.
        List<String> tags = mEtTag.getTags();
        String tag = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == tags.size() - 1) {
                tag += tags.get(i);
            } else {
                tag += (tags.get(i) + "&SPLIT;");
            }
        }

        String name = mEtName.getText().toString().trim();
        String desc = mEtAbstract.getText().toString().trim();
        // Checks run in order (name, abstract, tags), and only the first failure shows a toast.
        // Nothing is sent until all three are non-empty.
        if (TextUtils.isEmpty(name)) {
            toast("您的名称没填哦！");
        } else if (TextUtils.isEmpty(desc)) {
            toast("简介也是需要填写的哦！");
        } else if (TextUtils.isEmpty(tag)) {
            toast("需要点击回车键生成标签哦！");
        } else if (mIsEdit) {//说明是编辑作品信息
            commitIsEdit(tag, name, desc);
        } else {//说明是提交作品信息
            commit(tag, name, desc);
        }
    }

    private void commitIsEdit(String tag, String name, String desc) {
        // Save stays disabled until the request returns or fails. The request sends fId from the
        // incoming info and the cover key (coverUrl), not the display URL.
        mTvSave.setEnabled(false);
        mFanInfos.fanDesc = desc;
        mFanInfos.fanName = name;
        mFanInfos.fanTags = tag;
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/fan/editfaninfo")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("fId", fanInfos.fId)
                .addParam("coverUrl", mFanInfos.coverUrl)
                .addParam("fanName", mFanInfos.fanName)
                .addParam("fanDesc", mFanInfos.fanDesc)
                .addParam("fanTags", mFanInfos.fanTags)
                .addParam("fanType", mFanInfos.getFanType())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        FanInfoResponse fanInfosResponse = fromJson(response, FanInfoResponse.class);
                        mTvSave.setEnabled(true);
                        if (fanInfosResponse.isSuccess()) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("fanInfo", fanInfosResponse.Data.fanInfo);
                            intent.putExtras(bundle);
                            // Result code 20 with "fanInfo" hands the server's updated info back
                            // to the caller. The event carrying fId lets other listeners reload
                            // that work.
                            setResult(20, intent);
                            finish();
                            EventBus.getDefault().post(new FanInfoRefreshEvent(fanInfos.fId));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        mTvSave.setEnabled(true);
                    }
                }).build().execute();
    }

    private void commit(final String tag, final String name, final String desc) {
        mTvSave.setEnabled(false);
        mFanInfos.fanDesc = desc;
        mFanInfos.fanName = name;
        mFanInfos.fanTags = tag;
        // Roles are copied before the first entry is dropped, so mRoleList stays intact for
        // another attempt; it must hold at least one entry. For example, [r0, r1, r2] sends [r1,
        // r2].
        final List<FanRoles> list = new ArrayList<>();
        list.addAll(mRoleList);
        list.remove(0);
        final List<FanChapterItemInfos> conData = new ArrayList<>();
        conData.clear();
        // Chapters are copied field by field because the background thread overwrites content with
        // Base64 text. Encoding the mConList objects directly would encode them again on a second
        // save.
        Iterator<FanChapterItemInfos> iterator = mConList.iterator();
        while (iterator.hasNext()) {
            FanChapterItemInfos oldInfo = iterator.next();
            FanChapterItemInfos newInfo = new FanChapterItemInfos();
            newInfo.content = oldInfo.content;
            newInfo.imgKey = oldInfo.imgKey;
            newInfo.imgUrl = oldInfo.imgUrl;
            newInfo.imgWidth = oldInfo.imgWidth;
            newInfo.imgHeight = oldInfo.imgHeight;
            newInfo.contentType = oldInfo.contentType;
            newInfo.roleId = oldInfo.roleId;
            conData.add(newInfo);
        }

        showOrHideLoading(true);
        // These are form parameters; the chapter list travels separately as the JSON body.
        final HashMap<String, String> map = new HashMap<>();
        map.put("requestHeadStr", JsonUtil.Object2Json(StringUtils.setHead()));
        map.put("account", App.getUserInfo().getAccount());
        map.put("token", App.getUserInfo().token);
        map.put("account", App.getUserInfo().getAccount());
        map.put("fanInfo", JsonUtil.Object2Json(mFanInfos));
        map.put("fanRoles", JsonUtil.list2json(list));
        map.put("fmiId", mFmiId == null ? "" : mFmiId);
        map.put("fanType", mFanInfos.getFanType());
        // HttpHelper.doPost returns the response directly, so the request runs on its own thread
        // rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Iterator<FanChapterItemInfos> conIterator = conData.iterator();
                    while (conIterator.hasNext()) {
                        FanChapterItemInfos next = conIterator.next();
                        // Content is replaced by the Base64 form of its UTF-8 bytes. A null
                        // content throws here and ends in the catch below.
                        next.content = Base64.encode(next.content.getBytes("UTF-8"));
                    }

                    String strJson = JSONObject.toJSONString(conData);
                    String response = HttpHelper.doPost("https://appserver.example:8080/app-client/fan/commitfirstchapter/", map, strJson, "utf-8");
                    // Loading is hidden and save re-enabled before parsing, so both happen whether
                    // or not the server accepted.
                    showOrHideLoading(false);
                    saveEnable();
                    final FanInfosAndIitemResponse infoAndItemResponse = fromJson(response, FanInfosAndIitemResponse.class);
                    if (infoAndItemResponse.isSuccess()) {
                        Intent intent = new Intent(EditDoujinActivity.this, DoujinDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fanInfos", infoAndItemResponse.data.fanInfo);
                        bundle.putSerializable("fanItemInfos", infoAndItemResponse.data.firstChapterInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        // After the detail screen opens, the first EditDoujinDetailActivity found
                        // in the app's stack is also finished. The return ends the thread at that
                        // first match.
                        List<Activity> activitiesInStack = App.getActivitiesInStack();
                        Iterator<Activity> activityIterator = activitiesInStack.iterator();
                        while (activityIterator.hasNext()) {
                            Activity next = activityIterator.next();
                            if (next instanceof EditDoujinDetailActivity) {
                                next.finish();
                                return;
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(infoAndItemResponse.msg());
                            }
                        });
                    }
                } catch (Exception e) {
                    toast("系统异常");
                    e.printStackTrace();
                    showOrHideLoading(false);
                    saveEnable();
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because commit calls it from its background thread.
     */
    private void saveEnable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvSave.setEnabled(true);
            }
        });
    }

    private void onCameraClick() {
        // The picker opens only when the check returns true; otherwise this tap opens nothing. A
        // fresh output path is generated for each tap.
        boolean permission = PermissionUtil.checkAndRequestPermission
                (this, Manifest.permission.CAMERA, REQUEST_CODE_INVOKE_CAMERA);
        if (permission) {
            mCameraOutputPath = FileUtils.generateCameraImageFilename();
            PictureChannelDialog.startSelf(this, true, mCameraOutputPath, null, 1, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so its crop completion reaches takeSuccess. The codes
        // below are handled separately afterwards, and only for RESULT_OK.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A camera result crops the file at mCameraOutputPath. An album result uses the
                // first entry of "selected_images", so an empty list throws.
                case 1732://相机
                    getPhotoCrop(mCameraOutputPath);
                    break;
                case 1731://相册
                    if (data != null) {
                        ArrayList<String> list = data.getStringArrayListExtra("selected_images");
                        String path = list.get(0);
                        getPhotoCrop(path);
                    }
                    break;
                // One code opens PhotoCropActivity on the returned image. The other takes the
                // returned path as the cover and uploads it directly.
                case 1734:
                    if (data != null) {
                        String path = data.getStringExtra("target_image");
                        PhotoCropActivity.startSelf(this, path);
                    }
                    break;
                case 1736:
                    if (data != null) {
                        final String path = data.getStringExtra("target_image");
                        uploadFilePath = path;
                        getQiniuToken();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops with TakePhoto's own cropper into a newly generated file. The outcome arrives in
     * takeSuccess, takeFail or takeCancel. An error starting the crop is only logged, and callers
     * here ignore the returned path.
     */
    private String getPhotoCrop(String path) {
        String outPut = FileUtils.generateCameraImageFilename();
        TakePhoto takePhoto = getTakePhoto();
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(true);
        Uri inUri = Uri.fromFile(new File(path));
        Uri outUri = Uri.fromFile(new File(outPut));
        try {
            takePhoto.onCrop(inUri, outUri, builder.create());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outPut;
    }

    private void getQiniuToken() {
        // Without a network connection nothing happens, and no toast is shown.
        if (!Util.isNetworkConnected(this)) return;
        String url = "https://appserver.example:8080/app-client/common/getqiniutoken";
        new NetworkTask.Builder()
                .direct(url)
                .addParam("token", App.getUserInfo().getToken())
                .addParam("account", App.getUserInfo().getAccount())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            SimpleResponse s = JsonUtil.Json2T(response, SimpleResponse.class);
                            // Result "0" counts as success. The token is then read from the same
                            // raw response under qiniuToken, and a missing value is passed on as
                            // an empty string.
                            if ("0".equals(s.getResult())) {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                                String qiniuToken = jsonObject.optString("qiniuToken");
                                upload(qiniuToken);
                            } else {
                                toast("上传出错，请重试");
                            }
                        } catch (Exception e) {
                            toast("上传出错，请重试");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        toast("上传出错，请重试");
                    }
                }).build().execute();
    }

    private void upload(String uploadToken) {
        if (uploadManager == null) {
            // Created on first upload and reused for later ones.
            uploadManager = new UploadManager();
        }
        File uploadFile = new File(uploadFilePath);
        // The key is concatenated with no separators: account "u1", time 123 and random number 7
        // give "FIu11237.jpg".
        String uploadFileKey = "FI" + App.getUserInfo().getAccount() + System.currentTimeMillis() +
                Util.randomNmu() + ".jpg";
        // The progress handler is empty, so no progress is shown during upload.
        final UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                }, null);
        uploadManager.put(uploadFile, uploadFileKey, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo respInfo, org.json.JSONObject jsonData) {
                        if (respInfo.isOK()) {
                            try {
                                // On success coverUrl becomes the storage key that save sends.
                                // coverImgUrl becomes the local file, which is used for the
                                // preview and the draft.
                                mFanInfos.coverUrl = key;
                                mFanInfos.coverImgUrl = uploadFilePath;
                                mCv.setVisibility(View.VISIBLE);
                                mRlDel.setVisibility(View.VISIBLE);
                                GlideUtil.setImage(EditDoujinActivity.this, uploadFilePath, mIvCover, R.drawable.jnw_default_cover_home_crowfunding);
                            } catch (Exception e) {
                                toast("上传出错，请重试");
                                e.printStackTrace();
                            }
                        } else {
                            toast("上传出错，请重试");
                        }
                    }
                }, uploadOptions);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Reached when a TakePhoto crop succeeds. The image's original path becomes the upload
        // file.
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        uploadFilePath = originalPath;
        getQiniuToken();
    }

    /**
     * Failure and cancel are ignored, so the current cover stays as it was.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto's proxy calls this before its methods run. On WAIT the parameters are kept so
        // that handlePermissionsResult can resume the call once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by the invocation handler, so each call passes through
            // invoke for its permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

}
