/*
 * Runs the push path end to end under Robolectric. Each test writes the config files to external
 * storage, launches MainActivity, takes the service intent it sent and creates that service by
 * hand, and lets the service loop fetch items from a PushServer on a loopback port. Results are
 * read back from the shadow NotificationManager. Helpers here also set up ScheduleRulesTest and
 * PushDriver, so their file names and formats are shared.
 */
package com.brivarix.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.brivarix.net.model.PushManager;
import com.brivarix.push.core.Config;
import com.brivarix.push.core.Controller;
import com.brivarix.stubs.PushServer;
import com.brivarix.util.NumberUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The whole push path under Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {

	/**
	 * The columns follow the PushServer order. For app 123 the server returns News to show twice
	 * and Sale to show three times, five notifications in all; the app 999 line is filtered out by
	 * app id, so it never shows.
	 */
	static final String ITEMS = "123\t1\t1\t16\t2\t200\tNews\tFirst ticker\tbody one\thttp://example.com/1\n"
			+ "123\t2\t1\t0\t3\t200\tSale\tSecond ticker\tbody two\thttp://example.com/2\n"
			+ "999\t3\t1\t0\t1\t200\tOther\tnot this app\tbody\thttp://example.com/3\n";

	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	Application app = RuntimeEnvironment.getApplication();
	ServiceController<NetstartServices> service;
	PushServer server;

	/** Resets the push statics a previous test in this sandbox may have left. */
	static void reset() {
		// With no url.data or linktimeconfig.data present, these values stay in force, as the
		// initializer test in ScheduleRulesTest expects.
		Config.serverUrl = "http://127.0.0.1:8080/push";
		Config.linkTimeConfig = "0";
		Config.loopInterval = Config.LOOP_BASE;
		Controller.getInstance().setActive(false);
		// An inactive Controller and an empty item list stop a test's "items used up" check from
		// passing on state left by an earlier test.
		PushManager.getInstance().items.clear();
	}

	@Before public void setUp() { reset(); }

	@After public void tearDown() throws Exception {
		if (service != null) service.destroy();
		// loopInterval here is whatever the test's save.data set (100 ms for a factor of 1), so
		// the service gets four loop turns to wind down before the server stops.
		Thread.sleep(4 * Config.loopInterval);
		if (server != null) server.stop();
	}

	static void put(Context cxt, String name, String text) throws IOException {
		// This replaces the whole file in the app's external files dir, where PushInitializer
		// reads url.data and linktimeconfig.data and StartupLoader reads save.data.
		Files.write(new File(cxt.getExternalFilesDir(null), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
		// The condition is checked before the deadline on each pass, so it returns true even if
		// the condition turns true on the last 50 ms poll; with ms 8000 that is about 160 checks.
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); Thread.sleep(50))
			if (System.currentTimeMillis() > end) return false;
		return true;
	}

	static int freePort() throws IOException {
		// The socket is closed on return, so nothing listens on the port. Tests use it for a
		// failing connect or a server started on it later.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	/** Launcher activity → PushInitializer → the started service, created (Robolectric only records startService).
	 *  The link time is written after the first start and read on the next resume, so start-up time cannot eat it. */
	static ServiceController<NetstartServices> startApp(Application app) throws IOException {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// now() wraps at 86400 seconds, so a second ahead of 86399 is written as 0.
		put(app, "linktimeconfig.data", (NumberUtil.now() + 1) % 86400 + "\n");
		main.pause().resume();
		Intent started = shadowOf(app).getNextStartedService();
		// Only the next started service is taken, and this check makes sure it is the push
		// service.
		assertEquals(NetstartServices.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(NetstartServices.class, started).create();
	}

	NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	ShadowNotificationManager notifications() {
		return shadowOf(nm);
	}

	/** Serves these items from the stand-in and starts the app with a whole-day window, one visit and a 100 ms loop. */
	void serve(String text) throws Exception {
		File items = tmp.newFile("items.txt");
		Files.write(items.toPath(), text.getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the server pick a free port; start() returns it, and it goes into url.data.
		server = new PushServer(items, 0);
		put(app, "url.data", "http://127.0.0.1:" + server.start() + "/push\n");
		put(app, "save.data", "1\t1\t0\t86400\t3\t4\tkey\t1\n");
		service = startApp(app);
	}

	@Test public void itemsFromServerAreShownTheirNumberOfTimes() throws Exception {
		serve(ITEMS);

		// Five is News twice plus Sale three times, and the empty list shows both items used up
		// their counts.
		assertTrue(waitFor(() -> notifications().size() == 5 && PushManager.getInstance().items.isEmpty(), 8000));
		Thread.sleep(600);   // nothing more comes
		Map<String, Integer> count = new HashMap<>();
		Notification news = null;
		// getAllNotifications counts every notification posted, including any no longer active.
		for (Notification n : notifications().getAllNotifications()) {
			String title = n.extras.getString(Notification.EXTRA_TITLE);
			count.merge(title, 1, Integer::sum);
			if (title.equals("News")) news = n;
		}
		assertEquals(Map.of("News", 2, "Sale", 3), count);
		assertEquals("First ticker", news.tickerText.toString());
		// Each notification must auto-cancel, use a channel that exists, and on tap open
		// PushActivity with the item's link in the extradata extra.
		assertEquals(Notification.FLAG_AUTO_CANCEL, news.flags & Notification.FLAG_AUTO_CANCEL);
		assertNotNull(nm.getNotificationChannel(news.getChannelId()));
		Intent tap = shadowOf(news.contentIntent).getSavedIntent();
		assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("http://example.com/1", tap.getStringExtra("extradata"));
	}

	@Test public void itemsTakeTurnsInListOrderWhenOneIsUsedUp() throws Exception {
		// A shows once, and B and C twice each, five in all.
		serve("123\t1\t1\t0\t1\t200\tA\ta\tb\thttp://e/a\n123\t2\t1\t0\t2\t200\tB\tb\tb\thttp://e/b\n"
				+ "123\t3\t1\t0\t2\t200\tC\tc\tb\thttp://e/c\n");
		assertTrue(waitFor(() -> notifications().size() == 5 && PushManager.getInstance().items.isEmpty(), 8000));
		StringBuilder order = new StringBuilder();
		// Ids follow posting order, so sorting by id recovers the sequence checked below.
		Arrays.stream(nm.getActiveNotifications()).sorted(Comparator.comparingInt(StatusBarNotification::getId))
				.forEach(n -> order.append(n.getNotification().extras.getString(Notification.EXTRA_TITLE)));
		// Items take turns in list order, A, B, C; A is then used up and drops out, leaving B and
		// C to alternate.
		assertEquals("ABCBC", order.toString());
	}

	@Test public void noServerListeningServiceGoesOnAndRelinksLater() throws Exception {
		// The same port is later given to the server, so url.data needs no rewrite when it comes
		// up.
		int port = freePort();
		put(app, "url.data", "http://127.0.0.1:" + port + "/push\n");
		put(app, "save.data", "1\t1\t0\t86400\t3\t4\tkey\t1\n");
		service = startApp(app);

		// The "connect failed" line logged under the push tag proves a link was tried against the
		// empty port.
		assertTrue(waitFor(() -> ShadowLog.getLogsForTag("push").stream()
				.anyMatch(l -> l.msg.startsWith("connect failed")), 4000));
		assertEquals(0, notifications().size());
		// the server comes up; from now on the loop follows the delay computeDelay set, not the fixed link time
		File items = tmp.newFile("items.txt");
		Files.write(items.toPath(), ITEMS.getBytes(StandardCharsets.UTF_8));
		server = new PushServer(items, port);
		server.start();
		Config.linkTimeConfig = "0";
		// The same News-plus-Sale total as the first test, reached only through links after the
		// failure.
		assertTrue(waitFor(() -> notifications().size() == 5, 8000));
	}
}
