package com.pelvelor.king;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers for the promotion code. They cover network and install checks through system services,
 * small values kept in one private preferences file, and the app's version code and
 * install-channel metadata. DiggAPI uses isInstalled and the last-display time. Each setter
 * commits and returns whether the write succeeded.
 */
public class DiggUtils {

	private static final String DIGG_PREFERENCES = "digg.preferences";
    private static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active network of type TYPE_WIFI counts, so mobile data gives false.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否存在网络
     *
     * @param context
     * @return
     */
    public static boolean isNetWorkAvailable(Context context) {
        // A connected mobile network also counts as unavailable here.
        if (!isWifi(context)) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable() && ni.isConnected();
    }

	public static boolean isInstalled(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			// Flags 0 only asks whether the package exists; NameNotFoundException leaves
			// packageInfo null and the result false.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
	public static boolean setUUID(Context c, String uuid) {
		// commit writes synchronously on the calling thread.
		return c.getSharedPreferences(DIGG_PREFERENCES, c.MODE_PRIVATE).edit()
				.putString("uuid", uuid).commit();
	}

	public static String getUUID(Context c) {
		return c.getSharedPreferences(DIGG_PREFERENCES, c.MODE_PRIVATE)
				.getString("uuid", "");
	}

	public static boolean setLastDispalyTime(Context c, long time) {
		return c.getSharedPreferences(DIGG_PREFERENCES, c.MODE_PRIVATE).edit()
				.putLong("last_dig_time", time).commit();
	}
	
	public static long getLastDispalyTime(Context c) {
		return c.getSharedPreferences(DIGG_PREFERENCES, c.MODE_PRIVATE)
				.getLong("last_dig_time", -1);
	}
	
	public static boolean setLastDiggURL(Context c, String gamePackage) {
		return c.getSharedPreferences(DIGG_PREFERENCES, c.MODE_PRIVATE).edit()
				.putString("last_dig_url", gamePackage).commit();
	}

	public static String getLastDiggURL(Context c) {
		return c.getSharedPreferences(DIGG_PREFERENCES, c.MODE_PRIVATE)
				.getString("last_dig_url", "");
	}
	
	/**
	 * 取得版本号
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = pi.versionCode;

		}catch (PackageManager.NameNotFoundException e) {
			// The version code is 0 when the lookup of the app's own package fails.
			versionCode = 0;
		}

		return versionCode;
	}

	/**
	 * 获得manifest中配置的渠道号
	 * 例子：manifest中加入<meta-data android:name="InstallChannel" android:value="qq"> 返回"qq"字符
	 */
	public static String getInstallChannel(Context context) {
		// A string value is returned as is. A missing key gives "0", because getString returns
		// null and getInt falls back to 0. An integer value becomes text, so 5 gives "5". Only an
		// exception, such as absent metadata, leaves "qq".
		String meta = "qq";
		try {
			ApplicationInfo appi = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			meta = appi.metaData.getString("InstallChannel");
			if (null == meta) {
				meta = appi.metaData.getInt("InstallChannel") + "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return meta;
	}
}
