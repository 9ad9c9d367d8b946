/*
 * Plain holder of ids, order number, and string amount, remark, date and change type, plus an int
 * Flag.
 */
package com.app.buyi.model.response;

public class ResponseWalletDetails {

    public int ID;
    public int UserID;
    public String OrderNo;
    public String Amount;
    public String Remark;
    public String CreateDate;
    public String ChangeType;
    public int Flag;
}
