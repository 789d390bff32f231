/*
 * Static helpers with no shared state; each works from its arguments, the given context's system
 * services, or App.context.
 */
package com.ixtetor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.ixtetor.App;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    /**
     * Matches a literal backslash, u and exactly four hex digits inside ordinary text.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, reported as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 把 \\uXXXX 转成汉字，其余字符不变
     */
    public static String unicode2String(String str) {
        if (str == null)
            return null;
        Matcher m = UNICODE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // The four hex digits become one UTF-16 char; quoteReplacement keeps a produced
            // backslash or dollar sign from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String appUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 平均分，保留一位小数
     */
    public static String division(int totalGrade, int gradeUserCnt) {
        // Float division: 17 over 4 users is 4.25, shown as 4.2 because DecimalFormat rounds half
        // to even; 0 users does not throw, as float division gives infinity or NaN.
        return new DecimalFormat("0.0").format((float) totalGrade / gradeUserCnt);
    }

    public static String getCurrentMonth(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static int getPXWithDP(int dp) {
        return DensityUtil.dip2px(App.context, dp);
    }

    /**
     * 每页集数：100 集以内每页 10 集，每多 100 集每页多 10 集；0 集为 0
     */
    public static int mathCeil(int totalEpisodes) {
        // Episodes per page: 150 gives ceil(1.5) = 2, so 20; 100 gives 10; 101 gives 20.
        return 10 * (int) Math.ceil(totalEpisodes / 100.0);
    }

    public static int randomNmu() {
        // Uniform over 0 to 9999 inclusive.
        return new Random().nextInt(10000);
    }
}
