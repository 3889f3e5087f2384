/*
 * Supplies the splash screen configuration: a non-fullscreen white screen with a fixed image. It
 * then goes on to the file manager activity, with no second activity.
 */
package com.evvelix.mobilebasic;

import android.graphics.Color;

import com.mobilebasic.freeversion.R;
import com.evvelix.filemanager.FileManagerActivity;
import com.evvelix.splashscreen.SplashConfig;
import com.evvelix.util.VersionTracker;

class SplashSettings implements SplashConfig {
	final MobileBASICApp app;
	
	SplashSettings(MobileBASICApp app) {
		this.app = app;
	}
	
	@Override
	public boolean isFullscreen() {
		return false;
	}
	
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	
	@Override
	public int getImageResource() {
		return R.drawable.splash2016;
	}

	// show the splash screen only after the version has changed
	@Override
	public int getDelay() {
		// VersionTracker is asked on every call, giving 4000 after an update and 0 otherwise.
		return (VersionTracker.checkVersionUpdated(app)) ? 4000 : 0;
	}
	
	@Override
	public Class getFirstActivity() {
		return FileManagerActivity.class;
	}
	
	@Override
	public Class getSecondActivity() {
		return null;
	}
}
