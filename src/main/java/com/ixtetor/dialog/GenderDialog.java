/*
 * Plays two roles on the same two-option layout, chosen by constructor arguments. In the default
 * role it picks a gender: the activity must be an AmendUserInfoActivity, and the first option
 * calls setSex(1) while the second calls setSex(0). When type is true, or a pcrId is given, the
 * options become delete and cancel. Delete then posts either a comment deletion (plcId) or a reply
 * deletion (pcrId) to the server. On success it broadcasts a DeleteCommentEvent on the app's
 * EventBus. The dialog dismisses after the server response whether it succeeds or fails.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.user.AmendUserInfoActivity;
import com.ixtetor.events.DeleteCommentEvent;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class GenderDialog extends Dialog {

    private Activity activity;

    private TextView sex1;
    private TextView sex2;
    private boolean type=false;
    private String plcId;
    private String pcrId;
    private String pliId;
    private int deleteIndex;

    /**
     * Comment mode: type true with a plcId. pliId is sent back in the deletion event and is not
     * part of the request.
     */
    public GenderDialog(Activity activity, boolean type, String plcId,String pliId) {
        super(activity, R.style.InputDialogStyle);
        this.activity = activity;
        this.type = type;
        this.plcId = plcId;
        this.pliId=pliId;
        setCancelable(true);
    }

    /**
     * Reply mode: a non-null pcrId turns on delete labels and reply deletion. deleteIndex is
     * passed through to the deletion event.
     */
    public GenderDialog(Activity activity, String pcrId, int deleteIndex,String pliId) {
        super(activity, R.style.InputDialogStyle);
        this.activity = activity;
        this.pcrId = pcrId;
        this.pliId=pliId;
        this.deleteIndex= deleteIndex;
        setCancelable(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sex_choise_dialog);
        getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        initView();
    }

    private void initView(){
        sex1 = (TextView) findViewById(R.id.sex1);
        sex2 = (TextView) findViewById(R.id.sex2);
        // The relabel test uses type alone, but the click handler also requires plcId for comment
        // deletion. So type true with null plcId and null pcrId shows delete labels yet takes the
        // setSex(1) path.
        if(type||pcrId!=null){
            sex1.setText("删除");
            sex2.setText("取消");
            sex2.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
        }
    }
    public void showGenderDialog(Activity context) {
        // show() comes first because it triggers onCreate on the first show, which looks up sex1
        // and sex2. Setting listeners before that would hit null views.
        show();
        sex1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Comment deletion is checked before reply deletion, so if both plcId and pcrId
                // were set the comment request wins.
                if(type==true&&plcId!=null){
                    managerdeletecomment();
                }else if(pcrId!=null){
                    managerdeletecommentreply();
                }else {
                    ((AmendUserInfoActivity)activity).setSex(1);
                }

            }
        });
        // In either deletion mode the second option only dismisses. In gender mode it calls
        // setSex(0) and leaves closing to the activity.
        sex2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(type==true||pcrId!=null){
                    GenderDialog.this.dismiss();
                }else {
                    ((AmendUserInfoActivity)activity).setSex(0);
                }

            }
        });
    }

    //删除帖子的评论
    public void managerdeletecomment() {
        Log.e("===============","======Dialog======"+pliId);
        // The builder sends the user's token and plcId to the endpoint, and listen registers
        // callbacks for the parsed response.
        new NetworkTask.Builder().
                direct("https://appserver.example:8080/api-client/chat/managerdeletecomment").
                addParam("token", App.getUserInfo().getToken()).
                addParam("plcId", plcId).
                listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            String result = json.optString("Result");
                            String desc = json.optString("Desc");
                            // A Result of "0" means success. Any other value, including a missing
                            // field (optString gives ""), shows the server's Desc decoded through
                            // Util.unicode2String.
                            if ("0".equals(result)) {
                                ToastUtil.show("删除成功");
                                // The event carries plcId and pliId so subscribers can drop the
                                // deleted comment. The dialog dismisses after posting the event.
                                EventBus.getDefault().post(new DeleteCommentEvent(plcId,pliId));
                                GenderDialog.this.dismiss();
                            }else{
                                ToastUtil.show(Util.unicode2String(desc));
                                GenderDialog.this.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            GenderDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        ex.printStackTrace();
                        GenderDialog.this.dismiss();
                    }
                })
                .build().execute();
    }




    //删除评论的评论
    public void managerdeletecommentreply() {
        new NetworkTask.Builder().
                direct("https://appserver.example:8080/api-client/project/managerdeletecommentreply").
                addParam("token", App.getUserInfo().getToken()).
                addParam("pcrId", pcrId).
                listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            String result = json.optString("Result");
                            String desc = json.optString("Desc");
                            if ("0".equals(result)) {
                                ToastUtil.show("删除成功");
                                GenderDialog.this.dismiss();
                                // Unlike comment deletion, this dismisses before posting. The
                                // event also carries deleteIndex so subscribers can tell which
                                // reply was removed.
                                EventBus.getDefault().post((new DeleteCommentEvent(pcrId,pliId,deleteIndex)));
                            }else{
                                ToastUtil.show(Util.unicode2String(desc));
                                GenderDialog.this.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            GenderDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        ex.printStackTrace();
                        GenderDialog.this.dismiss();
                    }
                })
                .build().execute();
    }



}
