/*
 * Exercises the file manager through its real UI under Robolectric: install of the examples, the
 * splash screen, browsing and the start locations, create, duplicate, rename, copy, cut and paste,
 * delete to Trash, sending and sharing files, and opening other screens. launch sets the fm and
 * list fields that every list and menu helper reads, so each test calls it before using them.
 * Helpers read item labels through the adapter and drive menus and dialogs; each action idles the
 * main looper so its effects are visible before the next assertion.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobilebasic.freeversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The file manager's jobs as a user does them, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileManagerTest {
	/**
	 * The app's external files folder, the root the list shows as "/" and where Examples is
	 * installed.
	 */
	private final File home = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
	private Activity fm;
	/**
	 * Set by launch and replaced on each relaunch.
	 */
	private ListView list;

	@Test
	public void installsTheExamplesFromTheAssetsOnTheFirstStartOnly() throws Exception {
		launch();
		AssetManager assets = fm.getAssets();
		// this host lists the files in sub-folders by their path under the folder
		for (String name : assets.list("Examples")) {
			try (InputStream in = assets.open("Examples/" + name)) {
				// Every asset must be copied byte for byte into the home folder.
				assertArrayEquals(name, in.readAllBytes(), Files.readAllBytes(new File(home, "Examples/" + name).toPath()));
			}
		}
		assertEquals(Arrays.asList("Examples"), names());
		int dialogs = ShadowDialog.getShownDialogs().size();
		launch();
		// A second launch shows no further dialog, meaning the install does not run again.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void showsTheSplashOnlyOnTheFirstStartAfterAnInstallOrUpgrade() throws Exception {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mobilebasic.freeversion");
		Activity splash = Robolectric.buildActivity(classOf(start), start).setup().get();
		assertEquals(R.drawable.splash2016, shadowOf(((ImageView) splash.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
		// After 3900 ms nothing has started; the next 100 ms, reaching 4000 ms, starts the file
		// manager.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("com.evvelix.filemanager.FileManagerActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		splash = Robolectric.buildActivity(classOf(start), start).setup().get();
		// After the first start, the launcher activity skips the splash and goes straight to the
		// file manager.
		assertNull(splash.findViewById(R.id.imageView));
		assertEquals("com.evvelix.filemanager.FileManagerActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void browsesFoldersAndTheStartLocationsFoldersFirstByName() throws Exception {
		for (String dir : new String[] {"b", "A"}) new File(home, dir).mkdir();
		for (String file : new String[] {"z.bas", "C.txt", ".hidden", "A/in.bas"}) new File(home, file).createNewFile();
		launch();
		// Folders come first, then files, each group ordered by name regardless of case, so "A",
		// "Examples", "b" precede "C.txt" and "z.bas"; ".hidden" is left out.
		assertEquals(Arrays.asList("A", "Examples", "b", "C.txt", "z.bas"), names());
		tap("A");
		assertEquals(Arrays.asList("in.bas"), names());
		assertEquals("/A", path());
		menu(R.id.folder_up);
		// Going up from the home folder stays at home, so the second step changes nothing.
		menu(R.id.folder_up);
		assertEquals("/", path());
		assertEquals(5, names().size());
		Spinner locations = find(fm.getWindow().getDecorView(), Spinner.class);
		List<String> labels = new ArrayList<>();
		// The expected folder for each spinner entry, in spinner order; Home and External home
		// both map to the same folder.
		File[] dirs = {home, fm.getFilesDir(), home, new File("/"), Environment.getExternalStorageDirectory()};
		for (int i = 0; i < locations.getCount(); i++) {
			labels.add(locations.getItemAtPosition(i).toString());
			fm.getActionBar().setSelectedNavigationItem(i);
			idle();
			// Each location's listing is compared as a set, because the order is tested elsewhere.
			assertEquals(labels.get(i), visible(dirs[i]), new HashSet<>(names()));
		}
		assertEquals(Arrays.asList("Home", "Phone home", "External home", "Root", "Memory card"), labels);
		button("Phone").performClick();
		// The "Phone" button lists the root folder, and going up from there stays at root.
		assertEquals(visible(new File("/")), new HashSet<>(names()));
		menu(R.id.folder_up);
		assertEquals(visible(new File("/")), new HashSet<>(names()));
		button("Memory card").performClick();
		assertEquals(visible(Environment.getExternalStorageDirectory()), new HashSet<>(names()));
	}

	@Test
	public void createsFilesAndFoldersAndTellsOfTakenNamesAndFailures() throws Exception {
		launch();
		for (int menu : new int[] {R.id.createFile, R.id.folder_add}) {
			// The same steps run once for a file and once for a folder; only the name and the
			// messages differ.
			String name = menu == R.id.createFile ? "new.bas" : "new";
			String failed = fm.getString(menu == R.id.createFile ? R.string.unable_to_create_file : R.string.unable_to_create_folder);
			enter(menu, name);
			assertTrue(names().contains(name));
			assertEquals(menu == R.id.createFile, new File(home, name).isFile());
			enter(menu, name);
			assertAlert(failed, fm.getString(R.string.file_or_directory_already_exists));
			// The parent folder does not exist, so creation fails with the message for that case.
			enter(menu, "missing/" + name);
			assertAlert(failed, fm.getString(menu == R.id.createFile ? R.string.unable_to_create_file_details : R.string.unable_to_create_folder));
		}
	}

	@Test
	public void duplicatesRenamesCopiesCutsAndPastes() throws Exception {
		new File(home, "dir").mkdir();
		Files.write(new File(home, "a.bas").toPath(), "PRINT 1\n".getBytes());
		launch();
		fileMenu("a.bas", R.string.duplicate_file);
		type("b.bas");
		fileMenu("b.bas", R.string.rename_file);
		type("c.bas");
		// Duplicating, then renaming, leaves the original a.bas and a copy c.bas with the same
		// bytes.
		assertEquals(Arrays.asList("Examples", "dir", "a.bas", "c.bas"), names());
		assertEquals("PRINT 1\n", new String(Files.readAllBytes(new File(home, "c.bas").toPath())));
		fileMenu("c.bas", R.string.copy_file);
		tap("dir");
		menu(R.id.paste);
		menu(R.id.folder_up);
		fileMenu("a.bas", R.string.cut_file);
		tap("dir");
		menu(R.id.paste);
		// After a copy and a cut, dir holds both files, while home has lost a.bas and kept c.bas.
		assertEquals(Arrays.asList("a.bas", "c.bas"), names());
		menu(R.id.folder_up);
		assertEquals(Arrays.asList("Examples", "dir", "c.bas"), names());
		fileMenu("c.bas", R.string.copy_file);
		tap("dir");
		menu(R.id.paste);
		// Pasting a name that already exists in the target is refused with an alert.
		assertAlert(fm.getString(R.string.unable_to_paste_file), fm.getString(R.string.file_or_directory_already_exists));
	}

	@Test
	public void deletesToTrashTimestampedWhenAutoBackupIsOnSelectsManyAndEmptiesTrash() throws Exception {
		for (String file : new String[] {"a.bas", "b.bas", "c.bas", "d.bas"}) new File(home, file).createNewFile();
		launch();
		assertFalse(menuShows(R.id.empty_trash));
		fileMenu("a.bas", R.string.delete_file);
		ok();
		long now = System.currentTimeMillis();
		String[] trash = new File(home, "Trash").list();
		assertEquals(1, trash.length);
		assertTrue(trash[0], trash[0].matches("a\\.bas\\.bak\\.\\d{8}-\\d{6}\\.bas"));
		// "a.bas.bak." is 10 characters, so indices 10 to 25 hold the 15-character yyyyMMdd-HHmmss
		// stamp, which must lie within 5 seconds of now.
		long stamp = new SimpleDateFormat("yyyyMMdd-HHmmss").parse(trash[0].substring(10, 25)).getTime();
		assertTrue(trash[0], Math.abs(now - stamp) < 5000);
		PreferenceManager.getDefaultSharedPreferences(fm).edit().putBoolean("autoBackup", false).commit();
		// Runs Application.onCreate again after the preference change; the deletes that follow
		// keep their plain names in Trash.
		RuntimeEnvironment.getApplication().onCreate();
		// Choosing select on b.bas starts a selection, and tapping c.bas adds it.
		fileMenu("b.bas", R.string.select_items);
		tap("c.bas");
		menu(R.id.deleteSelectedItems);
		ok();
		idle();
		assertEquals(new HashSet<>(Arrays.asList(trash[0], "b.bas", "c.bas")), new HashSet<>(Arrays.asList(new File(home, "Trash").list())));
		assertEquals(Arrays.asList("Examples", "Trash", "d.bas"), names());
		menu(R.id.empty_trash);
		ok();
		idle();
		assertEquals(Arrays.asList("Examples", "d.bas"), names());
		// Emptying removes the Trash folder from the listing and hides the menu item again.
		assertFalse(menuShows(R.id.empty_trash));
	}

	@Test
	public void sendsAFileSharesAndRatesTheAppOpensSettingsHelpAndTheEditor() throws Exception {
		Files.write(new File(home, "a.bas").toPath(), "PRINT 1\n".getBytes());
		launch();
		fileMenu("a.bas", R.string.send_file);
		Intent send = chosen();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(home, "a.bas")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		menu(R.id.share);
		assertEquals("text/plain", chosen().getType());
		menu(R.id.rateApp);
		WebView page = find(alert().getWindow().getDecorView(), WebView.class);
		assertEquals("file:///android_asset/rateapp.html", shadowOf(page).getLastLoadedUrl());
		ok();
		// Confirming the rating dialog opens the store page for the package.
		assertEquals(Uri.parse("market://details?id=com.mobilebasic.freeversion"), shadowOf(fm).getNextStartedActivity().getData());
		// With no active network, the rating item shows an alert instead of its dialog.
		shadowOf((ConnectivityManager) fm.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		menu(R.id.rateApp);
		assertAlert(fm.getString(R.string.network_connectivity), fm.getString(R.string.network_connectivity_details));
		menu(R.id.settings);
		assertEquals("com.evvelix.mobilebasic.SettingsActivity", open().getClass().getName());
		menu(R.id.help);
		assertEquals("com.evvelix.helpviewer.HelpViewerActivity", open().getClass().getName());
		tap("a.bas");
		// Tapping a file starts the editor with that file's Uri as data.
		assertEquals(Uri.fromFile(new File(home, "a.bas")), shadowOf(fm).peekNextStartedActivity().getData());
		assertEquals("PRINT 1\n", find(open().getWindow().getDecorView(), EditText.class).getText().toString());
	}

	/** Opens the screen that the file manager started. */
	private Activity open() throws Exception {
		// Consumes the intent, so each call reads the next activity started.
		Intent intent = shadowOf(fm).getNextStartedActivity();
		return Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) throws Exception {
		// Loads the activity class named by the intent's component.
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/** Starts the app and waits for the examples to be installed. */
	private void launch() throws Exception {
		// The loop waits while a dialog is showing, idling every 10 ms, so that a first-start
		// install has finished before the list is read.
		fm = new Start().launch();
		while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			Thread.sleep(10);
			idle();
		}
		list = find(fm.getWindow().getDecorView(), ListView.class);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Labels come from the adapter's item views, so the placeholder shown for an empty
			// folder appears as a name too.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.file_name)).getText().toString());
		}
		return names;
	}

	private static HashSet<String> visible(File dir) {
		HashSet<String> names = new HashSet<>();
		for (File file : dir.listFiles()) if (!file.isHidden()) names.add(file.getName());
		// An empty folder is expected to show the placeholder text, to match what names() reads.
		if (names.isEmpty()) names.add(RuntimeEnvironment.getApplication().getString(R.string.no_files_available));
		return names;
	}

	private String path() {
		// The first child of the list's parent is the label that shows the current path.
		return ((TextView) ((ViewGroup) list.getParent()).getChildAt(0)).getText().toString();
	}

	private void tap(String name) {
		// The position comes from the current labels; a missing name gives -1.
		list.performItemClick(null, names().indexOf(name), 0);
		idle();
	}

	/** Long-presses the file and chooses the entry from its menu. */
	private void fileMenu(String name, int entry) {
		int i = names().indexOf(name);
		// Calls the long-press listener directly, passing the index as both position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
		AlertDialog menu = alert();
		for (int j = 0; j < menu.getListView().getCount(); j++) {
			// Clicks every menu entry whose label equals the requested one.
			if (fm.getString(entry).equals(menu.getListView().getItemAtPosition(j))) shadowOf(menu).clickOnItem(j);
		}
		idle();
	}

	private boolean menuShows(int id) {
		// Forces the menu to be rebuilt so that visibility reflects the current state.
		fm.invalidateOptionsMenu();
		idle();
		return shadowOf(fm).getOptionsMenu().findItem(id).isVisible();
	}

	private void menu(int id) {
		// Fails the test if the item is hidden, instead of clicking it anyway.
		assertTrue(menuShows(id));
		shadowOf(fm).clickMenuItem(id);
		idle();
	}

	/** Chooses the menu entry and answers its name dialog. */
	private void enter(int menu, String name) {
		menu(menu);
		type(name);
	}

	private void type(String text) {
		AlertDialog dialog = alert();
		// Fills the first text field of the newest dialog, then confirms it.
		find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
		ok();
	}

	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void assertAlert(String title, String message) {
		AlertDialog alert = alert();
		// The alert must still be showing; it is dismissed with OK after the check.
		assertTrue(alert.isShowing());
		assertEquals(title, shadowOf(alert).getTitle().toString());
		assertEquals(message, shadowOf(alert).getMessage().toString());
		ok();
	}

	private static void ok() {
		alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private Intent chosen() {
		Intent chooser = shadowOf(fm).getNextStartedActivity();
		// Sending and sharing must go through a chooser; the wrapped intent is returned.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private Button button(String label) {
		for (Button button : findAll(fm.getWindow().getDecorView(), Button.class, new ArrayList<Button>())) {
			if (label.equals(button.getText().toString())) return button;
		}
		// Throws with the label when no button carries it.
		throw new AssertionError(label);
	}

	/**
	 * Used by EditorTest and ExamplesTest as well; returns the first match in depth-first order,
	 * or null if there is none.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		List<T> found = findAll(view, type, new ArrayList<T>());
		return found.isEmpty() ? null : found.get(0);
	}

	private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
		// Adds the view before its children, so a parent comes before anything inside it.
		if (type.isInstance(view)) found.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), type, found);
		}
		return found;
	}
}
