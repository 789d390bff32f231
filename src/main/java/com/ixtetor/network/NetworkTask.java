/*
 * Builds one Volley StringRequest from builder settings and queues it with VolleyUtils.add on
 * execute, using the builder's timeout and retry. There is no getBody override, so the request
 * sends Volley's default encoding of getParams: the addParam values plus a JSON client Header
 * under requestHeadStr, rebuilt on each call. Responses go to listener.onSuccess, and Volley
 * errors or exceptions thrown by onSuccess go to listener.onFailure. The defaults are POST, 10000
 * ms, 1 retry and a do-nothing listener.
 */
package com.ixtetor.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixtetor.App;
import com.ixtetor.bean.Header;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.util.JsonUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.Util;

import java.util.HashMap;
import java.util.Map;

public class NetworkTask implements INetworkTask {
    private StringRequest mStringRequest;

    private int mTimeout;
    private int mRetry;
    private static final String TAG = NetworkTask.class.getSimpleName();
    private String mBody;

    private NetworkTask() {

    }

    /**
     * The request reads only params, and that is the builder's map itself, shared rather than
     * copied; the body argument does not reach the request.
     */
    private NetworkTask(int method, int timeout, int retry, String direct, final HashMap<String, String> params, final String body, final INetworkListener listener) {
        super();
        mTimeout = timeout;
        mRetry = retry;
        mStringRequest = new StringRequest(method, direct, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An exception from onSuccess is printed and passed to onFailure, so both
                // callbacks can fire for one response.
                try {
                    Log.d(TAG, "response=" + response);
                    listener.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Header header = new Header();
                header.clientType = "A";
                header.timeStamp = System.currentTimeMillis() + "";
                header.account = App.getUserInfo().getAccount();
                header.clientBrand = AppContext.phoneBrand;
                header.clientModel = AppContext.phonType;
                header.clientSystemNo = AppContext.phonVersion;
                header.clientDeviceNo = Util.appUniqueID(App.context);
                header.clientVersion = PackageUtils.getAppVersionName(App.context);
                header.clientChannel = PackageUtils.getMetaData(App.context, "UMENG_CHANNEL");

                // Overwrites any addParam entry of the same name, and the entry stays in the
                // builder's map after the call.
                params.put("requestHeadStr", JsonUtil.Object2Json(header));
                return params;
            }
        };
    }

    @Override
    public void execute() {
        VolleyUtils.add(mStringRequest, mTimeout, mRetry);
    }

    public static class Builder implements INetworkTaskBuilder {

        private static final int DEFAULT_SOCKET_TIMEOUT_MS = 10000;
        private static final int DEFAULT_MAX_RETRIES = 1;
        private static final int DEFAULT_METHOD = Method.POST;
        private INetworkListener listener;
        private String direct = null;
        private int timeout = DEFAULT_SOCKET_TIMEOUT_MS;
        private int retry = DEFAULT_MAX_RETRIES;
        private int method = DEFAULT_METHOD;
        private HashMap<String, String> params = new HashMap<>();
        private String body = "";

        /**
         * The cast is unchecked: the caller chooses T, and assigning the result to a type that
         * NetworkTask does not satisfy fails with ClassCastException at the call site, not here.
         */
        @Override
        public <T extends INetworkTask> T build() {
            //检测listener是否为空
            createListener();
            NetworkTask task = new NetworkTask(method, timeout, retry, direct, params, body, listener);
            return (T) task;
        }

        /**
         * direct, addParam and listen return Builder so chains keep the concrete type; the other
         * setters return the interface.
         */
        @Override
        public Builder direct(String url) {
            this.direct = url;
            return this;
        }

        @Override
        public Builder addParam(String name, String value) {
            // A null value leaves the name out; a repeated name replaces the earlier value.
            if (value != null)
                params.put(name, value);
            return this;
        }

        @Override
        public INetworkTaskBuilder addBody(String name, String value) {
            // Stored for the constructor, but without a getBody override only the params reach the
            // request.
            if (value != null)
                body = value;
            return this;
        }

        @Override
        public INetworkTaskBuilder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        @Override
        public INetworkTaskBuilder retry(int retry) {
            this.retry = retry;
            return this;
        }

        @Override
        public INetworkTaskBuilder method(int method) {
            this.method = method;
            return this;
        }

        @Override
        public Builder listen(INetworkListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 创建一个空的listener,防止空指针异常
         */
        private void createListener() {
            if (listener == null) {
                listener = new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                };
            }
        }
    }
}
