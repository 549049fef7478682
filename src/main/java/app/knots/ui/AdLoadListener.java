package app.knots.ui;

import android.util.Log;
import android.view.View;

import com.caldaren.usefulfishingknots.AdFragment;

import p2.c_2;

/**
 * AdFragment's ad listener: a loaded ad replaces the house banner; a failed load leaves the
 * banner in place.
 */
public final class AdLoadListener extends c_2 {
	public final AdFragment fragment;

	public AdLoadListener(AdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdLoaded() {
		fragment.adView.setVisibility(View.VISIBLE);
		fragment.bannerImage.setVisibility(View.GONE);
	}

	@Override
	public void onAdFailedToLoad(int code, String message) {
		Log.d(fragment.logTag, "Ad failed to load: " + code + ": " + message);
	}
}
