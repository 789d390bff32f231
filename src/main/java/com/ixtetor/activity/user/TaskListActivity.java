/*
 * Task-center screen that loads the user's task list from the server, shows it through
 * TaskAdapter, and sends the user off to complete or claim each task. list() rebuilds the shared
 * data list in place and stores the daily-share payload, and the adapter's button callback routes
 * each row by receive state. A row is either sent to a completion path chosen by subtype or has
 * its reward exchanged and shown in a dialog. Completion paths either start a sub-activity for a
 * result, which triggers a refresh on result code 101, or report to the server and then refresh.
 * The event bus is registered in onCreate and unregistered in onDestroy, and it delivers the
 * daily-share event that reports that task.
 */
package com.ixtetor.activity.user;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.PayActivity;
import com.ixtetor.activity.task.InviteFriendActivity;
import com.ixtetor.activity.task.PhoneBindActivity;
import com.ixtetor.activity.task.TaskShareCartoonActivity;
import com.ixtetor.adapter.TaskAdapter;
import com.ixtetor.bean.Response.ShareTaskList;
import com.ixtetor.bean.Response.TaskList;
import com.ixtetor.bean.Response.TaskListResponse;
import com.ixtetor.bean.Response.TaskRewardResponse;
import com.ixtetor.dialog.TaskAllDialog;
import com.ixtetor.dialog.TaskJpointDialog;
import com.ixtetor.events.TaskDailyShareEvent;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.bean.Product;
import com.ixtetor.jnwtv.bean.ProductTip;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.ixtetor.view.swipelayout.OnRefreshListener;
import com.ixtetor.view.swipelayout.SwipeRefreshExpandLayout;
import com.ixtetor.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends BaseActivity  implements OnRefreshListener{
    /**
     * Both view fields are filled by ButterKnife.bind in onCreate and nulled by ButterKnife.unbind
     * in onDestroy.
     */
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.swipelayout)
    SwipeRefreshExpandLayout mSwipelayout;
    private TaskAdapter mTaskAdapter;

    /**
     * This same list instance is handed to TaskAdapter, so list() clears and refills it rather
     * than reassigning it. After a successful load, index 0 is always the synthetic sign-in row.
     */
    private List<TaskList> data=new ArrayList<>();
    /**
     * Stays null until the first successful list() response, and share() reads it without a check.
     */
    private ShareTaskList shareData=null;
    /**
     * onActivityResult refreshes for these four request codes only, and only when resultCode is
     * 101.
     */
    private final static int REQUEST_BIND_PHONE = 22;
    private final static int REQUEST_INVITE_FRIEND = 23;
    private final static int REQUEST_SHARE_CARTOON = 24;
    private final static int REQUEST_RECHARGE = 25;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives
        // TaskDailyShareEvent.
        EventBus.getDefault().register(this);
        initToolbar("任务中心");
        initView();
    }

    private void initView() {
        // The whole list arrives in one request, so only pull-to-refresh is enabled, and that
        // gesture calls onRefresh.
        mSwipelayout.setLoadMoreEnabled(false);
        mSwipelayout.setRefreshEnabled(true);
        mSwipelayout.setOnRefreshListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        // The adapter is created over the shared data list before initAdapter attaches the button
        // listener. The onRefresh call at the end of initView triggers the first load.
        mTaskAdapter=new TaskAdapter(this,data);
        initAdapter();
        mRecycler.setAdapter(mTaskAdapter);
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives RESULT_OK
        // on back navigation.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
    private void initAdapter(){
        mTaskAdapter.setBtnClickListner(new TaskAdapter.BtnClickListener() {
            @Override
            public void setBtnClick(TaskList taskList) {
                // A null state shows the error toast. "1" goes to the completion path, "2" only
                // toasts, and "3" exchanges the reward. Any other value does nothing.
                if(taskList.getReceiveState()==null){
                    toast("系统异常");
                }

                else if(taskList.getReceiveState().equals("1")) {//1已完成,点击跳转页面
                    goToOtherActivity(taskList);
                }else if(taskList.getReceiveState().equals("2")) {
                    toast("已领奖");
                }else if(taskList.getReceiveState().equals("3")){
                        exchangeReward(taskList.getTiId());
                }
            }
        });
    }
    /**
     * Subtypes "1" to "7" are handled and any other value is ignored. Subtypes 1, 5 and 6 refresh
     * through onActivityResult, 2 does so through the recharge flow, 3 and 4 report to the server,
     * and 7 relies on the daily-share event.
     */
    private void goToOtherActivity(TaskList taskList){
        if(taskList.getTaskSubType()==null){
            toast("系统异常");
        }else if(taskList.getTaskSubType().equals("1")){
            //绑定手机
            startActivityForResult(new Intent(this, PhoneBindActivity.class) ,REQUEST_BIND_PHONE);
        }else if(taskList.getTaskSubType().equals("2")){
            //充值    跳粉丝币充值
            MobclickAgent.onEvent(this, "recharge");
            // When offline, getProductList does nothing; the product response then opens
            // PayActivity with REQUEST_RECHARGE.
            getProductList();
        }else if(taskList.getTaskSubType().equals("3")){
            //微信公众号   跳公众号
            goToWeixin();
        }else if(taskList.getTaskSubType().equals("4")){
            //给我们好评 跳应用市场
            goToMarket(this, getPackageName());

        }else if(taskList.getTaskSubType().equals("5")){
            //邀请关注   跳邀请页面
            startActivityForResult(new Intent(this, InviteFriendActivity.class) ,REQUEST_INVITE_FRIEND);

        }else if(taskList.getTaskSubType().equals("6")){
            //邀请分享漫画  跳分享页面
            startActivityForResult(new Intent(this, TaskShareCartoonActivity.class) ,REQUEST_SHARE_CARTOON);

        }else if(taskList.getTaskSubType().equals("7")){
            //每日分享   跳分享
            share();
        }
    }
    /**
     * Used only by goToMarket, when no handler exists for the market URI and the channel meta-data
     * matches. Any exception from startActivity is caught and shown as the no-store toast.
     */
    private void leshiMarket(Context context,String packageName){
        Intent i = new Intent();
        i.setClassName("com.letv.app.appstore", "com.letv.app.appstore.appmodule.details.DetailsActivity");
        i.setAction("com.letv.app.appstore.appdetailactivity");
        i.putExtra("packageName", packageName);
        try {
            context.startActivity(i);
        } catch (Exception e) {
            toast("您的手机并未安装应用市场！");
        }
    }

    private void goToWeixin(){
        toast("已复制剧能玩，跳转至微信进行复制搜索");
        // The text goes to the clipboard before the launch so the user can paste it into the app's
        // search.
        ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        cm.setText("剧能玩");

        // 实列化ComponentName
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        try {
            // An ActivityNotFoundException skips goWx, so the server is told only when the launch
            // succeeded. Request code 0 is not in the refresh set, so the refresh comes from
            // goWx's delayed callback.
            startActivityForResult(intent, 0);
            goWx();
        } catch (ActivityNotFoundException e) {
            toast("您的手机并未安装微信！");
        }
    }

    private void goWx(){
        if(!isNetworkConnected()){
            toast("您的网络未连接");
            return;
        }
        // Reports the follow task. Only Result "0" schedules a refresh 3000 ms later on
        // mRecycler's handler. Other results are ignored, and malformed JSON is only logged.
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/tk/attentionjnw")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(final String response) {
                        // The response can arrive after the activity has closed, so it is dropped
                        // then.
                        if (isFinishing() || isDestroyed()) return;
                        try{
                            JSONObject obj=new JSONObject(response);
                            if(obj.optString("Result").equals("0")){
                                mRecycler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onRefresh();
                                    }
                                }, 3000);

                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        toast(e.toString());
                        e.printStackTrace();
                    }
                })
                .build()
                .execute();
    }
    /**
     * Every extra comes from shareData, which the last successful list() set. The server report
     * for this task happens in onEventMainThread when a TaskDailyShareEvent arrives, not here.
     */
    private void share(){
        Intent intent = new Intent(this, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webpageUrl", shareData.getShareUrl());
        bundle.putString("description", shareData.getShareDesc());
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("thumbImageUrl", shareData.getShareImgUrl());
        bundle.putString("shareImg", shareData.getShareImg());
        bundle.putBoolean("less", true);
        bundle.putBoolean("isDaily", true);
        intent.putExtras(bundle);
        intent.putExtra("user_action", "share");
        startActivity(intent);
    }
    private void exchangeReward(String tiId){
        if(!isNetworkConnected()){
            toast("您的网络未连接");
            return;
        }
        // The loading indicator is hidden in both callbacks, including a non-success response,
        // which shows nothing else.
        showOrHideLoading(true);
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/tk/exchangereward")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .addParam("tiId",tiId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(final String response) {
                        showOrHideLoading(false);
                        TaskRewardResponse r=fromJson(response,TaskRewardResponse.class);
                        if(r.isSuccess()){
                            // Both reward values must be non-null. If either equals "0", the
                            // single-reward dialog is shown; otherwise the combined one is.
                            // Example: "0" and "10" gives TaskJpointDialog, while "5" and "10"
                            // gives TaskAllDialog.
                            if(r.mData.getRewardExe()!=null&&r.mData.getRewardJpoint()!=null){
                                if(r.mData.getRewardExe().equals("0")||r.mData.getRewardJpoint().equals("0")){
                                    showOnlyDialog(r.mData.getRewardExe(),r.mData.getRewardJpoint());
                                }else{
                                    showBothDialog(r.mData.getRewardExe(),r.mData.getRewardJpoint());
                                }
                            }else{
                                toast("系统异常");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        showOrHideLoading(false);
                        e.printStackTrace();
                        toast(e.toString());
                    }
                })
                .build()
                .execute();
    }
    /**
     * Both dialog helpers pass jpoint before rewardExe to the constructor. The dialog button
     * refreshes the list before dismissing, so the claimed row shows its new state.
     */
    private void showBothDialog(String rewardExe,String jpoint){
        final TaskAllDialog taskAllDialog=new TaskAllDialog(this,jpoint,rewardExe,true);
        taskAllDialog.show();
        taskAllDialog.setOnShareClickListener(new TaskAllDialog.ShareMoreClickListener() {
            @Override
            public void onClick() {
                onRefresh();
                taskAllDialog.dismiss();
            }
        });
    }
    private void showOnlyDialog(String rewardExe,String jpoint){
        final TaskJpointDialog taskJpointDialog=new TaskJpointDialog(this,jpoint,rewardExe,true);
        taskJpointDialog.show();
        taskJpointDialog.setOnShareClickListener(new TaskJpointDialog.ShareMoreClickListener() {
            @Override
            public void onClick() {
                onRefresh();
                taskJpointDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null. Late callbacks that call onRefresh stop at its
        // finishing/destroyed guard.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // This guard covers every caller, including delayed runnables, dialog buttons and
        // event-bus responses that have no check of their own.
        if (isFinishing() || isDestroyed()) return;
        list();
    }
    private void  list(){
        if(!isNetworkConnected()){
            // The spinner is stopped here too, so a pull made while offline does not stay stuck
            // refreshing.
            mSwipelayout.setRefreshing(false);
            toast("您的网络未连接");
            return;
        }
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/tk/list")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(final String response) {
                        if (isFinishing() || isDestroyed()) return;
                        mSwipelayout.setRefreshing(false);
                       TaskListResponse r=fromJson(response, TaskListResponse.class);
                        if(r.isSuccess()){
                            // The list is rebuilt by clearing it, inserting a row that carries
                            // only sign-in count and state at index 0, and then appending the
                            // server tasks. Example: 3 server tasks give a data size of 4. On a
                            // non-success response the old rows stay.
                            data.clear();
                            TaskList taskList=new TaskList();
                            taskList.setSignInTimes(r.mData.getSignInTimes());
                            taskList.setHaveSign(r.mData.getHaveSign());
                            data.add(0,taskList);
                            data.addAll(r.mData.getTaskList());
                            shareData= r.mData.getDailyShare();
                            mTaskAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        if (isFinishing() || isDestroyed()) return;
                        mSwipelayout.setRefreshing(false);
                        toast(e.toString());
                        e.printStackTrace();
                    }
                })
                .build()
                .execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the result code the sub-screens return. Other request codes, such as the 0 used
        // for the messaging-app launch, never refresh here. super still runs for every result.
        if(resultCode==101){
            if(requestCode==REQUEST_BIND_PHONE||requestCode==REQUEST_SHARE_CARTOON||requestCode==REQUEST_RECHARGE||requestCode==REQUEST_INVITE_FRIEND) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The market URI opens whichever store app handles it. On success goMarket reports the rating
     * task; otherwise the UMENG_CHANNEL meta-data decides between the store fallback and a toast.
     */
    public void goToMarket(Context context,String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
            goMarket();
        } catch (ActivityNotFoundException e) {
            if("LESHI".equals(PackageUtils.getMetaData(this, "UMENG_CHANNEL"))) {
                leshiMarket(this,getPackageName());
            }else {
                toast("您的手机并未安装应用市场！");
            }
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as goWx for the rating task: Result "0" refreshes after 3000 ms, and anything
     * else is ignored.
     */
    private void goMarket(){
        if(!isNetworkConnected()){
            toast("您的网络未连接");
            return;
        }
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/tk/supportjnw")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(final String response) {
                        if (isFinishing() || isDestroyed()) return;
                        try{
                            JSONObject obj=new JSONObject(response);
                            if(obj.optString("Result").equals("0")){
                                mRecycler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onRefresh();
                                    }
                                },3000);
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        toast(e.toString());
                        e.printStackTrace();
                    }
                })
                .build()
                .execute();
    }
    /**
     * Reports the daily share. Unlike goWx and goMarket, Result "0" refreshes at once with no
     * delay, and a JSON error is also toasted.
     */
    public void onEventMainThread(TaskDailyShareEvent event){
        if(!isNetworkConnected()){
            toast("您的网络未连接");
            return;
        }
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/tk/dailyshare")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().token)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(final String response) {
                        try{
                            JSONObject obj=new JSONObject(response);
                            if(obj.optString("Result").equals("0")){
                                onRefresh();
                            }
                        }catch(JSONException e){
                            toast(e.toString());
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        toast(e.toString());
                        e.printStackTrace();
                    }
                })
                .build()
                .execute();
    }

    /**
     * 获取产品列表的接口
     */
    public void getProductList() {
        // Unlike the other requests, being offline here shows no toast.
        if (Util.isNetworkConnected(this)) {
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
    /**
     * Parses Result. For "0", the productList and productTips strings inside Data are deserialized
     * with Gson, and a non-empty product list opens PayActivity. Any other Result toasts the
     * decoded Desc. Any exception, including one from a missing Data object, ends in the generic
     * unavailable toast.
     */
    private INetworkListener mGetProductListListener = new INetworkListener() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                String result = json.optString("Result");
                if ("0".equals(result)) {
                    JSONObject data = json.optJSONObject("Data");
                    ArrayList<Product> products = GsonUtils.instance().fromJson(data.optString("productList"), new TypeToken<ArrayList<Product>>() {
                    }.getType());
                    ArrayList<ProductTip> tips = GsonUtils.instance().fromJson(data.optString("productTips"), new TypeToken<ArrayList<ProductTip>>() {
                    }.getType());
                    if (products != null && products.size() > 0) {
                        Intent intent = new Intent(TaskListActivity.this, PayActivity.class);
                        intent.putExtra("products", products);
                        intent.putExtra("tips", tips);
                        intent.putExtra("isTask", true);
                        // PayActivity returning 101 for this request code makes onActivityResult
                        // refresh the task list.
                        startActivityForResult(intent, REQUEST_RECHARGE);
                    } else {
                        toast("服务器暂不可用");
                    }
                } else {
                    toast(Util.unicode2String(json.optString("Desc")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("服务器暂不可用");
            }
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            toast("服务器暂不可用");
        }

    };
}
