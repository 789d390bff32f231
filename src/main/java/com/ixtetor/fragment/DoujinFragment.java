/*
 * Lists all doujin works and adds a button that leads to creating a new one. It swaps in
 * fragment_doujin, which must contain both the recyclerview list and btn_create. onViewCreated
 * wires the button after RowsFragment has built the list. Rows show the fan name, description and
 * cover, and a tap opens DoujinNumActivity for that row's fId.
 */
package com.ixtetor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.doujin.DoujinNumActivity;
import com.ixtetor.activity.doujin.SelfCreatedActivity;
import com.ixtetor.adapter.RowsAdapter;
import com.ixtetor.dialog.TouristsDialog;

import org.json.JSONObject;

/**
 * 创作 - 创作：同人作品，和去创作的入口
 */
public class DoujinFragment extends RowsFragment {

    @Override
    protected int layout() {
        return R.layout.fragment_doujin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view is the one onCreateView inflated from layout(), so btn_create is looked up inside
        // fragment_doujin.
        view.findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Accounts whose way is "2" get TouristsDialog instead of the creation screen.
                if ("2".equals(App.getUserInfo().getWay())) {
                    TouristsDialog.start(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), SelfCreatedActivity.class));
                }
            }
        });
    }

    @Override
    protected RowsAdapter createAdapter() {
        return new RowsAdapter<JSONObject>("https://appserver.example:8080/app-client/fan/alllist", "fanInfos") {
            @Override
            protected String[] texts(JSONObject row) {
                return new String[]{row.optString("fanName"), row.optString("fanDesc"), row.optString("coverUrl")};
            }

            @Override
            protected void onRowClick(View v, JSONObject row) {
                // fId is read with optString, so a row missing the key passes "" as the extra.
                startActivity(new Intent(getActivity(), DoujinNumActivity.class).putExtra("fId", row.optString("fId")));
            }
        };
    }
}
