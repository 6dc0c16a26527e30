/*
 * Turns a fired reminder broadcast into a notification titled with the app's label, with its
 * subject_key extra as the text, posted under the intent's id.
 */
package com.garralio.slotmachinegame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm set by UnityPlayerActivity.NotifikacijaStandardna and posts its
 * notification; tapping it brings the game forward with notifikacija_id set.
 */
public class MyReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing id gives 0. The same id is both the PendingIntent request code and the
		// notification id, so a later reminder with that id replaces this one, and
		// FLAG_UPDATE_CURRENT refreshes its tap intent's extras.
		int id = intent.getIntExtra("id", 0);
		Intent otvori = new Intent(context, UnityPlayerActivity.class);
		otvori.putExtra("notifikacija_id", id);
		PendingIntent otvoriIgru = PendingIntent.getActivity(context, id, otvori, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notifikacija = new Notification.Builder(context)
			.setSmallIcon(android.R.drawable.ic_popup_reminder)
			.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
			.setContentText(intent.getStringExtra("subject_key"))
			.setContentIntent(otvoriIgru)
			.setAutoCancel(true)
			.build();
		NotificationManager NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NM.notify(id, notifikacija);
	}
}
