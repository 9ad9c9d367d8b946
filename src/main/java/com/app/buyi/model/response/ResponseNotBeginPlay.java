/*
 * Domain subclass of public fields for one play: id, name, site, time, state, sign state and
 * coordinates as strings, plus an integer SignCount.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class ResponseNotBeginPlay extends Domain {

    public String Latitude;
    public String PlayName;
    public String State;
    public String SignState;
    public String PlayID;
    public String PlaySite;
    public String AddressImg;
    public int SignCount;
    public String PlayTime;
    public String Longitude;
}
