/*
 * Wraps one AdNetwork created for the activity. It requests an interstitial and a rewarded video
 * up front, then asks for a fresh ad of the same kind after every show attempt, because a shown ad
 * is used up. Rewarded-video results and availability go to Unity's Communication object as "IMA"
 * or "NEMA". The lifecycle methods pass the activity's events to the network by name.
 */
package com.garralio.slotmachinegame;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import adnetwork.AdNetwork;

/**
 * Loads and shows the game's interstitials and rewarded videos through the ad network, and tells
 * Unity about the videos.
 */
public class InterstitialHelper
{
	private static final String TAG = "Reklame";

	private final Activity aktivnost;
	private final AdNetwork mreza;

	public InterstitialHelper(Activity aktivnost, boolean testReklame)
	{
		this.aktivnost = aktivnost;
		mreza = new AdNetwork(aktivnost, testReklame);
	}

	public void loadInterstitialsOnStart()
	{
		mreza.load(AdNetwork.INTERSTITIAL);
		mreza.load(AdNetwork.REWARDED_VIDEO);
	}

	// Shows the loaded interstitial at that location; either way the next one is asked for.
	public void CallInterstitial(Activity activity, String location)
	{
		if (!mreza.show(activity, AdNetwork.INTERSTITIAL, location))
			Log.i(TAG, "No interstitial loaded yet for " + location);
		mreza.load(AdNetwork.INTERSTITIAL);
	}

	public void PustiVideoReklame(String p)
	{
		// show returns false while no video has finished loading; e.g. two calls before the main
		// looper runs the reload leave the second sending NEMA.
		if (mreza.show(aktivnost, AdNetwork.REWARDED_VIDEO, p))
			UnityPlayer.UnitySendMessage("Communication","VideoReklamaOdgledana","IMA");
		else
			UnityPlayer.UnitySendMessage("Communication","VideoReklamaOdgledana","NEMA");
		mreza.load(AdNetwork.REWARDED_VIDEO);
	}

	public void ProveraVideoReklama(String p)
	{
		// Only reports: unlike the show methods, it neither uses up nor requests an ad.
		if (mreza.isLoaded(AdNetwork.REWARDED_VIDEO))
			UnityPlayer.UnitySendMessage("Communication","ImaVideoReklame","IMA");
		else
			UnityPlayer.UnitySendMessage("Communication","ImaVideoReklame","NEMA");
	}

	public void onStart()   { mreza.lifecycle("onStart"); }
	public void onResume()  { mreza.lifecycle("onResume"); }
	public void onPause()   { mreza.lifecycle("onPause"); }
	public void onStop()    { mreza.lifecycle("onStop"); }
	public void onDestroy() { mreza.lifecycle("onDestroy"); }
}
