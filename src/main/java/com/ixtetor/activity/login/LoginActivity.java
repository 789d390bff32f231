/*
 * Login screen that signs a user in. onCreate skips straight to MainActivity when a stored account
 * exists. Otherwise it shows account and password fields with a login button and a tourist button.
 * Both buttons lead to login, which posts to the chosen endpoint and stores the returned user and
 * VIP expiry. It then opens MainActivity with the reward, cartoon, vote and message data from the
 * response. The way value, "1" for the account login and "2" for the tourist login, is saved with
 * the user.
 */
package com.ixtetor.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.LoginByTokenResponse;
import com.ixtetor.bean.UserInfo;
import com.ixtetor.home.MainActivity;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 登录页（启动页）：账号密码登录，或以游客身份进入
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtAccount;
    private EditText mEtPassword;

    /**
     * Lets other screens open this page. If an account is still stored, onCreate forwards straight
     * on to MainActivity.
     */
    public static void enterLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null account skips inflating the login layout. finish keeps this screen out of the
        // back stack.
        if (App.getUserInfo().getAccount() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_tourist).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick reports the click to the GrowingIO SDK before any branching.
        VdsAgent.onClick(this, v);
        // The network check comes first, so the tourist button also shows the error when offline.
        if (!isNetworkConnected()) {
            toast(getString(R.string.network_error));
        } else if (v.getId() == R.id.btn_tourist) {
            // Tourist login sends no credentials and passes way "2". The empty builder gets its
            // URL inside login.
            login("https://api.example:8080/client/user/touristlogin", new NetworkTask.Builder(), "2");
        } else if (TextUtils.isEmpty(mEtAccount.getText()) || TextUtils.isEmpty(mEtPassword.getText())) {
            toast("请输入账号和密码");
        } else {
            login("https://api.example:8080/client/user/login", new NetworkTask.Builder()
                    .addParam("account", mEtAccount.getText().toString())
                    .addParam("password", mEtPassword.getText().toString()), "1");
        }
    }

    private void login(String url, NetworkTask.Builder builder, final String way) {
        // The loading indicator is hidden at the start of both callbacks, so every response ends
        // it.
        showOrHideLoading(true);
        builder.direct(url).listen(new INetworkListener() {
            @Override
            public void onSuccess(String response) {
                showOrHideLoading(false);
                LoginByTokenResponse r = fromJson(response, LoginByTokenResponse.class);
                // On a failed response nothing is stored and the user stays on this screen.
                if (!r.isSuccess()) {
                    toast(r.msg());
                    return;
                }
                // A fresh UserInfo is filled from the response and set on App, so no field from an
                // earlier user is carried over.
                UserInfo user = new UserInfo();
                user.setAccount(r.data.account);
                user.setToken(r.data.token);
                user.setUsernick(r.data.usernick);
                user.setImgurl(r.data.imgurl);
                user.setJpoint(r.data.jpoint);
                user.setWay(way);
                user.isManager = r.data.isManager;
                App.setUserInfo(user);
                AppContext.setVipValidateDate(LoginActivity.this, vipOutDt(r.data));

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // The reward flag is true only for a positive addJpoint. The amount is also sent
                // as text, so 5 becomes "5".
                intent.putExtra("showRewardMsg", r.data.addJpoint > 0);
                intent.putExtra("addJpoint", r.data.addJpoint + "");
                intent.putExtra("shareUrl", r.data.shareUrl);
                intent.putExtra("cartoonCoverUrl", r.data.cartoonCoverUrl);
                intent.putExtra("cartoonTitle", r.data.cartoonTitle);
                intent.putExtra("cartoonDesc", r.data.cartoonDesc);
                intent.putExtra("haveVote", r.data.haveVote);
                intent.putExtra("voteImgUrl", r.data.voteImgUrl);
                intent.putExtra("voteMsg", r.data.voteMsg);
                // msgInfo is added only when the response has one, so MainActivity sees no extra
                // rather than a null value.
                if (r.data.msgInfo != null) {
                    intent.putExtra("msgInfo", r.data.msgInfo);
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                showOrHideLoading(false);
                toast(getString(R.string.network_error));
            }
        }).build().execute();
    }

    /**
     * VIP到期时间（yyyy-MM-dd HH:mm:ss），非VIP为0
     */
    private static long vipOutDt(LoginByTokenResponse.Data data) {
        // Any isVip other than "Y" gives 0, and so does a VIP time that fails to parse. A parsed
        // time is read in the device's default time zone and returned as epoch milliseconds.
        try {
            return "Y".equals(data.isVip) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.vipOutDt).getTime() : 0;
        } catch (ParseException e) {
            return 0;
        }
    }
}
