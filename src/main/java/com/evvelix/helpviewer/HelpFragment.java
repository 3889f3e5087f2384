package com.evvelix.helpviewer;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evvelix.util.Logger;
import com.evvelix.util.PrefsProvider;

/**
 * Help page in a WebView with an optional toolbar for zoom and history, keeping the chosen font
 * size in preferences.
 */
public class HelpFragment extends Fragment {

    private final String logTag = getClass().getName();

    // Whether to show the toolbar or not.
    private boolean showToolbar;

    // Toolbar container.
    private LinearLayout toolbar = null;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;

    // Web view and settings.
    private WebView webView;
    private WebSettings webSettings;

    // Preferences for zoom level.
    private transient SharedPreferences preferences;

    // HelpProvider
    private HelpProvider provider = null;

    // When set, the history is cleared after the next page load.
    boolean pendingHistoryClear;

    // Used to get context.
    Activity activity;

    public HelpFragment(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    /**
     * 10 pixels of padding and a white background on every toolbar button; the background resource
     * is removed first.
     */
    private ImageButton createButton(int imageId) {
        ImageButton ib = new ImageButton(activity);
        if (ib != null) {
            ib.setImageResource(imageId);
            ib.setBackgroundResource(0);

            ib.setBackgroundColor(Color.WHITE);
            ib.setPadding(10,10,10,10);
        }
        return ib;
    }

    /**
     * Returns null without a provider, and the page load is then skipped.
     */
    private String getHelpUrl() {
        return provider!=null?provider.getHelpUrl():null;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * Raises the default font size by one, capped at 50, and saves it straight away; 50 stays 50.
     */
    public void zoomIn() {

        int fontSize = webSettings.getDefaultFontSize();

        // Add one and if it's above the max reset to the max.
        fontSize++;
        fontSize=fontSize>50?50:fontSize;
        webSettings.setDefaultFontSize(fontSize);

        // Store ready for the next time the help context is opened.
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("helpFontSize", fontSize);
            // commit writes synchronously, so the saved size is in place before the fragment could
            // be torn down.
            editor.commit();
        }
    }

    /**
     * Lowers the default font size by one, floored at 8; 8 stays 8.
     */
    public void zoomOut() {

        int fontSize = webSettings.getDefaultFontSize();

        // Subtract one and if it's below the min reset to the min.
        fontSize--;
        fontSize=fontSize<8?8:fontSize;
        webSettings.setDefaultFontSize(fontSize);

        // Store ready for the next time the help context is opened.
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("helpFontSize", fontSize);
            editor.commit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.info(logTag, "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.debug(logTag, "onAttach");
        // Stored for use as context in onCreateView and by the web view client.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(logTag, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Logger.debug(logTag, "onCreateView");

        // Get access to the default preferences.
        preferences = PrefsProvider.getDefaultPreferences(activity);

        // Get the help provider.
        provider = HelpProviderHolder.getProvider();

        // Create main linear layout container.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        if (showToolbar) {
            // Now create the toolbar and add it to the first container.
            toolbar = new LinearLayout(activity);
            toolbar.setOrientation(LinearLayout.HORIZONTAL);

            // Add the zoom buttons.
            zoomInButton = createButton(DrawableIds.zoom_in);
            toolbar.addView(zoomInButton);
            zoomOutButton = createButton(DrawableIds.zoom_out);
            toolbar.addView(zoomOutButton);

            // Add the forward and back buttons.
            backButton = createButton(DrawableIds.back);
            toolbar.addView(backButton);
            forwardButton = createButton(DrawableIds.forward);
            toolbar.addView(forwardButton);

            // Add on click listeners.
            zoomInButton.setOnClickListener(new ZoomInClickListener(this));
            zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
            backButton.setOnClickListener(new BackClickListener(this));
            forwardButton.setOnClickListener(new ForwardClickListener(this));

            // Weight 0 with wrap-content height keeps the toolbar at its natural height; the web
            // view takes the rest.
            LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
            HorizontalScrollView toolbarScroller = new HorizontalScrollView(activity);
            toolbarScroller.setLayoutParams(toolbarParams);
            toolbarScroller.setBackgroundColor(Color.WHITE);
            toolbarScroller.addView(toolbar);

            layout.addView(toolbarScroller);
        }

        // Create the web view.
        webView = new WebView(activity);
        if (provider!= null && provider.shouldClearCache()) {
            // true clears cached files on disk as well as in memory, so the page comes freshly
            // from its source.
            webView.clearCache(true);
        }

        // Get hold of the settings.
        webSettings = webView.getSettings();

        // Set before loadUrl so that links and the page-finished callback go through this client.
        webView.setWebViewClient(new HelpWebViewClient(this));

        // Set the layout params.
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        webView.setLayoutParams(webViewParams);

        // Add web view to the view.
        layout.addView(webView);

        // We use a custom font size.
        WebSettings webSettings = webView.getSettings();

        // No forms or passwords
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        // Disable zoom.
        webSettings.setSupportZoom(false);

        // Enable javascript.
        webSettings.setJavaScriptEnabled(true);

        // Need to get the font size from the settings.
        int minFontSize = 8;
        int maxFontSize = 50;
        int defaultFontSize = 18;
        // The saved value is clamped to the same 8 to 50 range as the zoom methods, e.g. a stored
        // 60 becomes 50, and 18 is used when nothing is saved.
        int fontSize = preferences.getInt("helpFontSize", defaultFontSize);
        fontSize=fontSize<minFontSize?minFontSize:fontSize;
        fontSize=fontSize>maxFontSize?maxFontSize:fontSize;
        webSettings.setDefaultFontSize(fontSize);

        String url = getHelpUrl();
        if (url!=null) {
            webView.loadUrl(url);
        }

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(logTag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debug(logTag, "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(logTag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(logTag, "onStop");
    }
}
