/*
 * Starts SysService with a push entry in the "Push" extra and drives it with ACTION_TIME_TICK
 * broadcasts, checking when notification 21 is posted. The tests use entries of the form
 * name;minutes;title;text. With PUSH21;30 nothing is due at first; once the stored PUSH21Time is
 * moved back 31 minutes, one notification that opens SplashActivity is expected. The reminder must
 * not repeat, must be held back while SysService.isopen is true, and an entry with only three
 * fields must not be stored.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SysServiceTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void start(String push) {
        Intent intent = new Intent(app, SysService.class).putExtra("Push", push);
        // The service is created and then given one start command, with flags 0 and start ID 1.
        Robolectric.buildService(SysService.class, intent).create().startCommand(0, 1);
    }

    /** Moves the stored due time of PUSH21 back by the given minutes, as if they had passed. */
    private void pass(int minutes) {
        PushRelaxUtils store = PushRelaxUtils.getInstance(app);
        // The product becomes long at 1000L; for example, 31 minutes moves the time back by
        // 1,860,000 ms.
        store.commit("PUSH21Time", store.getLongValueFromSp("PUSH21Time", 0) - minutes * 60 * 1000L);
    }

    private void tick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // idle runs the tick receiver on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dueReminderIsPostedOnceAndNotBefore() throws Exception {
        start("PUSH21;30;Title;Text");
        tick();
        // Thirty minutes have not passed yet, so nothing may be posted.
        assertEquals(0, notifications.size());

        pass(31);
        tick();
        // The notification is posted from a worker thread.
        for (int i = 0; i < 100 && notifications.getNotification(21) == null; i++) {
            Thread.sleep(50);
        }
        Notification n = notifications.getNotification(21);
        assertNotNull(n);
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // A further tick after posting must not add a second notification.
        tick();
        Thread.sleep(200);
        assertEquals(1, notifications.size());
    }

    @Test
    public void heldBackWhileGameIsOpenAndShortEntryIgnored() throws Exception {
        start("PUSH21;30;Title");
        // A three-field entry is expected to leave nothing stored under PUSH21.
        assertEquals("", PushRelaxUtils.getInstance(app).getStringValueFromSp("PUSH21", ""));

        start("PUSH21;30;Title;Text");
        pass(31);
        SysService.isopen = true;
        tick();
        // A fixed wait is used here because the test checks that nothing appears, and polling
        // cannot wait for an absence.
        Thread.sleep(200);
        assertNull(notifications.getNotification(21));
    }
}
