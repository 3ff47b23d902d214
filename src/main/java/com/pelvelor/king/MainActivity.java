/*
 * Launcher screen: creating it sets up the ads and starts the promotion check, and destroying it
 * tears the ads down before the activity itself goes.
 */
package com.pelvelor.king;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.init(this, false);
        DiggAPI.startDiggApp(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        AdUtils.destroy();
        super.onDestroy();
    }
}
