// Plain stand-in for the Unity engine's player view: the engine is not part of this project.
// It runs no game; it logs each call and each message the activity hands it, so a run shows
// what the game would receive.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public static final String TAG = "UnityPlayer";

	public UnityPlayer(Context context)
	{
		super(context);
		Log.i(TAG, "created");
	}

	public static void UnitySendMessage(String object, String method, String arg)
	{
		Log.i(TAG, "UnitySendMessage " + object + "." + method + " " + arg);
	}

	public void quit()
	{
		Log.i(TAG, "quit");
	}

	public void pause()
	{
		Log.i(TAG, "pause");
	}

	public void resume()
	{
		Log.i(TAG, "resume");
	}

	public void configurationChanged(Configuration newConfig)
	{
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public boolean injectEvent(InputEvent event)
	{
		Log.i(TAG, "injectEvent " + event);
		return true;
	}
}
