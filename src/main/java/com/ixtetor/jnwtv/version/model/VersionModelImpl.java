/*
 * Asks the server for version information with client type A and maps the reply onto
 * CheckVersionListener. A Result of "0" passes the Data object to onSuccess; any other code goes
 * to onFailure together with the Desc text.
 */
package com.ixtetor.jnwtv.version.model;

import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Util;

import org.json.JSONObject;

/**
 * 检查新版本
 */
public class VersionModelImpl implements VersionModel {

    @Override
    public void checkVersion(final CheckVersionListener listener) {
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/common/checkversion")
                .addParam("clientType", "A")
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("Result");
                            // optString gives an empty string when Result is absent, so a missing
                            // code also goes to onFailure.
                            if ("0".equals(result)) {
                                listener.onSuccess(object.optJSONObject("Data"));
                            } else {
                                // Desc is passed through Util.unicode2String before it reaches the
                                // listener.
                                listener.onFailure(result, Util.unicode2String(object.optString("Desc")));
                            }
                        } catch (Exception e) {
                            // Parse errors and network errors share the code 222222; appending an
                            // empty string turns a null message into "null" instead of passing
                            // null.
                            listener.onFailure("222222", e.getMessage() + "");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        listener.onFailure("222222", e.getMessage() + "");
                    }
                }).build().execute();
    }

    public interface CheckVersionListener {
        void onSuccess(JSONObject result);

        void onFailure(String errorEvent, String message);
    }
}
