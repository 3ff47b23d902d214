/*
 * Shows a full-screen promotion: a WebView with the promoted picture, a download button and a red
 * countdown that closes the activity when it reaches zero. The DiggInfo arrives from DiggAPI as a
 * serializable intent extra. Tapping the picture or the button opens the store page for its
 * gamePackage. The countdown is a handler message that reschedules itself and is first posted from
 * initView.
 */
package com.pelvelor.king;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DiggActivity extends Activity {

    private DiggInfo diggItem;

    private TextView txtView;
    /**
     * recLen is decremented before it is shown, so the visible text runs 5 down to 1. The first
     * tick comes 300 ms after setup and then one every 1100 ms, so the screen closes after 300 + 5
     * × 1100 = 5800 ms.
     */
    private int recLen = 6;// 6S
    final Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
            case 1:  
                recLen--;  
                txtView.setText("" + recLen);  
                if (recLen > 0) {  
                    Message message = handler.obtainMessage(1);  
                    // 继续倒计时
                    handler.sendMessageDelayed(message, 1100);  
                } else {  
                    
                    txtView.setVisibility(View.GONE);  
                    finish();
                }  
                break;  
            }  
            super.handleMessage(msg);  
        }  
    };  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content is added, which is why it precedes
        // initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title bar  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // diggItem is null when the extra is missing; initView then leaves the WebView empty.
        diggItem = (DiggInfo) getIntent().getSerializableExtra("digg");

        // set uiView
        initView();
    }

    /**
     * build the ad picture, download button and countdown text
     */
    private void initView() {

        try {
            // The frame fills the window. Children added later draw on top, so the button and the
            // countdown overlay the picture.
            FrameLayout framelayout = new FrameLayout(this);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

            framelayout.setLayoutParams(fl);
            this.addContentView(framelayout, fl);
            /**
             * 使用webView显示图片，可以设置图片大小并剧中显示.
             */
            ViewGroup.LayoutParams fl_webview = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            final WebView webview = new WebView(this);
            WebSettings webSettings = webview.getSettings();
            // A wide viewport plus overview mode scales the loaded page or image to fit the view
            // width.
            webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。  
            webSettings.setLoadWithOverviewMode(true);
            webview.setHorizontalScrollBarEnabled(false);//水平不显示
            webview.setVerticalScrollBarEnabled(false); //垂直不显示
            webview.setLayoutParams(fl_webview);
            framelayout.addView(webview);
            if ((diggItem != null) && (diggItem.gamePictureUrl != null)
                    && !diggItem.gamePictureUrl.equals("")) {
                webview.loadUrl(diggItem.gamePictureUrl);
            }
            webview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGooglePlay();
                }
            });

            // add download button
            LinearLayout downloadLay = new LinearLayout(this);
            // The row spans the width at the top of the frame, and the weighted button fills it.
            LinearLayout.LayoutParams downloadLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            downloadLay.setLayoutParams(downloadLp);
            framelayout.addView(downloadLay);

            Button button = new Button(this);
            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnParam.weight = 1;
            button.setLayoutParams(btnParam);
            button.setText("Free Download");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGooglePlay();
                }
            });
            downloadLay.addView(button);

            /**
             * add timer TextView
             */
            txtView = new TextView(this);
            LinearLayout.LayoutParams txtLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels and the text size of 25 is in scaled pixels, so the
            // countdown's spacing does not follow screen density.
            txtLayoutParams.setMargins(16, 6, 0, 0);
            txtView.setLayoutParams(txtLayoutParams);
            txtView.setTextSize(25);
            txtView.setTextColor(Color.RED);
            txtView.setGravity(Gravity.CENTER);//居中显示
            framelayout.addView(txtView);
            // webview listener
            webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any finger lift on the picture opens the store; returning false leaves the
                    // event to the WebView's own handling.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        goToGooglePlay();
                    }
                    return false;
                }
            });

            //传出消息给handler
            Message message = handler.obtainMessage(1);
            // 发送  
            handler.sendMessageDelayed(message, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initTimerTextView() {
        //传出消息给handler
        Message message = handler.obtainMessage(1);
        // 发送  
        handler.sendMessageDelayed(message, 300);
    }


    private void goToGooglePlay() {
        // Requires diggItem to be non-null. The market: URI opens an installed store app, and when
        // no activity handles it the https store page is tried instead.
        String gamePackage = diggItem.gamePackage;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + gamePackage));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // If this intent does not resolve either, startActivity throws out of the method.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + gamePackage)));
        }
    }
}
