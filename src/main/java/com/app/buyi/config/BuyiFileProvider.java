package com.app.buyi.config;

import android.support.v4.content.FileProvider;

/**
 * 文件提供者
 * 要使某个provide在其他项目下使用，就要在那个项目的Manifest下注册这个provider
 */

public class BuyiFileProvider extends FileProvider {
}
