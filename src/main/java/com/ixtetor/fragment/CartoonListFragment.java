/*
 * Shows one episode range of a cartoon as a tappable text list. newInstance stores the sort order,
 * the range and the last-read episode in the arguments. onActivityCreated attaches the adapter and
 * calls chapterList, which asks the server for that range and refills datas on success. The
 * adapter draws each row from datas, colours the history episode and opens CartoonDetailActivity
 * on a tap. The project id always comes from the host activity's "piId" intent extra, so the host
 * must carry it.
 */
package com.ixtetor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.CartoonInfo;
import com.ixtetor.cartoon.CartoonDetailActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 漫画简介里一个区间（如 "1-10"）的章节列表，点开进入阅读
 */
public class CartoonListFragment extends BaseFragment {
    private static final String ARG_SORT = "sortOrder";
    private static final String ARG_RANGE = "range";
    private static final String ARG_HISTORY = "historyEpisodeNo";
    private RecyclerView mRecyclerView;
    /**
     * Backing list for Adapter; chapterList refills it in place, so the adapter keeps reading the
     * same list reference.
     */
    private List<CartoonInfo> datas = new ArrayList<>();

    /**
     * range must be two integers joined by '-', because chapterList splits it and parses both
     * parts.
     */
    public static CartoonListFragment newInstance(String sortOrder, String range, String cartoonTitle, String historyEpisodeNo) {
        CartoonListFragment fragment = new CartoonListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SORT, sortOrder);
        args.putString(ARG_RANGE, range);
        args.putString(ARG_HISTORY, historyEpisodeNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; a later onCreateView on the same instance returns the existing
        // RecyclerView with its adapter and rows.
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_cartoon_list, container, false);
        }
        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up here rather than in onCreateView because chapterList and the row click handler
        // both read getActivity().getIntent().
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new Adapter());
        chapterList();
    }

    private void chapterList() {
        // For example "1-10" gives first 1 and last 10. A range without '-' or with non-numeric
        // parts throws here, outside the try block.
        String[] range = getArguments().getString(ARG_RANGE).split("-");
        int first = Integer.parseInt(range[0]);
        int last = Integer.parseInt(range[1]);
        // min and max make the written order irrelevant: "10-1" still sends lowerRange 1 and
        // upperRange 10.
        new NetworkTask.Builder()
                .direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/chapterlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("piId", getActivity().getIntent().getStringExtra("piId"))
                .addParam("lowerRange", "" + Math.min(first, last))
                .addParam("upperRange", "" + Math.max(first, last))
                .addParam("sortOrder", getArguments().getString(ARG_SORT))
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String result = jsonObject.optString("Result");
                            // Result "0" means success. "1111" and "4101" get fixed messages, and
                            // any other code shows the server's Desc after Util.unicode2String.
                            if ("0".equals(result)) {
                                List<CartoonInfo> tem = GsonUtils.instance().fromJson(jsonObject.optJSONObject("Data").optString("cartoonChapterList"),
                                        new TypeToken<List<CartoonInfo>>() {
                                        }.getType());
                                // Clearing and then adding keeps datas as the adapter's list; a
                                // full refresh follows because any row may have changed.
                                datas.clear();
                                datas.addAll(tem);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else if ("1111".equals(result)) {
                                ToastUtil.show("项目信息不存在");
                            } else if ("4101".equals(result)) {
                                ToastUtil.show("项目漫画不存在");
                            } else {
                                ToastUtil.show(Util.unicode2String(jsonObject.optString("Desc")));
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged, so the list keeps its previous rows
                            // and the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Network failures are only logged; nothing is shown to the user.
                        e.printStackTrace();
                    }
                }).build().execute();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which onBindViewHolder relies on when
            // it casts itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CartoonInfo data = datas.get(position);
            TextView tv = (TextView) holder.itemView;
            // For example episodeNo "3" with title "Start" shows "第3话  Start".
            tv.setText("第" + data.episodeNo + "话  " + data.title);
            // The episode equal to ARG_HISTORY is drawn in colorPrimary and all others in
            // name_Black; episodeNo must not be null here.
            tv.setTextColor(getResources().getColor(data.episodeNo.equals(getArguments().getString(ARG_HISTORY))
                    ? R.color.colorPrimary : R.color.name_Black));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens the reader with the host's piId and this row's lcId.
                    CartoonDetailActivity.start(getActivity(), getActivity().getIntent().getStringExtra("piId"), data.lcId, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
