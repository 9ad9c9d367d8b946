/*
 * Contract shared by both custom input widgets for setting their focus highlight.
 */
package com.app.buyi.widget;

public interface CustomView {
    void setFoucus(boolean hasFoucus);
}
