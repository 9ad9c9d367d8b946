/*
 * Plain holder that ChatPressenter fills from both the friend-info and the group-member-info
 * requests; County, Address and Tel are typed Object, and GroupID is a String.
 */
package com.app.buyi.model.response;

public class ResponseFriendInfo {

    public int UserID;
    public String NickName;
    public String Gender;
    public String HeadPortrait;
    public String BorthDay;
    public String Age;
    public String RemarkName;
    public String Name;
    public String GroupID;
    public String Province;
    public String City;
    public Object County;
    public Object Address;
    public Object Tel;
    public int PlayCount;
}
