package com.app.buyi.model.response;

/**
 * Plain holder of fields for one entry; MoodID, CreateBy and State are typed Object, so they
 * accept any value type.
 */
public class ResponseCommuntInfo {

    public int ID;
    public Object MoodID;
    public String NickName;
    public String HeadPortrait;
    public String Content;
    public String CreateTime;
    public int UserID;
    public Object CreateBy;
    public Object State;
}
