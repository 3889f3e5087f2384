/*
 * Edits file-manager settings through six controls. onCreateView fills them from the static
 * FileManagerSettings values; onPause reads them back, stores them in FileManagerSettings and also
 * saves them to the default SharedPreferences. onAttach must run first, because onCreateView
 * fetches the preferences through the stored activity. The sort spinner maps to SortField by
 * position in both directions, so the two switches and the spinner's item order must agree.
 */
package com.evvelix.filemanager;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.evvelix.util.Logger;
import com.evvelix.util.PrefsProvider;

public class SettingsFragment extends Fragment {

	private Activity activity = null;
	private SharedPreferences preferences = null;
	private final String tag = getClass().getName();
	
	// Views
	private CheckBox toolbarCheckBox = null;
	private CheckBox toolbarHintsCheckBox = null;
	private CheckBox showHiddenCheckBox = null;
	private Spinner sortSpinner = null;
	private RadioButton ascendingRadio = null;
	private RadioButton descendingRadio = null;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.info(tag, "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.debug(tag, "onAttach");
		// Kept for onCreateView, which passes it to PrefsProvider; the Fragment lifecycle calls
		// onAttach before onCreateView, so the field is set by then.
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(tag, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.debug(tag, "onCreateView");

		// Assigned before any view field, so when onPause finds toolbarCheckBox set, this
		// assignment has already run in the same pass.
		preferences = PrefsProvider.getDefaultPreferences(activity);

		// Inflate the root view
		View settingsView = inflater.inflate(LayoutIds.settings_fragment, null);

		// Set View controls
		if (settingsView != null) {
			toolbarCheckBox = (CheckBox) settingsView.findViewById(ViewIds.toolbarEnabled);
			toolbarHintsCheckBox = (CheckBox) settingsView.findViewById(ViewIds.toolbarHintsEnabled);
			showHiddenCheckBox = (CheckBox) settingsView.findViewById(ViewIds.showHiddenFilesEnabled);
			sortSpinner = (Spinner) settingsView.findViewById(ViewIds.sortBy);
			ascendingRadio = (RadioButton) settingsView.findViewById(ViewIds.ascendingOrder);
			descendingRadio = (RadioButton) settingsView.findViewById(ViewIds.descendingOrder);

			// Set controls from user preferences
			toolbarCheckBox.setChecked(FileManagerSettings.getToolbarEnabled());
			toolbarHintsCheckBox.setChecked(FileManagerSettings.getToolbarHintsEnabled());
			showHiddenCheckBox.setChecked(FileManagerSettings.getShowHiddenFiles());
			// Positions 0 to 3 match the switch in onPause, and a SortField with no case here
			// falls to position 0; with the default FILE_NAME the spinner starts at position 1.
			switch (FileManagerSettings.getSortBy()) {
				case FILE_NAME_IGNORE_CASE :
					sortSpinner.setSelection(0);
					break;
				case FILE_NAME :
					sortSpinner.setSelection(1);
					break;
				case DATE_AND_TIME :
					sortSpinner.setSelection(2);
					break;
				case FILE_SIZE :
					sortSpinner.setSelection(3);
					break;
				default:
					sortSpinner.setSelection(0);
					break;
			}
			// Any value other than ASCENDING_ORDER checks the descending radio instead.
			if (FileManagerSettings.getSortOrder() == SortOrder.ASCENDING_ORDER) {
				ascendingRadio.setChecked(true);			
			} else {
				descendingRadio.setChecked(true);
			}			
		}

		return settingsView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(tag, "onDestroy");
	}

	
	@Override
	public void onPause() {
		super.onPause();
		Logger.debug(tag, "onPause");
		
		// toolbarCheckBox is null when onCreateView hasn't run or inflation returned null; the
		// other five views are assigned in the same block, so this single check covers them all.
		if (toolbarCheckBox != null) {
			boolean toolbarEnabled = toolbarCheckBox.isChecked();
			boolean toolbarHintsEnabled = toolbarHintsCheckBox.isChecked();
			boolean showHiddenFiles = showHiddenCheckBox.isChecked();
			int sortBy = sortSpinner.getSelectedItemPosition();
			// True only when the ascending radio is checked, so a state with neither radio checked
			// is saved as descending.
			boolean sortOrder = ascendingRadio.isChecked();
			
			// Store in FileManagerSettings
			FileManagerSettings.setToolbarEnabled(toolbarEnabled);
			FileManagerSettings.setToolbarHintsEnabled(toolbarHintsEnabled);
			FileManagerSettings.setShowHiddenFiles(showHiddenFiles);
			// Reverses the mapping in onCreateView: position 2, for example, becomes
			// DATE_AND_TIME, and -1, which Spinner reports when nothing is selected, falls to the
			// default.
			switch (sortBy) {
				case 0 :
					FileManagerSettings.setSortBy(SortField.FILE_NAME_IGNORE_CASE);
					break;
				case 1 :
					FileManagerSettings.setSortBy(SortField.FILE_NAME);
					break;
				case 2 :
					FileManagerSettings.setSortBy(SortField.DATE_AND_TIME);
					break;
				case 3 :
					FileManagerSettings.setSortBy(SortField.FILE_SIZE);
					break;
				default:
					FileManagerSettings.setSortBy(SortField.FILE_NAME_IGNORE_CASE);
					break;
			}
			if (sortOrder == true) {
				FileManagerSettings.setSortOrder(SortOrder.ASCENDING_ORDER);
			} else {
				FileManagerSettings.setSortOrder(SortOrder.DESCENDING_ORDER);
			}
			
			// Store in Preferences
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				// The raw spinner position is stored under sortBy, not the enum, and sortOrder is
				// stored as true for ascending, so any reader of these keys must use the same
				// strings and the same meaning for positions 0 to 3.
				editor.putBoolean("com.visualisationsystems.filemanager.toolbarEnabled", toolbarEnabled);
				editor.putBoolean("com.visualisationsystems.filemanager.toolbarHintsEnabled", toolbarHintsEnabled);
				editor.putBoolean("com.visualisationsystems.filemanager.showHiddenFiles", showHiddenFiles);
				editor.putInt("com.visualisationsystems.filemanager.sortBy", sortBy);
				editor.putBoolean("com.visualisationsystems.filemanager.sortOrder", sortOrder);
				// commit writes synchronously on the calling thread, here during onPause.
				editor.commit();
			}
			
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(tag, "onResume");
	}

	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Logger.debug(tag, "onSaveInstanceState");
	}

	
	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(tag, "onStart");
	}

	
	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(tag, "onStop");
	}
	

}
