/*
 * Holds an evaluation text with its user and play ids.
 */
package com.app.buyi.model;

public class Evalution {
    public String evaluate;
    public String userId;
    public String playId;
}
