/*
 * Sends one paged request to the movie server with the caller's account, token, piId, mId and
 * pageNow, then reads the JSON reply and passes the outcome to the given LoadPapaListener. A
 * Result of "0" delivers the Data field as a raw string. Any other Result, a reply that fails to
 * parse, or a network error goes to onFailure instead.
 */
package com.ixtetor.jnwtv.papa.model;

import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.Log;
import com.ixtetor.util.Util;

import org.json.JSONObject;

public class PapaModelImpl implements PapaModel {

	private static final String TAG = PapaModelImpl.class.getSimpleName() ;
	@Override
	public void loadPapa(String account, String token, String piId, String mId, String pageNow,
						 final LoadPapaListener listener) {
		String url="https://appserver.example:8080/app-client/movie/getmorepapalist";
		NetworkTask networkTask=new NetworkTask.Builder()
				.direct(url)
				.addParam("account", account)
				.addParam("token", token)
				.addParam("piId", piId)
				.addParam("mId", mId)
				.addParam("pageNow", pageNow)
				.listen(new INetworkListener() {

					@Override
					public void onSuccess(String response) {
						try {
							Log.d(TAG, "response="+response);
							JSONObject object=new JSONObject(response);
							String result=object.optString("Result");
							String desc=object.optString("Desc");
							String data=object.optString("Data");

							// optString returns "" for a missing Result, so a reply without one is
							// reported as a failure with an empty code.
							if("0".equals(result)){
								listener.onSuccess(data);
							}else{
								listener.onFailure(result, Util.unicode2String(desc));
							}
						} catch (Exception e) {
							// Parse errors and network errors share the fixed code "222222".
							// Appending "" turns a null message into the text "null".
							listener.onFailure("222222", e.getMessage()+"");
						}
					}

					@Override
					public void onFailure(Exception e) {
						listener.onFailure("222222", e.getMessage()+"");
					}
				}).build();
		networkTask.execute();
	}

	@Override
	public void cancel() {

	}

	/**
	 * onSuccess receives the unparsed Data string. onFailure receives either the server's Result
	 * code or the fixed code, plus a message.
	 */
	public interface LoadPapaListener {
		public void onSuccess(String data);

		public void onFailure(String error_code, String error_message);
	}
}
