/*
 * Calls the notification plugin's check action before and after notifications are turned off in
 * the shadow NotificationManager. It expects each answer to end in its call's id followed by 1,
 * then 0.
 */
package com.sylenor.firmadigital;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPluginTest {
    @Test
    public void answersWhetherNotificationsAreEnabled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page page = new Page(activity);
        String enabled = page.exec("NotificationPlugin", "check", "[]");
        // Cordova writes a numeric payload with an "n" prefix, so "n1" is the number 1 after this
        // call's id.
        assertTrue(page.poll().endsWith(enabled + " n1"));

        // Turning notifications off in the shadow manager changes what the second check answers.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        String disabled = page.exec("NotificationPlugin", "check", "[]");
        assertTrue(page.poll().endsWith(disabled + " n0"));
    }
}
