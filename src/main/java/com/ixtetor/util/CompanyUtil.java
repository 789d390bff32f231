/*
 * Formats a numeric count string for display, shortening large values to tens of thousands.
 */
package com.ixtetor.util;

import java.text.DecimalFormat;

public class CompanyUtil {

    /**
     * 一万及以上显示为 x.x万，其余原样
     */
    public static String Companynum(String count) {
        try {
            double num = Double.parseDouble(count);
            // "123456" becomes 12.3 followed by 万; null or non-numeric input falls through the
            // catch and is returned unchanged.
            if (num >= 10000)
                return new DecimalFormat("0.0").format(num / 10000) + "万";
        } catch (NumberFormatException | NullPointerException e) {
        }
        return count;
    }
}
