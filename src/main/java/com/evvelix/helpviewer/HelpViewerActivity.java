/*
 * Hosts the help viewer: onCreate sets up the action bar, inflates the layout and, when the
 * expected container is present, installs a toolbar-less HelpFragment. Menu items for zoom and
 * history are forwarded to that fragment, and before each menu display the back and forward items
 * are shown only when the web view has matching history. The fragment's web client invalidates the
 * options menu after each page load, which re-runs that check so the items follow navigation.
 */
package com.evvelix.helpviewer;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evvelix.util.Logger;

/**
 * Simple WebView based help viewer.
 */
public class HelpViewerActivity extends Activity {

    private final String logTag = getClass().getName();

    private ActionBar actionBar;
    private FragmentManager fragmentManager;
    private HelpFragment helpFragment;

    private HelpProvider helpProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Initialise the action and fragment managers.
        actionBar = getActionBar();
        fragmentManager = getFragmentManager();

        // Home-as-up shows the arrow that onOptionsItemSelected handles as android.R.id.home.
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Set content view.
        setContentView(LayoutIds.helpviewer_activity);

        helpProvider = HelpProviderHolder.getProvider();

        LinearLayout container = (LinearLayout) findViewById(ViewIds.linearLayout);

        if (container != null) {

            // Set standard navigation.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            // Create the help fragment and set it as the single fragment.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Passing false hides the fragment's own button row, since this activity's options
            // menu provides zoom and navigation instead.
            helpFragment = new HelpFragment(false);
            fragmentTransaction.replace(ViewIds.container, helpFragment)
                    .commit();
            // Runs the committed replace now rather than later from the main loop.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuIds.helpviewer_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        boolean rtn = true;

        // Home, the up arrow enabled in onCreate, closes this activity rather than navigating
        // within the help pages.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        else if (id == ViewIds.zoomIn) {
            helpFragment.zoomIn();
        }
        else if (id == ViewIds.zoomOut) {
            helpFragment.zoomOut();
        }
        else if (id == ViewIds.goBack) {
            helpFragment.goBack();
        }
        else if (id == ViewIds.goForward) {
            helpFragment.goForward();
        }
        else {
            // Unhandled ids fall through to the framework, and its result is returned.
            rtn = super.onOptionsItemSelected(item);
        }

        return rtn;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);

        // Control back button.
        MenuItem backMenuItem = menu.findItem(ViewIds.goBack);
        if (backMenuItem != null) {
            boolean canGoBack = helpFragment.canGoBack();
            backMenuItem.setEnabled(canGoBack);
            // Hidden and disabled together, so on the first page, with no history yet, the back
            // item is absent.
            backMenuItem.setVisible(canGoBack);
        }

        // Control forward button.
        MenuItem forwardMenuItem = menu.findItem(ViewIds.goForward);
        if (forwardMenuItem != null) {
            boolean canGoForward = helpFragment.canGoForward();
            forwardMenuItem.setEnabled(canGoForward);
            forwardMenuItem.setVisible(canGoForward);
        }

        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Log the state change.
        Logger.debug(logTag, "onRestart> called");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Log the state change.
        Logger.debug(logTag, "onStart> called");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Log the state change.
        Logger.debug(logTag, "onStop> called");

    }
}
