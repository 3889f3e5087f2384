/*
 * Builds the settings activity with Robolectric and works its preference list as a user would.
 * click finds a preference's row in the list and taps it. choose taps a row, then picks a list
 * entry by its label. Both idle the main looper so the dialog or updated summary is in place
 * before the next check. The second test writes preferences directly and checks that they reach
 * the compiler, through Start's run, and the editor's background colour.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.evvelix.mobilebasic.EditorActivity;
import com.evvelix.mobilebasic.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The settings screen, and each setting where the app reads it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void enablesTheCustomColoursOnlyForTheCustomThemeAndShowsTheValues() {
		// setup takes the activity through create, start and resume, so its list is filled.
		PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("Coloured on white", summary(settings, "theme"));
		assertEquals("0xffffffff", summary(settings, "backgroundColor"));
		// The colour row is disabled unless the theme is custom, so tapping it opens no dialog, as
		// the null check shows.
		assertFalse(settings.findPreference("backgroundColor").isEnabled());
		click(settings, "backgroundColor");
		assertNull(ShadowDialog.getLatestDialog());
		choose(settings, "theme", "Custom colours");
		assertEquals("Custom colours", summary(settings, "theme"));
		click(settings, "backgroundColor");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText("0xFF112233");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("0xFF112233", summary(settings, "backgroundColor"));
		// The value is stored as typed, with its uppercase digits kept.
		assertEquals("0xFF112233", PreferenceManager.getDefaultSharedPreferences(settings).getString("backgroundColor", null));
		// Choosing a fixed theme disables the colour preferences again.
		choose(settings, "theme", "Black on white");
		assertFalse(settings.findPreference("textColor").isEnabled());
	}

	/**
	 * The other settings are tested with the jobs that read them: fullScreen and returnToEditor in
	 * RunScreenTest, includeFilesEnabled, autoBackup and autoFormat in EditorTest, deprecatedTime in
	 * RunDevicesTest.
	 */
	@Test
	public void reachTheCompilerAndTheEditorsColours() throws Exception {
		File program = folder.newFile("main.bas");
		// Assigning 1.5 to an INTEGER needs conversion; with autoTypeConversion off the program
		// does not start. Start's run then answers the editor's dialog and returns the editor's
		// text, while the error stays readable on the latest dialog.
		Files.write(program.toPath(), "SUB MAIN\n  DIM i AS INTEGER\n  i = 1.5\nENDSUB\n".getBytes());
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("autoTypeConversion", false).commit();
		new Start().run(program, "");
		String error = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
		assertTrue(error, error.contains("automatic type conversion is off"));

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("theme", "-1").putString("backgroundColor", "0xFF112233").commit();
		ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class,
				new Intent().setData(Uri.fromFile(program))).setup();
		EditText source = FileManagerTest.find(editor.get().getWindow().getDecorView(), EditText.class);
		assertEquals(0xFF112233, ((ColorDrawable) source.getBackground()).getColor());
	}

	/**
	 * Runs the tasks posted to the main looper, such as dialogs and summary updates.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns null when the preference has no summary set.
	 */
	private static String summary(PreferenceActivity settings, String key) {
		CharSequence summary = settings.findPreference(key).getSummary();
		return summary == null ? null : summary.toString();
	}

	/** Taps the preference's row in the settings list. */
	private static void click(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		Preference preference = settings.findPreference(key);
		// Rows are matched by identity with the preference object. Each match is clicked with its
		// own position and id.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) == preference) list.performItemClick(null, i, i);
		}
		idle();
	}

	private static void choose(PreferenceActivity settings, String key, String entry) {
		click(settings, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the row whose label equals entry; if no label matches, nothing is chosen.
		for (int i = 0; i < dialog.getListView().getCount(); i++) {
			if (entry.equals(dialog.getListView().getItemAtPosition(i).toString())) shadowOf(dialog).clickOnItem(i);
		}
		idle();
	}
}
