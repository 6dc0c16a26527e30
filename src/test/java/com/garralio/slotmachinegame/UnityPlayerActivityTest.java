/*
 * Drives UnityPlayerActivity under Robolectric and checks what it hands Unity, read back from the
 * UnityPlayer log tag, where every engine call and UnitySendMessage is logged in order. It also
 * checks what reaches the Android shadows: started activities, alarms, notifications and installed
 * packages. Each test launches through start, which sets the network first. Helpers slice the log
 * by position, so assertions on the newest n entries rely on those calls being the most recent
 * ones logged.
 */
package com.garralio.slotmachinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	private ActivityController<UnityPlayerActivity> controller;

	private UnityPlayerActivity start(boolean online)
	{
		// The network is set before setup because the launch itself already depends on it: online
		// it sends Communication.Initialize, offline it does not.
		UnityHost.setOnline(online);
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		return controller.get();
	}

	private static List<String> logs(String tag)
	{
		List<String> got = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			got.add(item.msg);
		return got;
	}

	/** What Unity got: its messages as "Object.Method arg", and the player's own calls. */
	private static List<String> unity()
	{
		List<String> got = logs(UnityPlayer.TAG);
		// Drops the prefix the player adds to messages, so "UnitySendMessage Communication.X y"
		// reads "Communication.X y", while engine calls such as "pause" stay as logged.
		got.replaceAll(msg -> msg.replace("UnitySendMessage ", ""));
		return got;
	}

	private static List<String> last(List<String> list, int n)
	{
		// A view on the newest n entries; it throws if fewer than n were logged.
		return list.subList(list.size() - n, list.size());
	}

	private void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Once installed, the package is seen as present by the activity's installed-app checks
		// and by its choice of Facebook link.
		shadowOf(controller.get().getPackageManager()).installPackage(info);
	}

	private Intent nextStarted()
	{
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	// Job 1
	@Test
	public void startsTheGameAndStartsAgainAfterDestroy()
	{
		UnityPlayerActivity activity = start(true);
		// A fresh online launch yields player creation, Initialize, one "nema" report per app
		// (nothing is installed), then the closing KrajProvereInstaliranih.
		assertEquals(Arrays.asList("created", "Communication.Initialize dada",
				"Communication.InstaliranFace nema", "Communication.InstaliranTwitter nema",
				"Communication.InstaliranVK nema", "Communication.InstaliranLine nema",
				"Communication.KrajProvereInstaliranih nema"), unity().subList(0, 7));
		assertNotNull(activity.mUnityPlayer.getParent());
		assertTrue(FlurryAgent.isSessionActive());

		controller.pause().stop().destroy();
		// Destroy clears the static; the second start must restore it through GameAppClass's
		// lifecycle callback.
		assertNull(UnityPlayerActivity.instancaGameAppClass);
		assertEquals("quit", last(unity(), 1).get(0));

		start(true);
		assertNotNull(UnityPlayerActivity.instancaGameAppClass);
	}

	// Jobs 2 and 4
	@Test
	public void networkChecksAnswerOnlineAndOffline()
	{
		UnityPlayerActivity activity = start(false);
		activity.ProveriNet("");
		activity.ProveriNetReconnect("");
		assertTrue(unity().containsAll(Arrays.asList("Communication.NijeOnline dada",
				"_GameCore.OnResumeUnity NEMA", "Communication.ReconnectOnline NO")));
		// Offline, the launch must not send Initialize.
		assertFalse(unity().contains("Communication.Initialize dada"));

		UnityHost.setOnline(true);
		int before = unity().size();
		activity.ProveriNet("");
		activity.ProveriNetPocetak("");
		activity.ProveriNetReconnect("");
		// The three calls above map in order to JesteOnline, Initialize and ReconnectOnline YES.
		// Pausing then resuming reports OnResumeUnity, now IMA because the device is online.
		controller.pause().resume();
		assertEquals(Arrays.asList("Communication.JesteOnline dada", "Communication.Initialize dada",
				"Communication.ReconnectOnline YES"), unity().subList(before, before + 3));
		assertEquals("_GameCore.OnResumeUnity IMA", last(unity(), 1).get(0));
	}

	@Test
	public void onlyAConnectedWifiOrMobileNetworkIsOnline()
	{
		UnityPlayerActivity activity = start(false);
		// A connected Ethernet entry still counts as offline, yet a mobile entry whose type name
		// is lower case counts as online; both cases must keep passing if the check changes.
		UnityHost.setNetwork(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true);
		assertFalse(activity.isOnline());
		UnityHost.setNetwork(ConnectivityManager.TYPE_MOBILE, "mobile", true);
		assertTrue(activity.isOnline());
	}

	// Job 2
	@Test
	public void disabledPauseSkipsOnePauseOnly()
	{
		UnityPlayerActivity activity = start(true);
		// Only the next pause is swallowed: the first pause logs no "pause", and the second logs
		// exactly one.
		activity.DisableUnityPlayerPause();
		controller.pause();
		assertFalse(unity().contains("pause"));
		controller.resume().pause();
		assertEquals(1, Collections.frequency(unity(), "pause"));
	}

	// Job 3
	@Test
	public void inputAndWindowChangesReachUnity()
	{
		UnityPlayerActivity activity = start(true);
		long now = SystemClock.uptimeMillis();
		// Five events (one touch, a key down, a key up, a multi-character key and a hover) must
		// each produce one injectEvent line.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
		activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.windowFocusChanged(false);

		List<String> got = unity();
		assertEquals(5, got.stream().filter(m -> m.startsWith("injectEvent")).count());
		assertTrue(got.stream().anyMatch(m -> m.startsWith("configurationChanged")));
		assertTrue(got.contains("windowFocusChanged false"));
	}

	// Job 7
	@Test
	public void facebookOpensTheAppLinkOnlyWhenTheAppIsInstalled()
	{
		UnityPlayerActivity activity = start(true);
		activity.FacebookLike("");
		Intent web = nextStarted();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.facebook.com/examplepage", web.getDataString());
		assertEquals("Communication.FacebookLiked sss", last(unity(), 1).get(0));

		install("com.facebook.katana");
		activity.FacebookLike("");
		assertEquals("fb://page/000000000000000", nextStarted().getDataString());
	}

	// Job 8
	@Test
	public void shareSendsTheImageWithTextInTheDevicesLanguage()
	{
		UnityPlayerActivity activity = start(true);
		Locale before = Locale.getDefault();
		try {
			// Locale is process-wide, so the previous one is restored in finally. German gets
			// German text, while Finnish, with none of its own expected, falls back to English.
			Locale.setDefault(Locale.GERMAN);
			activity.Share("");
			Intent share = nextStarted();
			// Share writes the picture to image.jpg in the external cache and sends it by file
			// Uri; decoding it proves a real image was written.
			File image = new File(activity.getExternalCacheDir(), "image.jpg");
			assertNotNull(BitmapFactory.decodeFile(image.getPath()));
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("image/jpg", share.getType());
			assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Spiele Golden Phoenix"));

			Locale.setDefault(new Locale("fi"));
			activity.Share("");
			assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).startsWith("Play Golden Phoenix"));
		} finally {
			Locale.setDefault(before);
		}
	}

	// Job 9
	@Test
	public void installedAppsAreReportedOneByOne()
	{
		UnityPlayerActivity activity = start(true);
		install("com.twitter.android");
		// One message per app in a fixed order, then the end marker, so the last five entries are
		// compared exactly.
		activity.ProveriInstaliraneIzIgre("");
		assertEquals(Arrays.asList("Communication.InstaliranFace nema", "Communication.InstaliranTwitter ima",
				"Communication.InstaliranVK nema", "Communication.InstaliranLine nema",
				"Communication.KrajProvereInstaliranih nema"), last(unity(), 5));
	}

	// Job 10
	@Test
	public void flurryEventIsLogged()
	{
		start(true).FlurryEvent("spin");
		// The event name is expected in the first line logged under the activity's Flurry tag.
		assertEquals("Flurry logs: spin", ShadowLog.getLogsForTag(UnityPlayerActivity.FLURRY_LOG_TAG).get(0).msg);
	}

	// Job 5
	@Test
	public void interstitialShowsOnlyOnceLoaded()
	{
		UnityPlayerActivity activity = start(true);
		// The interstitial loaded during launch is shown by the first call and used up. The second
		// call finds none, and its reload completes only when idle() runs the main looper, so the
		// third call shows again.
		activity.Reklame("menu");
		activity.Reklame("menu");
		assertEquals(1, Collections.frequency(logs("AdNetwork"), "showing interstitial at menu over UnityPlayerActivity"));
		shadowOf(Looper.getMainLooper()).idle();
		activity.Reklame("menu");
		assertEquals(2, Collections.frequency(logs("AdNetwork"), "showing interstitial at menu over UnityPlayerActivity"));
	}

	// Job 6
	@Test
	public void rewardedVideoIsWatchedAndTheNextOneLoads()
	{
		UnityPlayerActivity activity = start(true);
		// The first VideoReklame watches the launch-loaded video (IMA). The check then finds
		// nothing loaded (NEMA), and the second show fails. After idle() completes the reload, the
		// check answers IMA.
		activity.VideoReklame("");
		activity.ProveriVideoReklame("");
		activity.VideoReklame("");
		assertEquals(Arrays.asList("Communication.VideoReklamaOdgledana IMA", "Communication.ImaVideoReklame NEMA",
				"Communication.VideoReklamaOdgledana NEMA"), last(unity(), 3));
		shadowOf(Looper.getMainLooper()).idle();
		activity.ProveriVideoReklame("");
		assertEquals("Communication.ImaVideoReklame IMA", last(unity(), 1).get(0));
	}

	// Job 11
	@Test
	public void reminderIsPostedAndItsTapReachesUnity() throws Exception
	{
		UnityPlayerActivity activity = start(true);
		long before = System.currentTimeMillis();
		// The argument is in seconds: 5 sets the alarm about 5000 ms ahead, with 1000 ms of slack
		// for the time the call takes.
		activity.ZakaziNotifikaciju(5);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 5000) < 1000);

		UnityHost.fireAlarms();
		// MyReceiver posts under the alarm intent's id, here 100, with the reminder text from
		// subject_key.
		Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(100);
		assertEquals("Collect your free coins now!!!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Tapping delivers the notifikacija_id intent to the running activity, which answers Unity
		// with GoToFirstSceneCauseOfBonus.
		UnityHost.tap(controller);
		assertEquals("Communication.GoToFirstSceneCauseOfBonus IMA", last(unity(), 1).get(0));
	}

	@Test
	public void cancelledOrNegativeReminderLeavesNothing()
	{
		UnityPlayerActivity activity = start(true);
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		// A negative delay schedules nothing. Zero schedules an alarm that fires at once and posts
		// one notification. BrisiSveNotifikacije then cancels the pending alarm and removes posted
		// notifications.
		activity.ZakaziNotifikaciju(-5);
		assertNull(alarms.peekNextScheduledAlarm());

		activity.ZakaziNotifikaciju(0);
		UnityHost.fireAlarms();
		assertEquals(1, shadowOf(activity.getSystemService(NotificationManager.class)).size());
		activity.ZakaziNotifikaciju(5);
		activity.BrisiSveNotifikacije("");
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).size());
	}
}
