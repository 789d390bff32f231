/*
 * Base for paged lists that fetch rows from a URL and show each in item_row with a title,
 * description and cover. reload requests page 1. A successful reply replaces the rows for page 1
 * and appends them for later pages, decides whether more pages exist, and advances the page.
 * Binding the last row requests the next page. Subclasses supply texts, may override rows for
 * typed parsing and onRowClick for taps, and add fixed parameters through param.
 */
package com.ixtetor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.model.CommonViewHolder;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.GlideUtil;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页列表：从接口 Data 中的列表取行（item_row：封面、标题、描述），滑到底加载下一页
 */
public abstract class RowsAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final String mUrl;
    private final String mKey;
    private final Map<String, String> mParams = new HashMap<>();
    private final List<T> mRows = new ArrayList<>();
    /**
     * Next page to request, starting at 1; advanced only after a successful reply.
     */
    private int mPageNow = 1;
    private boolean mMore;
    /**
     * True while a request is out, so binding the last row does not start a second one.
     */
    private boolean mLoading;
    /**
     * Run after each reply, success or failure, but not when load stops for lack of network.
     */
    private Runnable mOnLoaded;

    /** key：Data 中 JSON 行的列表名 */
    public RowsAdapter(String url, String key) {
        mUrl = url;
        mKey = key;
    }

    /** 回复有 bean 的列表：子类重写 rows() */
    public RowsAdapter(String url) {
        this(url, null);
    }

    /** 行的 {标题, 描述, 封面地址} */
    protected abstract String[] texts(T row);

    protected void onRowClick(View v, T row) {
    }

    /** 本页的行：Data 中 key 列表的各行 */
    protected List<T> rows(String response, JSONObject data) throws JSONException {
        // The default parsing casts each JSON object to T, so it fits only when T is JSONObject; a
        // missing list gives an empty page.
        List<T> rows = new ArrayList<>();
        JSONArray list = data.optJSONArray(mKey);
        for (int i = 0; list != null && i < list.length(); i++) {
            rows.add((T) list.getJSONObject(i));
        }
        return rows;
    }

    /**
     * Returns this for chaining; a repeated name replaces the earlier value, and values persist
     * across reloads.
     */
    public RowsAdapter param(String name, String value) {
        mParams.put(name, value);
        return this;
    }

    public void setOnLoaded(Runnable onLoaded) {
        mOnLoaded = onLoaded;
    }

    /**
     * Rows are cleared only when page 1's reply arrives, so the old rows stay visible until then.
     */
    public void reload() {
        mPageNow = 1;
        load();
    }

    private void load() {
        // When offline it only shows a toast: mLoading is left as it was and mOnLoaded is not run.
        if (!Util.isNetworkConnected(App.context)) {
            ToastUtil.show(App.context.getString(R.string.network_error));
            return;
        }
        mLoading = true;
        NetworkTask.Builder builder = new NetworkTask.Builder().direct(mUrl)
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("pageNow", mPageNow + "");
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            builder.addParam(e.getKey(), e.getValue());
        }
        // The requested page is captured so the reply is applied to that page even if mPageNow
        // moves in the meantime.
        final int page = mPageNow;
        builder.listen(new INetworkListener() {
            @Override
            public void onSuccess(String response) {
                onPage(page, response);
            }

            @Override
            public void onFailure(Exception e) {
                RowsAdapter.this.onFailure();
            }
        }).build().execute();
    }

    /** page 的回复：第 1 页换掉所有行，其后的页接在后面 */
    private void onPage(int page, String response) {
        mLoading = false;
        try {
            JSONObject object = new JSONObject(response);
            // A Result other than "0" shows Desc and keeps the current rows; the finally block
            // still runs mOnLoaded.
            if (!"0".equals(object.optString("Result"))) {
                ToastUtil.show(Util.unicode2String(object.optString("Desc")));
                return;
            }
            if (page == 1) {
                mRows.clear();
            }
            JSONObject data = object.getJSONObject("Data");
            mRows.addAll(rows(response, data));
            // E.g. with pageSize 20, a currentSize of 20 means more pages; 7, or a missing value
            // read as 0, means none.
            mMore = data.optInt("currentSize") > 0 && data.optInt("currentSize") >= data.optInt("pageSize");
            mPageNow = page + 1;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mOnLoaded != null) {
                mOnLoaded.run();
            }
        }
    }

    private void onFailure() {
        mLoading = false;
        ToastUtil.show(App.context.getString(R.string.network_error));
        if (mOnLoaded != null) {
            mOnLoaded.run();
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        final T row = mRows.get(position);
        // texts must return at least three strings, title, description and cover URL, read at
        // indexes 0, 1 and 2.
        String[] texts = texts(row);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(texts[0]);
        ((TextView) holder.itemView.findViewById(R.id.description)).setText(texts[1]);
        GlideUtil.setImage(App.context, texts[2], (ImageView) holder.itemView.findViewById(R.id.img), R.drawable.failedtoload, R.drawable.failedtoload);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onRowClick(v, row);
            }
        });
        // E.g. with 20 rows, binding position 19 while mMore holds and no request is out loads the
        // next page.
        if (position == mRows.size() - 1 && mMore && !mLoading) {
            load();
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
