// Stand-in for the ad service's full-screen ad: the ad service is not rebuilt here and reaches no
// network. loadAd makes it loaded once the main thread next runs, as a request's answer arrives
// after the call; show() shows nothing and uses the loaded ad up, so the game goes on at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
