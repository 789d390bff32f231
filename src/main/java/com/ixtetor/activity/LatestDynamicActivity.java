/*
 * Reuses the list screen for projects whose piIds come in the "allDynamicIds" extra, and opens
 * them with type "drama". load first adds a placeholder row per id, showing the piId as its name
 * with no cover. It then requests each project's cartoon info and fills in the title and cover as
 * each reply arrives.
 */
package com.ixtetor.activity;

import com.ixtetor.App;
import com.ixtetor.bean.CartoonIntroduce;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新动态：列出有新动态的项目（allDynamicIds），名称和封面取自项目的漫画简介，点开进入项目页
 */
public class LatestDynamicActivity extends CartoonListActivity {

    @Override
    protected String getTitleText() {
        return "最新动态";
    }

    @Override
    protected String getType() {
        return "drama";
    }

    @Override
    protected void load() {
        for (String piId : getIntent().getStringArrayListExtra("allDynamicIds")) {
            // The array is shared by the list and its reply callback. Changing it in place and
            // calling showRows updates that row without searching for it.
            final String[] row = {piId, piId, null};
            rows.add(row);
            new NetworkTask.Builder().direct("https://appserver.cartoon.example:8080/app-client/projectcartoon/getprojectlivecartooninfo")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().getToken())
                    .addParam("piId", piId)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // Title and cover come from Data.projectLiveCartoonInfo. A JSON
                                // error leaves the placeholder in place.
                                CartoonIntroduce info = GsonUtils.instance().fromJson(new JSONObject(response).getJSONObject("Data").optString("projectLiveCartoonInfo"), CartoonIntroduce.class);
                                row[1] = info.cartoonTitle;
                                row[2] = info.cartoonCoverUrl;
                                showRows();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    }).build().execute();
        }
        // Shows the placeholders at once, before any reply arrives.
        showRows();
    }
}
