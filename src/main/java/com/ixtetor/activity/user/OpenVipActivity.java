/*
 * Shows VIP products fetched from the app server and charges the chosen one through either a
 * Ping++ payment or Huawei's pay service, then extends the locally stored VIP expiry. A list tap
 * stores the tapped view and product, and a method dialog sets `channel` and calls createCharge
 * for Ping++ or pay for Huawei; both first ask the app server to create an order. Every payment
 * outcome comes back through onActivityResult, split by request code, and a confirmed success ends
 * in paySuccess, which posts an OpenVipEvent and closes the screen. The Huawei client is built and
 * connected in initData only when the UMENG_CHANNEL meta-data is "HUAWEI", and onDestroy
 * disconnects it under the same test.
 */
package com.ixtetor.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.collection.GrowingIO;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.adapter.OpenVipAdapter;
import com.ixtetor.bean.BaseResponse;
import com.ixtetor.bean.Response.HuaweiResponse;
import com.ixtetor.dialog.PayAgainDialog;
import com.ixtetor.events.OpenVipEvent;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.bean.Product;
import com.ixtetor.jnwtv.dialog.PayMethodDialog;
import com.ixtetor.jnwtv.listener.PayMethodListener;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.INetworkTask;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.videoModel.EventBus;
import com.pingplusplus.android.Pingpp;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**开通vip/续费 activity*/
public class OpenVipActivity extends BaseActivity implements View.OnClickListener,
        HuaweiApiClient.OnConnectionFailedListener,HuaweiApiClient.ConnectionCallbacks{

	private RecyclerView recyclerView;
    private OpenVipAdapter adapter;
    /**
     * The same list object is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is how loaded products appear.
     */
    private ArrayList<Product> datas = new ArrayList<>();
    private ImageView ivClose;
    /**
     * Item view of the last tapped product; it is made unclickable while an order request is
     * pending, and paySuccess reads the Product from its tag.
     */
    private View mCurrentView;
    /**
     * Supplies price, id, name and description to the order requests and the id to the
     * OpenVipEvent.
     */
    private Product productData;
    private TextView tvTitle;
	/**
	 * Taken from the launching intent and passed back unchanged inside OpenVipEvent.
	 */
	private String uuid;
	//日志
	private static final String TAG = OpenVipActivity.class.getSimpleName();
	/**
	 * Request code for Huawei's error resolution screen, matched in onActivityResult.
	 */
	private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;

	//华为支付
	public static final String EXTRA_RESULT = "intent.extra.RESULT";
	/**
	 * Built only under the Huawei channel in initData; otherwise it stays null.
	 */
	private HuaweiApiClient mClient;
	/**
	 * Set from each Huawei order response and read by doCheck, so verifying a Huawei result relies
	 * on pay() having received its order response first.
	 */
	private String mPubKey;

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_vip);
		uuid = getIntent().getStringExtra("uuid");
        // initView must run before initData, which installs the adapter on the recycler view
        // looked up here.
        initView();
        initData();
	}

	private void initView() {
        recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        ivClose = ((ImageView) findViewById(R.id.iv_close));
        tvTitle = ((TextView) findViewById(R.id.tv_title));

        ivClose.setOnClickListener(this);

        // The title reflects the VIP state at launch: renew while the stored VIP is still valid,
        // otherwise open.
        if (AppContext.validateVipAuth(this)){
            tvTitle.setText("立即续费");
        }else {
            tvTitle.setText("开通包月");
        }
    }

    private void initData() {
	    if ("HUAWEI".equals(PackageUtils.getMetaData(this,"UMENG_CHANNEL"))){
		    mClient = new HuaweiApiClient.Builder(this)
				    .addApi(HuaweiPay.PAY_API)
				    .addOnConnectionFailedListener(this)
				    .addConnectionCallbacks(this)
				    .build();
		    // Connecting is asynchronous; the outcome arrives in onConnected or
		    // onConnectionFailed.
		    mClient.connect();
	    }
        adapter = new OpenVipAdapter(this,datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setonItemOnClickListener(new OpenVipAdapter.onItemOnClickListener() {
            @Override
            public void onClickListener(int position, View v, Product product) {
                // Both are kept for the whole order flow: the view is disabled during requests and
                // the product supplies the amount and id.
                mCurrentView = v;
                productData = product;
                PayMethodDialog.startSelf(OpenVipActivity.this, true, new PayMethodListener() {
                    @Override
                    public void onSelected(int method) {
                        // Methods 1 to 3 map to Ping++ channel codes and go through createCharge;
                        // 4 goes to pay(), which does not read channel. Any other value does
                        // nothing.
                        switch(method) {
                            case 1:
                            	channel = "wx";
                                createCharge();
                                break;
                            case 2:
                            	channel = "alipay";
	                            createCharge();
                                break;
                            case 3:
		                       channel = "upacp";
		                       createCharge();
	                            break;
		                    case 4:
		                    	channel = "huawei";
		                    	pay();
			                    break;
                        }
                    }
                    @Override
                    public void isfinish() {
                        // Closing the dialog this way also closes this activity.
                        finish();
                    }
                });
            }
        });
        // Loads asynchronously after the adapter is in place, so results can be shown as soon as
        // they arrive.
        listVipProduct();
    }

	/**
	 * Builds a one-entry JSON object keyed by the state (except "fail", recorded under "failed")
	 * and tracks it as "pay_status"; an unknown state sends an empty object.
	 */
	private void sendToGrowing(String state){
		try {
			JSONObject growingJson = new JSONObject();
			if ("start".equals(state)) {
				growingJson.put("start", "发起支付");
			} else if ("success".equals(state)) {
				growingJson.put("success", "支付成功");
			} else if ("cancel".equals(state)) {
				growingJson.put("cancel", "取消支付");
			} else if ("fail".equals(state)) {
				growingJson.put("failed", "支付失败");
			}
			GrowingIO.getInstance().track("pay_status", growingJson);
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	private void pay() {
		// When not connected it only shows a toast and reconnects, so the user has to tap again
		// after onConnected; no order is created.
		if (!mClient.isConnected()) {
			Log.i(TAG, "支付失败，原因：HuaweiApiClient未连接");
			toast("支付失败,华为支付未连接");
			mClient.connect();
		}else {
			showOrHideLoading(true);
			mCurrentView.setClickable(false);
			// Amount is sent in cents: a price of "19.9" gives 19.9f * 100 ≈ 1990.0, rounded to
			// "1990". A non-numeric price throws before the request is built.
			new NetworkTask.Builder().direct("https://appserver.example:8080/client/huawei/createcharge")
					.addParam("account", App.getUserInfo().getAccount())
					.addParam("token", App.getUserInfo().getToken())
					.addParam("pId", productData.getpId())
					.addParam("amount",String.valueOf(Math.round(Float.parseFloat(productData.getProductMoney()) * 100)) )
					.listen(new INetworkListener() {
								@Override
								public void onSuccess(String response) {
									showOrHideLoading(false);
									mCurrentView.setClickable(true);
									HuaweiResponse r = fromJson(response, HuaweiResponse.class);
									if (r.isSuccess()) {
										// The key must be stored before paying so the signed
										// result can be verified when the cashier returns.
										mPubKey = r.Data.getPubKey();
										PayReq payReq = createPayReq(r.Data);
										// The result arrives asynchronously in PayResultCallback,
										// which opens the cashier; its outcome returns through
										// REQ_CODE_PAY.
										PendingResult<PayResult> payResult = HuaweiPay.HuaweiPayApi.pay(mClient, payReq);
										payResult.setResultCallback(new PayResultCallback());
									} else
										OpenVipActivity.this.toast(r.msg());
								}
								@Override
								public void onFailure(Exception e) {
									showOrHideLoading(false);
									mCurrentView.setClickable(true);
									e.printStackTrace();
									ToastUtil.show("服务暂不可用");
								}
							}).build().execute();
		}
	}

	/**
	 * Copies the server's order fields into the Huawei request as received, parsing only
	 * sdkChannel from string to int; the sign comes from the server along with these values.
	 */
	private PayReq createPayReq(HuaweiResponse.Data data) {
		PayReq payReq = new PayReq();
		payReq.productName = data.getProductName();
		payReq.productDesc = data.getProductDesc();
		payReq.merchantId = data.getMerchantId();
		payReq.applicationID = data.getApplicationID();
		payReq.amount = data.getAmount();
		payReq.requestId = data.getRequestId();
		payReq.sdkChannel = Integer.valueOf(data.getSdkChannel());
		payReq.sign = data.getSign();
		payReq.merchantName = data.getMerchantName();
		payReq.serviceCatalog = data.getServiceCatalog();
		payReq.extReserved = data.getExtReserved();
		payReq.country = data.getCountry();
		payReq.currency = data.getCurrency();
		return payReq;
	}

	/**
	 * Ping++ channel code sent by the next createCharge; it persists, so the pay-again dialog
	 * after a cancel reuses the last chosen channel.
	 */
	String channel = "upacp";
	private void createCharge(){
		// Without a network it returns with a toast before disabling the view or showing loading.
		if (!Util.isNetworkConnected(this)){
			ToastUtil.show(getString(R.string.network_error));
			return;
		}
		showOrHideLoading(true);
		mCurrentView.setClickable(false);
		Log.d(TAG,"createCharge");

		INetworkTask task = new NetworkTask.Builder().direct("https://appserver.example:8080/client/common/createcharge")
				.addParam("account",App.getUserInfo().getAccount())
				.addParam("token", App.getUserInfo().getToken())
				.addParam("amount",String.valueOf(Math.round(Float.parseFloat(productData.getProductMoney()) * 100)) )
				.addParam("channel", channel)
				.addParam("currency","cny")
				.addParam("subject",productData.getProductName())
				.addParam("body",productData.getProductDesc())
				.addParam("pId", productData.getpId())
				.listen(new INetworkListener() {
					@Override
					public void onSuccess(String response) {
						try {
							showOrHideLoading(false);
							final JSONObject json = new JSONObject(response);
							final String result = json.optString("Result");
							// On Result "0" the Data string is handed to Ping++, whose outcome
							// returns to onActivityResult with Pingpp.REQUEST_CODE_PAYMENT; the
							// view stays unclickable until then.
							if ("0".equals(result)) {
								String data = json.optString("Data");
								sendToGrowing("start");
								Pingpp.createPayment(OpenVipActivity.this, data);
							}else {
								mCurrentView.setClickable(true);
								// Desc holds unicode-escaped text that is decoded before display.
								ToastUtil.show(Util.unicode2String(json.optString("Desc")));
							}
						}catch (Exception e){
							// A malformed response re-enables the view here; loading was already
							// hidden before parsing.
							mCurrentView.setClickable(true);
							e.printStackTrace();
							ToastUtil.show("服务暂不可用");
						}
					}
					@Override
					public void onFailure(Exception e) {
						showOrHideLoading(false);
						mCurrentView.setClickable(true);
						e.printStackTrace();
						ToastUtil.show("服务暂不可用");
					}
				})
				.build();
		task.execute();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 尚未选择商品时（如华为错误处理返回）没有当前视图
		if (mCurrentView != null) {
			// Re-enabled for every returned result, which covers the success path where
			// createCharge left the view disabled.
			mCurrentView.setClickable(true);
		}

		// Ping++ reports success, cancel, fail or invalid in pay_result; other strings or a non-OK
		// result code fall through with no message.
		if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				if ("success".equals(result)){
					sendToGrowing(result);
					paySuccess();
				}else if ("cancel".equals(result)) {
					sendToGrowing(result);
					// Cancelling offers a retry that creates a new Ping++ order with the same
					// channel and product.
					PayAgainDialog payAgainDialog = new PayAgainDialog(this);
					payAgainDialog.setPayAgainListen(new PayAgainDialog.PayAgainListen() {
						@Override
						public void payAgain() {
							createCharge();
						}
					});
					payAgainDialog.show();
				}else if ("fail".equals(result)){
					sendToGrowing(result);
					toast("支付失败");
				}else if ("invalid".equals(result)){
					toast("尚未安装支付控件");
				}
			}
		}

		// Result codes from Huawei error resolution; only 0 triggers a reconnect, guarded so a
		// connection already in progress or established is not restarted.
		if (requestCode == REQUEST_HMS_RESOLVE_ERROR){
			if (resultCode == RESULT_OK) {
				int result = data.getIntExtra(EXTRA_RESULT, 0);
				if (result == 0) {
					Log.i(TAG, "错误成功解决");
					if (!mClient.isConnecting() && !mClient.isConnected()) {
						mClient.connect();
					}
				} else if (result == 13) {
					Log.i(TAG, "解决错误过程被用户取消");
				} else if (result == 8) {
					Log.i(TAG, "发生内部错误，重试可以解决");
				} else {
					Log.i(TAG, "未知返回码");
				}
			} else {
				Log.i(TAG, "调用解决方案发生错误");
			}

		}

		// Result of the Huawei cashier opened by PayResultCallback.
		if (requestCode == REQ_CODE_PAY) {
			if (resultCode == RESULT_OK) {
				/**
				 * 获取华为Pay侧返回的支付结果信息
				 */
				PayResultInfo resultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
				if (resultInfo != null) {
					/*******
					 * 使用支付公钥对华为Pay的返回参数进行验签
					 *********/
					Map<String, Object> paramsa = new HashMap<String, Object>();

					// Return code 0 reports success, but it is trusted only after the signature
					// check; on a mismatch checkHw asks the app server instead.
					if (resultInfo.getReturnCode() == 0) {	//支付成功
						//对返回的支付结果进行验签
						paramsa.put("returnCode", resultInfo.getReturnCode());
						paramsa.put("userName", resultInfo.getUserName());
						paramsa.put("orderID", resultInfo.getOrderID());
						paramsa.put("amount", resultInfo.getAmount());
						paramsa.put("errMsg", resultInfo.getErrMsg());
						paramsa.put("time", resultInfo.getTime());
						paramsa.put("requestId", resultInfo.getRequestId());
						// The seven fields are joined in sorted key order to rebuild the exact
						// string the signature covers.
						String noSigna = getNoSign(paramsa);
						boolean isRight = doCheck(noSigna,resultInfo.getSign());
						if (isRight){
							Log.i(TAG, "支付成功");
							paySuccess();
						}else {
							Log.i(TAG, "支付成功，但是签名验证失败");
							checkHw(resultInfo.getRequestId());
						}
						Log.i(TAG ,"商户名称: "+resultInfo.getUserName());
						Log.i(TAG,"华为支付平台订单号: "+resultInfo.getOrderID());
						Log.i(TAG ,"支付金额: "+resultInfo.getAmount());

						// The time field is an epoch-milliseconds string, formatted here only for
						// logging; a non-numeric value is logged as a parse error.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
						String time = resultInfo.getTime();
						if (time != null) {
							try {
								Date curDate = new Date(Long.valueOf(time));
								String str = formatter.format(curDate);
								Log.i(TAG , "交易时间: "+str);
							} catch (NumberFormatException e) {
								Log.i(TAG , "交易时间解析出错 time: "+time);
							}
						}
						Log.i(TAG , "商户订单号: "+resultInfo.getRequestId());
					} else if (30000 == resultInfo.getReturnCode()) {
						Log.i(TAG, "支付失败：用户取消" + resultInfo.getErrMsg());
						PayAgainDialog payAgainDialog = new PayAgainDialog(this);
						payAgainDialog.setPayAgainListen(new PayAgainDialog.PayAgainListen() {
							@Override
							public void payAgain() {
								pay();
							}
						});
						payAgainDialog.show();
					} else {	//支付失败，请检查支付环境是否安装，是否可用
						Log.i(TAG, "支付失败："  + resultInfo.getErrMsg());
						toast("支付失败");
					}
				}else if (resultCode != 1){
					toast("支付失败");
				}
			}
			else {
				Log.i(TAG, "resultCode为0, 用户未登录 CP可以处理用户不登录事件");
			}
		}

	}

	private void paySuccess(){
		// VIP state is read before the new expiry is written, so the message and the base time
		// both reflect the state before this purchase.
		if (AppContext.validateVipAuth(this)){
			toast("VIP特权,续费成功");
		}else {
			toast("VIP特权,开通成功");
		}
		// The Product is taken from the tapped view's tag; both it and productData are set by the
		// same tap.
		Product p = (Product) mCurrentView.getTag();
		long date;
		// vipTimeLimit is added as seconds converted to milliseconds: 2592000 adds 2,592,000,000
		// ms. An active VIP is extended from its stored expiry so remaining time is kept;
		// otherwise the period starts now.
		if (AppContext.validateVipAuth(this)){
			date = AppContext.getVipValidateDate(this);
			date = date + p.vipTimeLimit * 1000L;
			AppContext.setVipValidateDate(OpenVipActivity.this,date);
		}else {
			date = System.currentTimeMillis();
			date = date + p.vipTimeLimit * 1000L;
			AppContext.setVipValidateDate(OpenVipActivity.this,date);
		}
		// The event carries the caller's uuid and the purchased product id; the screen then
		// closes.
		EventBus.getDefault().post(new OpenVipEvent(uuid,productData.getpId()));
		finish();
	}


	/**
	 * Fallback after a failed signature check: the server looks up the order by requestId and
	 * Result "0" leads to paySuccess. With no network, a request failure or an unparsable reply,
	 * nothing is shown.
	 */
	private void checkHw(String requestId) {

		if (Util.isNetworkConnected(this)){
			new NetworkTask.Builder().direct("https://appserver.example:8080/client/user/getuserjpoint")
					.addParam("account", App.getUserInfo().getAccount())
					.addParam("token", App.getUserInfo().getToken())
					.addParam("requestId", requestId)
					.listen(new INetworkListener() {
						@Override
						public void onSuccess(String response) {
							try {
								JSONObject json = new JSONObject(response);
								String result = json.optString("Result");
								if ("0".equals(result)) {
									paySuccess();
								}else {
									toast("支付失败");
								}
							}catch (JSONException e){
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(Exception e) {
							e.printStackTrace();
						}
					}).build().execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the close button is registered with this listener.
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
		}
	}

	/**
	 * The response is parsed twice: BaseResponse for the success flag, then a JSONObject to reach
	 * Data.productList, which Gson turns into Product objects.
	 */
	public void listVipProduct() {
		showOrHideLoading(true);
		new NetworkTask.Builder().direct("https://appserver.example:8080/client/user/getvipproductlist")
				.addParam("account", App.getUserInfo().getAccount())
				.addParam("token", App.getUserInfo().getToken())
				.addParam("clientType", "A")
				.listen(new INetworkListener() {
					@Override
					public void onSuccess(String response) {
						try {
							showOrHideLoading(false);
							BaseResponse br = fromJson(response, BaseResponse.class);
							if (br.isSuccess()) {
								JSONObject object = new JSONObject(response);
								String dataAtray = object.optJSONObject("Data").optString("productList");
								List<Product> products = GsonUtils.instance().fromJson(dataAtray,new TypeToken<ArrayList<Product>>(){}.getType());
								// Products are appended to datas rather than replacing it.
								datas.addAll(products);
								adapter.notifyDataSetChanged();
							} else {
								toast(br.msg());
							}
						} catch (Exception e) {
							// Loading was already hidden, so a parse error leaves an empty list
							// with no message.
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(Exception e) {
						showOrHideLoading(false);
						e.printStackTrace();
						// Volley error types are mapped to user messages; any other exception gets
						// a generic one.
						if (e instanceof TimeoutError) {
							toast("请求超时了");
						} else if (e instanceof NoConnectionError) {
							toast("网络错误，请检查您的网络连接");
						} else if (e instanceof ServerError) {
							toast("服务器内部错误");
						} else {
							toast("出错啦");
						}
					}
				})
				.build().execute();

	}

	/**
	 * Launches the screen with the uuid extra that onCreate reads.
	 */
	public static void start(Activity activity,String uuid){
		Intent intent = new Intent(activity,OpenVipActivity.class);
		intent.putExtra("uuid",uuid);
		activity.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Same test as in initData, so disconnect runs only when mClient was built.
		if ("HUAWEI".equals(PackageUtils.getMetaData(this,"UMENG_CHANNEL"))){
			mClient.disconnect();
		}
		super.onDestroy();
	}


	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.i(TAG, "HuaweiApiClient连接失败，错误码：" + connectionResult.getErrorCode());
		// Resolvable errors open Huawei's resolution screen on the main thread, returning with
		// REQUEST_HMS_RESOLVE_ERROR; other errors only show the code.
		if (HuaweiApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode())) {
			final int errorCode = connectionResult.getErrorCode();
			new Handler(getMainLooper()).post(new Runnable(){
				@Override
				public void run() {
					HuaweiApiAvailability.getInstance().resolveError(OpenVipActivity.this, errorCode, REQUEST_HMS_RESOLVE_ERROR);
				}
			});
		} else {
			toast("出错了；" + connectionResult.getErrorCode());
		}
	}

	@Override
	public void onConnected() {
		Log.i(TAG, "HuaweiApiClient 连接成功");
	}

	/**
	 * isDestroyed needs API 17; reconnecting is skipped once the activity is finishing or
	 * destroyed.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onConnectionSuspended(int i) {
		if (!isDestroyed() && !isFinishing()) {
			mClient.connect();
		}
		Log.i(TAG, "HuaweiApiClient 连接断开");
	}

	/**
	 * Status 0 means the order was accepted and the cashier can open; any other code is only
	 * logged, and the view was already re-enabled when the order response arrived.
	 */
	private class PayResultCallback implements ResultCallback<PayResult>{
		@Override
		public void onResult(PayResult result) {
			Status status = result.getStatus();
			if (status.getStatusCode() == 0) {
				//接口调用成功，唤起华为支付收银台页面。用户输入密码后进行支付，当支付完成时，将支付结果返回给CP应用
				try {
					status.startResolutionForResult(OpenVipActivity.this, REQ_CODE_PAY);
				} catch (IntentSender.SendIntentException e) {
					Log.e(TAG, "启动支付失败" + e.getMessage());
				}
			} else {
				Log.i(TAG, "支付失败，原因 :" + status.getStatusCode());
			}
		}
	}

	/**通过key:value 方式对验签数据源进行拼接
	 * @param params 支付结果返回的参数*/
	private String getNoSign(Map<String, Object> params) {
		// Produces key=value pairs joined by "&", e.g.
		// "amount=1.00&errMsg=...&orderID=...&requestId=...&returnCode=0&time=...&userName=...".
		StringBuffer content = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		// Sorting fixes the order regardless of HashMap iteration; the keys compare as requestId
		// before returnCode because 'q' sorts before 't'.
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			Object object = params.get(key);
			String value;
			if (object instanceof String) {
				value = (String) object;
			} else {
				// Non-string values such as returnCode are converted with String.valueOf, so 0
				// becomes "0".
				value = String.valueOf(object);
			}
			if (value != null) {
				content.append((i == 0 ? "" : "&") + key + "=" + value);
			}
		}
		String signOri = content.toString();
		return signOri;
	}

	/**
	 * Request code for the Huawei cashier opened by PayResultCallback.
	 */
	private static final int REQ_CODE_PAY = 4001;
	private static final String SIGN_ALGORITHMS = "SHA256WithRSA";
	/**
	 * 验签
	 * @param content 验签数据源
	 * @param sign 需要验证的签名
	 * @return true 成功，false 失败
	 */

	public boolean doCheck(String content, String sign) {
		// Returns false unless verification succeeds; each caught exception is logged and leaves
		// false.
		boolean state = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// mPubKey is decoded from Base64 as an X.509 RSA public key; the signature is checked
			// with SHA256WithRSA over the UTF-8 bytes of content.
			byte[] encodedKey = Base64.decode(mPubKey, Base64.DEFAULT);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			java.security.Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));
			state = signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "doCheck NoSuchAlgorithmException" + e);
		} catch (InvalidKeySpecException e) {
			Log.e(TAG, "doCheck InvalidKeySpecException" + e);
		} catch (InvalidKeyException e) {
			Log.e(TAG, "doCheck InvalidKeyException" + e);
		} catch (SignatureException e) {
			Log.e(TAG, "doCheck SignatureException" + e);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "doCheck UnsupportedEncodingException" + e);
		}
		return state;
	}

}
