/*
 * Drives the home tab's four panels, showing one at a time: first from a saved state at startup,
 * then from the server's unfinished-play response. initData restores the persisted "last_state"
 * index, wires the clicks and toolbar menu, and builds the user's QR code. It then asks the
 * presenter for the unfinished play and the introduction list, which come back through
 * onUnFinishedPlay and onIntroductionList. onUnFinishedPlay maps the page name to a panel and
 * saves the matching index for the next launch. It may also open the evaluation or play-number
 * screen, throttled by timestamp fields.
 */
package com.app.buyi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpFragment;
import com.app.buyi.databinding.FragmentHomeBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.response.ResponseIntroduction;
import com.app.buyi.model.response.ResponseRecord;
import com.app.buyi.model.response.ResponseUnFinishPlay;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.HomePresenter;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.ui.mine.EvalutionActivity;
import com.app.buyi.ui.mine.MyRecordActivity;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.SharedPreUtils;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.HomeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeFragment extends BaseMvpFragment<FragmentHomeBinding, HomeView, HomePresenter> implements HomeView, View.OnClickListener {

    /**
     * Replaced by a new adapter each time onIntroductionList runs; the up and down clicks refill
     * it.
     */
    private HomeAdapter mAdapter;
    /**
     * Full list kept so the down button can restore every entry after the up button has collapsed
     * it.
     */
    private List<ResponseIntroduction> mIntroductions;
    /**
     * Record shown in the sign-in panel; it stays null until setScanSignLayoutData gets a non-null
     * record, and the scan button does nothing while it is null.
     */
    private ResponseRecord mPlay;
    /**
     * Millisecond timestamps of when the play-number or evaluation screen was last opened or seen
     * on top; they gate reopening to once per 5000 ms, and the starting 0 lets the first call
     * through.
     */
    private long lastShowNumberTime = 0, lastShowEvalution = 0;
    /**
     * Panel index: 0 home, 1 pay success, 2 scan sign, 3 my QR code, the same values
     * onUnFinishedPlay saves.
     */
    private int mLastState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Restoring the last panel means something sensible shows before the server answers; the
        // default 0 gives the home panel.
        mLastState = SharedPreUtils.getInt("last_state", 0);

        // The two buttons get 30 dp rounded yellow backgrounds and the two cards 8 dp rounded
        // white ones.
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.joinEvent, ContextCompat.getColor(mContext, R.color.color_yellow)
                , ContextCompat.getColor(mContext, R.color.color_333333), DeviceUtil.dipToPx(30));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.scanQrCode, ContextCompat.getColor(mContext, R.color.color_yellow)
                , ContextCompat.getColor(mContext, R.color.color_333333), DeviceUtil.dipToPx(30));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.notificationLayout, ContextCompat.getColor(mContext, R.color.color_white)
                , ContextCompat.getColor(mContext, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.qrCodeRoot, ContextCompat.getColor(mContext, R.color.color_white)
                , ContextCompat.getColor(mContext, R.color.color_white), DeviceUtil.dipToPx(8));

        bindingView.joinEvent.setOnClickListener(this);
        bindingView.scanQrCode.setOnClickListener(this);
        bindingView.down.setOnClickListener(this);
        bindingView.up.setOnClickListener(this);
        mBaseBinding.toolBar.inflateMenu(R.menu.menu_home);
        mBaseBinding.toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;
                // Only the my_record item is handled; returning false for any other item leaves it
                // to default menu handling.
                if (item.getItemId() == R.id.my_record) {
                    MyRecordActivity.startIntent(mContext);
                    handled = true;
                }
                return handled;
            }
        });

        // A stored value outside 0 to 3 matches no branch, so every panel keeps the visibility set
        // in the layout.
        if (mLastState == 0) {//首页
            setShowStateLayout(bindingView.rootLayout);
        } else if (mLastState == 1) {//报名成功
            setShowStateLayout(bindingView.paySuccessLayout);
        } else if (mLastState == 2) {//扫码签到
            setShowStateLayout(bindingView.scanSignLayout);
        } else if (mLastState == 3) {//游戏号
            setShowStateLayout(bindingView.myQrCodeLayout);
        }


        initMyQRCodeLayout();
        // Both presenter requests report back through onUnFinishedPlay and onIntroductionList.
        presenter.getUnFinishedPlay();
        presenter.getIntroductionList();
    }

    @Override
    protected boolean isTitle() {
        return true;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onIntroductionList(List<ResponseIntroduction> datas) {
        mIntroductions = datas;
        // The adapter is given rootLayout's measured height, which is 0 until that view has been
        // through a layout pass.
        bindingView.recyclerView.setAdapter(mAdapter = new HomeAdapter(bindingView.rootLayout.getMeasuredHeight()));
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // With more than two entries the up button shows and down hides; with two or fewer,
        // neither button's visibility is touched here.
        if (datas.size() > 2)
            setShowUpOrDown(bindingView.up);
    }

    private void setShowUpOrDown(View view) {
        // Exactly the given button of the pair is shown and the other set GONE; passing any other
        // view hides both.
        bindingView.down.setVisibility(view == bindingView.down ? View.VISIBLE : View.GONE);
        bindingView.up.setVisibility(view == bindingView.up ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onUnFinishedPlay(ResponseUnFinishPlay play) {
        // Each recognised page name picks a panel and saves its index so initData restores it next
        // time. The evaluation page reuses the home panel and saves 0. An unknown name changes
        // neither the panel nor the saved state.
        if ("活动主页".equals(play.ShowPage)) {//活动主页
            setShowStateLayout(bindingView.rootLayout);
            SharedPreUtils.saveInt("last_state", 0);
        } else if ("报名成功".equals(play.ShowPage)) {//报名成功
            setShowStateLayout(bindingView.paySuccessLayout);
            SharedPreUtils.saveInt("last_state", 1);
        } else if ("用户通知".equals(play.ShowPage)) {//扫码签到
            setShowStateLayout(bindingView.scanSignLayout);
            // A null PlayInfo is ignored by setScanSignLayoutData, leaving mPlay as it was.
            setScanSignLayoutData(play.PlayInfo);
            SharedPreUtils.saveInt("last_state", 2);
        } else if ("评价".equals(play.ShowPage)) {
            setShowStateLayout(bindingView.rootLayout);
            showEvalution(play.PlayInfo.PlayID);
            SharedPreUtils.saveInt("last_state", 0);
        } else if ("游戏号码牌".equals(play.ShowPage)) {//游戏号码牌
            setShowStateLayout(bindingView.myQrCodeLayout);
            showPlayNumber(play.PlayNumber);
            SharedPreUtils.saveInt("last_state", 3);
        }
    }

    private void showEvalution(String playId) {
        Activity mActivity;
        // If the evaluation screen is already on top, the timestamp is refreshed so nothing
        // reopens while it shows. Otherwise it opens only after more than 5000 ms, and only with
        // MainActivity on top and getSelect() == 1. Example: opened at 10000 ms, a response at
        // 13000 gives 3000 and is skipped; one at 16000 gives 6000 and opens it again.
        if (ScreenManager.getScreenManager().currentActivity() instanceof EvalutionActivity) {
            lastShowEvalution = System.currentTimeMillis();
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastShowEvalution > 5000) {
            mActivity = ScreenManager.getScreenManager().currentActivity();
            if (mActivity instanceof MainActivity && ((MainActivity) mActivity).getSelect() == 1) {
                EvalutionActivity.startIntent(mContext, playId);
                lastShowEvalution = curTime;
            }
        }
    }

    private void showPlayNumber(String playNumber) {
        Activity mActivity;
        // Same throttle as showEvalution, with one more case. When a QR code or scan screen is on
        // top, the play-number screen opens and popAllActivityExceptOne(MainActivity.class) is
        // called. That branch leaves lastShowNumberTime unchanged, so the next call is held back
        // only once PlayNumberActivity is the current activity.
        if (ScreenManager.getScreenManager().currentActivity() instanceof PlayNumberActivity) {
            lastShowNumberTime = System.currentTimeMillis();
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastShowNumberTime > 5000) {
            mActivity = ScreenManager.getScreenManager().currentActivity();
            if (mActivity instanceof MainActivity && ((MainActivity) mActivity).getSelect() == 1) {
                PlayNumberActivity.startIntent(mContext, playNumber);
                lastShowNumberTime = curTime;
            } else if (mActivity instanceof QRCodeActivity
                    || mActivity instanceof QRCodeScanActivity) {
                PlayNumberActivity.startIntent(mContext, playNumber);
                ScreenManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
            }
        }
    }


    private void setShowStateLayout(View view) {
        // rootLayout is hidden with INVISIBLE rather than GONE, so it keeps its place and measured
        // size, the height onIntroductionList reads.
        bindingView.rootLayout.setVisibility(bindingView.rootLayout == view ? View.VISIBLE : View.INVISIBLE);
        bindingView.paySuccessLayout.setVisibility(bindingView.paySuccessLayout == view ? View.VISIBLE : View.GONE);
        bindingView.scanSignLayout.setVisibility(bindingView.scanSignLayout == view ? View.VISIBLE : View.GONE);
        bindingView.myQrCodeLayout.setVisibility(bindingView.myQrCodeLayout == view ? View.VISIBLE : View.GONE);
    }

    private void setScanSignLayoutData(final ResponseRecord play) {
        // A null record leaves the panel and mPlay unchanged; the map image falls back to
        // default_map while loading and on error.
        if (play != null) {
            mPlay = play;
            bindingView.time.setText("时间:\t" + play.PlayTime);
            bindingView.address.setText("地点:\t" + play.PlaySite);
            bindingView.count.setText(getResources().getString(R.string.sign_count, play.SignCount));
            GlideApp.with(mContext)
                    .load(play.AddressImg)
                    .centerCrop()
                    .placeholder(R.mipmap.default_map)
                    .error(R.mipmap.default_map)
                    .into(bindingView.map);
            // The listener holds this call's record, so filling the panel again replaces which
            // location a tap opens.
            bindingView.map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMap(play.Latitude, play.Longitude, play.PlaySite);
                }
            });
        }
    }


    private void initMyQRCodeLayout() {
        UserInfo userInfo = LoginInfoManage.getInstance().getUserInfo();
        // Without user info a toast shows and the header, name and QR code are left as they are.
        if (userInfo == null) {
            ToastUtils.showToast("数据出错");
            return;
        }
        bindingView.scanQrCode.setOnClickListener(this);
        GlideApp.with(mContext)
                .load(ApiManage.getUrl() + userInfo.HeadPortrait)
                .centerCrop()
                .into(bindingView.header);
        bindingView.nickName.setText(userInfo.NickName);
        // The UserID is encoded as decimal text into a QR bitmap 200 dp on a side on an io thread,
        // then set on the main thread; a null bitmap is skipped.
        Observable.just(userInfo.UserID)
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        return QRCodeEncoder.syncEncodeQRCode(String.valueOf(integer),(int) DeviceUtil.dipToPx(200));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            bindingView.qrCodeImg.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.joinEvent) {
            JoinEventActivity.startIntent(mContext);
        } else if (v == bindingView.scanQrCode) {
            // Scanning needs the play ID from mPlay, so the tap is ignored until the sign-in panel
            // has been filled.
            if (mPlay != null)
                QRCodeScanActivity.startIntent(mContext, mPlay.PlayID);
        } else if (v == bindingView.down) {
            setShowUpOrDown(bindingView.up);
            mAdapter.clear();
            mAdapter.addAll(mIntroductions);
            mAdapter.notifyDataSetChanged();
        } else if (v == bindingView.up) {
            setShowUpOrDown(bindingView.down);
            mAdapter.clear();
            mAdapter.add(mIntroductions.get(0));
            mAdapter.notifyDataSetChanged();
        }
    }


    private void openMap(String latitude, String longitude, String playsite) {
        // Example: latitude "31.2", longitude "121.5" and site "A B" give
        // "geo:31.2,121.5?q=A%20B", because Uri.encode turns the space into %20.
        String geoFormat = "geo:%1$s,%2$s?q=%3$s";
        Uri mUri = Uri.parse(String.format(geoFormat, latitude, longitude, Uri.encode(playsite)));
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        // The map opens only if some installed app can handle the geo URI; otherwise a toast
        // shows.
        if (mIntent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivity(mIntent);
        } else {
            ToastUtils.showToast("没有找到相关地图软件");
        }
    }
}
