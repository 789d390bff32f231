/*
 * Project detail screen that shows one of three parts, chosen from its intent: a cartoon fragment,
 * a drama part with a tip list, or the project's log circle. onCreate picks the part and marks a
 * notification as read when the drama part was opened from a message. It also registers with
 * EventBus so a cartoon reading page can switch this screen to the circle. onNewIntent runs the
 * choice again with the new intent. onDestroy cancels the tip-list model and unregisters from
 * EventBus.
 */
package com.ixtetor.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.enums.EventType;
import com.ixtetor.fragment.CartoonFragment;
import com.ixtetor.fragment.MixLogPage;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.listener.ProjectListener;
import com.ixtetor.jnwtv.papa.model.PapaModelImpl;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.videoModel.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目详情：type 为 "cartoon" 时是漫画简介（CartoonFragment），否则是剧集部分；selecPisi 为 3 时是剧圈
 */
public class ProjectDetailsActivity extends BaseActivity implements Listener, ProjectListener {

    /**
     * Used by loadPapa and cancelled in onDestroy.
     */
    private final PapaModelImpl papaModel = new PapaModelImpl();

    /**
     * Puts only piId and type in the intent. Without "episode" the summary line is left as laid
     * out. Without "selecPisi", type alone decides the part.
     */
    public static void startSelf(Context context, String piId, String type) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("piId", piId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        Intent intent = getIntent();
        initToolbar(intent.getStringExtra("projectName"));
        // The summary line is filled only when "episode" is present, using the episode, log and
        // comment counts as string extras.
        if (intent.hasExtra("episode")) {
            ((TextView) findViewById(R.id.content)).setText(String.format("共%s集  剧圈%s  评论%s",
                    intent.getStringExtra("episode"), intent.getStringExtra("logNums"), intent.getStringExtra("commentNums")));
        }
        // selecPisi 3 opens the log circle whatever the type is. A missing extra counts as 0.
        if (intent.getIntExtra("selecPisi", 0) == 3) {
            circle();
        } else {
            alter(intent.getStringExtra("type"));
        }
        // Sent only for the drama part when a "Mnid" extra exists. No listener is attached, so the
        // reply is ignored.
        if (!"cartoon".equals(intent.getStringExtra("type")) && intent.hasExtra("Mnid")) {
            // 消息打开的剧集部分：标为已读（漫画部分由 CartoonFragment 带 Mnid 标记）
            new NetworkTask.Builder().direct("https://appserver.example:8080/app-client/user/readsysnotification")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("mnId", intent.getStringExtra("Mnid"))
                    .build().execute();
        }
        EventBus.getDefault().register(this);
    }

    // 漫画阅读页的剧圈：本项目在栈里时，阅读页发出这个事件后关闭
    public void onEventMainThread(EventType event) {
        // Only a drama-circle event whose object equals this screen's piId switches it. Events for
        // other projects are ignored.
        if (event == EventType.CARTOON_DRAMACIRCLE && event.getObject().equals(getIntent().getStringExtra("piId"))) {
            circle();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in alter, circle and loadPapa read the new extras.
        setIntent(intent);
        alter(intent.getStringExtra("type"));
    }

    @Override
    public void alter(String type) {
        // Any type other than "cartoon", null included, shows the drama part and loads tips.
        boolean cartoon = "cartoon".equals(type);
        findViewById(R.id.drama).setVisibility(cartoon ? View.GONE : View.VISIBLE);
        findViewById(R.id.container).setVisibility(cartoon ? View.VISIBLE : View.GONE);
        if (cartoon) {
            // replace swaps out any earlier fragment in the container, so repeated alter calls
            // leave one CartoonFragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CartoonFragment.newInstance(getIntent().getStringExtra("Mnid"))).commit();
        } else {
            loadPapa();
        }
    }

    // 剧圈：混圈的日志列表，只取本项目的
    private void circle() {
        // The circle reuses the drama area but hides the tip list and shows the log list in its
        // place.
        findViewById(R.id.drama).setVisibility(View.VISIBLE);
        findViewById(R.id.container).setVisibility(View.GONE);
        findViewById(R.id.papa_list).setVisibility(View.GONE);
        RecyclerView logs = (RecyclerView) findViewById(R.id.log_list);
        logs.setVisibility(View.VISIBLE);
        logs.setLayoutManager(new LinearLayoutManager(this));
        // MixLogPage's log adapter, built with argument 0, is limited to this project by the piId
        // parameter and then loaded through reload().
        RowsAdapter adapter = MixLogPage.logs(0).param("piId", getIntent().getStringExtra("piId"));
        logs.setAdapter(adapter);
        adapter.reload();
    }

    // 剧集部分：项目的打赏榜
    private void loadPapa() {
        // Sends piId, miId and the fixed value "1". On success the tip list is cleared first, so a
        // repeat call from onNewIntent does not duplicate rows.
        papaModel.loadPapa(App.getUserInfo().getAccount(), App.getUserInfo().getToken(), getIntent().getStringExtra("piId"),
                getIntent().getStringExtra("miId"), "1", new PapaModelImpl.LoadPapaListener() {
                    @Override
                    public void onSuccess(String data) {
                        LinearLayout papas = (LinearLayout) findViewById(R.id.papa_list);
                        papas.removeAllViews();
                        try {
                            JSONArray list = new JSONObject(data).getJSONArray("papaList");
                            for (int i = 0; i < list.length(); i++) {
                                TextView tv = new TextView(ProjectDetailsActivity.this);
                                tv.setPadding(32, 16, 32, 16);
                                // Each row reads like the nick, two spaces, then for example
                                // "120剧点". A missing giftJpoint shows 0 through optInt.
                                tv.setText(list.getJSONObject(i).optString("userNick") + "  " + list.getJSONObject(i).optInt("giftJpoint") + "剧点");
                                papas.addView(tv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error_code, String error_message) {
                        ToastUtil.show(error_message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        papaModel.cancel();
        super.onDestroy();
    }

    @Override
    public void setIsActor(boolean isActor) {
        // 本页没有只对剧组成员开放的入口
    }
}
