/*
 * Holds app-wide constants: integer codes naming the previous screen, plus the WeChat app ID and
 * Baidu Map key.
 */
package com.app.buyi.config;

public class Config {
    /**
     * 上一个界面类型
     **/
    public interface LastState {
        int ROOT = 0;
        int PAY_SUCCESS = 1;
        int SCAN_SIGN = 2;
        int MY_QRCODE = 3;
    }
    /**
     * 微信ID
     **/
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * 百度地图SDK 默认的AK
     */
    public static final String MAP_BAIDU = "YOUR_BAIDU_MAP_AK";


}
