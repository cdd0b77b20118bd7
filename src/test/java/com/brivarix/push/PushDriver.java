package com.brivarix.push;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.brivarix.net.model.PushManager;
import com.brivarix.push.core.Controller;
import com.brivarix.stubs.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The README's push command: mvn test -Dtest=PushDriver -Ditems=FILE [-Dseconds=N]
 * Starts the stand-in push server with FILE, points the app at it (url.data, link time one second on),
 * starts MainActivity and the service, and prints each notification shown and the count per title.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDriver {

	@Test public void run() throws Exception {
		String file = System.getProperty("items");
		assumeTrue("give the items file: -Ditems=FILE", file != null);   // skipped in pattern runs without it
		long until = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 60);
		Application app = RuntimeEnvironment.getApplication();
		PushServer server = new PushServer(new File(file), 0);
		int port = server.start();
		System.out.println("stand-in push server on 127.0.0.1:" + port + " serving " + file);
		PushFlowTest.put(app, "url.data", "http://127.0.0.1:" + port + "/push\n");
		// schedule: on, one visit, the whole day as window, retimes 3, delay 4, key, 100 ms loop
		PushFlowTest.put(app, "save.data", "1\t1\t0\t86400\t3\t4\tdriver-key\t1\n");
		ServiceController<NetstartServices> service = PushFlowTest.startApp(app);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Map<String, Integer> count = new TreeMap<>();
		int shown = 0;
		boolean done = false;
		while (!done && System.currentTimeMillis() < until) {
			Thread.sleep(100);
			done = Controller.getInstance().isEnabled() && PushManager.getInstance().items.isEmpty();
			StatusBarNotification[] all = shadowOf(nm).getActiveNotifications();
			Arrays.sort(all, Comparator.comparingInt(StatusBarNotification::getId));
			for (StatusBarNotification sbn : all) {
				if (sbn.getId() <= shown) continue;
				shown = sbn.getId();
				Notification n = sbn.getNotification();
				String title = n.extras.getString(Notification.EXTRA_TITLE);
				count.merge(title, 1, Integer::sum);
				System.out.println("notification " + shown + ": " + title + " | " + n.tickerText);
			}
		}
		service.destroy();
		server.stop();
		System.out.println(done ? "all items used up" : "time is up, items left: " + PushManager.getInstance().items.size());
		count.forEach((title, c) -> System.out.println(title + ": " + c + " time(s)"));
	}
}
