package com.app.buyi.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityMainBinding;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.presenter.CommunityPressenter;
import com.app.buyi.ui.community.CommunityFragment;
import com.app.buyi.ui.home.HomeFragment;
import com.app.buyi.ui.message.ConversationListAdapterEx;
import com.app.buyi.ui.message.ConversationListFrag;
import com.app.buyi.ui.message.MessageFragment;
import com.app.buyi.ui.mine.MineFragment;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.ReadCountView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目主界面activity
 *
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements
		IUnReadMessageObserver, View.OnClickListener {
	private TableFragmentAdapter adapter;
	private List<Fragment> fragments = new ArrayList<>();
	private ConversationListFragment mConversationListFragment = null;
	private Conversation.ConversationType[] mConversationsTypes = null;
	View[] tabView;
	private int oldIndex = -1;
	public static void startMain(Context context) {
		Intent mInt = new Intent();
		mInt.setClass(context, MainActivity.class);
		context.startActivity(mInt);
	}
	@Override
	protected boolean isTitle() {
		return false;
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar
				.keyboardEnable(true)
				.navigationBarWithKitkatEnable(false)
				.init();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initTabView();
		initData();
	}



	/**
	 * 初始化数据
	 */
	public void initData() {
		Conversation.ConversationType[]conversationTypes={Conversation.ConversationType.PRIVATE,
				Conversation.ConversationType.GROUP,Conversation.ConversationType.SYSTEM,Conversation.ConversationType.PUBLIC_SERVICE,
				Conversation.ConversationType.APP_PUBLIC_SERVICE};
		RongIM.getInstance().addUnReadMessageCountChangedObserver(this,conversationTypes);
	}


	private void initTabView() {
		tabView=new View[4];
		HomeFragment homeFragment=new HomeFragment();
		MessageFragment messageFragment=new MessageFragment();
		CommunityFragment communityFragment=new CommunityFragment();
		MineFragment mineFragment=new MineFragment();
		bindingView.mainViewpager.setScroll(false);
		tabView[0]=bindingView.icBottom.imgTabMessage;
		tabView[1]=bindingView.icBottom.imgTabHome;
		tabView[2]=bindingView.icBottom.imgTabFind;
		tabView[3]=bindingView.icBottom.imgTabMine;
		for(View view:tabView){
			view.setOnClickListener(this);
		}

		fragments.add(new ConversationListFrag());
		fragments.add(homeFragment);
		fragments.add(communityFragment);
		fragments.add(mineFragment);
		adapter = new TableFragmentAdapter(getSupportFragmentManager());
		bindingView.mainViewpager.setAdapter(adapter);
		bindingView.mainViewpager.setCurrentItem(1);
		setSelect(1);
		bindingView.mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
//判断社区是否有消息
		CommunityPressenter presenter=new CommunityPressenter();
		presenter.GetUnReadCount(new ReadCountView() {
			@Override
			public void getUnReadCount(int count) {
				Log.d("readCount",""+count);
				if(count>0){
					bindingView.icBottom.imgReadFind.setVisibility(View.VISIBLE);
				}else {
					bindingView.icBottom.imgReadFind.setVisibility(View.GONE);
				}
				EventBusMessage event=new EventBusMessage();
				event.tag="unreadCount";
				event.data=count;
				EventBus.getDefault().post(event);
			}
		});
	}


	/**
	 * 设置底部被选中的item
	 */
	public void setSelect(int position) {
		tabView[position].setSelected(true);
		if (oldIndex != -1) {
			tabView[oldIndex].setSelected(false);
		}
		oldIndex = position;
	}

	public int getSelect() {
		return oldIndex;
	}



	public class TableFragmentAdapter extends FragmentPagerAdapter {
		public TableFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onClick(View v) {
		if(v==bindingView.icBottom.imgTabMessage){
			setSelect(0);
			bindingView.mainViewpager.setCurrentItem(0);
			mImmersionBar.statusBarDarkFont(false).init();
		}else if(v==bindingView.icBottom.imgTabHome){
			setSelect(1);
			bindingView.mainViewpager.setCurrentItem(1);
			mImmersionBar.statusBarDarkFont(true,0.2f).init();
		}else if(v==bindingView.icBottom.imgTabFind){
			setSelect(2);
			bindingView.mainViewpager.setCurrentItem(2);
			mImmersionBar.statusBarDarkFont(true,0.2f).init();
		}else if(v==bindingView.icBottom.imgTabMine){
			setSelect(3);
			bindingView.mainViewpager.setCurrentItem(3);
			mImmersionBar.statusBarDarkFont(true,0.2f).init();
		}
	}
	private Fragment initConversationList() {
		if (mConversationListFragment == null) {
			ConversationListFragment listFragment = new ConversationListFragment();
			listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
			Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
					.appendPath("conversationlist")
					.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
					.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组非聚合显示
					.appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公众服务号会话非聚合显示
					.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置公众服务号会话非聚合显示
					.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
					.build();
			//设置新消息提醒
			mConversationsTypes = new Conversation.ConversationType[]{
					Conversation.ConversationType.PRIVATE,
					Conversation.ConversationType.GROUP,
					Conversation.ConversationType.PUBLIC_SERVICE,
					Conversation.ConversationType.APP_PUBLIC_SERVICE,
			};
			listFragment.setUri(uri);
			mConversationListFragment = listFragment;
			return listFragment;
		} else {
			return mConversationListFragment;
		}
	}

	@Override
	public void onCountChanged(int count) {
		if(count>0){
			bindingView.icBottom.imgReadMessage.setVisibility(View.VISIBLE);
		}else{
			bindingView.icBottom.imgReadMessage.setVisibility(View.GONE);
		}
	}
	private long mExitTime;

	@Override
	public void onBackPressed() {
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			ToastUtils.showToast("再按一次退出程序");
			mExitTime = System.currentTimeMillis();
		}else {
			ScreenManager.getScreenManager().popAllActivity();
		}
	}
}
