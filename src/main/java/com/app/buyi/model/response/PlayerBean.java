/*
 * Public-field record for one player entry; ResponseRecord carries a list of these as PlayerList.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class PlayerBean extends Domain {

    public int ID;
    public int PlayID;
    public int UserID;
    public String Gender;
    public String NickName;
    public String HeadPortrait;
    public String SignState;
    public String Evaluate;
    public int PlayNumber;
    public String Impression;
}
