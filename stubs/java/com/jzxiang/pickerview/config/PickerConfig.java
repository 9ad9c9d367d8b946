package com.jzxiang.pickerview.config;

import android.graphics.Color;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * Stand-in for the jzxiang picker library's settings: what TimePickerDialog.Builder sets, read by
 * the dialog and the wheel adapters. Dates are milliseconds; 0 means not set.
 */
public class PickerConfig {
    /** Toolbar background, and the text colour of a wheel's current item. */
    public int mThemeColor = 0xFF333333;
    public int mToolBarTVColor = Color.WHITE;
    public Type mType = Type.YEAR_MONTH_DAY;
    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public String mYear = "";
    public String mMonth = "";
    public String mDay = "";
    public boolean cyclic = true;
    public long mMinMillseconds;
    public long mMaxMillseconds;
    public long mCurrentMillseconds;
    public OnDateSetListener mCallBack;

    public PickerConfig() {
    }
}
