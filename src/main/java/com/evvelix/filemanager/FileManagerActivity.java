/*
 * Hosts the file browser. It builds an action bar whose drop-down lists start folders, attaches
 * one FileBrowserFragment, and sends menu commands either to that fragment or to app-level actions
 * such as share, rate, settings, offers and help. Each time onPrepareOptionsMenu runs, menu items
 * are shown or hidden from the settings and from the fragment's selection and clipboard state;
 * refreshMenu forces that recomputation. On resume it may install bundled example assets: a
 * background thread copies an asset folder into app storage while a modal dialog shows progress,
 * and the copy goes on only while the volatile installing flag stays true. The optional toolbar is
 * added on resume and removed on pause.
 */
package com.evvelix.filemanager;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvelix.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManagerActivity extends Activity {
	
	/**
	 * getClass() gives the runtime class name, so a subclass logs under its own name.
	 */
	private final String logTag = getClass().getName();
	
	/**
	 * Holds this same instance, set in onCreate; it is the Context for dialogs, intents and the
	 * connectivity service.
	 */
	private Activity activity;
	private AssetManager assets;
	private ActionBar actionBar;
	private FileHandler fileHandler;
	private ToolbarView toolbarView;
	private LinearLayout rootLayout;
	
	/**
	 * Package-visible so helpers such as NavigationListener can reach the fragment directly; it
	 * stays null if the layout has no root LinearLayout.
	 */
	FileBrowserFragment fileFragment;
	/**
	 * Progress dialog for the example install; onPause dismisses it and clears the reference.
	 */
	Dialog progressDialog;
	/**
	 * The text view shown inside the progress dialog; showStatusMessage passes each message to a
	 * TextUpdateTask that runs on the UI thread.
	 */
	TextView progressText;
	private FragmentManager fragmentManager;
	
	private Thread installThread;
	/**
	 * Written on one thread and read by the copy loop on the install thread, so it is volatile and
	 * a change is seen there; once it turns false, no further entries are started.
	 */
	volatile boolean installing;

	/**
	 * Enables and shows, or disables and hides, an item in one step; an id missing from the menu
	 * is ignored.
	 */
	private void setMenuItemEnabled(Menu menu, int id, boolean enabled) {
		MenuItem item = menu.findItem(id);
		if (item != null) {
			item.setEnabled(enabled);
			item.setVisible(enabled);
		}
	}
	
	/**
	 * Starts an install only when storage/path does not exist yet, so a folder that is already
	 * installed is never installed again on later resumes. The current folder is read before the
	 * thread starts and handed to the task.
	 */
	private void installExamples(String path) {
		File currentDir = fileFragment.getCurrentDir();
		File storageDir = getStorageDir();
		if (storageDir != null) {
			String appRootDir = storageDir.getAbsolutePath();
			String installDir = appRootDir + File.separatorChar + path;
			File installDirFile = new File(installDir);
			if (!installDirFile.exists()) {
				installing = true;
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("Installing examples");
				progressText = new TextView(this);
				dialogBuilder.setView(progressText);
				// The dialog cannot be cancelled, so it closes only through the Stop button or the
				// dismissal in onPause.
				dialogBuilder.setCancelable(false);
				dialogBuilder.setNegativeButton("Stop", new StopInstallListener(this));
				progressDialog = dialogBuilder.create();
				progressDialog.show();
				// The task runs on its own thread rather than the UI thread.
				installThread = new Thread(new FileOperationTask(this, path, storageDir, currentDir));
				installThread.start();
			}
		}
	}
	
	/**
	 * Recursively copies the asset folder at path into dest/path and does nothing if that
	 * directory already exists, so a partly installed folder is never completed later. Each entry
	 * is first tried as a file; when opening it throws, the entry is treated as a sub-folder.
	 * Example: path "ex" with entries "a.txt" and "sub" writes dest/ex/a.txt, then opening
	 * "ex/sub" fails and the recursive call creates dest/ex/sub and fills it.
	 */
	final void copyAssetFolder(String path, File dest) {
		String destDir = dest.getAbsolutePath();
		String dirPath = destDir + File.separatorChar + path;
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			// mkdir creates only the last path segment; nested folders work because the outer call
			// has already created the parent before it recurses.
			if (dirFile.mkdir()) {
				try {
					String[] files = assets.list(path);
					// A null or empty listing leaves just the newly created empty folder.
					if (files != null && files.length > 0) {
						int i = 0;
						// The flag is checked again before each entry, and recursive calls check
						// the same flag, so a stop takes effect between files while the file
						// already being copied finishes.
						while (installing && i < files.length) {
							String targetFile = path + File.separatorChar + files[i++];
							showStatusMessage(String.format("Installing %s", targetFile));
							try {
								InputStream in = assets.open(targetFile);
								String tgtPath = destDir + File.separatorChar + targetFile;
								File tgtFile = new File(tgtPath);
								// Existing files are never overwritten; their input stream is
								// closed unread.
								if (!tgtFile.exists()) {
									OutputStream out = new FileOutputStream(tgtFile);
									byte[] buffer = new byte[1024];
									int read;
									while ((read = in.read(buffer)) != -1) {
										out.write(buffer, 0, read);
									}
									out.flush();
									out.close();
								}
								in.close();
							} catch (Exception ex) {
								// opening fails for sub-folders, so copy them recursively
								copyAssetFolder(targetFile, dest);
							}
						}
					}
				}
				catch (IOException ex) {
					// Only a failure to list the folder reaches this handler; errors on single
					// entries are caught inside the loop.
					Logger.error("tag", "I/O Exception", ex);
				}
			} else {
				Logger.warn(logTag, "copyAsset> failed to create new folder");
			}
		} else {
			Logger.warn(logTag, "copyAsset> asset already on file system");
		}
	}
	
	/**
	 * Posts through runOnUiThread so it can be called from a worker thread; null messages are
	 * dropped.
	 */
	private void showStatusMessage(String message) {
		if (message != null) {
			runOnUiThread(new TextUpdateTask(this, message));
		}
	}
	
	/**
	 * True whenever an active network exists, without testing whether it is connected; false when
	 * the connectivity service is unavailable.
	 */
	private boolean isNetworkAvailable() {
		boolean available = false;
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			if (cm.getActiveNetworkInfo() != null) {
				available = true;
			}
		}
		return available;
	}

	private void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceIds.network_connectivity);
		builder.setMessage(ResourceIds.network_connectivity_details);
		builder.setPositiveButton(android.R.string.ok, new EmptyDialogClickListener(this));
		builder.create().show();
	}

	/**
	 * getExternalFilesDir returns null when shared storage is unavailable, so internal app storage
	 * is used as the fallback.
	 */
	private File getStorageDir() {
		File storageDir = getExternalFilesDir(null);
		if (storageDir == null) {
			storageDir = getFilesDir();
		}
		return storageDir;
	}
	
	/**
	 * Invalidating makes the system call onPrepareOptionsMenu again; the toolbar, which exists
	 * only between onResume and onPause when enabled, updates its buttons as well.
	 */
	void refreshMenu() {
		invalidateOptionsMenu();
		if (toolbarView != null) {
			toolbarView.updateButtons();
		}
	}

	FileBrowserFragment getFileFragment() {
		return fileFragment;
	}
	
	/**
	 * Shows an HTML page bundled in assets inside a WebView dialog whose positive button is
	 * handled by ViewUriListener; without a network the no-network alert appears instead.
	 */
	void showRateApp() {
		if (isNetworkAvailable()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(ResourceIds.rate_app);
			WebView view = new WebView(activity);
			view.loadUrl("file:///android_asset/rateapp.html");
			builder.setView(view);
			builder.setPositiveButton(ResourceIds.rate_app, new ViewUriListener(this));
			AlertDialog dialog = builder.create();
			dialog.getWindow();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		} else {
			showNoNetworkDialog();
		}
	}

	/**
	 * Sends plain text through a chooser, with the app description as the subject and the store
	 * URL as the body.
	 */
	void shareApp() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND); 
		shareIntent.setType("text/plain"); 
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, FileManagerSettings.getAppDescription()); 
		shareIntent.putExtra(Intent.EXTRA_TEXT, FileManagerSettings.getStoreUrl()); 
		startActivity(Intent.createChooser(shareIntent, FileManagerSettings.getShareText())); 
	}

	/**
	 * Each open method starts the activity class that settings supply and does nothing when it is
	 * null; onPrepareOptionsMenu hides the matching item in that case.
	 */
	void openSettings() {
		Class clz = FileManagerSettings.getSettingsActivityClass();
		if (clz != null) {
			Intent intent = new Intent(activity, clz);
			startActivity(intent);
		}
	}
	
	void openOffers() {
		Class clz = FileManagerSettings.getOffersActivityClass();
		if (clz != null) {
			Intent intent = new Intent(activity, clz);
			startActivity(intent);
		}
	}
	
	void openHelp() {
		Class clz = FileManagerSettings.getHelpActivityClass();
		if (clz != null) {
			Intent intent = new Intent(activity, clz);
			startActivity(intent);
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(logTag, "onCreate> bundle=" + savedInstanceState);
		activity = this;
		assets = getAssets();
		// The handler from settings decides up-navigation and supplies the start folders for the
		// drop-down.
		fileHandler = FileManagerSettings.getFileHandler();
		actionBar = getActionBar();
		fragmentManager = getFragmentManager();
		actionBar.setDisplayUseLogoEnabled(true);
		boolean supportsUpNav = fileHandler.isHomeAsUpEnabled(this);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(supportsUpNav);
		setContentView(LayoutIds.filemanager_activity);
		rootLayout = (LinearLayout) findViewById(ViewIds.linearLayout);
		// Without the root layout no navigation list or fragment is set up, and fileFragment stays
		// null.
		if (rootLayout != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			FileChoice[] items = fileHandler.getStartFolders();
			ArrayAdapter<FileChoice> adapter = new ArrayAdapter<FileChoice>(this, LayoutIds.actionbar_spinner, items);
			adapter.setDropDownViewResource(LayoutIds.actionbar_spinner_dropdown);
			// NavigationListener receives the same items array, so a selected index maps to its
			// FileChoice.
			actionBar.setListNavigationCallbacks(adapter, new NavigationListener(this, items));
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
 			// When the activity is re-created the framework restores the fragment into the
 			// container, so an existing one is reused rather than replaced.
 			fileFragment = (FileBrowserFragment) fragmentManager.findFragmentById(ViewIds.container);
			if (fileFragment == null) {
    	        fileFragment = new FileBrowserFragment();
    	        fragmentTransaction.replace(ViewIds.container, fileFragment).commit();
    	        // Runs the commit at once, so the fragment is attached before onCreate returns.
    	        fragmentManager.executePendingTransactions();
			}
		} else {
			System.out.println("****** HelpViewerActivity> LinearLayout missing ******");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(MenuIds.filemanager_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		int menuId = item.getItemId();
		// Home finishes the activity and is the only branch reported as handled; the other
		// branches act but still return false.
		if (item.getItemId() == android.R.id.home) {
			finish();
			handled = true;
		} else if (menuId == ViewIds.folder_up) {
			fileFragment.navigateUp();
		} else if (menuId == ViewIds.folder_add) {
			fileFragment.showCreateFolderDialog();
		} else if (menuId == ViewIds.createFile) {
			fileFragment.showCreateFileDialog();
		} else if (menuId == ViewIds.clearSelection) {
			fileFragment.deselectAll();
		} else if (menuId == ViewIds.selectAll) {
			fileFragment.selectAll();
		} else if (menuId == ViewIds.copySelectedItems) {
			fileFragment.copySelected();
		} else if (menuId == ViewIds.cutSelectedItems) {
			fileFragment.cutSelected();
		} else if (menuId == ViewIds.deleteSelectedItems) {
			fileFragment.confirmDeleteSelected();
		} else if (menuId == ViewIds.renameSelectedItem) {
			fileFragment.renameSelected();
		} else if (menuId == ViewIds.paste) {
			fileFragment.pasteClipboard();
		} else if (menuId == ViewIds.empty_trash) {
			fileFragment.showEmptyTrashDialog();
		} else if (menuId == ViewIds.rateApp) {
			showRateApp();
		} else if (menuId == ViewIds.share) {
			shareApp();
		} else if (menuId == ViewIds.settings) {
			openSettings();
		} else if (menuId == ViewIds.offers) {
			openOffers();
		} else if (menuId == ViewIds.help) {
			openHelp();
		}
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the toolbar mirrors its insertion in onResume, so each resume adds exactly one
		// new toolbar.
		if (FileManagerSettings.getToolbarEnabled()) {
			if (rootLayout != null) {
				rootLayout.removeView(toolbarView);
				toolbarView = null;
			}
		}
		// Only the dialog is dismissed here; the installing flag keeps its value.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem addFolder = menu.findItem(ViewIds.folder_add);
		if (addFolder != null) {
			if (FileManagerSettings.getCreateFolderEnabled()) {
				addFolder.setEnabled(true);
				addFolder.setVisible(true);
			} else {
				addFolder.setEnabled(false);
				addFolder.setVisible(false);
			}
		}
		MenuItem createFile = menu.findItem(ViewIds.createFile);
		if (createFile != null) {
			if (FileManagerSettings.getCreateFileEnabled()) {
				createFile.setEnabled(true);
				createFile.setVisible(true);
			} else {
				createFile.setEnabled(false);
				createFile.setVisible(false);
			}
		}
		// Selection items follow the fragment: copy needs a checked file, cut needs any checked
		// item, rename needs exactly one, and paste needs clipboard items.
		setMenuItemEnabled(menu, ViewIds.clearSelection, fileFragment.isSelectionMode());
		setMenuItemEnabled(menu, ViewIds.selectAll, fileFragment.isSelectionMode());
		setMenuItemEnabled(menu, ViewIds.copySelectedItems, fileFragment.hasCheckedFile());
		setMenuItemEnabled(menu, ViewIds.cutSelectedItems, fileFragment.hasAnyCheckedItem());
		setMenuItemEnabled(menu, ViewIds.renameSelectedItem, fileFragment.hasSingleCheckedItem());
		setMenuItemEnabled(menu, ViewIds.deleteSelectedItems, fileFragment.hasCheckedItems());
		setMenuItemEnabled(menu, ViewIds.paste, fileFragment.hasClipboardItems());
		
		MenuItem rateApp = menu.findItem(ViewIds.rateApp);
		if (rateApp != null) {
			// Rate is offered only when a rate URL is configured.
			if (FileManagerSettings.getRateAppUrl() != null) {
				rateApp.setEnabled(true);
				rateApp.setVisible(true);
			} else {
				rateApp.setEnabled(false);
				rateApp.setVisible(false);
			}
		}
		
		// Empty-trash appears only when the current folder has a trash.
		setMenuItemEnabled(menu, ViewIds.empty_trash, fileFragment.currentDirHasTrash());
		
		MenuItem settings = menu.findItem(ViewIds.settings);
		if (settings != null) {
			Class clz = FileManagerSettings.getSettingsActivityClass();
			if (clz != null) {
				settings.setEnabled(true);
				settings.setVisible(true);
			} else {
				settings.setEnabled(false);
				settings.setVisible(false);
			}
		}
		
		MenuItem offers = menu.findItem(ViewIds.offers);
		if (offers != null) {
			Class clz = FileManagerSettings.getOffersActivityClass();
			if (clz != null) {
				offers.setEnabled(true);
				offers.setVisible(true);
			} else {
				offers.setEnabled(false);
				offers.setVisible(false);
			}
		}
		
		MenuItem help = menu.findItem(ViewIds.help);
		if (help != null) {
			Class clz = FileManagerSettings.getHelpActivityClass();
			if (clz != null) {
				help.setEnabled(true);
				help.setVisible(true);
			} else {
				help.setEnabled(false);
				help.setVisible(false);
			}
		}
		
		return true;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Logger.debug(logTag, "onRestart> called");
	}

	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		Logger.debug(logTag, "onRestoreInstanceState> bundle=" + bundle);
		// Reads the key written in onSaveInstanceState and reselects the saved start folder.
		if (bundle.containsKey("selected_navigation_item")) {
			actionBar.setSelectedNavigationItem(bundle.getInt("selected_navigation_item"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Index 0 makes the toolbar the first child of the root layout.
		if (FileManagerSettings.getToolbarEnabled()) {
			toolbarView = new ToolbarView(this);
			rootLayout.addView(toolbarView, 0);
		}
		// An install is attempted on every resume; installExamples skips it when the folder
		// already exists.
		String examplesFolder = FileManagerSettings.getExamplesFolder();
		if (examplesFolder != null) {
			installExamples(examplesFolder);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		Logger.debug(logTag, "onSaveInstanceState> bundle=" + bundle);
		// Stores the drop-down index under the key that onRestoreInstanceState reads back.
		bundle.putInt("selected_navigation_item", actionBar.getSelectedNavigationIndex());
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(logTag, "onStart> called");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(logTag, "onStop> called");
	}
}
