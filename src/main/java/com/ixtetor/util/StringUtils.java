/*
 * String helpers: a null-or-empty check, a copy of the client Header the network tasks send, a
 * rounded percentage, and a reply prefix drawn as an image inside an EditText.
 */
package com.ixtetor.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.EditText;

import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.Header;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.view.VerticalImageSpan;

import java.text.NumberFormat;

public class StringUtils {

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the same fields from the same sources as the getParams override in the network tasks,
     * with timeStamp taken at call time.
     */
    public static Header setHead() {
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
        return header;
    }
    public static String getPercent(int x,int total) {
        String result="";//接受百分比的值
        // Float division means a total of 0 yields infinity or NaN instead of an exception.
        float x_float=x*1.0F;
        float tempresult=x_float/total;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        // Formats with no fraction digits, using the default locale's rounding and grouping: x=1,
        // total=3 gives 33.33 and then "33", and x=2, total=3 gives 66.67 and then "67".
        result = nf.format(tempresult*100.0F);
        return result;
    }



    public static void showHint(String replyName, Resources res, EditText editText){
        String hint = "回复"+replyName+":";

        // 1. 创建画笔
        Paint mPaint = new Paint();
        mPaint.setTextSize(res.getDimensionPixelSize(R.dimen.reply_fan_text_size));
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#3780b7"));

        // 2. 计算长度高度
        int width = (int) mPaint.measureText(hint) + res.getDimensionPixelSize(R.dimen.reply_hint_padding_horizontal)*2;
        // 测量文字的高度
        int height = (int) mPaint.getTextSize() + res.getDimensionPixelSize(R.dimen.reply_hint_padding_vertical)*2;
        // 3. 创建空的bitmap
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 4. 创建画布
        Canvas canvas = new Canvas(b);
        // 5. 计算baseX和baseY，使文字居中
        int baseX = (int) (canvas.getWidth() / 2 - mPaint.measureText(hint) / 2);
        // Centers the glyphs vertically; ascent is negative, so with height 40, ascent -22 and
        // descent 6 the baseline is 20 - (-16)/2 = 28.
        int baseY = (int) (canvas.getHeight() / 2 - (mPaint.descent() + mPaint.ascent()) / 2);
        // 6. 绘制文字
        canvas.drawText(hint, baseX, baseY, mPaint);

        // 7. 创建 SpannableString 并设置图片span
        SpannableString mSpannableString = new SpannableString(hint);

        BitmapDrawable bd = new BitmapDrawable(b);
        // The image span takes its size from these bounds.
        bd.setBounds(0, 0, width, height);
        // The image covers every character of the hint, so the prefix shows and is edited as one
        // chip.
        mSpannableString.setSpan(new VerticalImageSpan(bd), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(mSpannableString);
        // Puts the cursor after the chip so typing continues after the prefix.
        editText.setSelection(hint.length());
    }
}
