/*
 * Plain holder of a code string and a sessionId string.
 */
package com.app.buyi.model.response;

public class ResponseSmsCode {

    public String code;
    public String sessionId;

}
