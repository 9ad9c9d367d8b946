package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

import java.util.List;

/**
 * Domain subclass describing one play with site, time, coordinate and state strings, integer flags
 * and refund amount, paging fields draw, start and length, and a PlayerList of PlayerBean.
 * ResponseUnFinishPlay nests one of these as PlayInfo.
 */
public class ResponseRecord extends Domain {

    public String PlayID;
    public String PlayName;
    public String PlaySite;
    public String PlayTime;
    public String AddressImg;
    public String SignState;
    public String Latitude;
    public String Longitude;
    public int SignCount;
    public String State;

    public int PlayImpressionFlag;
    public int CommentFlag;
    public int RefundAmount;

    public String draw;
    public int start;
    public int length;
    public List<PlayerBean> PlayerList;

}
