/*
 * Serializable set of join details, with every value, amounts and coordinates included, held as a
 * string.
 */
package com.app.buyi.model;

public class JoinEventInfo extends Domain {
    public String token;
    public String playLevel;
    public String invitationUserID;
    public String userSite;
    public String city;
    public String longitude;
    public String latitude;
    public String amount;
    public String payMethod;
    public String money;
    public String playTime;
}
