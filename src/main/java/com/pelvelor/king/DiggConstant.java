package com.pelvelor.king;

/**
 * Shared keys and timing values. DiggAPI inherits them; for example, IS_AUTO_CLOSE_KEY names the
 * extra it puts on the DiggActivity intent.
 */
public interface DiggConstant {
	public static final int AUTO_START_TYPE = 1;
	public static final int MAN_START_TYPE = 2;
	public static final String JPG_EXT = ".jpg";
	public static final String DIGG_PIC_PATH = "/data/data/";
	public static final String DIGG_URL = "appdig_url";
	public static final String DIGG_APP_BACKGROUND = "appdig_bg";
	public static final String IS_AUTO_CLOSE_KEY = "isAutoClose";
	/**
	 * 60 × 60 × 4 × 1000 = 14,400,000 ms.
	 */
	public static final long DIGG_PERIOD_TIME = 60 * 60 * 4 * 1000;// 4 hour
	public static final int ATUO_CLOSE_TIME = 6 * 1000;// 6 seconds
}
