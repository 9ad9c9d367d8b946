package com.jzxiang.pickerview.adapters;

/**
 * Stand-in for the jzxiang picker library's wheel adapter type: what WheelView draws, item by item.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);

    /** Text size in pixels. */
    float getItemTextSize();

    /** Text colour of an item; current is true for the wheel's current item. */
    int getItemTextColor(boolean current);
}
