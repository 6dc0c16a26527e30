package com.garralio.slotmachinegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The start: does the host's part, Android's and the Unity player's, and no more. It launches
 * UnityPlayerActivity as the manifest declares it, then calls each of -Dcalls (';'-separated,
 * "Name" or "Name:arg") on it by name, as Unity's scripts do, printing each activity it starts.
 * "alarm" fires each alarm that is set, as its time comes; "tap" taps the newest notification.
 * -Doffline=true starts the device with no network. Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	/** Gives the device a connected WIFI network, or none connected. */
	static void setOnline(boolean online)
	{
		setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", online);
		setNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
	}

	/** Robolectric's own network entries carry no type name, so each is built here with one. */
	static void setNetwork(int type, String typeName, boolean connected)
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		shadowOf(cm).setNetworkInfo(type, info);
	}

	/** Fires each alarm that is set, as its time comes. */
	static void fireAlarms()
	{
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm;
		while ((alarm = alarms.peekNextScheduledAlarm()) != null) {
			System.out.println("alarm fires, set for " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) + " ms from now");
			alarms.fireAlarm(alarm);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (StatusBarNotification posted : shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications())
			System.out.println("notification " + posted.getId() + ": " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** Taps the newest posted notification and hands the activity it starts to the game. */
	static void tap(ActivityController<UnityPlayerActivity> controller) throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		posted.get(posted.size() - 1).contentIntent.send();
		Intent started = shadowOf(app).getNextStartedActivity();
		System.out.println("tap starts " + started + " " + started.getExtras());
		controller.newIntent(started);
	}

	@Test
	public void run() throws Exception
	{
		setOnline(!Boolean.getBoolean("offline"));
		ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityPlayerActivity activity = controller.get();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isBlank())
				continue;
			String[] part = call.trim().split(":", 2);
			System.out.println("call " + call.trim());
			if (part[0].equals("alarm"))
				fireAlarms();
			else if (part[0].equals("tap"))
				tap(controller);
			else
				call(activity, part[0], part.length > 1 ? part[1] : "");
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			while ((started = shadowOf(activity).getNextStartedActivity()) != null)
				System.out.println("started " + started + " " + started.getDataString() + " " + started.getExtras());
		}
		controller.pause().stop().destroy();
	}

	private static void call(UnityPlayerActivity activity, String name, String arg) throws Exception
	{
		for (Method m : UnityPlayerActivity.class.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() > 1)
				continue;
			if (m.getParameterCount() == 0)
				m.invoke(activity);
			else if (m.getParameterTypes()[0] == int.class)
				m.invoke(activity, Integer.parseInt(arg));
			else
				m.invoke(activity, arg);
			return;
		}
		throw new IllegalArgumentException("No method " + name + " for Unity to call");
	}
}
