/*
 * Hosts an editor fragment for one BASIC source file whose path comes from the data URI of the
 * starting intent. onCreate resolves that file and attaches the fragment. onResume passes the
 * fragment the base directory and the colour settings from the application, then loads the file
 * into it. onPause writes the text back through saveFile. Menu choices are forwarded to the
 * fragment, and onPrepareOptionsMenu shows the next and previous error items only while the
 * fragment reports such errors.
 */
package com.evvelix.mobilebasic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.mobilebasic.freeversion.R;
import com.evvelix.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Editor Activity, displayed when the user opens a BASIC source code file and
 * contains an instance of SourceEditorFragment which does the work
 */
public class EditorActivity extends Activity {
	
	/* Action bar and fragment manager references */
	private ActionBar actionBar;
	/**
	 * Used once in onCreate to attach the editor fragment.
	 */
	private FragmentManager fragmentManager;
	
	/* Reference to the BASIC source code editor */
	private EditorFragment editorFragment;

	/* Application class reference */
	private BasicApplication app;
	
	/**
	 * Path string kept in step with file; saveFile may change both to add a ".bas" suffix.
	 */
	private String fileName;
	/**
	 * Built from the runtime class, so a subclass logs under its own name.
	 */
	private final String logTag = this.getClass().getName();
	/**
	 * Stays null when the activity is started without an intent or URI; loading, saving and the
	 * base directory are then skipped.
	 */
	private File file; 
	
	/**
	 * Reads the whole file line by line and replaces the editor text, appending "\n" after every
	 * line, so a file without a final newline gains one. A missing file leaves the editor text
	 * unchanged, with no message; a read error is passed on to onResume, which reports it.
	 */
	public void loadFile() {
		if (file != null) {
			FileInputStream fis = null;
			try {
				// A FileNotFoundException thrown here is caught by the outer handler and ignored.
				fis = new FileInputStream(file);
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				StringBuffer sb = new StringBuffer();
				String nextLine = "";
				
				try {
					while ((nextLine = reader.readLine()) != null) {
						// readLine drops the line terminators, including "\r\n", so "10 PRINT
						// 1\r\n20 END" becomes "10 PRINT 1\n20 END\n".
						sb.append(nextLine + "\n");
					}
					
					editorFragment.setSourceCode(sb.toString());
				}
				catch (IOException e) {
					// Wraps the checked IOException so it can leave loadFile; the Throwable
					// handler in onResume shows the loading error for it.
					throw new RuntimeException(e);
				}
			}
			catch (FileNotFoundException e) {
				
			} finally {
				// Runs on every path, including when the RuntimeException above is propagating.
				FileUtils.closeQuietly(fis);
			}
		}
	}
	
	
	/**
	 * Writes the editor text back to file, but only when the fragment reports stale errors. A null
	 * source text, or no file, skips the write and reports nothing.
	 */
	public void saveFile() {
		if (editorFragment.hasStaleErrors()) {
			String srcCode = editorFragment.getSourceText();
			boolean ok = true;
			if (srcCode != null && file != null) {
				File f = file;
				FileOutputStream fos = null;
				
				// Runs before any rename and before the write, and passes along the application's
				// auto-backup setting; app must be non-null here.
				FileUtils.moveToTrash(f, app.isAutoBackup());
				
				try {
					String fName = f.getName();
					// A name without ".bas" gets one, e.g. "/sdcard/prog" becomes
					// "/sdcard/prog.bas"; file and fileName are updated so later loads and saves
					// use the new name, while the trash step above used the old one.
					if (!fName.endsWith(".bas")) {
						String fDir = f.getParent();
						// getParent is null for a bare name with no directory; the name is then
						// kept as it is.
						if (fDir != null) {
							fName = fDir + File.separatorChar + fName + ".bas";
							if (fName != null) {
								fileName = fName;
								file = new File(fileName);
								f = file;
							}
						}
					}
					
					fos = new FileOutputStream(f);
					fos.write(srcCode.getBytes());
					// Closing explicitly lets a close failure count as a save error; the finally
					// block closes the stream again quietly.
					fos.close();
				}
				catch (FileNotFoundException e) {
					ok = false;
				}
				catch (IOException e) {
					ok = false;
				}
				finally {
					FileUtils.closeQuietly(fos);
				}
			}
			
			// ok stays true when no write was attempted, so a skipped save raises no dialog.
			if (!ok) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.error_saving_file);
				builder.setMessage(R.string.error_saving_file_details);
				builder.setPositiveButton(android.R.string.ok, new EditorNoOpClickListener(this));
				builder.show();
			}
		}		
	}
	
	
	//--------------------------------------------------------------------------------------
	// Activity callbacks
	//--------------------------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This local shadows the field; the field stays null unless the application is a
		// BasicApplication.
		Application app = this.getApplication();
		if (app != null) {
			if (app instanceof BasicApplication) {
				this.app = (BasicApplication)app;
			}
		}
		
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				// Only the path part of the URI is used as the file system path.
				fileName = uri.getPath();
				file = new File(fileName);
				
				Logger.debug(logTag, String.format("mFileName=%s\n", fileName));
			}
			else {
				Logger.error(logTag, "No URI Data");
				fileName = null;
				file = null;
			}
		}
		else {
			Logger.error(logTag, "No Intent");
			fileName = null;
			file = null;
		}
		
		// Set up the action bar.
		actionBar = getActionBar();
		
		fragmentManager = getFragmentManager();
		
		
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);		
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		

		// Define the editor layout
		setContentView(R.layout.editor_activity);
		
		// The fragment is created only when the layout holds this container; otherwise
		// editorFragment stays null.
		LinearLayout llContainer = (LinearLayout)findViewById(R.id.linearLayout);
		if (llContainer != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	        editorFragment = new EditorFragment();
	        fragmentTransaction.replace(R.id.container, editorFragment);
	        fragmentTransaction.commit();
	        // Runs the commit immediately, so the fragment is attached before onResume calls into
	        // it.
	        fragmentManager.executePendingTransactions();
		}
		else {
			/* log error but ignore */
			Logger.error(logTag, "****** HelpViewerActivity> LinearLayout missing ******");
		}		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.editor_menu, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		// Run, undo and redo set this to false after acting, so the framework still passes the
		// event to other handlers.
		boolean dealt = true;
		int itemId = item.getItemId();
		
		// Finishing leads to onPause, which saves the file.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		else if (itemId == R.id.run) {
			editorFragment.runProgram();
			// Asks for onPrepareOptionsMenu to run again, so the error items match the new state.
			invalidateOptionsMenu();
			dealt = false;
		}
		else if (itemId == R.id.undo) {
			editorFragment.undo();
			dealt = false;
		}
		else if (itemId == R.id.redo) {
			editorFragment.redo();
			dealt = false;
		}
		else if (itemId == R.id.zoomIn) {
			editorFragment.zoomIn();
		}
		else if (itemId == R.id.zoomOut) {
			editorFragment.zoomOut();
		}
		else if (itemId == R.id.gotoLine) {
			editorFragment.showGotoLineDialog();
		}
		else if (itemId == R.id.nextError) {
			editorFragment.showNextError();
			invalidateOptionsMenu();
		}
		else if (itemId == R.id.prevError) {
			editorFragment.showPrevError();
			invalidateOptionsMenu();
		}
		else if (itemId == R.id.settings) {
			editorFragment.openSettings();	
			invalidateOptionsMenu();
		}
		else if (itemId == R.id.help) {
			editorFragment.openHelp();
			invalidateOptionsMenu();						
		}
		else {
			// Unknown ids go to the superclass, which decides whether they were handled.
			dealt =  super.onOptionsItemSelected(item);
		}
		
		return dealt;
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		
		Logger.debug(logTag, "onPause");
		
		// onResume reloads from the file, so any text not written here is replaced by the file's
		// contents on the next resume.
		saveFile();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		MenuItem run = menu.findItem(R.id.run);
		MenuItem undo = menu.findItem(R.id.undo);
		MenuItem redo = menu.findItem(R.id.redo);
		
		MenuItem zoomIn = menu.findItem(R.id.zoomIn);
		MenuItem zoomOut = menu.findItem(R.id.zoomOut);
		MenuItem gotoLine = menu.findItem(R.id.gotoLine);
		
		MenuItem nextError = menu.findItem(R.id.nextError);
		if (nextError != null) {
			// Asked again each time the menu is prepared, so the item follows the current error
			// list.
			boolean hasNextError = editorFragment.hasNextError();
			nextError.setEnabled(hasNextError);
			nextError.setVisible(hasNextError);
		}

		MenuItem prevError = menu.findItem(R.id.prevError);
		if (prevError != null) {
			boolean hasPrevError = editorFragment.hasPrevError();
			prevError.setEnabled(hasPrevError);
			prevError.setVisible(hasPrevError);
		}
		
		MenuItem settings = menu.findItem(R.id.settings);
		MenuItem help = menu.findItem(R.id.help);

		return true;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		
		Logger.debug(logTag, "onRestart> called");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		/* Restore the previous selected navigation item */
		if (savedInstanceState.containsKey("selected_navigation_item")) {
			// getSelectedNavigationIndex gives -1 when nothing is selected, so negative values are
			// not restored.
			if (savedInstanceState.getInt("selected_navigation_item") >= 0) {
				actionBar.setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		Logger.debug(logTag, "onResume");
		
		// Needs editorFragment to be non-null, which is only set when onCreate found the layout.
		if (file != null) {
			// Paths in the program can then be resolved against the folder of the open file.
			editorFragment.setBaseDirectory(file.getParentFile());
		}
		editorFragment.setBackgroundColor(app.getBackgroundColor());
		editorFragment.setTextColor(app.getTextColor());
		editorFragment.setCommentColor(app.getCommentColor());
		editorFragment.setStringColor(app.getStringColor());
		editorFragment.setKeywordColor(app.getKeywordColor());
				
		try {
			// Inside the try, so failures while loading are shown as dialogs instead of crashing
			// the activity.
			loadFile();
		}	
		catch (OutOfMemoryError e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.out_of_memory);
			builder.setMessage(R.string.out_of_memory_message);
			// Not cancelable, so the dialog can only be closed with its button.
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok, new FinishOnClickListener(this)); 

			builder.show();
		}		
		catch (Throwable e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.error_loading_file);
			builder.setMessage(R.string.error_loading_file_details);
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok, new EditorFinishPositiveListener(this));
			builder.show();
		}			
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		/* Save the selected navigation item */
		outState.putInt("selected_navigation_item", actionBar.getSelectedNavigationIndex());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Only logs; onStart, onRestart and onStop do no editor work.
		Logger.debug(logTag, "onStart> called");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		Logger.debug(logTag, "onStop> called");
	}
	
}
