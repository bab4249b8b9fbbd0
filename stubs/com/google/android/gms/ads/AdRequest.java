// Stand-in for the ad service's AdRequest: the ad service is not rebuilt here and reaches no
// network. It carries nothing; it only lets the game's ad calls run.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
