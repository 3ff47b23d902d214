/*
 * Robolectric tests of the device and manifest helpers: the network check under different active
 * networks, and the version code and install channel read from the package info. The channel's
 * meta-data is edited in place between reads.
 */
package com.pelvelor.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DiggUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the active network with one of the given type; connected drives both the detailed
     * state and the connected flag.
     */
    private void network(int type, boolean connected) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    @Test
    public void networkIsAvailableOnlyOnAConnectedWifi() {
        // Only a connected wifi counts. A connected mobile network or a disconnected wifi both
        // give false.
        network(ConnectivityManager.TYPE_WIFI, true);
        assertTrue(DiggUtils.isNetWorkAvailable(app));
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertFalse(DiggUtils.isNetWorkAvailable(app));
        network(ConnectivityManager.TYPE_WIFI, false);
        assertFalse(DiggUtils.isNetWorkAvailable(app));
    }

    @Test
    public void versionCodeAndInstallChannelComeFromTheManifest() throws Exception {
        assertEquals(1, DiggUtils.getVersionCode(app));
        assertEquals("publisher", DiggUtils.getInstallChannel(app));

        // The package info's meta-data Bundle is changed in place, so the next call sees the new
        // value without rebuilding the app.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putInt("InstallChannel", 7);
        // An int InstallChannel comes back as its decimal text, "7", and with no meta-data left
        // the result falls back to "0".
        assertEquals("7", DiggUtils.getInstallChannel(app));
        metaData.clear();
        assertEquals("0", DiggUtils.getInstallChannel(app));
    }
}
