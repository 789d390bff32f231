/*
 * A full-width dialog pinned to the bottom of the screen: it fetches the product list, lays the
 * products out two per row and starts a payment when one is tapped. getProductList() posts a
 * request and mGetProductListListener parses the reply. onProductAccepted() swaps the first panel
 * for the second, and initData() fills it through ProductViewHolder. Each bound cell carries its
 * Product as the view tag. A tap stores the cell in mCurrentView and calls createCharge(), which
 * posts the charge request and hands the returned data to Pingpp. Both result handlers use
 * mBinding, which exists only after onCreate, so the dialog must be shown (for example via
 * startSelf) before getProductList() is called.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.databinding.DialogChargeBinding;
import com.ixtetor.dialog.LoadingDialog;
import com.ixtetor.jnwtv.bean.Product;
import com.ixtetor.jnwtv.bean.ProductTip;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.INetworkTask;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.Log;
import com.ixtetor.util.ToastUtil;
import com.ixtetor.util.Util;
import com.ixtetor.view.SlantedTextView;
import com.ixtetor.view.VerticalImageSpan;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChargeDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = ChargeDialog.class.getSimpleName();

    /**
     * The constructor casts the context to Activity, so a non-Activity context throws
     * ClassCastException there. It is used for the loading dialog, the network check and the
     * payment call.
     */
    private Activity activity;

    /**
     * When false, onTouchEvent consumes every touch that reaches the dialog itself, so the default
     * Dialog handling (which can cancel on an outside tap) never runs.
     */
    private boolean touchable = false;

    private DialogChargeBinding mBinding;

    public static final int PAY_METHOD_WEIXIN = 1;
    public static final int PAY_METHOD_ALI = 2;
    public static final int PAY_METHOD_UNION = 3;

    private LoadingDialog mLoadingDialog;

    public ChargeDialog(Context context, boolean touchable) {
        super(context, R.style.BottomDialog);
        activity = (Activity) context;
        this.touchable = touchable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge);
        Window win = this.getWindow();
        // Clearing the decor padding and setting MATCH_PARENT width with BOTTOM gravity makes the
        // window span the screen edge to edge along the bottom.
        win.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);

        // The binding is attached to the already inflated content view, so it must come after
        // setContentView. The data-bound click handler then routes to onClick below.
        mBinding = DataBindingUtil.bind(findViewById(R.id.content));
        mBinding.setOnClick(this);
        mLoadingDialog = new LoadingDialog(activity);

        addWxIcon(mBinding.im,"微信支付(1元)",R.drawable.jnwtv_icon_wx_sketch);

    }


    /**
     * Decodes the drawable, scales it to 27x23 dp and draws it over a placeholder word at the
     * start of the text. The result reads as an icon, a space, then msg.
     */
    private void addWxIcon(TextView tv,String msg ,int resId){
        Bitmap bmp = BitmapFactory.decodeResource(tv.getContext().getResources(), resId);
        int width = DensityUtil.dip2px(tv.getContext(), 27);
        int height = DensityUtil.dip2px(tv.getContext(), 23);

        Matrix matrix = new Matrix();
        // Each axis gets its own scale factor, so the aspect ratio is not kept. For example, a
        // 54x54 px source on a density-2 screen targets 54x46 px, giving factors 1.0 and about
        // 0.85.
        matrix.postScale(width * 1f / bmp.getWidth(), height * 1f / bmp.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0,
                bmp.getWidth(), bmp.getHeight(), matrix, true);

        String icon = "icon";
        // 第一个参数要显示的图片，第二个参数是说明
        String content = icon + " " + msg;
        SpannableString ss = new SpannableString(content);
        BitmapDrawable dra = new BitmapDrawable(bitmap);
        // 设置绘制的宽高，或者不设置绘制大小，则不会进行重绘，保持原绘制的大小
        dra.setBounds(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        VerticalImageSpan span = new VerticalImageSpan(dra);
        // The span covers characters 0 to 4 (the length of "icon"), so the placeholder word is
        // drawn as the image and only the space and msg remain as text.
        ss.setSpan(span, 0, icon.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv.setText(ss);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Showing the dialog runs onCreate, which creates the binding. The returned instance can then
     * be used to call getProductList().
     */
    public static ChargeDialog startSelf(Context context, boolean touchable) {
        ChargeDialog dialog = new ChargeDialog(context, touchable);
        dialog.show();
        return dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            // Only the close button is handled; clicks on any other bound view fall through with
            // no effect.
            case R.id.close:
                dismiss();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sends the signed-in account, its token and a fixed clientType of "A". The reply is handled
     * by mGetProductListListener.
     */
    public void getProductList(){
        new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/user/getproductlist")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("clientType", "A")
                .listen(mGetProductListListener)
                .build().execute();
    }

    /**
     * A Result of "0" means success. Any other value shows the server's Desc after unicode2String.
     * Any exception, including JSON errors, shows the generic unavailable toast.
     */
    private INetworkListener mGetProductListListener = new INetworkListener() {
        @Override
        public void onSuccess(String response) {
            try {
                Log.d(TAG, "response=" + response);
                JSONObject json = new JSONObject(response);
                String Result = json.optString("Result");
                if("0".equals(Result)){

                    // optJSONObject returns null when Data is absent; the next line then throws,
                    // and the catch shows the unavailable toast.
                    JSONObject Data = json.optJSONObject("Data");
                    ArrayList<Product> productList = GsonUtils.instance().fromJson(Data.optString("productList"),new TypeToken<ArrayList<Product>>() {}.getType());
                    ArrayList<ProductTip> productTips = GsonUtils.instance().fromJson(Data.optString("productTips"),new TypeToken<ArrayList<ProductTip>>() {}.getType());
                    // A null or empty list is treated like a server failure, so the panels are
                    // never swapped.
                    if(productList!=null&&productList.size()>0){
                        onProductAccepted(productList);
                    }else{
                        ToastUtil.show("服务器暂不可用");
                    }

                }else{
                    String Desc = json.optString("Desc");
                    ToastUtil.show(Util.unicode2String(Desc));
                }
            } catch(Exception e){
                e.printStackTrace();
                ToastUtil.show("服务器暂不可用");
            }
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            ToastUtil.show("服务器暂不可用");
        }
    };

    private void onProductAccepted(ArrayList<Product> productList){
        mBinding.first.setVisibility(View.GONE);
        mBinding.second.setVisibility(View.VISIBLE);
        initData(productList);
    }

    /**
     * removeAllViews keeps repeated calls from stacking duplicate rows. The row count is
     * (total+1)/2: for example, 5 products give 3 rows, and the last row binds index 4 on the left
     * while its right cell keeps its inflated state.
     */
    private void initData(ArrayList<Product> productList){
        mBinding.second.removeAllViews();
        int total = productList.size();
        for(int i = 0;i< (total+1)/2;i++){
            View view =  getLayoutInflater().inflate(R.layout.item_product,mBinding.second,false);
            ProductViewHolder holder = new ProductViewHolder(view);
            if(i*2<total){
                holder.bindLeft(productList.get(i*2));
            }
            if(i*2+1<total){
                holder.bindRight(productList.get(i*2+1));
            }
            mBinding.second.addView(view);
        }
    }

    /**
     * Holds the views of one inflated row with a left and a right cell. Each bind makes its cell
     * visible, tags it with the Product and wires it to mOnItemClickListener.
     */
    private class ProductViewHolder{
        public View itemView;
        public RelativeLayout layout_left;
        private SlantedTextView slanted_left;
        public TextView tv_left_money;
        public TextView tv_left_product_name;
        public RelativeLayout layout_right;
        private SlantedTextView slanted_right;
        public TextView tv_right_money;
        public TextView tv_right_product_name;
        public ProductViewHolder(View itemView){
            this.itemView = itemView;
            layout_left = (RelativeLayout) itemView.findViewById(R.id.layout_left);
            layout_right = (RelativeLayout) itemView.findViewById(R.id.layout_right);
            tv_left_money = (TextView) itemView.findViewById(R.id.tv_left_money);
            tv_left_product_name = (TextView) itemView.findViewById(R.id.tv_left_product_name);
            tv_right_money = (TextView) itemView.findViewById(R.id.tv_right_money);
            tv_right_product_name = (TextView) itemView.findViewById(R.id.tv_right_product_name);
            slanted_left = (SlantedTextView) itemView.findViewById(R.id.slv_left);
            slanted_right = (SlantedTextView) itemView.findViewById(R.id.slv_right);
        }

        public void bindLeft(Product data){
            layout_left.setVisibility(View.VISIBLE);
            // The tag is how createCharge later finds which product was tapped.
            layout_left.setTag(data);
            layout_left.setOnClickListener(mOnItemClickListener);
            tv_left_money.setText(data.getProductMoney()+"元");
            // The reward is compared as the string "0". Any other value appends a coloured "+N"
            // suffix, formatted by CompanyUtil.Companynum, to the name, which is itself parsed as
            // HTML.
            if("0".equals(data.getRewardJpoint())){
                Spanned desc = Html.fromHtml(data.getProductName());
                tv_left_product_name.setText(desc);
            }else{
                Spanned desc = Html.fromHtml(data.getProductName()+" <font color=\"#FF859D\">+"
                        + CompanyUtil.Companynum(data.getRewardJpoint())+"剧点"+"</font>");
                tv_left_product_name.setText(desc);
            }

            // A zero money reward hides the slanted ribbon; otherwise the ribbon shows the reward
            // amount.
            if("0".equals(data.getRewardMoney())){
                slanted_left.setText("");
                slanted_left.setVisibility(View.GONE);
                slanted_left.setSlantedBackgroundColor(R.color.text_color_withe);
            }else{
                slanted_left.setText("送"+data.getRewardMoney()+"元");
            }
        }

        /**
         * Mirrors bindLeft for the right-hand cell of the row.
         */
        public void bindRight(Product data){
            layout_right.setVisibility(View.VISIBLE);
            layout_right.setTag(data);
            layout_right.setOnClickListener(mOnItemClickListener);
            tv_right_money.setText(data.getProductMoney()+"元");
            if("0".equals(data.getRewardJpoint())){
                Spanned desc = Html.fromHtml(data.getProductName());
                tv_right_product_name.setText(desc);
            }else{
                Spanned desc = Html.fromHtml(data.getProductName()+" <font color=\"#FF859D\">+"
                        + CompanyUtil.Companynum(data.getRewardJpoint())+"剧点"+"</font>");
                tv_right_product_name.setText(desc);
            }
            if("0".equals(data.getRewardMoney())){
                slanted_right.setText("");
                slanted_right.setVisibility(View.GONE);
                slanted_right.setBackgroundResource(R.color.text_color_withe);
            }else{
                slanted_right.setText("送"+data.getRewardMoney()+"元");
            }
        }
    }


    /**
     * The last tapped product cell. createCharge and both of its callbacks rely on it, so it is
     * set right before createCharge runs.
     */
    private View mCurrentView;
    /**
     * Sent unchanged as the channel parameter of every charge request.
     */
    private String channel = "upacp";
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            mCurrentView = v;
            createCharge();
        }
    };

    /**
     * With no network it only shows a toast and leaves the cell clickable. Otherwise it disables
     * the tapped cell and shows the loading dialog until a reply arrives.
     */
    private void createCharge() {
        if(!Util.isNetworkConnected(activity)) {
            ToastUtil.show(activity.getString(R.string.network_error));
            return;
        }

        Product data = (Product) mCurrentView.getTag();
        // Disabling the cell blocks a second charge from a double tap. Failure paths re-enable it,
        // while the success path leaves it disabled.
        mCurrentView.setClickable(false);
        mLoadingDialog.show();
        android.util.Log.d(TAG,"createCharge");
        // The amount is in cents: the price string is parsed as a float, multiplied by 100 and
        // rounded. For example, "6.00" gives 600, and "0.1" gives 10.000000149, which rounds to
        // 10.
        INetworkTask task = new NetworkTask.Builder()
                .direct("https://appserver.example:8080/app-client/common/createcharge")
                .addParam("account", App.getUserInfo().getAccount())
                .addParam("token", App.getUserInfo().getToken())
                .addParam("amount", String.valueOf(Math.round(Float.parseFloat(data.getProductMoney())*100)))
                .addParam("channel", channel)
                .addParam("currency", "cny")
                .addParam("subject", data.getProductName())
                .addParam("body", data.getProductDesc())
                .addParam("pId", data.getpId())
                .listen(new INetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        // The loading dialog is dismissed first, so every outcome below runs with
                        // it closed.
                        if(mLoadingDialog.isShowing())
                            mLoadingDialog.dismiss();
                        try {
                            android.util.Log.d(TAG, "response=" + response);
                            JSONObject json = new JSONObject(response);
                            String Result = json.optString("Result");
                            if("0".equals(Result)){
                                String Data = json.optString("Data");
                                // On success the raw Data string is passed to Pingpp together with
                                // the activity.
                                Pingpp.createPayment(activity, Data);
                            }else{
                                // A non-zero Result re-enables the cell so the user can try again.
                                mCurrentView.setClickable(true);
                                String Desc = json.optString("Desc");
                                ToastUtil.show(Util.unicode2String(Desc));
                            }

                        } catch(Exception e){
                            mCurrentView.setClickable(true);
                            e.printStackTrace();
                            ToastUtil.show("服务暂不可用");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if(mLoadingDialog.isShowing())
                            mLoadingDialog.dismiss();
                        // A network failure also re-enables the cell before showing the toast.
                        mCurrentView.setClickable(true);
                        e.printStackTrace();
                        ToastUtil.show("服务暂不可用");
                    }
                })
                .build();

        task.execute();

    }



}
