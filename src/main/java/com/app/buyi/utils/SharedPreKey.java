package com.app.buyi.utils;

/**
 * 配置各个界面以及项目中用的key的常量
 * 
 */
public class SharedPreKey {
	/**sp文件名*/
	public static final String BuYi = "BuYi";
	/**token*/
	public static final String TOKEN = "Token";
	/**上一次的状态*/
	public static final String LAST_STATE = "last_state";

}
