package com.pelvelor.king;

import java.io.Serializable;

/**
 * Passed as a Serializable Intent extra from DiggAPI to DiggActivity. diggTime is in milliseconds,
 * because it is compared with a System.currentTimeMillis difference.
 */
public class DiggInfo implements Serializable {
	
	private static final long serialVersionUID = 12457655662L;
	/**
	 * Only "yes" leads to a display, and "no" stops processing.
	 */
	public String digg;
	/**
	 * Time to display ads
	 * 广告显示时间间隔
	 */
	public long diggTime;
	/**
	 * The following app jump package name
	 * 广告app的包名
	 */
	public String gamePackage;
	/**
	 * ads picture url
	 * 广告图片或网页地址
	 */
	public String gamePictureUrl;
	/**
	 * jump url
	 * 价值不大,可忽略
	 */
	public String updateUrl;
	/**
	 * updateDesc
	 * 无简述，可忽略
	 */
	public String updateDesc;
	/**
	 * mandatory update ("1" means forced)
	 * 强制升级标识
	 */
	public boolean isForce;
	
}
