/*
 * Exercises NetworkTask and NetworkBodyTask through their builders against the test server. Both
 * post helpers send the same account, token and fId params to a URL, store whichever listener
 * callback fires in body or error, then idle until one is set. Each test makes one call and reads
 * these fields. A reply the server marks as failed still arrives through onSuccess, while an HTTP
 * error status reaches onFailure.
 */
package com.ixtetor.network;

import com.android.volley.ServerError;
import com.google.gson.Gson;
import com.ixtetor.ServerTestCase;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.Response.FanInfoResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NetworkTaskTest extends ServerTestCase {
    /**
     * JUnit makes a new instance for each test, so body and error start null and exactly one of
     * them is expected to be set after a post.
     */
    private String body;
    private Exception error;

    private void post(String url, String fId) throws InterruptedException {
        post(new NetworkTask.Builder(), url, fId);
    }

    /**
     * Takes the builder as INetworkTaskBuilder so the same request can be sent by either task
     * type.
     */
    private void post(INetworkTaskBuilder builder, String url, String fId) throws InterruptedException {
        builder.direct(url)
                .addParam("account", "13800000001").addParam("token", "tk-13800000001").addParam("fId", fId)
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        body = response;
                    }

                    @Override
                    public void onFailure(Exception e) {
                        error = e;
                    }
                }).build().execute();
        idleUntil(() -> body != null || error != null);
    }

    @Test
    public void replyIsParsedIntoBean() throws Exception {
        post("https://appserver.example:8080/app-client/fan/info", "F1");
        FanInfoResponse r = new Gson().fromJson(body, FanInfoResponse.class);
        assertTrue(r.isSuccess());
        assertEquals("第一部同人", r.Data.fanInfo.fanName);
        assertEquals("1", r.Data.fanInfo.getFanType());
    }

    @Test
    public void errorReplyCarriesDesc() throws Exception {
        // F404 has no work on the server, yet the reply is still a normal body: error stays null
        // and the message sits in the parsed BaseResponse.
        post("https://appserver.example:8080/app-client/fan/info", "F404");
        assertNull(error);
        BaseResponse r = new Gson().fromJson(body, BaseResponse.class);
        assertFalse(r.isSuccess());
        assertEquals("作品不存在", r.msg());
    }

    @Test
    public void unknownPathReachesOnFailure() throws Exception {
        post("https://api.example:8080/app-client/no/such", "F1");
        // A path the server does not know gives a 404, which Volley passes on as a ServerError
        // carrying the status code.
        assertTrue(error instanceof ServerError);
        assertEquals(404, ((ServerError) error).networkResponse.statusCode);
    }

    @Test
    public void bodyTaskSendsItsParams() throws Exception {
        post(new NetworkBodyTask.Builder(), "https://appserver.example:8080/app-client/fan/info", "F1");
        FanInfoResponse r = new Gson().fromJson(body, FanInfoResponse.class);
        assertTrue(r.isSuccess());
        assertEquals("第一部同人", r.Data.fanInfo.fanName);
    }
}
