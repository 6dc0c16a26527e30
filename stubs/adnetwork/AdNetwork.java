// Plain stand-in for the ad network's SDK: no ad service is reached and no real ad is shown.
// A load completes later on the main looper, as a network's would; showing logs the ad and
// uses it up.
package adnetwork;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AdNetwork
{
	public static final String INTERSTITIAL = "interstitial";
	public static final String REWARDED_VIDEO = "rewarded video";

	private static final String TAG = "AdNetwork";

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Set<String> loaded = new HashSet<>();

	public AdNetwork(Activity activity, boolean testAds)
	{
		Log.i(TAG, "started for " + activity.getPackageName() + (testAds ? " with test ads" : ""));
	}

	public void load(final String kind)
	{
		Log.i(TAG, "loading " + kind);
		main.post(new Runnable() {
			public void run() {
				loaded.add(kind);
				Log.i(TAG, kind + " loaded");
			}
		});
	}

	public boolean isLoaded(String kind)
	{
		return loaded.contains(kind);
	}

	/** Shows the loaded ad of that kind; true when one was shown and watched to its end. */
	public boolean show(Activity activity, String kind, String location)
	{
		if (!loaded.remove(kind))
			return false;
		Log.i(TAG, "showing " + kind + " at " + location + " over " + activity.getLocalClassName());
		return true;
	}

	public void lifecycle(String event)
	{
		Log.i(TAG, event);
	}
}
