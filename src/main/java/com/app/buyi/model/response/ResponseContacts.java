/*
 * Plain holder shared by the friend, group, request, member and group-settings replies in
 * ChatPressenter, so it carries person fields such as FriendUserID and group fields such as
 * GroupID.
 */
package com.app.buyi.model.response;

public class ResponseContacts {
    public int ID;
    public int UserID;
    public Object Remark;
    public String RemarkName;
    public String CreateTime;
    public Object CreateBy;
    public String Source;
    public int FriendUserID;
    public String Disturb;
    public String NickName;
    public String HeadPortrait;
    public int PlayNumber;
    public String GroupHeadPortrait;
    public String Name;
    public String GroupNickName;
    public String LastChatDate;

    public int GroupID;

}
