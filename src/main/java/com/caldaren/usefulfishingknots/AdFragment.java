/*
 * Fills the fragment's ad_view_group container with two children: an ImageView banner promoting a
 * store listing, picked by which related packages are installed and sized to the largest of four
 * image sizes that fits, and then adView, sized from the screen's dp width and height, given a
 * listener, added as GONE and sent a request through b(). onActivityCreated depends on
 * onCreateView having already inflated fragment_ad. The pause, resume and destroy callbacks pass
 * through to adView while the field is non-null, and the destroy callbacks call a() on it and
 * clear it.
 */
package com.caldaren.usefulfishingknots;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.knots.ui.AdLoadListener;

import p2.g_2;
import p2.h_2;
import p2.i;
import p2.j_2;

import androidx.fragment.app.Fragment;

import app.knots.ui.OpenLinkClickListener;

public class AdFragment extends Fragment {
	public final String logTag = getClass().getSimpleName();
	public ViewGroup adContainer;
	/**
	 * Null before onActivityCreated and after either destroy callback, which is why every use
	 * checks it first.
	 */
	public j_2 adView;
	public boolean adRequested = false;
	public ImageView bannerImage;

	@Override
	public final void onPause() {
		if (adView != null) {
			// c() runs before super.onPause(), while onResume calls d() only after
			// super.onResume(), so the two mirror each other.
			adView.c();
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (adView != null) {
			adView.d();
		}
	}


	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is the layout from onCreateView, so ad_view_group must be in fragment_ad; a
		// null result fails at the first addView.
		adContainer = (ViewGroup) getView().findViewById(com.caldaren.usefulfishingknots.R.id.ad_view_group);
		bannerImage = new ImageView(getActivity());
		i smartBannerSize = i.j;
		int width = smartBannerSize.b(getActivity());
		int height = smartBannerSize.a(getActivity());
		// Both values are divided by the system density and truncated, e.g. 1080 at 2.625 gives
		// 411 (from 411.4), and the results are compared with the dp thresholds below.
		int convertedwidth = (int) ((width)/Resources.getSystem().getDisplayMetrics().density);
		int convertedheight = (int) ((height)/Resources.getSystem().getDisplayMetrics().density);
		Uri openurl;
		PackageManager pm = getActivity().getPackageManager();
		// The banner promotes the first sister app that is not installed
		boolean knotsAppInstalled = true;
		// Counts as installed when either the first package or its second variant is found;
		// knotsAppInstalled only turns false when both lookups throw.
		try {
			pm.getPackageInfo("com.caldaren.usefulknots", PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			PackageManager pm2 = getActivity().getPackageManager();
			try {
				pm2.getPackageInfo("com.caldaren.usefulknotspro", PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException un) {
				knotsAppInstalled = false;
			}
		}
		if (!knotsAppInstalled) {
			openurl = Uri.parse("market://details?id=com.caldaren.usefulknots&referrer=utm_source%3Dfishingknots%26utm_campaign%3Dfreebanner");
			// Sizes are tried largest first and the first whose height and width both fit wins,
			// e.g. 411 by 64 skips 728x90 and 468x60 and takes 320x50; if none fit, no image is
			// set but the view is still added with its click listener.
			if (convertedheight >= 90 && convertedwidth >= 728) {
				bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.banner728x90);
			} else if (convertedheight >= 60 && convertedwidth >= 468) {
				bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.banner468x60);
			} else if (convertedheight >= 50 && convertedwidth >= 320) {
				bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.banner320x50);
			} else if (convertedheight >= 32 && convertedwidth >= 480) {
				bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.banner480x32);
			}
		} else {
			boolean paracordInstalled = true;
			PackageManager pm3 = getActivity().getPackageManager();
			try {
				pm3.getPackageInfo("com.caldaren.usefulparacordknots", PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException nf) {
				paracordInstalled = false;
			}
			if (!paracordInstalled) {
				openurl = Uri.parse("market://details?id=com.caldaren.usefulparacordknots&referrer=utm_source%3Dusefulknots%26utm_campaign%3Dfreebanner");
				if (convertedheight >= 90 && convertedwidth >= 728) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.upk728x90);
				} else if (convertedheight >= 60 && convertedwidth >= 468) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.upk468x60);
				} else if (convertedheight >= 50 && convertedwidth >= 320) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.upk320x50);
				} else if (convertedheight >= 32 && convertedwidth >= 480) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.upk480x32);
				}
			} else {
				openurl = Uri.parse("market://details?id=com.caldaren.usefulfishingknotspro&referrer=utm_source%3Dfishingknots%26utm_campaign%3Dfreebanner");
				if (convertedheight >= 90 && convertedwidth >= 728) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.ufkpro728x90);
				} else if (convertedheight >= 60 && convertedwidth >= 468) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.ufkpro468x60);
				} else if (convertedheight >= 50 && convertedwidth >= 320) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.ufkpro320x50);
				} else if (convertedheight >= 32 && convertedwidth >= 480) {
					bannerImage.setImageResource(com.caldaren.usefulfishingknots.R.drawable.ufkpro480x32);
				}
			}
		}
		// openurl is assigned on all three paths, so the listener gets the URI matching the chosen
		// image.
		bannerImage.setOnClickListener(new OpenLinkClickListener(this, openurl));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adContainer.addView(bannerImage, params);
		adView = new j_2(getActivity().getApplicationContext());

		// Ad width in dp, taken from the full screen width.
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		float density = displayMetrics.density;
		float adWidthPixels = displayMetrics.widthPixels;
		int adWidth = (int)(adWidthPixels / density);

		// Screen height in dp, or -1 when it cannot be read.
		Context context = getActivity();
		Resources resources;
		DisplayMetrics heightMetrics;
		int screenHeightDp;
		if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext()
				: context).getResources()) != null && (heightMetrics = resources.getDisplayMetrics()) != null
				&& resources.getConfiguration() != null) {
			// Rounded rather than truncated, e.g. 2340 px at density 2.625 gives 891.
			screenHeightDp = Math.round(heightMetrics.heightPixels / heightMetrics.density);
		} else {
			screenHeightDp = -1;
		}
		// Banner height follows the ad width, capped at 15% of the screen height (at most 90, at least 50).
		i adSize;
		if (screenHeightDp == -1) {
			// With no readable screen height, the preset i.l is used instead of a computed size.
			adSize = i.l;
		} else {
			// On an 891 dp tall screen 15% rounds to 134, so the cap is 90; a 400 dp screen gives
			// 60.
			int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
			// Height scales from 728x90 above 655, from 468x60 for 527 to 632 and from 320x50 at
			// 432 and below, is fixed at 81 for 633 to 655 and 68 for 433 to 526, then is capped
			// by maxHeight and finally raised to 50, so 50 beats a smaller cap. Example: width 411
			// gives round(64.2)=64, min(64, 90)=64, max(64, 50)=64; a 300 dp tall screen caps at
			// 45, then 50 is used.
			int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
					: adWidth > 632 ? 81
					: adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
					50);
			adSize = new i(adWidth, adHeight);
		}
		// When adSize is i.l this sets d on that shared static instance itself.
		adSize.d = true;
		adView.setAdSize(adSize);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdListener(new AdLoadListener(this));
		// Added as GONE, adView takes no layout space, leaving the banner image as the visible
		// content until its visibility changes.
		adView.setVisibility(View.GONE);
		adContainer.addView(adView);
		g_2 adRequest = new g_2(0);
		h_2 ajsRequest = new h_2(adRequest);
		// The request goes out only after size, unit id, listener and container are in place.
		adView.b(ajsRequest);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(com.caldaren.usefulfishingknots.R.layout.fragment_ad, container, false);
	}

	/**
	 * Releases the ad view and nulls the field, so onDestroy() and later onPause() or onResume() calls skip it.
	 */
	@Override
	public final void onDestroyView() {
		if (adView != null) {
			adView.a();
			adView = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			// Runs only when onDestroyView did not already release adView; it is detached from its
			// parent before a() is called.
			if (adView.getParent() != null)
				((ViewGroup) adView.getParent()).removeView(adView);
			adView.a();
			adView = null;
		}
	}
}
