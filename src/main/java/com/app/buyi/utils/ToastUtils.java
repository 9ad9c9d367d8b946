package com.app.buyi.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.app.buyi.manage.AppConfigManage;

/** Toast工具类 */
public class ToastUtils {

	/** Toast对象 */
	private static Toast mToast;

	
	/**
	 * 延迟关闭吐丝
	 * 
	 */
	private static Runnable cancelToast = new Runnable() {

		// mToast is reassigned before each post, so this always cancels the newest toast.
		public void run() {

			mToast.cancel();

		}

	};

	/**
	 * Toast吐丝统一使用处
	 * 
	 * @param msg
	 * @param duration 多少毫秒后关闭
	 */
	public static void startShowToast(String msg, int duration) {
		try{
			// Drop the previous close task first, so an earlier timer can't cancel this new toast
			// early.
			UIThread.removeInHandlerThread(cancelToast);
			// Toast的初始化
			mToast = Toast.makeText(AppConfigManage.getAppInstance(), msg, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			UIThread.postInHandlerThread(cancelToast, duration);
			mToast.show();
		}catch(Exception e){
			// Errors are only printed, so nothing is shown and the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param resId String id
	 * @param duration 显示延迟
	 */
	public static void showToast(int resId, int duration) {
		startShowToast(AppConfigManage.getAppInstance().getResources().getString(resId),duration);
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param resId String id
	 */
	public static void showToast(int resId) {
		startShowToast(AppConfigManage.getAppInstance().getResources().getString(resId), 1000);
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param text 要显示的内容
	 * @param duration 显示延迟
	 */
	public static void showToast(String text, int duration) {
		startShowToast(text,duration);
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param text 要显示的内容
	 */
	public static void showToast(String text) {
		startShowToast(text,1000);
	}
}
