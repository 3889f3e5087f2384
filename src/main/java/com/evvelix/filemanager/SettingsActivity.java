package com.evvelix.filemanager;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;
import com.evvelix.util.Logger;

/**
 * Settings screen holding one action bar tab, which loads SettingsFragment into the container.
 */
public class SettingsActivity extends Activity implements ActionBar.TabListener {

	private ActionBar actionBar = null;
	private FragmentManager fragmentManager = null;
	private final String tag = SettingsActivity.class.getName();
	
	public void onBackPressed() {
		super.onBackPressed();

		Logger.debug(tag, "onBackPressed> onBackPressed");
	}
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout has to be set before tabs are added, because onTabSelected replaces content
		// inside ViewIds.container.
		setContentView(LayoutIds.settings_activity);

		actionBar = getActionBar();
		fragmentManager = getFragmentManager();

		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Adding the first tab selects it, so onTabSelected runs for position 0 and the fragment
		// is loaded here.
		actionBar.addTab(actionBar.newTab().setText(ResourceIds.settings).setTabListener(this));
	}


	/**
	 *  Handles Option Menu selection event
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Handle if user presses back button on title bar
			case android.R.id.home :
				// The up button on the title bar only closes this screen; it does not start a new
				// parent activity.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Called following onStop when the current activity is being re-displayed to
	 * the user (the user has navigated back to it)
	 */
	public void onRestart() {
		super.onRestart();
		Logger.debug(tag, "onRestart> called");
	}
	
	
	/**
	 * Restore any user preferences that have been saved instanceState bundle to
	 * customize this instance, such as selected navigation tab.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// A missing key leaves the current tab alone. The saved index must stay below the tab
		// count, which is one.
		if (savedInstanceState.containsKey("selected_navigation_item")) {
			actionBar.setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
		}
	}

	
	/**
	 * Save the selected navigation item position so that it can be restored in
	 * onRestoreInstanceState
	 */
	@Override
	public void onSaveInstanceState(Bundle saveInstanceState) {
		// super is not called here, so only the tab index goes into the bundle.
		saveInstanceState.putInt("selected_navigation_item", actionBar.getSelectedNavigationIndex());
	}
	

	/**
	 * Called when the Activity is becoming visible to the user
	 */
	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(tag, "onStart> called");
	}
	
	
	/**
	 * Called when the Activity is no longer visible to the user
	 */
	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(tag, "onStop> called");
	}
	

	@Override	
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}
	
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// Create the new fragment and add it as our content
		if (tab.getPosition() == 0) {
			// A new fragment is built on each selection; its controls are filled from
			// FileManagerSettings, not from saved view state.
			SettingsFragment settingsFragment = new SettingsFragment();
			fragmentTransaction.replace(ViewIds.container, settingsFragment);
		}
	}

	
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}
	
}
