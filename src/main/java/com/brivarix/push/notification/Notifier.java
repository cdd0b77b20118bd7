/*
 * Used in three steps: setup stores the icon, title, text, flags and link; build turns them into a
 * notification whose tap starts PushActivity with the link in extradata; show posts it. nextId is
 * static, so all instances share it. It serves as both the PendingIntent request code and the
 * notification id, and show increments it, so each posted notification stands alone.
 */
package com.brivarix.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivarix.push.PushActivity;

/** 通知栏消息: 点击打开 PushActivity, 链接放在 extradata 里 */
public final class Notifier {

	public static final String CHANNEL_ID = "push";
	private static int nextId = 1;

	private final Context context;
	private final NotificationManager manager;
	private int icon, flags;
	private String from, ticker, href;
	private Notification notification;

	public Notifier(Context cxt) {
		context = cxt;
		manager = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setup(int icon, String from, String ticker, int flags, String href, int type) {
		this.icon = icon;
		this.from = from;
		this.ticker = ticker;
		this.flags = flags;
		this.href = href;
	}

	@SuppressWarnings("deprecation")
	public void build() {
		Notification.Builder b;
		// From API 26, a notification needs a channel. Creating a channel that already exists
		// leaves it unchanged.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(context, CHANNEL_ID);
		} else {
			b = new Notification.Builder(context);
		}
		Intent intent = new Intent(context, PushActivity.class)
				.putExtra("extradata", href)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A distinct request code gives each notification its own PendingIntent, so
		// FLAG_UPDATE_CURRENT does not replace an earlier notification's link.
		PendingIntent pi = PendingIntent.getActivity(context, nextId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification = b.setSmallIcon(icon)
				.setContentTitle(from)
				.setContentText(ticker)
				.setTicker(ticker)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pi)
				.build();
		// The server's flags are OR-ed on top of the flags the builder set.
		notification.flags |= flags;
	}

	public void show() {
		manager.notify(nextId++, notification);
	}
}
