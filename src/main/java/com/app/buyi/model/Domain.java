/*
 * Empty Serializable base that its subclasses extend to become Serializable.
 */
package com.app.buyi.model;

import java.io.Serializable;

public class Domain implements Serializable {

}
