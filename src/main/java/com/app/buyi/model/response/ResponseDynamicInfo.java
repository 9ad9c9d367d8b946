/*
 * Plain holder of integer ids and string fields for one record; only ReadTime is typed Object, so
 * its value type is left open.
 */
package com.app.buyi.model.response;

public class ResponseDynamicInfo {

    public int ID;
    public int MoodID;
    public int UserID;
    public String NikeName;
    public String Content;
    public String CreateTime;
    public String CommentType;
    public int CommentID;
    public int CommentBy;
    public String State;
    public Object ReadTime;
    public String MoodTitle;
}
