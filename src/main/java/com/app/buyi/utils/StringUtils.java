/*
 * Small string helpers: an emptiness test, joining non-blank parts with " | ", and zero padding
 * for play numbers.
 */
package com.app.buyi.utils;

import android.text.TextUtils;

public class StringUtils {

	public static boolean isNullOrEmpty(String val) {
		return TextUtils.isEmpty(val);  
	}

	public static String info(String... info) {
		String tempInfo = "";
		for (String i : info) {
			if (i == null || "null".equals(i) || "".equals(i) || "无".equals(i)) { //注意"无"为一个汉字
				continue;
			}
			tempInfo += i + " | ";
		}
		if (tempInfo.endsWith(" | ")) {
			// This cuts at the last bar, which leaves the space before it. For example, "a | b | "
			// becomes "a | b ". If every part is skipped, the result is "".
			tempInfo = tempInfo.substring(0, tempInfo.lastIndexOf("|"));
		}
		return tempInfo;
	}
	
	/** 获取播放数*/
	public static String getPlayCount(int play_num){
		if(play_num < 10){
			return "0"+play_num;
		}
		return ""+play_num;
	}
	/** 获取播放排行*/
	public static String getPlayNumber(String play_num){
		// A non-numeric string throws NumberFormatException. Negative values are also padded, so
		// "-3" becomes "0-3".
		if(Integer.valueOf(play_num) < 10){
			return "0"+play_num;
		}
		return ""+play_num;
	}
	
}
