/*
 * Starts Flurry analytics with the key held by UnityPlayerActivity and publishes this Application
 * through the static UnityPlayerActivity.instancaGameAppClass. Because it registers itself for
 * activity lifecycle callbacks, that static is set again as each activity is created.
 * FlurryActCreated and FlurryActDestroyed start and end one analytics session for whichever caller
 * drives them.
 */
package com.garralio.slotmachinegame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class GameAppClass extends Application implements Application.ActivityLifecycleCallbacks
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Flurry is built before the static is published, so anything reaching this object through
		// instancaGameAppClass finds Flurry already initialised.
		new FlurryAgent.Builder()
			.withLogEnabled(true)
			.build(this, UnityPlayerActivity.MY_FLURRY_APIKEY);
		UnityPlayerActivity.instancaGameAppClass = this;
		registerActivityLifecycleCallbacks(this);
	}

	// UnityPlayerActivity.onDestroy clears the static, so it is set again inside each later
	// activity's super.onCreate, before that onCreate reads it.
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
		UnityPlayerActivity.instancaGameAppClass = this;
	}

	public void FlurryActCreated(Activity activity)
	{
		FlurryAgent.onStartSession(activity);
	}

	public void FlurryActDestroyed()
	{
		// The session is ended with the application as context, not with the activity it was
		// started from.
		FlurryAgent.onEndSession(this);
	}

	@Override public void onActivityStarted(Activity activity) { }
	@Override public void onActivityResumed(Activity activity) { }
	@Override public void onActivityPaused(Activity activity) { }
	@Override public void onActivityStopped(Activity activity) { }
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
	@Override public void onActivityDestroyed(Activity activity) { }
}
