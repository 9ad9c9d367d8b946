package com.app.buyi.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数，parsed from the sign-up reply's htmlBody
 */
public class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    /** "package" is a Java keyword, so the JSON key is mapped here. */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
}
