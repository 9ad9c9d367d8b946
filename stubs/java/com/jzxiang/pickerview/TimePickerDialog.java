/*
 * Builds the year-month-day dialog from views made in code. The library's dialog also offers hour
 * and minute wheels for its other Type values, while this stub only ever fills three wheels and
 * hands back the chosen day at local midnight.
 */
package com.jzxiang.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the jzxiang library's TimePickerDialog (year-month-day only): a bottom dialog with a
 * toolbar (cancel, title, sure) in the Builder's colours and year, month and day wheels limited to
 * the min and max dates, starting at the current millis. Sure calls OnDateSetListener.onDateSet with
 * the chosen day at local midnight and dismisses; cancel dismisses. Views are built in code.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {
    private PickerConfig mPickerConfig;
    private Calendar mMin;
    private Calendar mMax;
    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;
    private NumericAdapter mYearAdapter;
    private NumericAdapter mMonthAdapter;
    private NumericAdapter mDayAdapter;
    private TextView mCancel;
    private TextView mSure;

    public TimePickerDialog() {
    }

    private static TimePickerDialog newInstance(PickerConfig pickerConfig) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mPickerConfig = pickerConfig;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(mPickerConfig.mThemeColor);
        mCancel = toolbarText(context, mPickerConfig.mCancelString);
        mCancel.setOnClickListener(this);
        TextView title = toolbarText(context, mPickerConfig.mTitleString);
        title.setGravity(Gravity.CENTER);
        mSure = toolbarText(context, mPickerConfig.mSureString);
        mSure.setOnClickListener(this);
        toolbar.addView(mCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        toolbar.addView(mSure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(0, dp(8), 0, dp(8));
        mYearWheel = new WheelView(context);
        mMonthWheel = new WheelView(context);
        mDayWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{mYearWheel, mMonthWheel, mDayWheel}) {
            wheel.setCyclic(mPickerConfig.cyclic);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        initWheels();
        return root;
    }

    private TextView toolbarText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(mPickerConfig.mToolBarTVColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Unset (0) min and max are 1900-01-01 and 2100-12-31; the start date is clamped between them.
     */
    private void initWheels() {
        mMin = Calendar.getInstance();
        if (mPickerConfig.mMinMillseconds != 0) {
            mMin.setTimeInMillis(mPickerConfig.mMinMillseconds);
        } else {
            mMin.set(1900, Calendar.JANUARY, 1);
        }
        mMax = Calendar.getInstance();
        if (mPickerConfig.mMaxMillseconds != 0) {
            mMax.setTimeInMillis(mPickerConfig.mMaxMillseconds);
        } else {
            mMax.set(2100, Calendar.DECEMBER, 31);
        }
        long start = mPickerConfig.mCurrentMillseconds != 0 ? mPickerConfig.mCurrentMillseconds
                : System.currentTimeMillis();
        start = Math.max(mMin.getTimeInMillis(), Math.min(mMax.getTimeInMillis(), start));
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(start);

        int minYear = mMin.get(Calendar.YEAR);
        mYearAdapter = new NumericAdapter(getContext(), minYear, mMax.get(Calendar.YEAR), "%d", mPickerConfig.mYear);
        mYearAdapter.setConfig(mPickerConfig);
        mYearWheel.setViewAdapter(mYearAdapter);
        mYearWheel.setCurrentItem(current.get(Calendar.YEAR) - minYear);
        updateMonths(current.get(Calendar.MONTH) + 1, current.get(Calendar.DAY_OF_MONTH));

        // Added last: the wheels are filled before any listener reads them.
        mYearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMonths(getMonth(), getDay());
            }
        });
        mMonthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(getDay());
            }
        });
    }

    private int getYear() {
        return mYearAdapter.valueAt(mYearWheel.getCurrentItem());
    }

    private int getMonth() {
        return mMonthAdapter.valueAt(mMonthWheel.getCurrentItem());
    }

    private int getDay() {
        return mDayAdapter.valueAt(mDayWheel.getCurrentItem());
    }

    /**
     * Months of the chosen year within the limits, keeping the wanted month (and day) where possible.
     */
    private void updateMonths(int wantedMonth, int wantedDay) {
        int year = getYear();
        int from = year == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) + 1 : 1;
        int to = year == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) + 1 : 12;
        mMonthAdapter = new NumericAdapter(getContext(), from, to, "%02d", mPickerConfig.mMonth);
        mMonthAdapter.setConfig(mPickerConfig);
        mMonthWheel.setViewAdapter(mMonthAdapter);
        mMonthWheel.setCurrentItem(Math.max(from, Math.min(to, wantedMonth)) - from);
        updateDays(wantedDay);
    }

    private void updateDays(int wantedDay) {
        updateDaysOf(getYear(), getMonth(), wantedDay);
    }

    /**
     * Days of the given month within the limits, keeping the wanted day where possible.
     */
    private void updateDaysOf(int year, int month, int wantedDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int from = 1;
        int to = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == mMin.get(Calendar.YEAR) && month == mMin.get(Calendar.MONTH) + 1) {
            from = mMin.get(Calendar.DAY_OF_MONTH);
        }
        if (year == mMax.get(Calendar.YEAR) && month == mMax.get(Calendar.MONTH) + 1) {
            to = mMax.get(Calendar.DAY_OF_MONTH);
        }
        mDayAdapter = new NumericAdapter(getContext(), from, to, "%02d", mPickerConfig.mDay);
        mDayAdapter.setConfig(mPickerConfig);
        mDayWheel.setViewAdapter(mDayAdapter);
        mDayWheel.setCurrentItem(Math.max(from, Math.min(to, wantedDay)) - from);
    }

    @Override
    public void onClick(View v) {
        if (v == mSure) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(getYear(), getMonth() - 1, getDay());
            if (mPickerConfig.mCallBack != null) {
                mPickerConfig.mCallBack.onDateSet(this, calendar.getTimeInMillis());
            }
            dismiss();
        } else if (v == mCancel) {
            dismiss();
        }
    }

    /**
     * Numbers from min to max, each formatted and followed by the unit text.
     */
    private static class NumericAdapter extends AbstractWheelTextAdapter {
        private final int mMinValue;
        private final int mMaxValue;
        private final String mFormat;
        private final String mUnit;

        NumericAdapter(Context context, int minValue, int maxValue, String format, String unit) {
            super(context);
            mMinValue = minValue;
            mMaxValue = maxValue;
            mFormat = format;
            mUnit = unit == null ? "" : unit;
        }

        int valueAt(int index) {
            return mMinValue + index;
        }

        @Override
        public CharSequence getItemText(int index) {
            return String.format(Locale.US, mFormat, valueAt(index)) + mUnit;
        }

        @Override
        public int getItemsCount() {
            return mMaxValue - mMinValue + 1;
        }
    }

    /**
     * Covers only part of the library's Builder. Setters such as setHourText, setMinuteText and
     * the wheel item text colour and size setters are absent, so code calling them will not
     * compile against this stub.
     */
    public static class Builder {
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder() {
        }

        /**
         * Only Type.YEAR_MONTH_DAY exists.
         */
        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        public Builder setCancelStringId(String left) {
            mPickerConfig.mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            mPickerConfig.mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            mPickerConfig.mToolBarTVColor = color;
            return this;
        }

        public Builder setYearText(String year) {
            mPickerConfig.mYear = year;
            return this;
        }

        public Builder setMonthText(String month) {
            mPickerConfig.mMonth = month;
            return this;
        }

        public Builder setDayText(String day) {
            mPickerConfig.mDay = day;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mPickerConfig.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mPickerConfig.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mPickerConfig.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(mPickerConfig);
        }
    }
}
