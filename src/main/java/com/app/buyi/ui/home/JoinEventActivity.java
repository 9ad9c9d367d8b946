/*
 * Collects a player's sign-up choices for an event (date, level, inviting friend, entry fee)
 * together with one location fix, and passes them as a JoinEventInfo to SureOrderActivity.
 * onCreate sets up the views, asks for location permission and starts the AMap client, then asks
 * the presenter for the fee and the date list, whose results come back through onEntryFee and
 * onHolidayList. onLocationChanged keeps the first successful fix in mAMapLocation, and sureOrder
 * refuses to continue until that field is set. The date strings shown in the picker carry a
 * weekday suffix, which sureOrder strips before the order is built.
 */
package com.app.buyi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivityJoinEventBinding;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.JoinEventInfo;
import com.app.buyi.presenter.JoinEventPresenter;
import com.app.buyi.ui.WebActivity;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.JoinEventView;
import com.app.buyi.widget.CustomTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JoinEventActivity extends BaseMvpActivity<ActivityJoinEventBinding, JoinEventView, JoinEventPresenter> implements JoinEventView, View.OnClickListener, AMapLocationListener {

    /**
     * Starts the screen with no extras; everything it shows comes from the presenter, the location
     * client and LoginInfoManage.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, JoinEventActivity.class);
        context.startActivity(intent);
    }

    /**
     * The five selectable rows in the order setupViews adds them; setFoucus walks this list to
     * mark one row focused and clear the rest.
     */
    private List<CustomTextView> mCustomTextViews;
    /**
     * Holiday dates from the presenter, rewritten in place by onHolidayList to the form date, two
     * tabs, weekday; null until that callback runs, and handed as is to the date picker.
     */
    private List<String> dates;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_event);
        setEnabledNavigation();
        setCenterTitle("狼人杀");
        setupViews();
        // The grant callback calls initAMap again, so the client started on the next line is
        // rebuilt once permission is actually granted.
        getLocationPermission();
        initAMap();

        // The fee lands in the money row through onEntryFee and the dates through onHolidayList;
        // until then both rows stay empty and sureOrder will reject the form.
        presenter.getEntryFee();
        presenter.getHolidayList();
    }

    private void getLocationPermission() {
        AndPermission.with(mActivity).permission(Permission.Group.LOCATION).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                initAMap();
            }
        }).start();
    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * After the first successful fix, onLocationChanged stops this client. A client built before
     * is destroyed first, so only one is ever running.
     */
    private void initAMap() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Set only by onLocationChanged on a successful fix; sureOrder reads city, coordinates and
     * address from it and treats null as no location yet.
     */
    private AMapLocation mAMapLocation;

    /**
     * Styles the header and pay button, routes clicks from every row, the fee row's top label and
     * the agreement link to onClick, and presets the level to the first of the four level choices
     * so a level is always selected by default.
     */
    private void setupViews() {
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.headerLayout, ContextCompat.getColor(mActivity, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.pay, ContextCompat.getColor(mActivity, R.color.color_yellow), ContextCompat.getColor(mActivity, R.color.color_333333), DeviceUtil.dipToPx(30));
        DrawViewUilt.setCompoundDrawables(mActivity, R.mipmap.intro, bindingView.money.getTopTextView(), Gravity.RIGHT);

        bindingView.date.setOnClickListener(this);
        bindingView.time.setOnClickListener(this);
        bindingView.level.setOnClickListener(this);
        bindingView.friend.setOnClickListener(this);
        bindingView.money.setOnClickListener(this);
        bindingView.pay.setOnClickListener(this);
        bindingView.money.getTopTextView().setOnClickListener(this);
        bindingView.agreement.setOnClickListener(this);

        mCustomTextViews = new ArrayList<>();
        mCustomTextViews.add(bindingView.date);
        mCustomTextViews.add(bindingView.time);
        mCustomTextViews.add(bindingView.level);
        mCustomTextViews.add(bindingView.friend);
        mCustomTextViews.add(bindingView.money);

        bindingView.level.setText("大神");
    }

    /**
     * Compares by reference, so the passed row becomes focused and every other row is cleared; a
     * view that is not in the list clears all five.
     */
    private void setFoucus(CustomTextView customTextView) {
        for (CustomTextView view : mCustomTextViews) {
            view.setFoucus(customTextView == view);
        }
    }


    @Override
    @NonNull
    public JoinEventPresenter createPresenter() {
        return new JoinEventPresenter();
    }


    /**
     * The fee text shown here is read back by sureOrder as data.money, so an empty value blocks
     * the order with a retry message.
     */
    @Override
    public void onEntryFee(String data) {
        bindingView.money.setText(data);
    }

    /**
     * Appends each date's weekday after two tabs and preselects the first entry, so "yyyy-MM-dd"
     * becomes "yyyy-MM-dd\t\t周三" for a Wednesday. The received list object itself is modified and
     * kept. A null or empty list leaves the date row untouched.
     */
    @Override
    public void onHolidayList(List<String> dates) {
        this.dates = dates;
        if (dates != null && !dates.isEmpty()) {
            for (int i = 0; i < dates.size(); i++) {
                String week = getWeek(dates.get(i));
                dates.set(i, dates.get(i) + "\t\t" + week);
            }
            bindingView.date.setText(dates.get(0));
        }
    }

    /**
     * Parses pTime as yyyy-MM-dd and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to a short Chinese weekday; text that does not parse prints a stack trace and
     * yields an empty string.
     */
    private String getWeek(String pTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        String Week = "";
        try {
            date = format.parse(pTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            switch (c.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    Week += "周日";
                    break;
                case Calendar.MONDAY:
                    Week += "周一";
                    break;
                case Calendar.TUESDAY:
                    Week += "周二";
                    break;
                case Calendar.WEDNESDAY:
                    Week += "周三";
                    break;
                case Calendar.THURSDAY:
                    Week += "周四";
                    break;
                case Calendar.FRIDAY:
                    Week += "周五";
                    break;
                case Calendar.SATURDAY:
                    Week += "周六";
                    break;
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Week;
    }

    /**
     * Dispatches by comparing the clicked view to the bound views. Date and level open pickers
     * whose chosen text is written straight into the row; time, friend and money only move focus;
     * the fee row's top label and the agreement link open bundled HTML pages in WebActivity.
     */
    @Override
    public void onClick(View view) {
        if (view == bindingView.date) {
            setFoucus(bindingView.date);
            DialogUtils.createDialog(mActivity, "选择日期", dates, new DialogUtils.DialogItemClick() {
                @Override
                public void onClick(int position, String data) {
                    bindingView.date.setText(data);
                }
            }).show();
        } else if (view == bindingView.pay) {
            sureOrder();
        } else if (view == bindingView.agreement) {
            WebActivity.startIntent(mActivity, "不已协议", "file:///android_asset/agreement.html");
        } else if (view == bindingView.level) {
            setFoucus(bindingView.level);
            // The same four labels as the default set in setupViews, so the preset level is always
            // one of the picker's choices.
            List<String> levels = new ArrayList<>();
            levels.add("大神");
            levels.add("高手");
            levels.add("菜鸟");
            levels.add("小白");
            DialogUtils.createDialog(mActivity, "选择级别", levels, new DialogUtils.DialogItemClick() {
                @Override
                public void onClick(int position, String data) {
                    bindingView.level.setText(data);
                }
            }).show();

        } else if (view == bindingView.time) {
            setFoucus(bindingView.time);
        } else if (view == bindingView.friend) {
            setFoucus(bindingView.friend);
        } else if (view == bindingView.money) {
            setFoucus(bindingView.money);
        } else if (view == bindingView.money.getTopTextView()) {
            WebActivity.startIntent(mActivity, "鸽子基金", "file:///android_asset/rule.html");
        }
    }

    /**
     * Checks run in the order location, date, level, fee, and the first failure shows one toast
     * and stops. With all present, the form, the location fix and the logged-in user's balance and
     * token are packed into JoinEventInfo and handed to SureOrderActivity.
     */
    private void sureOrder() {
        if (mAMapLocation == null) {
            ToastUtils.showToast("请开启定位权限重试");
        } else {
            String playTime = bindingView.date.getText().toString().trim();
            String level = bindingView.level.getText().toString().trim();
            String invitationUserID = bindingView.friend.getText().toString().trim();
            String money = bindingView.money.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(playTime)) {
                ToastUtils.showToast("请选择活动日期");
            } else if (StringUtils.isNullOrEmpty(level)) {
                ToastUtils.showToast("请选择个人等级");
            } else if (StringUtils.isNullOrEmpty(money)) {
                ToastUtils.showToast("数据异常,请退出重试");
            } else {
                JoinEventInfo data = new JoinEventInfo();
                data.amount = LoginInfoManage.getInstance().getUserInfo().Balance;
                data.city = mAMapLocation.getCity();
                // The friend field is optional; an empty value is sent as "-1".
                if (StringUtils.isNullOrEmpty(invitationUserID)) {
                    invitationUserID = "-1";
                }
                data.invitationUserID = invitationUserID;
                // Latitude and longitude are sent as decimal strings built by concatenation with
                // "".
                data.latitude = mAMapLocation.getLatitude() + "";
                data.longitude = mAMapLocation.getLongitude() + "";
                data.playLevel = level;
                // Drops the weekday suffix added by onHolidayList, so "yyyy-MM-dd\t\t周三" becomes
                // "yyyy-MM-dd"; a date without the separator passes through unchanged.
                data.playTime = playTime.split("\t\t")[0];
                data.token = LoginInfoManage.getInstance().getLoginInfo().Token;
                data.money = money;
                data.userSite = mAMapLocation.getAddress();
                SureOrderActivity.startIntent(mActivity, data);
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a successful fix is kept, and it stops further updates; on an error the message is
        // logged and the client keeps trying every 2000 ms as set in initAMap.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //停止定位
            mlocationClient.stopLocation();
            mAMapLocation = aMapLocation;
//            定位成功回调信息，设置相关消息
            aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
            aMapLocation.getLatitude();//获取纬度
            aMapLocation.getLongitude();//获取经度
            aMapLocation.getAccuracy();//获取精度信息
        } else {
//            显示错误信息ErrCode是错误码，errInfo是错误信息
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }

    /**
     * Stops and releases the client built by the most recent initAMap call, which onCreate always
     * runs, so the field is set here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定位
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }
}
