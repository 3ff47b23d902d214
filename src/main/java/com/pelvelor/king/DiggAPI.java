/*
 * Fetches a promotion record from a remote URL on a background thread and parses it into the
 * shared static diggAppItem. When the record says "yes" and the promoted package is not installed,
 * the thread posts a message to a handler, which opens DiggActivity. startDiggApp must be called
 * to store the context and start the fetch. showDiggActivity then also enforces the display
 * interval kept in preferences.
 */
package com.pelvelor.king;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public class DiggAPI implements DiggConstant {

    /**
     * get digg app info from the server side url
     */
    public static final String URL_DIGG = System.getProperty("digg.url", "https://www.publisher.example/appdig/ad_check_app-v2.txt");
    public static final String TAG = "DiggAPI";
    public static final boolean DEBUG_IN_LOCAL = false;
    public static final boolean DEBUG = false;
    /**
     * Written by the download thread and read by the handler; it stays null until a response
     * reaches parsing.
     */
    public static DiggInfo diggAppItem;
    // --> for handler msg
    public static final int UPDATE_MESSAGE = 0;
    public static final int DIGG_MESSAGE = 1;
    public static Context mContext;

    // --> CALLBACK handle messages
    private static Handler mHandler = new Handler() {
        // The handler binds to the looper of the thread that first initialises DiggAPI, so
        // messages from the download thread are handled there.
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_MESSAGE) {
                showUpdateActivity();
            } else if (msg.what == DIGG_MESSAGE) {
                showDiggActivity();
            }
        }
    };
    private static Runnable downloadRun = new Runnable() {
        public void run() {
            try {
                // get digg url line String
                String strAppInfo = Utils.getURLContent(URL_DIGG);
                // An empty body or the text "0" means nothing to promote, so the thread ends
                // without touching diggAppItem.
                if (strAppInfo == null || strAppInfo.trim().equals("") || strAppInfo.trim().equals("0"))
                    return;

                // A missing key makes getString or getLong throw JSONException, which the catch
                // below swallows, leaving a partly filled diggAppItem.
                JSONObject obj = new JSONObject(strAppInfo);

                diggAppItem = new DiggInfo();
                diggAppItem.digg = obj.getString("digg");
                diggAppItem.diggTime = obj.getLong("diggTime");
                diggAppItem.gamePackage = obj.getString("gamePackage");
                diggAppItem.gamePictureUrl = obj.getString("gamePictureUrl");
                diggAppItem.updateUrl = obj.getString("updateUrl");
                diggAppItem.updateDesc = obj.getString("updateDesc");

                String isForce = obj.getString("isForce");
                // Only the exact string "1" marks a forced update; any other text gives false.
                if (isForce.equals("1")) {
                    diggAppItem.isForce = true;
                } else {
                    diggAppItem.isForce = false;
                }

                // digg must be exactly "yes" to reach the message; "no" stops here, and any other
                // value fails the check below.
                if (diggAppItem.digg == null || diggAppItem.digg.equals("no"))
                    return;

                // isInstalled app
                if (diggAppItem.gamePackage != null && !diggAppItem.gamePackage.equals("")
                        && diggAppItem.digg != null && diggAppItem.digg.equals("yes")) {
                    // if isInstalled, do nothing!
                    if (!DiggUtils.isInstalled(mContext, diggAppItem.gamePackage)) {
                        mHandler.sendEmptyMessage(DIGG_MESSAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * show digg activity
     */
    private static void showDiggActivity() {
        if (mContext == null || diggAppItem == null)
            return;
        String gamePackage = diggAppItem.gamePackage;
        long currentTime = System.currentTimeMillis();
        boolean isInstalled = false;
        if (gamePackage != null && !gamePackage.equals("")) {
            isInstalled = DiggUtils.isInstalled(mContext, gamePackage);
        }
        // With no stored time the last time reads as -1, so the gap exceeds any realistic
        // interval. Example: diggTime 14,400,000 ms and a last display 10,800,000 ms ago gives
        // 10,800,000 < 14,400,000, so nothing is shown.
        boolean isTimeUp = currentTime - (DiggUtils.getLastDispalyTime(mContext)) > diggAppItem.diggTime;
        boolean isAutoClose = true;
        if (!isInstalled && isTimeUp) {
            // Saving the time before starting the activity makes the next allowed display fall
            // diggTime after this one.
            DiggUtils.setLastDispalyTime(mContext, currentTime);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("digg", diggAppItem);
            intent.putExtras(bundle);
            // NEW_TASK lets a non-activity context start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(mContext, DiggActivity.class);
            intent.putExtra(IS_AUTO_CLOSE_KEY, isAutoClose);

            mContext.startActivity(intent);
        }
    }

    private static void showUpdateActivity() {
    }

    public static void startDiggApp(Context mContext) {
        DiggAPI.mContext = mContext;
        new Thread(downloadRun).start();
    }

}
