/*
 * Plain holder for the group-info reply in ChatPressenter; GroupID is an int.
 */
package com.app.buyi.model.response;

public class ResponseGroupInfo {

    public String Name;
    public String GroupHeadPortrait;
    public String LastChatDate;
    public Object CreateBy;
    public String CreateTime;
    public int GroupID;
}
