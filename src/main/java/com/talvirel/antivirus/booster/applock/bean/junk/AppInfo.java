/*
 * Holds one app or package file's name, path, package, version, icon and size; new instances start
 * selected and undamaged, with an empty packageName.
 */
package com.talvirel.antivirus.booster.applock.bean.junk;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable {
	private static final long serialVersionUID = 5060115008558096445L;

	public boolean isSelected = true;

	public String appName;

	public String apkPath;
	public String packageName = "";

	public String versionName;

	public int versionCode;

	public Drawable icon;

	/**
	 * 应用的安装包大小
	 *
	 */
	public long size;

	/**
	 * 安装包是否损坏
	 *
	 */
	public boolean isDamaged = false;// 默认当做没坏处理
}
