/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, age and home region. It
 * pre-fills the fields from the stored user info, except when opened from the login flow. Gender,
 * age and region come from a list dialog, a date picker and an address picker. The avatar arrives
 * as a File through an EventBus message. On submit, a new avatar is uploaded first and its server
 * path is passed through onUploadHeaderSuccess into updateToServer; otherwise the stored path is
 * reused. onUpdateSuccess then either opens the main screen and clears the activity stack, or
 * broadcasts "update_info" and closes.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivityUpdateInfoBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.UpdateInfoPresenter;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.UpdateInfoView;
import com.app.buyi.widget.CustomView;
import com.jzxiang.pickerview.AddressPickerDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnAddressSetListener;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateInfoActivity extends BaseMvpActivity<ActivityUpdateInfoBinding, UpdateInfoView, UpdateInfoPresenter> implements
        View.OnClickListener, OnDateSetListener, OnAddressSetListener, UpdateInfoView {
    /**
     * Intent extra read in setupViews; when absent it is treated as false, the normal
     * edit-from-profile case.
     */
    private static final String KEY_FROM_LOGIN = "key_from_login";
    private UserInfo mUserInfo;
    private boolean fromLogin;
    /**
     * Avatar picked in this session; stays null until onHeaderSelect receives a "select_header"
     * message.
     */
    private File imgFile;
    /**
     * The four fields that share a focused look; setFoucus walks this list so only the tapped
     * field is marked.
     */
    private List<CustomView> mViews;
    /**
     * Formats the chosen birth date as year-month-day for the birthDay value sent with the update.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set only by onDateSet; while it is null or empty, updateToServer falls back to the stored
     * birthday.
     */
    private String birthDay;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, UpdateInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Pass true from the login flow so the form starts empty and a successful save goes on to the
     * main screen.
     */
    public static void startIntent(Context context, boolean fromLogin) {
        Intent intent = new Intent(context, UpdateInfoActivity.class);
        intent.putExtra(KEY_FROM_LOGIN, fromLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        setCenterTitle("个人信息");
        setEnabledNavigation();
        setupViews();
    }

    @NonNull
    @Override
    public UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter();
    }

    private void setupViews() {
        // Read before the click listeners are set, because the prefill below and onUpdateSuccess
        // both branch on it.
        fromLogin = getIntent().getBooleanExtra(KEY_FROM_LOGIN, false);
        // Kept for the avatar check on submit, so an existing server avatar counts as a chosen
        // one.
        mUserInfo = LoginInfoManage.getInstance().getUserInfo();
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.sure,
                ContextCompat.getColor(mActivity, R.color.color_yellow),
                ContextCompat.getColor(mActivity, R.color.color_333333),
                DeviceUtil.dipToPx(30));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.root,
                ContextCompat.getColor(mActivity, R.color.color_white),
                DeviceUtil.dipToPx(5));
        mViews = new ArrayList<>();
        mViews.add(bindingView.nickName);
        mViews.add(bindingView.sex);
        mViews.add(bindingView.age);
        mViews.add(bindingView.address);
        bindingView.sure.setOnClickListener(this);
        bindingView.sex.setOnClickListener(this);
        bindingView.age.setOnClickListener(this);
        bindingView.address.setOnClickListener(this);
        bindingView.header.setOnClickListener(this);
        // After login the fields stay blank, so the user fills every one before the submit checks
        // pass.
        if (!fromLogin) {
            bindingView.nickName.setText(mUserInfo.NickName);
            bindingView.sex.setText(mUserInfo.Gender);
            bindingView.age.setText(mUserInfo.Age);
            // Province and city are joined with the same two-tab separator that onAddressSet uses
            // and updateToServer splits on.
            bindingView.address.setText(mUserInfo.Province + "\t\t" + mUserInfo.City);
            if (!StringUtils.isNullOrEmpty(mUserInfo.HeadPortrait)) {
                // HeadPortrait is a relative path, so the API base URL is put in front; the
                // default head image shows while loading and on failure.
                GlideApp.with(mActivity)
                        .load(ApiManage.getUrl() + mUserInfo.HeadPortrait)
                        .centerCrop()
                        .error(R.mipmap.head_nor)
                        .placeholder(R.mipmap.head_nor)
                        .into(bindingView.header);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Picker taps first mark their own field as focused, then open the matching dialog; the
        // dialogs write their result back into that field.
        if (v == bindingView.sex) {
            setFoucus(bindingView.sex);
            List<String> sexs = new ArrayList<>();
            sexs.add("男");
            sexs.add("女");
            DialogUtils.createDialog(mActivity, "选择性别", sexs, new DialogUtils.DialogItemClick() {
                @Override
                public void onClick(int which, String itemText) {
                    bindingView.sex.setText(itemText);
                }
            }).show();
        } else if (v == bindingView.age) {
            setFoucus(bindingView.age);
            createTimePicker();
        } else if (v == bindingView.address) {
            setFoucus(bindingView.address);
            createAddressPicker();
        } else if (v == bindingView.header) {
            SetHeaderActivity.startIntent(mActivity);
        } else if (v == bindingView.sure) {
            // The checks run in order (avatar, nickname, gender, age, region), and the first one
            // that fails shows its prompt and stops the submit.
            if (imgFile == null && StringUtils.isNullOrEmpty(mUserInfo.HeadPortrait)) {
                ToastUtils.showToast("请选择头像");
                return;
            }
            String nickName = bindingView.nickName.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(nickName)) {
                ToastUtils.showToast("请填写昵称");
                return;
            }
            String sex = bindingView.sex.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(sex)) {
                ToastUtils.showToast("请选择性别");
                return;
            }
            String age = bindingView.age.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(age)) {
                ToastUtils.showToast("请选择年龄");
                return;
            }
            String address = bindingView.address.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(address)) {
                ToastUtils.showToast("请选择常驻地");
                return;
            }
            updateInfo();
        }
    }

    /**
     * Sets focus to true only on the field that is the same object as view, and to false on the
     * other three.
     */
    private void setFoucus(CustomView view) {
        for (CustomView customView : mViews) {
            // Compared by reference, so passing a view that is not in mViews clears focus on all
            // four.
            customView.setFoucus(view == customView);
        }
    }

    //创建地址选择器
    private void createAddressPicker() {
        AddressPickerDialog dialog = new AddressPickerDialog
                .Builder()
                .setCallBack(this)
                .build();
        dialog.show(getSupportFragmentManager(), "address");
    }

    //创建时间选择器
    private void createTimePicker() {
        // The earliest selectable birth date is this day 100 years ago.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -100);
        long minDate = minCalendar.getTimeInMillis();
        Calendar maxCalendar = Calendar.getInstance();
        // The latest selectable birth date is 31 December of the year 18 years before now, and the
        // picker opens on that date.
        maxCalendar.add(Calendar.YEAR, -18);
        maxCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        maxCalendar.set(Calendar.DAY_OF_MONTH, 31);
        long maxDate = maxCalendar.getTimeInMillis();
        TimePickerDialog dialog = new TimePickerDialog
                .Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("完成")
                .setTitleStringId("选择出生日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setMinMillseconds(minDate)
                .setMaxMillseconds(maxDate)
                .setCurrentMillseconds(maxDate)
                .setToolBarTextColor(ContextCompat.getColor(mActivity, R.color.color_333333))
                .setThemeColor(ContextCompat.getColor(mActivity, R.color.color_yellow))
                .build();
        dialog.show(getSupportFragmentManager(), "time");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Calendar selCalendar = Calendar.getInstance();
        selCalendar.setTimeInMillis(millseconds);
        birthDay = mSimpleDateFormat.format(selCalendar.getTime());
        Calendar curCalendar = Calendar.getInstance();
        int yearNow = curCalendar.get(Calendar.YEAR);
        int monthNow = curCalendar.get(Calendar.MONTH);
        int dayOfMonthNow = curCalendar.get(Calendar.DAY_OF_MONTH);
        int yearBirth = selCalendar.get(Calendar.YEAR);
        int monthBirth = selCalendar.get(Calendar.MONTH);
        int dayOfMonthBirth = selCalendar.get(Calendar.DAY_OF_MONTH);
        // The year difference is reduced by one when this year's birthday is still ahead. For
        // example, with the current month index 2 and day 10, a birth month index of 2 and day 15,
        // or any birth month index above 2, takes off one year.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        bindingView.age.setText(age + "");
    }

    @Override
    public void onAddressSet(AddressPickerDialog dialog, String province, String city) {
        bindingView.address.setText(province + "\t\t" + city);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderSelect(EventBusMessage message) {
        if ("select_header".equals(message.tag)) {
            // Kept so that updateInfo uploads this file before saving the profile.
            imgFile = (File) message.data;
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            bindingView.header.setImageBitmap(bitmap);
            EventBus.getDefault().cancelEventDelivery(message);
        }
    }

    /**
     * Only one of the two branches runs. With a new file, the upload comes first and the profile
     * save resumes in onUploadHeaderSuccess. Without one, the save runs at once with the stored
     * avatar path.
     */
    private void updateInfo() {
        if (imgFile != null) {
            presenter.uploadHeader(imgFile);
        } else {
            updateToServer(LoginInfoManage.getInstance().getUserInfo().HeadPortrait);
        }
    }

    private void updateToServer(String serverFile) {
        // Builds a fresh UserInfo from the on-screen text instead of changing the stored instance.
        UserInfo userInfo = new UserInfo();
        userInfo.Age = bindingView.age.getText().toString();
        // A birthday picked this session wins; otherwise the stored one is sent unchanged.
        userInfo.BorthDay = StringUtils.isNullOrEmpty(birthDay) ? LoginInfoManage.getInstance().getUserInfo().BorthDay : birthDay;
        // Relies on text built by setupViews or onAddressSet: province before the two-tab
        // separator, city after it. The limit -1 keeps an empty city.
        String[] address = bindingView.address.getText().toString().split("\t\t", -1);
        userInfo.City = address[1];
        userInfo.Gender = bindingView.sex.getText().toString();
        userInfo.HeadPortrait = serverFile;
        userInfo.NickName = bindingView.nickName.getText().toString();
        userInfo.Province = address[0];
        presenter.updateInfo(userInfo);
    }

    @Override
    public void onUploadHeaderSuccess(String serverFile) {
        updateToServer(serverFile);
    }

    @Override
    public void onUpdateSuccess() {
        // After login, the main screen is started and every activity held by ScreenManager is
        // popped. Otherwise the other screens are told through "update_info" and only this one
        // closes.
        if (fromLogin) {
            MainActivity.startMain(mActivity);
            ScreenManager.getScreenManager().popAllActivity();
        } else {
            EventBus.getDefault().post(new EventBusMessage("update_info"));
            finish();
        }
    }
}
