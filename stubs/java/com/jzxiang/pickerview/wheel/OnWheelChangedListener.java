package com.jzxiang.pickerview.wheel;

/**
 * Stand-in for the jzxiang picker library's wheel listener: told on every change of the current
 * item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
