/*
 * Exercises the start-up config loaders and ScheduleManager's link decisions by calling them on
 * the test thread, with no service loop. A live PushServer serves PushFlowTest's items, and a
 * callback registered with Dispatcher records now() at each successful link. Tests then compare
 * that list with the seconds they expect. Link times are set relative to a second that freshSecond
 * has just entered, so now() stays put during the checks.
 */
package com.brivarix.push;

import static org.junit.Assert.*;

import android.app.Application;

import com.brivarix.net.Dispatcher;
import com.brivarix.net.model.PushItem;
import com.brivarix.net.model.PushManager;
import com.brivarix.push.core.Config;
import com.brivarix.stubs.PushServer;
import com.brivarix.util.FileStore;
import com.brivarix.util.NumberUtil;
import com.brivarix.util.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Start-up config parsing and the link schedule, driven directly (no service thread). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	Application app = RuntimeEnvironment.getApplication();
	ScheduleManager schedule = ScheduleManager.getInstance();
	List<Integer> links = new ArrayList<>();   // now() at each successful link
	PushServer server;
	String live;

	@Before public void setUp() throws Exception {
		PushFlowTest.reset();
		AppContext.init(app);
		StorageUtil.init(app);
		// App id 123 matches the first two item lines, so a link receives News and Sale only.
		Config.appId = "123";
		Dispatcher.register(() -> links.add(NumberUtil.now()));
		File items = tmp.newFile("items.txt");
		Files.write(items.toPath(), PushFlowTest.ITEMS.getBytes(StandardCharsets.UTF_8));
		server = new PushServer(items, 0);
		live = "http://127.0.0.1:" + server.start() + "/push";
	}

	@After public void tearDown() { server.stop(); }

	int randomTime() {
		// Reads back the link time StartupLoader drew, from the first line of radomtimes.data.
		return NumberUtil.toInt(FileStore.readLines(app, "radomtimes.data", true)[0]);
	}

	/** Waits for the start of a second, so a test has most of it before now() moves on. */
	static int freshSecond() throws InterruptedException {
		while (System.currentTimeMillis() % 1000 > 50) Thread.sleep(5);
		return NumberUtil.now();
	}

	@Test public void startupConfigFromSaveDataElseShippedVconfig() throws Exception {
		// With no save.data, the shipped values apply: a 500 ms loop, a start count of 1 and a
		// random time in [28800, 79200).
		StartupLoader.loadConfig(app);
		assertEquals("k-5d1e3b7a", Config.apiKey);
		assertEquals(500, Config.loopInterval);
		assertEquals(1, schedule.getStartCount());
		int t = randomTime();
		assertTrue(t >= 28800 && t < 79200);

		// The window from 100 to 103 bounds the random time to 100, 101 or 102, and the last
		// field, 3, gives a 300 ms loop.
		PushFlowTest.put(app, "save.data", "0\t2\t100\t103\t1\t8\tsaved\t3\n");
		StartupLoader.loadConfig(app);
		StartupLoader.loadConfig(app);   // every onResume loads again: the factor must not compound
		assertEquals("saved", Config.apiKey);
		assertEquals(300, Config.loopInterval);
		assertEquals(0, schedule.getStartCount());
		t = randomTime();
		assertTrue(t >= 100 && t < 103);
	}

	@Test public void initializerTakesServerAndLinkTimeFromExternalFiles() throws Exception {
		// With neither external file present, the server URL and link time stay at what reset set.
		PushInitializer.start(app, "a", "c", "v");
		assertEquals("http://127.0.0.1:8080/push", Config.serverUrl);
		assertEquals("0", Config.linkTimeConfig);
		PushFlowTest.put(app, "url.data", "http://127.0.0.1:9/x\n");
		PushFlowTest.put(app, "linktimeconfig.data", "4242\n");
		// The trailing newline of each file is dropped, and the app id comes from the call's first
		// argument.
		PushInitializer.start(app, "a2", "c2", "v2");
		assertEquals("http://127.0.0.1:9/x", Config.serverUrl);
		assertEquals("4242", Config.linkTimeConfig);
		assertEquals("a2", Config.appId);
	}

	@Test public void linksAtLinkTimeInsideWindowWhileVisitsLeft() throws Exception {
		int n = freshSecond();
		Config.serverUrl = live;
		// The second argument is the visit count and the fourth is the window end, as the two
		// later checks show: one visit, and the window ending at 86400.
		schedule.configure("1", "1", "0", "86400", "3", "4");
		// Five seconds ahead of n: freshSecond left most of a second, so now() is still n and no
		// link is made.
		Config.linkTimeConfig = String.valueOf(n + 5);
		schedule.checkAndLink();
		assertEquals(List.of(), links);              // not yet

		Config.linkTimeConfig = String.valueOf(n);
		schedule.checkAndLink();
		assertEquals(List.of(n), links);
		// The app 999 line is not among the items, and each field comes from its column: flags 16,
		// shown twice, 200 ms apart.
		List<PushItem> got = PushManager.getInstance().items;   // this app's items only, parsed
		assertEquals(2, got.size());
		PushItem news = got.get(0);
		assertEquals("News", news.msgLabel);
		assertEquals(2, news.numberOfTimes);
		assertEquals(200, news.timeInterval);
		assertEquals(16, news.flags);
		assertEquals("http://example.com/1", news.userUrl);
		schedule.checkAndLink();
		assertEquals(1, links.size());               // the one visit is used

		// Five visits are allowed again, so here only the window ending at n, which now() has
		// reached, holds the link back.
		schedule.configure("1", "5", "0", String.valueOf(n), "3", "4");
		schedule.checkAndLink();
		assertEquals(1, links.size());               // past the window's end
	}

	@Test public void failedLinkIsRetriedAfterDelayOverDivisor() throws Exception {
		int n = freshSecond();
		// Nothing listens on this port, so the link at second n fails and records nothing.
		Config.serverUrl = "http://127.0.0.1:" + PushFlowTest.freePort() + "/push";
		schedule.configure("1", "1", "0", "86400", "3", "4");
		Config.linkTimeConfig = String.valueOf(n);
		schedule.checkAndLink();
		assertEquals(List.of(), links);

		// With the link time cleared and the live URL in place, only the retry that the failure
		// scheduled can make the link.
		Config.linkTimeConfig = "0";
		Config.serverUrl = live;
		// Polling every 100 ms up to n + 3 is enough to catch the retry second, and a single entry
		// shows it links only once.
		while (NumberUtil.now() <= n + 3) {
			schedule.checkAndLink();
			Thread.sleep(100);
		}
		assertEquals(List.of(n + 2), links);         // 4 / delayDivisor 2 seconds later
	}
}
