/*
 * Domain subclass wrapping a ResponseRecord as PlayInfo, plus four string fields.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class ResponseUnFinishPlay extends Domain {
    public ResponseRecord PlayInfo;
    public String PlayNumber;
    public String ServiceTime;
    public String Remark;
    public String ShowPage;

}
