/*
 * Text size is fixed at 16sp and colours are fixed grey or the theme colour, because this stub's
 * config has no separate wheel text colour or size settings as the library's has.
 */
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.util.TypedValue;

import com.jzxiang.pickerview.config.PickerConfig;

/**
 * Stand-in for the jzxiang picker library's text adapter: items are texts (16sp, grey); the current
 * item takes the config's theme colour.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int CURRENT_TEXT_COLOR = 0xFF333333;

    protected Context context;
    protected PickerConfig mPickerConfig;
    private final float mTextSize;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
    }

    public void setConfig(PickerConfig config) {
        mPickerConfig = config;
    }

    @Override
    public abstract CharSequence getItemText(int index);

    @Override
    public float getItemTextSize() {
        return mTextSize;
    }

    @Override
    public int getItemTextColor(boolean current) {
        if (!current) {
            return TEXT_COLOR;
        }
        return mPickerConfig != null ? mPickerConfig.mThemeColor : CURRENT_TEXT_COLOR;
    }
}
