/*
 * Lists the entries of a current directory that lies under a root directory, builds its own view
 * of a path bar above a list, and drives file operations through dialogs. refreshList is the hub:
 * it reads, filters and sorts the directory, rebuilds the items array and adapter, and turns
 * selection mode off, and many actions call it afterwards. The clipboard vector and cutMode carry
 * files from copySelected or cutSelected to pasteClipboard, and each item's cut flag is kept in
 * step with the clipboard. onAttach must run before onCreateView, which needs activity to build
 * views and find the root.
 */
package com.evvelix.filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvelix.util.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * Shows a list of the files and folders in a top level directory and allows the
 * user to browse through subdirectories, selecting files to view.
 */
public class FileBrowserFragment extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Taken from the runtime class name, so a subclass logs under its own name.
	 */
	final String TAG = this.getClass().getName();

	/**
	 * Set only when the host activity is a FileManagerActivity; otherwise it stays null and
	 * refreshMenu does nothing.
	 */
	private FileManagerActivity fileManagerActivity;

	/**
	 * Host activity from onAttach. Views and dialogs here are built on it, as are the error alerts
	 * of the listener classes.
	 */
	Activity	activity;
	private TextView	pathText;

	private ListView	listView;
	/**
	 * Recreated by each refreshList over the new items array. Other methods change item flags in
	 * place and then call notifyDataSetChanged on it.
	 */
	FileListAdapter		adapter;
	/**
	 * Row n of the list maps to items[n] in the click handlers. Null until the first refreshList,
	 * which is why the selection helpers check it.
	 */
	FileItem[]			items;
	/**
	 * False when the directory had no visible entries. The list then holds a single placeholder
	 * row, and clicks are ignored so the placeholder is never opened.
	 */
	private boolean		hasItems;

	/** The root directory, set using setRootDir */
	private File	rootDir;

	/** The directory currently being viewed */
	File			currentDir;

	/** A vector to hold the copied or cut files */
	Vector			clipboard	= new Vector();

	/** If true, cut rather than copy selected items */
	boolean			cutMode;

	/** The file currently selected for open etc. */
	private File	selectedFile;

	/** Handles file creation and opening */
	private FileHandler	fileHandler = null;

	/**
	 * This field and helpActivityClass are read from settings in onCreateView only when a file
	 * handler exists; otherwise both stay null.
	 */
	private Class<?>		settingsActivityClass = null;

	private Class<?>		helpActivityClass = null;

	/** The first visible position in the list. */
	private int				listPosition;

	/** The Resources instance */
	private Resources	resources = null;

	/** The selection mode flag - true when in items are being selected */
	boolean				selectionMode = false;

	/**
	 * Case-sensitive comparison from String.compareTo, so "B" sorts before "a" because uppercase
	 * letters have lower char values.
	 */
	final int compareByName(File file1,File file2) {
		return file1.getName().compareTo(file2.getName());
	}

	final int compareByNameIgnoreCase(File file1,File file2) {
		return file1.getName().compareToIgnoreCase(file2.getName());
	}

	/**
	 * Compares explicitly rather than subtracting, since a long difference cast to int could
	 * overflow or flip sign. A missing file reports lastModified 0 and compares as oldest.
	 */
	final int compareByDate(File file1,File file2) {
		long lastMod1 = file1.lastModified();
		long lastMod2 = file2.lastModified();
		return lastMod1 < lastMod2 ? -1 : lastMod1 > lastMod2 ? 1 : 0;
	}

	/**
	 * Three-way comparison of byte lengths; a missing file has length 0 and compares as smallest.
	 */
	final int compareBySize(File file1,File file2) {
		long length1 = file1.length();
		long length2 = file2.length();
		return length1< length2 ? -1 : length1 > length2 ? 1 : 0;
	}

	/**
	 * With no file handler set, no file is created.
	 */
	boolean createFile(File file) {
		// The result decides whether CreateFileListener refreshes the list or shows its error
		// alert.
		return fileHandler != null ? fileHandler.createFile(file) : false;
	}

	/** Update the cut status of the items to match the clipboard */
	final void syncCutMarkers() {
		// Tracks whether any flag changed, so the adapter is notified at most once and only when
		// needed. Matching uses File.equals, which compares abstract paths, so a clipboard file
		// marks a row only when both paths are identical.
		boolean refreshList = false;

		for (FileItem item : items) {
			File file = item.getFile();
			
			boolean cut = clipboard.contains(file);
			if (cut != item.getCut()) {
				item.setCut(cut);
				refreshList = true;
			}
		}

		if (refreshList)
			adapter.notifyDataSetChanged();

		// Runs whether or not any marker changed.
		refreshMenu();
	}
	
	/**
	 * Empties the clipboard and clears cut flags, but unlike syncCutMarkers it leaves cutMode and
	 * the menu untouched.
	 */
	final void clearClipboard() {
		clipboard.clear();

		// Clear the cut marker on all items
		boolean refreshList = false;
		for (FileItem item : items) {
			if (item.getCut()) {
				item.setCut(false);
				refreshList = true;
			}
		}

		if (refreshList)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Returns true only when the file exists and the handler reports it via canOpen; otherwise
	 * the caller shows an error.
	 */
	private boolean openFile(File file) {
		boolean opened = false;

		if (file.exists()) {
			// Work out the best way to open the file
			if (fileHandler != null && fileHandler.canOpen(file)) {
				// Must be set before openSelectedFile, which reads it to build the intent URI.
				selectedFile = file;
				openSelectedFile();
				opened = true;
			}
		}

		return opened;
	}

	private void openSelectedFile() {
		if (fileHandler != null) {
			// With a handler class, the file opens in that activity with the file URI as its data.
			// Otherwise the MIME type is looked up from the extension.
			Class<?> viewer = fileHandler.getHandlerClass();
			if (viewer != null) {
				Intent fullScreen = new Intent(activity,viewer);
				fullScreen.setData(Uri.fromFile(selectedFile));
				startActivity(fullScreen);
			} else {
				try {
					// Get the file URI and determine file type
					Uri fileUri = Uri.fromFile(selectedFile);
					MimeTypeMap map = MimeTypeMap.getSingleton();
					// The extension comes from the URI string, for example "notes.txt" gives
					// "txt". An extension the map does not know leaves type null.
					String ext = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
					String type = map.getMimeTypeFromExtension(ext);

					// The wildcard type lets any viewer that accepts arbitrary content be offered.
					if (type == null)
						type = "*/*";

					Logger.debug(TAG,"mSelectedFile=" + selectedFile + ", ext=" + ext + ", mimetype=" + type);

					Intent target = new Intent(Intent.ACTION_VIEW,fileUri);
					// setDataAndType is used because setType on its own would clear the data URI
					// set by the constructor.
					target.setDataAndType(fileUri,type);

					startActivity(target);
				}
				catch (ActivityNotFoundException e) {
					// When no app can view the file, the exception is only printed; openFile has
					// already returned true by then, so no alert appears.
					e.printStackTrace();
				}
			}
		}
	}

	final void refreshMenu() {
		if (fileManagerActivity != null) {
			fileManagerActivity.refreshMenu();
		}
	}

	private void updatePathText() {
		if (pathText != null) {
			// Relative mode strips the root prefix from the current path. With root "/" the
			// remainder lacks a leading separator, so one is added back: current "/sdcard" gives
			// "/" + "sdcard". With root "/data/app" and current "/data/app/x", the remainder "/x"
			// already starts with one.
			if (FileManagerSettings.getShowRelativePath()) {
				String relativeDir;
				String rootDirPath = rootDir.getAbsolutePath();
				String currentDirPath = currentDir.getAbsolutePath();
				if (File.separator.equals(rootDirPath)) {
					if (currentDirPath.equals(rootDirPath)) {
						relativeDir = File.separator;
					} else if (currentDirPath.startsWith(rootDirPath)) {
						relativeDir = File.separator + currentDirPath.substring(rootDirPath.length());
					} else {
						relativeDir = currentDirPath;
					}
				} else {
					if (currentDirPath.equals(rootDirPath)) {
						relativeDir = File.separator;
					} else if (currentDirPath.startsWith(rootDirPath)) {
						relativeDir = currentDirPath.substring(rootDirPath.length());
					} else {
						relativeDir = currentDirPath;
					}

				}

				Logger.debug(TAG, "updatePath> rootDir=" + rootDirPath);
				Logger.debug(TAG, "updatePath> currentDir=" + currentDirPath);
				Logger.debug(TAG, "updatePath> relativeDir=" + relativeDir);

				pathText.setText(relativeDir);
			} else {
				String absoluteDir = currentDir.getAbsolutePath();
				pathText.setText(absoluteDir);
			}
		}
	}
	
	File getCurrentDir() {
		return currentDir;
	}
	
	/**
	 * Resets both the root and the current directory, so any deeper browsing position is lost.
	 * listView must already exist, so this is only usable after onCreateView.
	 */
	public void setRootDir(File dir) {
		rootDir = dir;
		currentDir = dir;
		
		refreshList();
		
		Logger.debug(TAG,"setRootDir> mListPosition=" + listPosition);
		
		listView.setSelection(listPosition);
	}
	
	/**
	 * Prefers the app's external files directory and falls back to internal storage when
	 * getExternalFilesDir returns null because external storage is unavailable.
	 */
	public File getDefaultRootDir() {
		File dir = activity.getExternalFilesDir(null);
		return dir == null ? activity.getFilesDir() : dir;
	}
	
	boolean isSelectionMode() {
		return selectionMode;
	}
	
	boolean hasCheckedItems() {
		if (items != null) {
			for (FileItem item : items)
				if (item.getSelected())
					return true;
		}
		return false;
	}

	/**
	 * Looks only at the first selected item in list order. It returns true if that item is not a
	 * directory, even when later selections are folders, and false if it is one.
	 */
	boolean hasCheckedFile() {
		if (items != null) {
			for (FileItem item : items) {
				if (item.getSelected()) {
					File file = item.getFile();
					if (!file.isDirectory())
						return true;
					else
						return false;
				}
			}
		}
		return false;
	}

	/**
	 * Same test as hasCheckedItems.
	 */
	boolean hasAnyCheckedItem() {
		if (items != null) {
			for (FileItem item : items)
				if (item.getSelected())
					return true;
		}
		return false;
	}
	
	/**
	 * Counts every selection rather than stopping at the second. Zero, more than one, or items
	 * being null all give false.
	 */
	boolean hasSingleCheckedItem() {
		int count = 0;
		if (items != null) {
			for (FileItem item : items)
				if (item.getSelected())
					count++;
		}
		return count == 1;
	}
	
	boolean currentDirHasTrash() {
		return FileUtils.hasTrash(currentDir);
	}

	/**
	 * Marks every row but does not set selectionMode, so plain clicks still open entries unless
	 * selection mode was already on.
	 */
	void selectAll() {
		if (items != null) {
			for (FileItem item : items)
				item.setSelected(true);

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Also leaves selection mode; when items is null neither step happens.
	 */
	void deselectAll() {
		if (items != null) {
			for (FileItem item : items) {
				item.setSelected(false);
			}
			adapter.notifyDataSetChanged();
			selectionMode = false;
		}
	}

	/** Asks for confirmation, then deletes all selected files (and folders). */
	void confirmDeleteSelected() {
		// The dialog is shown even when nothing is selected; DeleteSelectedListener then finds no
		// selected item and only refreshes.
		if (items != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(ResourceIds.delete_selected_items);
			builder.setMessage(ResourceIds.are_you_sure_you_want_to_delete_the_selected_items);
			builder.setPositiveButton(android.R.string.yes, new DeleteSelectedListener(this));
			builder.setNegativeButton(android.R.string.cancel, new FolderListNoOpListener(this));
			builder.show();
		}
	}

	/**
	 * Replaces the clipboard with the selected files that still exist and unselects them. cutMode
	 * false makes pasteClipboard copy rather than move. A selected entry already gone from disk is
	 * unselected without being added.
	 */
	void copySelected() {
		if (items != null) {
			clipboard.clear();
			for (FileItem item : items) {
				if (item.getSelected()) {
					File file = item.getFile();
					if (file.exists()) {
						clipboard.add(file);
					}
					item.setSelected(false);
				}
			}
			adapter.notifyDataSetChanged();
			selectionMode = false;
			cutMode = false;
		}
	}

	/**
	 * Works like copySelected, but also marks each selected row as cut and sets cutMode, so
	 * pasteClipboard moves with renameTo.
	 */
	void cutSelected() {
		if (items != null) {
			clipboard.clear();
			for (FileItem item : items) {
				if (item.getSelected()) {
					File file = item.getFile();
					if (file.exists()) {
						clipboard.add(file);
					}
					item.setCut(true);
					item.setSelected(false);
				}
			}
			
			adapter.notifyDataSetChanged();
			selectionMode = false;
			cutMode = true;
			
			// Clears cut marks left from an earlier cut whose files are no longer on the
			// clipboard. It also clears marks on rows whose file was skipped because it no longer
			// exists.
			syncCutMarkers();
		}
	}

	/**
	 * Opens one rename dialog per selected existing entry, so selecting several stacks several
	 * dialogs. The selection is cleared before any of them is answered.
	 */
	void renameSelected() {
		if (items != null) {
			for (FileItem item : items) {
				if (item.getSelected()) {
					File file = item.getFile();
					if (file.exists()) {
						if (file.isDirectory())
							showRenameFolderDialog(file.getName());
						else
							showRenameFileDialog(file.getName());
					}
					item.setSelected(false);
				}
			}
			adapter.notifyDataSetChanged();
			selectionMode = false;
		}
	}
	
	boolean hasClipboardItems() {
		return clipboard.size() > 0;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Logger.debug(TAG, "onActivityCreated> bundle=" + savedInstanceState);

		// Restores the directory and scroll position written by onSaveInstanceState under the same
		// keys. The restored directory appears only at the next refreshList, which onResume runs.
		if (savedInstanceState != null) {
			String currentDirName = savedInstanceState.getString("currentDir");
			if (currentDirName != null)
				currentDir = new File(currentDirName);
			listPosition = savedInstanceState.getInt("firstPostion");
			
			Logger.debug(TAG, "onActivityCreated> firstPosition=" + listPosition);
			
			listView.setSelection(listPosition);
		}
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		
		Logger.debug(TAG, "onAttach");

		// Stored here so that onCreateView, which runs later, can build views on it.
		activity = act;
		if (activity instanceof FileManagerActivity) {
			fileManagerActivity = (FileManagerActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.debug(TAG, "onCreate> bundle=" + savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		Logger.debug(TAG, "onCreateView> bundle=" + savedInstanceState);

		// Get settings from Settings class
		fileHandler = FileManagerSettings.getFileHandler();
		if (fileHandler != null) {
			settingsActivityClass = FileManagerSettings.getSettingsActivityClass();
			helpActivityClass = FileManagerSettings.getHelpActivityClass();
		}

		// Discover the root directory for files
		rootDir = getDefaultRootDir();
		currentDir = rootDir;
		
		resources = getResources();

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		pathText = new TextView(activity);
		pathText.setBackgroundColor(0xFF808080);
		pathText.setTextColor(Color.WHITE);
		layout.addView(pathText);

		// Runs before the list exists; it needs only pathText, rootDir and currentDir.
		updatePathText();

		listView = new ListView(activity);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		
		// Height 0 with weight 1 makes the list fill the space below the path bar.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,0,1);
		listView.setLayoutParams(params);
		
		layout.addView(listView);

		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Logger.debug(TAG, "onDestroy");
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		// Skipped for the placeholder row shown when the directory has no visible entries.
		if (hasItems) {
			FileItem item = items[position];

			if (selectionMode) {
				// In selection mode so simply toggle the item status
				item.setSelected(!item.getSelected());
				this.adapter.notifyDataSetChanged();
			} else {
				File file = item.getFile();
				String name = file.getName();
				// Saved so that onResume or setRootDir can scroll back to it later.
				listPosition = listView.getFirstVisiblePosition();

				if (file.isDirectory()) {
					currentDir = file;
										
					refreshList();
				} else {
					if (!openFile(file)) {
						// We have an unsupported file type
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle(ResourceIds.unable_to_open_file);
						builder.setMessage(ResourceIds.unable_to_open_file);
						builder.setPositiveButton(android.R.string.ok,
								new DismissClickListener(this));
						builder.show();
					}
					
					// Any tap on a file, opened or not, empties the clipboard without clearing cut
					// flags or cutMode.
					clipboard.clear();
				}
			}
			// Runs after either branch so the menu matches the new selection or directory.
			refreshMenu();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView adapter, View view, int position, long id) {
		// The method returns true in every case, which consumes the long press so onItemClick does
		// not also fire.
		if (hasItems) {
			FileItem item = items[position];

			if (selectionMode) {
				// In selection mode so simply toggle the item status
				item.setSelected(!item.getSelected());
				this.adapter.notifyDataSetChanged();
			} else {
				File file = item.getFile();
				String name = file.getName();
				listPosition = listView.getFirstVisiblePosition();

				if (file.isDirectory()) {
					// setItems reports the chosen entry by its index in this array, so
					// FolderMenuListener sees these labels in this order.
					String[] menuItems = {
							getString(ResourceIds.select_items), getString(ResourceIds.rename_folder),
							getString(ResourceIds.cut_folder), getString(ResourceIds.delete_folder)
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(name);
					builder.setItems(menuItems,	new FolderMenuListener(this,item,name,file));

					builder.setCancelable(true);
					builder.setOnCancelListener(new CancelListener(this));

					builder.show();
				} else {
					// Indices reported to FileMenuListener follow this order.
					String[] menuItems = {
							getString(ResourceIds.select_items), getString(ResourceIds.duplicate_file),
							getString(ResourceIds.rename_file),
							getString(ResourceIds.copy_file), getString(ResourceIds.cut_file),
							getString(ResourceIds.delete_file), getString(ResourceIds.send_file)
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(name);
					builder.setItems(menuItems,
							new FileMenuListener(this, name, file, item));

					builder.setCancelable(true);
					builder.setOnCancelListener(new DismissCancelListener(this));

					builder.show();
				}
			}
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		
		Logger.debug(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Logger.debug(TAG, "onResume");
		
		// Rebuilds the list from disk each time the fragment resumes, picking up changes made
		// elsewhere, then scrolls back to the saved position.
		refreshList();
		
		Logger.debug(TAG,"onResume> mListPosition=" + listPosition);
		
		listView.setSelection(listPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		Logger.debug(TAG, "onSaveInstanceState> bundle=" + bundle);

		if (bundle != null) {
			String currentDirName = currentDir.getAbsolutePath();
			if (currentDirName != null)
				bundle.putString("currentDir",currentDirName);

			// Read back under the same key in onActivityCreated.
			bundle.putInt("firstPostion", listView.getFirstVisiblePosition());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
		Logger.debug(TAG, "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		
		Logger.debug(TAG, "onStop");
	}

	public void navigateUp() {
		// Stops at the root: nothing happens when the current directory equals rootDir, or when
		// there is no parent directory.
		if (!currentDir.equals(rootDir)) {
			File parent = currentDir.getParentFile();
			if (parent != null) {
				currentDir = parent;
				refreshList();
			}
		}
	}

	void refreshList() {
		// listFiles returns null when the directory cannot be read. That case and an empty listing
		// both show a single row for a File named after the localized "no files" message, while
		// hasItems stays false.
		File[] files = currentDir.listFiles(new VisibleFileFilter(this));

		hasItems = false;
		if (files != null && files.length > 0) {
			// Sort field and order are read from settings on every refresh, so a settings change
			// takes effect at the next refresh.
			SortField sortBy = FileManagerSettings.getSortBy();
			SortOrder sortOrder = FileManagerSettings.getSortOrder();
			FileComparator comparator = new FileComparator(this, sortBy, sortOrder);
			Arrays.sort(files,comparator);

			hasItems = true;
		} else {
			files = new File[] {new File(getString(ResourceIds.no_files_available))};
		}

		// Runs before the items are rebuilt; it depends only on the directory fields.
		updatePathText();

		items = new FileItem[files.length];
		for (int i = 0; i < files.length; i++) {
			File file = files[i];

			int iconResId = 0;
			if (fileHandler != null)
				iconResId = fileHandler.getIconResId(file);
			// A zero id from the handler means none, so the generic icon for the file is used.
			if (iconResId == 0)
				iconResId = FileIcons.getIconForFile(file);

			FileItem item = new FileItem(file,iconResId);
			// Cut flags are restored from the clipboard so rows from a pending cut stay marked
			// after the rebuild.
			if (clipboard.contains(file))
				item.setCut(true);
			items[i] = item;
		}

		adapter = new FileListAdapter(activity,items);
		listView.setAdapter(adapter);
		
		// Selection mode is dropped because the selected flags lived on the discarded items.
		selectionMode = false;

		// Refresh the menu to deal with items being selected
		refreshMenu();
	}

	/**
	 * The input starts empty, unlike the rename dialogs, and CopyFileListener receives the
	 * original name.
	 */
	void showDuplicateFileDialog(String name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(ResourceIds.enter_new_file_name);

		final EditText input = new EditText(activity);
		input.setSingleLine(true);

		builder.setView(input);

		builder.setPositiveButton(android.R.string.ok,
				new CopyFileListener(this, input, name));
		builder.setNegativeButton(android.R.string.cancel, new FileListNoOpListener(this));

		builder.show();
	}

	void showRenameFileDialog(String name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(ResourceIds.enter_new_file_name);

		final EditText input = new EditText(activity);
		input.setSingleLine(true);

		builder.setView(input);

		// Prefilled with the current name, with the cursor placed at its end for editing.
		input.setText(name);
		input.setSelection(input.getText().length());

		builder.setPositiveButton(android.R.string.ok,
				new RenameFileListener(this, input, name));
		builder.setNegativeButton(android.R.string.cancel, new FileListPromptListener(this));

		builder.show();
	}

	final void showRenameFolderDialog(String name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(ResourceIds.enter_new_folder_name);

		final EditText input = new EditText(activity);
		input.setSingleLine(true);

		builder.setView(input);

		input.setText(name);
		input.setSelection(input.getText().length());

		builder.setPositiveButton(android.R.string.ok,
				new RenameFolderListener(this, input, name));
		builder.setNegativeButton(android.R.string.cancel, new RenameFolderCancelListener(this));

		builder.show();
	}

	public void showCreateFileDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceIds.enter_file_name);

		final EditText input = new EditText(activity);
		input.setSingleLine(true);

		builder.setView(input);

		builder.setPositiveButton(android.R.string.ok, new CreateFileListener(this,input));
		builder.setNegativeButton(android.R.string.cancel, new CreateFileCancelListener(this));

		builder.show();
	}


	void showDeleteFileDialog(String name) {
		// Rebuilt from currentDir plus the name, so the named entry is taken to be in the
		// directory being shown.
		final String path = currentDir.getAbsolutePath() + File.separatorChar + name;
		final File file = new File(path);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceIds.confirm_deletion);
		// The name fills the format placeholder in both the message and the positive button label.
		builder.setMessage(String.format(getString(ResourceIds.are_you_sure_you_want_to_delete),
				name));
		builder.setPositiveButton(String.format(getString(ResourceIds.delete_confirmation),name),
				new DeleteFileListener(this,file));
		builder.setNegativeButton(android.R.string.cancel, new DeleteFileCancelListener(this));
		builder.show();
	}

	public void showCreateFolderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceIds.enter_folder_name);

		final EditText input = new EditText(activity);
		input.setSingleLine(true);

		builder.setView(input);

		builder.setPositiveButton(android.R.string.ok, new CreateFolderListener(
				this, input));
		builder.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(this));

		builder.show();
	}

	final void showDeleteFolderDialog(String name) {
		final String path = currentDir.getAbsolutePath() + File.separatorChar + name;
		final File file = new File(path);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceIds.confirm_deletion);
		builder.setMessage(String.format(getString(ResourceIds.are_you_sure_you_want_to_delete),
				name + File.separator));
		builder.setPositiveButton(String.format(getString(ResourceIds.delete_confirmation),
			name + File.separator),
			new DeleteFolderListener(this, file));
		builder.setNegativeButton(android.R.string.cancel, new CloseClickListener(this));
		builder.show();
	}

	public void showEmptyTrashDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceIds.empty_trash);
		builder.setMessage(ResourceIds.are_you_sure_you_want_to_empty_the_trash);
		builder.setPositiveButton(android.R.string.yes, new EmptyTrashListener(this));
		builder.setNegativeButton(android.R.string.cancel, new IgnoredDialogListener(this));
		builder.show();
	}

	public void pasteClipboard() {
		// Uses a raw iterator with a cast because clipboard is an untyped Vector.
		for (Iterator it = clipboard.iterator(); it.hasNext();) {
			File file = (File) it.next();
			String name = file.getName();
			String path = currentDir.getAbsolutePath() + File.separatorChar + name;
			File copy = new File(path);

			// Existing targets are never overwritten. A name clash, including pasting into the
			// directory the file came from, shows an alert instead.
			if (!copy.exists()) {
				boolean success = false;
				if (cutMode) {
					// A cut moves the file with renameTo, which can fail across filesystems; a
					// copy goes through FileUtils.copyFile.
					success = file.renameTo(copy);
				} else {
					success = FileUtils.copyFile(file,copy);
				}
				
				if (!success) {
					// Display an error
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					if (file.isDirectory()) {
						builder.setTitle(ResourceIds.unable_to_paste_folder);
						builder.setMessage(ResourceIds.unable_to_paste_folder);
					} else {
						builder.setTitle(ResourceIds.unable_to_paste_file);
						builder.setMessage(ResourceIds.unable_to_paste_file);
					}
					builder.setPositiveButton(android.R.string.ok,
							new PasteErrorOkListener(this));

					builder.show();
				}
			} else {
				// Display an error
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				if (file.isDirectory()) {
					builder.setTitle(ResourceIds.unable_to_paste_folder);
					builder.setMessage(ResourceIds.file_or_directory_already_exists);
				} else {
					builder.setTitle(ResourceIds.unable_to_paste_file);
					builder.setMessage(ResourceIds.file_or_directory_already_exists);
				}
				builder.setPositiveButton(android.R.string.ok,
						new FileListDismissListener(this));

				builder.show();
			}
		}
		// Emptied after one paste whatever the outcome, so failed entries are not retried.
		clipboard.clear();
		cutMode = false;

		refreshList();
	}
}
