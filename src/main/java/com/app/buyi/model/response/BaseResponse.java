/*
 * Generic envelope holding a string status code, a message and a typed data payload.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class BaseResponse<T> extends Domain {
    public String code;
    public String message;
    public T data;
}
