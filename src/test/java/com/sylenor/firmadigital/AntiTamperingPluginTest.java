/*
 * Calls the anti-tampering plugin's verify action twice through the page bridge. It expects no
 * message back while MainActivity stays open on its launch page.
 */
package com.sylenor.firmadigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiTamperingPluginTest {
    /** The plugin's tables are empty: initialize stops at seeds[8], so no call gets an answer. */
    @Test
    public void aCallStopsAtTheEmptyTablesAndTheAppKeepsRunning() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page page = new Page(activity);
        page.exec("AntiTamperingPlugin", "verify", "[]");
        page.exec("AntiTamperingPlugin", "verify", "[]");
        // An empty string means no message came back with either call and none was queued after
        // the main thread went idle.
        assertEquals("", page.poll());
        assertFalse(activity.isFinishing());
        // After the calls, the activity keeps the launch page it loaded at start.
        assertEquals("https://localhost/index.html",
                shadowOf(MainActivityTest.findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
