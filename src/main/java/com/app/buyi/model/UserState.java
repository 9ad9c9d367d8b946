/*
 * Serializable holder pairing a ResponseLastSign with a ResponseNotBeginPlay.
 */
package com.app.buyi.model;

import com.app.buyi.model.response.ResponseLastSign;
import com.app.buyi.model.response.ResponseNotBeginPlay;

public class UserState extends Domain {
    public ResponseLastSign mLastSign;
    public ResponseNotBeginPlay mNotBeginPlay;
}
