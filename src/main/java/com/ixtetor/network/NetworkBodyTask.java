/*
 * Turns builder settings into one Volley StringRequest and queues it with VolleyUtils.add when
 * execute is called. When the request is sent, getParams serializes a freshly built client Header
 * to JSON and stores it under requestHeadStr in the builder's params map. getBody sends the
 * addBody string when one was set, and otherwise Volley's encoding of those params. Success
 * responses reach listener.onSuccess, while Volley errors and any exception thrown by onSuccess
 * itself reach listener.onFailure. The Builder defaults to POST, a 10000 ms timeout and 1 retry,
 * and supplies a do-nothing listener when none is given.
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

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds one Volley StringRequest. The body is the raw string set through Builder.addBody, or
 * without one the form params from getParams.
 */
public class NetworkBodyTask implements INetworkTask {
    /**
     * Created once in the constructor and reused by every execute call; timeout and retry are
     * applied only when it is queued.
     */
    private StringRequest mStringRequest;

    private int mTimeout;
    private int mRetry;
    private static final String TAG = NetworkBodyTask.class.getSimpleName();
    private String mBody;

    private NetworkBodyTask() {

    }

    /**
     * params is the builder's own map and is not copied, so the request and the builder share it;
     * body is never null because the builder only assigns non-null values over its empty default.
     */
    private NetworkBodyTask(int method, int timeout, int retry, String direct, final HashMap<String, String> params, final String body, final INetworkListener listener) {
        super();
        mTimeout = timeout;
        mRetry = retry;
        mStringRequest = new StringRequest(method, direct, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Catching here turns an exception thrown inside onSuccess into an onFailure call
                // for the same response, so a listener can see both callbacks once each.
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
                // The header is rebuilt on every getParams call, so timeStamp is taken when Volley
                // reads the params, not when the task is built.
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

                // Written into the shared map, so this entry replaces any addParam value under the
                // same key.
                params.put("requestHeadStr", JsonUtil.Object2Json(header));
                return params;
            }

            // Sends the addBody string in getParamsEncoding (UTF-8 unless overridden) instead of
            // the encoded params. Without an addBody string the encoded params are sent, and an
            // unsupported encoding leaves the result null.
            @Override
            public byte[] getBody() throws AuthFailureError {
                // An empty body, which is the builder default, selects the form-params path:
                // super.getBody encodes getParams, header included.
                if (body.isEmpty()) {
                    return super.getBody();
                }
                byte[] result = null;
                try {
                    result = body.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                }
                return result;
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
         * createListener runs first so the anonymous callbacks never hold a null listener.
         */
        @Override
        public INetworkTask build() {
            //检测listener是否为空
            createListener();
            NetworkBodyTask task = new NetworkBodyTask(method, timeout, retry, direct, params, body, listener);
            return task;
        }

        @Override
        public INetworkTaskBuilder direct(String url) {
            this.direct = url;
            return this;
        }

        @Override
        public INetworkTaskBuilder addParam(String name, String value) {
            // Null values are skipped, so the key is left out rather than sent empty; a repeated
            // name overwrites the earlier value.
            if (value != null)
                params.put(name, value);
            return this;
        }

        @Override
        public INetworkTaskBuilder addBody(String name, String value) {
            // name is not used; the last non-null value replaces the whole body, and an empty
            // string falls back to sending the params.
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
        public INetworkTaskBuilder listen(INetworkListener listener) {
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
