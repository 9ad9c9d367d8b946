package com.app.buyi.model.response;

/**
 * Plain holder for one entry; MoodID and CeateBy are typed Object, and the rest are concrete.
 */
public class ResponseLikeInfo {

    public int ID;
    public Object MoodID;
    public String NickName;
    public String HeadPortrait;
    public String CreateTime;
    public int UserID;
    public Object CeateBy;
}
