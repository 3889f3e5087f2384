/*
 * Builds a horizontally scrolling strip of file-action buttons for FileManagerActivity. The
 * constructor creates buttons in a fixed order inside one horizontal LinearLayout; some exist only
 * when a FileManagerSettings flag or value allows them, and those stay null otherwise. Each button
 * gets a click listener that reaches the activity's file fragment through the activity field.
 * updateButtons is then called to show or hide the editing buttons from the fragment's current
 * selection and clipboard, so the strip's contents follow the browser's state.
 */
package com.evvelix.filemanager;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The Class ToolbarView.
 */
public class ToolbarView extends HorizontalScrollView {
	
	/** The class name. */
	private final String className = getClass().getName();
	
	/** The container. */
	private LinearLayout container = null;
	
	/** The app. */
	private FileActionCallback app = null;
	
	/** The rate url. */
	private String rateUrl = null;
	
	/** The settings class. */
	private Class settingsClass = null;
	
	/** The help class. */
	private Class helpClass = null;
	
	/** The resources. */
	private Resources resources = null;
	
	/** The phone button. */
	private View phoneButton;
	
	/** The home button. */
	private View homeButton;
	
	/** The card button. */
	private View cardButton;
	
	/** The parent button. */
	private View parentButton;
	
	/** The create folder button. */
	private View createFolderButton;
	
	/** The create file button. */
	private View createFileButton;
	
	/** The cut button. */
	private View cutButton;
	
	/** The copy button. */
	private View copyButton;
	
	/** The delete button. */
	private View deleteButton;
	
	/** The rename button. */
	private View renameButton;
	
	/** The paste button. */
	private View pasteButton;
	
	/** The trash button. */
	private View trashButton;
	
	/** The rate button. */
	private View rateButton;
	
	/** The settings button. */
	private View settingsButton;
	
	/** The help button. */
	private View helpButton;
	
	/** The activity. */
	FileManagerActivity activity;
	
	/**
	 * Instantiates a new toolbar view.
	 *
	 * @param activity the activity
	 */
	public ToolbarView(FileManagerActivity activity) {
		super(activity);
		
		this.activity = activity;
		resources = getResources();
		Application application = this.activity.getApplication();
		// app stays null unless the Application object implements FileActionCallback.
		if( application != null && application instanceof FileActionCallback) {
			app = (FileActionCallback) application;
		}
		
		// The rate button reads the rate-app URL setting; only a null value hides it.
		rateUrl = FileManagerSettings.getRateAppUrl();
		// Either class may be null, and then its button is not created.
		settingsClass = FileManagerSettings.getSettingsActivityClass();
		helpClass = FileManagerSettings.getHelpActivityClass();
		
		container = new LinearLayout(this.activity);
		container.setOrientation(LinearLayout.HORIZONTAL);
		
		phoneButton = createButton(DrawableIds.pda_mobile_tel, ResourceIds.phone);
		container.addView(phoneButton);
		
		// The home button is created only in debug mode, so homeButton is null in normal runs.
		if( FileManagerSettings.getDebugMode()) {
			homeButton = createButton(DrawableIds.home, ResourceIds.home);
			container.addView(homeButton);
			
			homeButton.setOnClickListener(new HomeClickListener(this));
		}

		cardButton = createButton(DrawableIds.memory_card, ResourceIds.memory_card);
		container.addView(cardButton);

		parentButton = createButton(DrawableIds.folder_up, ResourceIds.parent_folder);
		container.addView(parentButton);

		// The create-folder, create-file and empty-trash buttons each depend on their own setting
		// and stay null when it is off.
		if( FileManagerSettings.getCreateFolderEnabled()) {
			createFolderButton = createButton(DrawableIds.folder_add, ResourceIds.create_folder);
			container.addView(createFolderButton);
		}
		
		if( FileManagerSettings.getCreateFileEnabled()) {
			createFileButton = createButton(DrawableIds.create, ResourceIds.create_file);
			container.addView(createFileButton);
		}

		cutButton = createButton(DrawableIds.cut, ResourceIds.cut);
		container.addView(cutButton);

		copyButton = createButton(DrawableIds.copy, ResourceIds.copy);
		container.addView(copyButton);
		
		deleteButton = createButton(DrawableIds.delete, ResourceIds.delete);
		container.addView(deleteButton);
		
		renameButton = createButton(DrawableIds.rename, ResourceIds.rename);
		container.addView(renameButton);

		pasteButton = createButton(DrawableIds.paste, ResourceIds.paste);
		container.addView(pasteButton);
		
		if( FileManagerSettings.getEmptyTrashButtonEnabled()) {
			trashButton = createButton(DrawableIds.trash_delete, ResourceIds.empty_trash);
			container.addView(trashButton);
		}
		
		if( rateUrl != null) {
			rateButton = createButton(DrawableIds.star, ResourceIds.rate_app);
			container.addView(rateButton);
			
			rateButton.setOnClickListener(new RateAppClickListener(this));
		}

		if( settingsClass != null) {
			settingsButton = createButton(DrawableIds.settings, ResourceIds.settings);
			container.addView(settingsButton);

			settingsButton.setOnClickListener(new SettingsClickListener(this));
		}
				
		if( helpClass != null) {
			helpButton = createButton(DrawableIds.help, ResourceIds.help);
			container.addView(helpButton);
			
			helpButton.setOnClickListener(new HelpClickListener(this));
		}
		
		// These null checks skip buttons whose setting kept them from being created.
		if( phoneButton != null) phoneButton.setOnClickListener(new RootFolderClickListener(this));
		// A View holds a single click listener, so this replaces the HomeClickListener attached
		// when the home button was created.
		if( homeButton != null) homeButton.setOnClickListener(new AppStorageClickListener(this));
		if( cardButton != null) cardButton.setOnClickListener(new SdCardClickListener(this));
		if( parentButton != null) parentButton.setOnClickListener(new ParentFolderClickListener(this));
		if( createFolderButton != null) createFolderButton.setOnClickListener(new CreateFolderClickListener(this));
		if( createFileButton != null) createFileButton.setOnClickListener(new CreateFileClickListener(this));
		if( cutButton != null) cutButton.setOnClickListener(new CutClickListener(this));
		if( copyButton != null) copyButton.setOnClickListener(new CopyClickListener(this));
		if( renameButton != null) renameButton.setOnClickListener(new RenameClickListener(this));
		if( deleteButton != null) deleteButton.setOnClickListener(new DeleteClickListener(this));
		if( pasteButton != null) pasteButton.setOnClickListener(new PasteClickListener(this));				
		if( trashButton != null) trashButton.setOnClickListener(new EmptyTrashClickListener(this));		
		
		// Fills the parent's width, wraps its height and takes no extra weight in the parent
		// LinearLayout.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		setBackgroundColor(Color.WHITE);
		setHorizontalScrollBarEnabled(false);
		// A HorizontalScrollView takes one direct child, so every button lives in container and
		// the strip scrolls as a whole.
		addView(container);
	}
	
	/**
	 * Creates the button.
	 *
	 * @param imageResourceId the image resource id
	 * @param textResourceId the text resource id
	 * @return the view
	 */
	private View createButton(int imageResourceId, int textResourceId) {
		View result = null;
		
		// With hints on, each button is a Button showing its icon above its label text; with hints
		// off, it is an ImageButton with the icon only.
		if( FileManagerSettings.getToolbarHintsEnabled()) {
			Button button = new Button(activity);
			result = button;
			
			if( result != null) {
				button.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(imageResourceId), null, null);
				button.setText(textResourceId);
				// Dropping the default background drawable first leaves a plain white button with
				// 10 pixels of padding on each side.
				button.setBackgroundResource(0);
				button.setBackgroundColor(Color.WHITE);
				button.setPadding(10, 10, 10, 10);								
			}
		} else {
			ImageButton button = new ImageButton(activity);
			result = button;
			
			if( result != null) {
				button.setImageResource(imageResourceId);
				button.setBackgroundResource(0);
				button.setBackgroundColor(Color.WHITE);
				button.setPadding(10, 10, 10, 10);								
			}			
		}
		
		return result;
	}
		
	/**
	 * Sets the view visible.
	 *
	 * @param view the view
	 * @param visible the visible
	 */
	private void setViewVisible(View view, boolean visible) {
		// Null is ignored so callers can pass buttons that were never created.
		if( view != null) {
			if( visible) {
				view.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so a hidden button takes no space and the rest close
				// up.
				view.setVisibility(View.GONE);
			}
		}
	}
		
	/**
	 * Update buttons.
	 */
	void updateButtons() {
		FileBrowserFragment fragment = activity.getFileFragment();
		// With no file fragment present, every button keeps its current visibility.
		if( fragment != null) {
			// Cut needs any checked entry, copy a checked file, delete checked entries, rename
			// exactly one checked entry, and paste a non-empty clipboard.
			setViewVisible(cutButton, fragment.hasAnyCheckedItem());
			setViewVisible(copyButton, fragment.hasCheckedFile());
			setViewVisible(deleteButton, fragment.hasCheckedItems());
			setViewVisible(renameButton, fragment.hasSingleCheckedItem());
			setViewVisible(pasteButton, fragment.hasClipboardItems());
			// Trash is shown only when the current folder holds a Trash; a button that was never
			// created is skipped.
			setViewVisible(trashButton, fragment.currentDirHasTrash());
		}	
	}
	
}
