package com.app.buyi.rest;

/**
 * 接口的返回的code
 *
 */

public interface ResponseCode {
    /**
     * 失败
     */
    String Failure = "0";
    /**
     * 成功
     */
    String SUCCESS = "1";

    /**
     * 登录过期，需要登录
     */
    String TOKEN_ERROR = "2";





}
