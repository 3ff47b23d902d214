/*
 * Tests of the promotion check. Each case puts a reply on the loopback Publisher and runs
 * startDiggApp inside serve, which joins the check's new thread and idles the main looper. The
 * case then reads the next activity the application started, or null if none was started.
 */
package com.pelvelor.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiggAPITest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a complete reply where only digg and gamePackage vary; isForce is the string "1",
     * which the check turns into true.
     */
    private static String reply(String digg, String gamePackage) {
        return "{\"digg\":\"" + digg + "\",\"diggTime\":14400000,\"gamePackage\":\"" + gamePackage
                + "\",\"gamePictureUrl\":\"http://127.0.0.1/promotion.png\",\"updateUrl\":\"\","
                + "\"updateDesc\":\"\",\"isForce\":\"1\"}";
    }

    private Intent check(String reply) throws InterruptedException {
        Publisher.serve(reply, () -> DiggAPI.startDiggApp(app));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void yesOpensThePromotionScreenAndStoresTheTime() throws Exception {
        long before = System.currentTimeMillis();
        Intent intent = check(reply("yes", "com.example.promoted"));

        assertEquals(DiggActivity.class.getName(), intent.getComponent().getClassName());
        DiggInfo info = (DiggInfo) intent.getSerializableExtra("digg");
        assertEquals("com.example.promoted", info.gamePackage);
        assertEquals("http://127.0.0.1/promotion.png", info.gamePictureUrl);
        assertEquals(14400000, info.diggTime);
        assertTrue(info.isForce);
        // On a match the stored display time is at least the clock reading taken before the check.
        assertTrue(DiggUtils.getLastDispalyTime(app) >= before);
    }

    @Test
    public void nothingOpensWithoutAPromotionDue() throws Exception {
        // No screen opens for a "no" reply, an empty body, a bare "0", a reply missing its fields,
        // or one that promotes this app itself. The last two lines show the stored display time at
        // work: the first matching reply opens the screen, and the identical reply right after
        // opens nothing.
        assertNull(check(reply("no", "com.example.promoted")));
        assertNull(check(""));
        assertNull(check("0"));
        assertNull(check("{\"digg\":\"yes\"}"));
        assertNull(check(reply("yes", app.getPackageName())));
        assertNotNull(check(reply("yes", "com.example.promoted")));
        assertNull(check(reply("yes", "com.example.promoted")));
    }
}
