/** Stand-in for Huawei HMS PayReq: the order fields the app fills in. */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public int sdkChannel;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
    public String country;
    public String currency;
}
