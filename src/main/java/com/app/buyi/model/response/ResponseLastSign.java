package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

/**
 * Domain subclass of public fields: order and payment state strings, user, play and inviter ids,
 * and location, level, fee and time values, all kept as strings.
 */
public class ResponseLastSign extends Domain{

    public String PayState;
    public String State;
    public int ID;
    public int UserID;
    public String OrderNo;
    public int PlayID;
    public int InvitationUserID;
    public String Longitude;
    public String Latitude;
    public String City;
    public String PlayLevel;
    public String PlayTime;
    public String EntryFee;
    public String SignUpTime;
    public String PayTime;
    public String UserSite;
}
