/*
 * Drives HelpViewerActivity under Robolectric, whose shadow web view records loads without
 * completing them. The test therefore plays the web view's part itself: it pushes history entries
 * and calls the client's onPageFinished, then checks the URL and the back and forward menu items.
 * The first test walks from the start page to a link, back, forward and through the zoom items. It
 * then checks that the font size is saved in the default shared preferences for the next viewer,
 * and that a saved size out of range is clamped. The second test reads every help asset and checks
 * each href against the shipped file names.
 */
package com.evvelix.helpviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The help viewer as the file manager and the editor start it, on the pages shipped in the assets. */
@RunWith(RobolectricTestRunner.class)
public class HelpViewerTest {
	/**
	 * Links are relative file names, so each one is appended to this prefix to form the URL the
	 * viewer loads.
	 */
	private static final String HELP = "file:///android_asset/help/";
	/**
	 * Group 1 is the text between the quotes of an href, taken as a file name in the help folder.
	 */
	private static final Pattern LINK = Pattern.compile("href=\"([^\"]*)\"");

	@Test
	public void opensTheStartPageFollowsLinksGoesBackAndForwardAndZooms() throws Exception {
		HelpViewerActivity viewer = Robolectric.buildActivity(HelpViewerActivity.class).setup().get();
		WebView page = webView(viewer);
		assertEquals(HELP + "index.html", page.getUrl());
		// The first viewer clears the web view cache; the later viewer below does not.
		assertTrue(shadowOf(page).wasClearCacheCalled());
		loaded(page, true);
		// On the start page neither back nor forward is offered.
		assertVisible(viewer, false, false);

		Matcher link = LINK.matcher(read("index.html"));
		assertTrue(link.find());
		// Returning true tells the web view not to load the link itself, so the viewer must load
		// it, as the URL check after loaded() confirms.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, HELP + link.group(1)));
		loaded(page, true);
		assertEquals(HELP + link.group(1), page.getUrl());
		assertVisible(viewer, true, false);
		shadowOf(viewer).clickMenuItem(ViewIds.goBack);
		// Going back moves within the existing history, so no new entry is pushed.
		loaded(page, false);
		assertEquals(HELP + "index.html", page.getUrl());
		assertVisible(viewer, false, true);
		shadowOf(viewer).clickMenuItem(ViewIds.goForward);
		loaded(page, false);
		assertEquals(HELP + link.group(1), page.getUrl());

		// The size is kept for the next viewer, which does not clear the cache again.
		assertEquals(18, page.getSettings().getDefaultFontSize());
		shadowOf(viewer).clickMenuItem(ViewIds.zoomIn);
		shadowOf(viewer).clickMenuItem(ViewIds.zoomIn);
		shadowOf(viewer).clickMenuItem(ViewIds.zoomOut);
		// Two steps in and one step out from 18 give 19, so each zoom step changes the size by one
		// point.
		assertEquals(19, page.getSettings().getDefaultFontSize());
		WebView next = webView(Robolectric.buildActivity(HelpViewerActivity.class).setup().get());
		assertEquals(19, next.getSettings().getDefaultFontSize());
		assertFalse(shadowOf(next).wasClearCacheCalled());

		// A saved size beyond the range opens at its end, and zooming does not pass it.
		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("helpFontSize", 60).commit();
		HelpViewerActivity large = Robolectric.buildActivity(HelpViewerActivity.class).setup().get();
		shadowOf(large).clickMenuItem(ViewIds.zoomIn);
		// The viewer opens at 50 instead of 60 and stays there after zooming in, so 50 is the top
		// of the range.
		assertEquals(50, webView(large).getSettings().getDefaultFontSize());
	}

	@Test
	public void everyLinkOfTheHelpLeadsToAShippedPage() throws Exception {
		// These are the file names directly under help, and each href must equal one of them
		// exactly.
		List<String> pages = Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("help"));
		for (String name : pages) {
			Matcher link = LINK.matcher(read(name));
			while (link.find()) {
				// The message names both the page and the missing target.
				assertTrue(name + " links to " + link.group(1), pages.contains(link.group(1)));
			}
		}
	}

	private static String read(String page) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("help/" + page)) {
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// file as one token; an empty file would throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static WebView webView(Activity viewer) {
		// Follows a fixed nesting: the container's first child is a group whose first child is the
		// web view, and any other layout breaks these casts.
		return (WebView) ((ViewGroup) ((ViewGroup) viewer.findViewById(ViewIds.container)).getChildAt(0)).getChildAt(0);
	}

	/** Does the web view's part once a page has loaded: a new page goes into the history. */
	private static void loaded(WebView page, boolean newPage) {
		ShadowWebView web = shadowOf(page);
		// The shadow records the last loaded URL without adding it to the history, so a new page
		// is pushed here before the finish callback.
		if (newPage) web.pushEntryToHistory(web.getLastLoadedUrl());
		web.getWebViewClient().onPageFinished(page, page.getUrl());
		// Idling the main looper runs whatever the callback posted, before the menu is inspected.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertVisible(Activity viewer, boolean back, boolean forward) {
		Menu menu = shadowOf(viewer).getOptionsMenu();
		// Only visibility is checked, not whether the items are enabled.
		assertEquals(back, menu.findItem(ViewIds.goBack).isVisible());
		assertEquals(forward, menu.findItem(ViewIds.goForward).isVisible());
	}
}
