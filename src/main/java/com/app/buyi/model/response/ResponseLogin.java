/*
 * Domain subclass bundling a user id, a rongToken, a UserInfo, a new-user flag and a Token.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class ResponseLogin extends Domain {
    public String userID;
    public String rongToken;
    public UserInfo userInfo;
    public boolean newUserFlag;
    public String Token;
}
