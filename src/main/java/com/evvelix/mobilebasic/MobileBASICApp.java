/*
 * Application object that also acts as the BasicApplication settings source and the ClassResolver.
 * onCreate records the instance, turns logging off, gets the vibrator, sets the static
 * FileManagerSettings, and registers the splash and help callbacks in their holders. Most getters
 * read the settings through SettingsActivity on each call, so they reflect the current
 * preferences. The parse result and base directory are plain fields set and read by other code.
 */
package com.evvelix.mobilebasic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Vibrator;

import com.evvelix.basic.ParseResult;
import com.evvelix.basic.editor.ClassResolver;
import com.evvelix.helpviewer.HelpProvider;
import com.evvelix.helpviewer.HelpProviderHolder;
import com.evvelix.helpviewer.HelpViewerActivity;
import com.evvelix.filemanager.FileHandler;
import com.evvelix.filemanager.FileManagerSettings;
import com.evvelix.splashscreen.ConfigHolder;
import com.evvelix.splashscreen.SplashConfig;
import com.evvelix.util.Logger;
import com.evvelix.util.PrefsProvider;

import java.io.File;

/**
 * Extension for the general purpose Android Application class that sets up the Splash, File
 * Manager and Help Viewer callbacks as well as the vibration device, and initializes the
 * file manager with proper parameters
 */
public class MobileBASICApp extends Application implements ClassResolver, BasicApplication {
	private final String logTag = MobileBASICApp.class.getName();

	/**
	 * Assigned in onCreate; null before the application is created.
	 */
	private static MobileBASICApp instance = null;
	
	private SharedPreferences preferences = null;	
	private Vibrator vibrator;
	/**
	 * parseResult and baseDir are null until set through their setters.
	 */
	private ParseResult parseResult;
	private File baseDir;

	
	/**
	 * These callbacks are created during construction with this application, and onCreate
	 * registers them.
	 */
	private SplashConfig splashCallback = new SplashSettings(this);
	private HelpProvider helpViewerCallback = new HelpPageSource(this);
	private FileHandler fileManagerCallback = new FileBrowserHandler(this);

	private boolean enabled = true;
	
	@Override
	public Class getSettingsActivityClass(Object caller) {
		return SettingsActivity.class;
	}
	
	@Override
	public void vibrate() {
		if (vibrator != null) {
			// Vibrates for 30 milliseconds.
			vibrator.vibrate(30L);
		}
	}

	@Override
	public void setParseResult(ParseResult parseResult) {
		this.parseResult = parseResult;
	}
	
	@Override
	public void setBaseDirectory(File baseDir) {
		this.baseDir = baseDir;
	}
	
	@Override
	public File getBaseDirectory() {
		return baseDir;
	}
	
	@Override
	public Class getHelpActivityClass(Object caller) {
		return HelpViewerActivity.class;
	}

	@Override
	public ParseResult getParseResult() {
		return parseResult;
	}
	
	@Override
	public boolean isDebugEnabled() {
		// Always false.
		return false;
	}
	
	@Override
	public int getBackgroundColor() {
		return SettingsActivity.getBackgroundColor(this);
	}

	@Override
	public int getTextColor() {
		return SettingsActivity.getTextColor(this);
	}

	@Override
	public int getCommentColor() {
		return SettingsActivity.getCommentColor(this);
	}
	
	@Override
	public int getStringColor() {
		return SettingsActivity.getStringColor(this);
	}
	
	@Override
	public int getKeywordColor()  {
		return SettingsActivity.getKeywordColor(this);
	}
	
	@Override
	public boolean isFullScreen() {
		return SettingsActivity.isFullScreen(this);
	}	

	@Override
	public boolean isAutoIndent() {
		// Backed by the auto-format setting.
		return SettingsActivity.isAutoFormat(this);
	}
	
	@Override
	public boolean isAutoBackup() {
		return SettingsActivity.isAutoBackup(this);
	}
	
	@Override
	public boolean isPreprocessing() {
		// Backed by the include-files setting.
		return SettingsActivity.isIncludeFilesEnabled(this);
	}
	
	@Override
	public boolean isAutoTypeConversion() {
		return SettingsActivity.isAutoTypeConversion(this);
	}

	@Override
	public boolean useAlternateDateTime() {
		// Inverted: the alternate date and time are used when the deprecated-time setting is off.
		return !SettingsActivity.isDeprecatedTime(this);
	}
	
	@Override
	public final void onConfigurationChanged (Configuration newConfig) {
		// Declared final, so subclasses cannot override this; it only calls the superclass.
		super.onConfigurationChanged(newConfig);
	}
		
	@Override
	public final void onCreate() {
		super.onCreate();

		instance = this;
		// Turns logging off for the whole process from startup.
		Logger.setEnabled(false);
		
		preferences = PrefsProvider.getDefaultPreferences(this);
		// This may be null on devices without a vibrator, which is why vibrate checks for null.
		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
		// These static settings are in place before any file manager screen reads them.
		FileManagerSettings.setFileHandler(fileManagerCallback);
		FileManagerSettings.setToolbarEnabled(true);
		FileManagerSettings.setUseTrash(true);
		// The file manager takes the auto-backup preference once, at startup; a later change reaches
		// it only after the process restarts.
		FileManagerSettings.setAutoBackup(SettingsActivity.isAutoBackup(this));
		// Enables folder and file creation plus the empty-trash button, and shows relative paths.
		FileManagerSettings.setCreateFolderEnabled(true);
		FileManagerSettings.setCreateFileEnabled(true);
		FileManagerSettings.setEmptyTrashButtonEnabled(true);
		FileManagerSettings.setShowRelativePath(true);
		// A null class means no offers screen is configured.
		FileManagerSettings.setOffersActivityClass(null);
		FileManagerSettings.setSettingsActivityClass(SettingsActivity.class);
		FileManagerSettings.setHelpActivityClass(HelpViewerActivity.class);
		
		if ("GooglePlayInApp".equalsIgnoreCase("GooglePlayInApp")) {
			FileManagerSettings.setRateAppUrl("market://details?id=" + this.getPackageName());
		}
		else if ("GooglePlayInApp".equalsIgnoreCase("GooglePlayFull")) {
			FileManagerSettings.setRateAppUrl("market://details?id=" + this.getPackageName());
		}
		else {
			FileManagerSettings.setRateAppUrl(null);
		}
		
		// Name of the examples folder given to the file manager.
		FileManagerSettings.setExamplesFolder("Examples");
		FileManagerSettings.setShareText("Help Develop Mobile BASIC, Please Share...");
		FileManagerSettings.setAppDescription("Mobile BASC - The BASIC Interpreter for Android");
		FileManagerSettings.setStoreUrl("http://www.app-site.example/android-apps/mobile-basic-android/");
		
		// Registered after the file manager settings; both holders receive callbacks built with
		// this application.
		ConfigHolder.setConfig(splashCallback);
		HelpProviderHolder.setProvider(helpViewerCallback);
	}
	
	@Override
	public final void onLowMemory() {
		// Only calls the superclass; final here and in onTerminate.
		super.onLowMemory();
	}
	
	@Override
	public final void onTerminate() {
		super.onTerminate();
	}

}
