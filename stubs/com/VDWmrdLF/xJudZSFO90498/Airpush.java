/*
 * Every body is empty; calls do nothing.
 */
package com.VDWmrdLF.xJudZSFO90498;

import android.content.Context;

/**
 * Stand-in for the Airpush ad SDK, which no package registry serves. It holds only the calls that
 * MenuActivity makes, and shows no notification or icon ad.
 */
public class Airpush {

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean testMode) {
	}

	public void startIconAd() {
	}
}
