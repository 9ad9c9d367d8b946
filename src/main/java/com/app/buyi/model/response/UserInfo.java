/*
 * Domain subclass holding a user's profile fields; ResponseLogin embeds one, and ChatPressenter's
 * personal-info request yields one. Score and PlayCount are ints, while Balance, Age and BorthDay
 * stay strings.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class UserInfo extends Domain {

    public int UserID;
    public String NickName;
    public String Name;
    public String Gender;
    public String Tel;
    public String BorthDay;
    public String Age;
    public String HeadPortrait;
    public int Score;
    public int PlayCount;
    public String Balance;
    public String OpenID;
    public String PassWord;
    public String Province;//省
    public String City;//市
    public String County;//区
    public String Address; //地址
    public String device_tokens;
}
