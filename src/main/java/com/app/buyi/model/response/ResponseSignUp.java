/*
 * Domain subclass carrying a usePayFlag boolean and an htmlBody string.
 */
package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

public class ResponseSignUp extends Domain {

    public boolean usePayFlag;
    public String htmlBody;

}
