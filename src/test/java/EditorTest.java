/*
 * Drives EditorActivity under Robolectric on programs written to a temporary folder. It covers
 * reindenting on open, saving and backup on pause, syntax colouring, undo and redo, zoom that
 * survives a reopen, go-to-line, stepping through compile errors, include expansion, and the menus
 * for settings and help. Helpers open a file through an Intent carrying its Uri, find the
 * EditText, read the newest dialog after idling the main looper, and write boolean preferences
 * that the next opened activity reads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;

import com.evvelix.helpviewer.HelpViewerActivity;
import com.evvelix.mobilebasic.EditorActivity;
import com.evvelix.mobilebasic.SettingsActivity;
import com.mobilebasic.freeversion.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The editor's jobs, from a file opened in EditorActivity as the file manager opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * Gives each test a fresh folder, deleted when the test ends.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * setup() takes the activity through create, start and resume, so the file is already loaded
	 * on return.
	 */
	private ActivityController<EditorActivity> open(File file) {
		return Robolectric.buildActivity(EditorActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).setData(Uri.fromFile(file))).setup();
	}

	/**
	 * Takes the first EditText found in a depth-first search of the window's views.
	 */
	private static EditText editor(Activity activity) {
		return FileManagerTest.find(activity.getWindow().getDecorView(), EditText.class);
	}

	private static File write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Runs any posted work first, so a dialog shown asynchronously is already the latest one.
	 */
	private static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * commit() writes synchronously, so an activity opened after this call sees the value.
	 */
	private static void setting(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, value).commit();
	}

	private static String selected(EditText text) {
		// Returns an empty string when nothing is selected, because start and end are then equal.
		return text.getText().subSequence(text.getSelectionStart(), text.getSelectionEnd()).toString();
	}

	/** The error items the options menu shows, as onPrepareOptionsMenu leaves them. */
	private static String shown(Activity activity) {
		// Invalidating and then idling makes onPrepareOptionsMenu run again on the current state.
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = shadowOf(activity).getOptionsMenu();
		// Returns "prev next", "prev ", "next" or "", depending on which error items are visible.
		return (menu.findItem(R.id.prevError).isVisible() ? "prev " : "") + (menu.findItem(R.id.nextError).isVisible() ? "next" : "");
	}

	@Test
	public void opensReindentedAndSavesOnLeavingWhenChanged() throws Exception {
		// The name has no extension; the saved copy is checked as prog.bas and the body is checked
		// after reformatting, where lines inside SUB gain a tab and the file gains a trailing
		// newline.
		File program = write(new File(folder.getRoot(), "prog"), "SUB MAIN\nPRINT 1\nENDSUB");
		ActivityController<EditorActivity> controller = open(program);
		EditText text = editor(controller.get());
		assertEquals("SUB MAIN\n\tPRINT 1\nENDSUB\n", text.getText().toString());
		// A pause with no edits writes nothing, so no Trash folder appears.
		controller.pause();
		assertFalse(new File(folder.getRoot(), "Trash").exists());
		controller.resume();
		text.getText().append("REM end\n");
		controller.pause();
		assertEquals("SUB MAIN\n\tPRINT 1\nENDSUB\nREM end\n", read(new File(folder.getRoot(), "prog.bas")));
		String[] trash = new File(folder.getRoot(), "Trash").list();
		assertEquals(1, trash.length);
		// With the default auto-backup, the earlier version goes to Trash under a name stamped
		// with 8 digits, a dash and 6 digits.
		assertTrue(trash[0], trash[0].matches("prog\\.bak\\.\\d{8}-\\d{6}\\.dsx"));

		// With both preferences off, the opened text keeps its indentation, and the earlier
		// version is kept in Trash under its plain name.
		setting("autoBackup", false);
		setting("autoFormat", false);
		File plain = write(folder.newFile("plain.bas"), "SUB MAIN\nPRINT 2\nENDSUB\n");
		controller = open(plain);
		assertEquals("SUB MAIN\nPRINT 2\nENDSUB\n", editor(controller.get()).getText().toString());
		editor(controller.get()).getText().insert(0, "REM\n");
		controller.pause();
		assertEquals("SUB MAIN\nPRINT 2\nENDSUB\n", read(new File(folder.getRoot(), "Trash/plain.bas")));
		assertEquals("REM\nSUB MAIN\nPRINT 2\nENDSUB\n", read(plain));

		File gone = folder.newFolder("gone");
		controller = open(write(new File(gone, "x.bas"), "REM\n"));
		editor(controller.get()).getText().append("REM\n");
		// Deleting the file and its folder before the pause makes the save fail, which must
		// surface as a dialog.
		assertTrue(new File(gone, "x.bas").delete() && gone.delete());
		controller.pause();
		assertEquals("Error saving file", shadowOf(dialog()).getTitle());

		// An editor opened without a file Uri must survive an edit and a pause without throwing.
		controller = Robolectric.buildActivity(EditorActivity.class).setup();
		editor(controller.get()).getText().append("REM\n");
		controller.pause();
	}

	@Test
	public void highlightsUndoesZoomsAndGoesToLine() throws Exception {
		File program = write(folder.newFile("h.bas"), "REM note\nSUB MAIN\n\tPRINT \"a\" // c\nENDSUB\n");
		ActivityController<EditorActivity> controller = open(program);
		EditText text = editor(controller.get());
		Editable editable = text.getText();
		// Colouring appears asynchronously, so this polls for up to 100 rounds of 50 ms, about 5
		// seconds, until at least five coloured spans exist.
		for (int i = 0; i < 100 && editable.getSpans(0, editable.length(), ForegroundColorSpan.class).length < 5; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		StringBuilder spans = new StringBuilder();
		for (ForegroundColorSpan span : editable.getSpans(0, editable.length(), ForegroundColorSpan.class))
			spans.append(editable.subSequence(editable.getSpanStart(span), editable.getSpanEnd(span)))
					.append('=').append(Integer.toHexString(span.getForegroundColor())).append(' ');
		// Keywords, strings and both comment forms each get their own colour span; PRINT gets no
		// span here.
		assertEquals("REM note=ffff00ff SUB=ffff0000 \"a\"=ff0000ff // c=ffff00ff ENDSUB=ffff0000 ", spans.toString());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) text.getBackground()).getColor());

		// The text becomes "XREM note", then removing indices 1 to 4 drops "REM" and leaves "X
		// note"; the first undo restores "XREM note", the second restores "REM note", and two
		// redos lead back to "X note".
		editable.insert(0, "X");
		editable.replace(1, 4, "");
		shadowOf(controller.get()).clickMenuItem(R.id.undo);
		assertTrue(text.getText().toString().startsWith("XREM note"));
		shadowOf(controller.get()).clickMenuItem(R.id.undo);
		assertTrue(text.getText().toString().startsWith("REM note"));
		shadowOf(controller.get()).clickMenuItem(R.id.redo);
		shadowOf(controller.get()).clickMenuItem(R.id.redo);
		assertTrue(text.getText().toString().startsWith("X note"));

		shadowOf(controller.get()).clickMenuItem(R.id.zoomIn);
		shadowOf(controller.get()).clickMenuItem(R.id.zoomIn);
		shadowOf(controller.get()).clickMenuItem(R.id.zoomOut);
		// Two steps in and one step out leave a net gain of one step; reopening the same file
		// shows that the size is kept.
		assertEquals(19f, text.getTextSize(), 0);
		controller.pause().stop().destroy();
		controller = open(program);
		text = editor(controller.get());
		assertEquals(19f, text.getTextSize(), 0);

		shadowOf(controller.get()).clickMenuItem(R.id.gotoLine);
		AlertDialog dialog = dialog();
		// The padding spaces check that the typed line number is accepted with whitespace around
		// it.
		FileManagerTest.find(dialog.getWindow().getDecorView(), EditText.class).setText(" 3 ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("\tPRINT \"a\" // c", selected(text));
	}

	@Test
	public void compileErrorsAreShownAtTheirLinesAndStepped() throws Exception {
		Activity activity = open(write(folder.newFile("e.bas"), "SUB MAIN\nx = 1\nNOSUCH 1\nENDSUB\n")).get();
		EditText text = editor(activity);
		shadowOf(activity).clickMenuItem(R.id.run);
		// A program with compile errors must not start the run screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = dialog();
		assertEquals("Error 1 of 2", shadowOf(dialog).getTitle());
		assertEquals("Line 2: X is not declared", shadowOf(dialog).getMessage());
		assertEquals("\tx = 1", selected(text));
		// At the first error only "next" is offered, and at the last error only "prev".
		assertEquals("next", shown(activity));
		shadowOf(activity).clickMenuItem(R.id.nextError);
		assertEquals("Line 3: NOSUCH is not declared", shadowOf(dialog()).getMessage());
		assertEquals("\tNOSUCH 1", selected(text));
		assertEquals("prev ", shown(activity));
		// Confirming the dialog of the last error brings back the first error.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Error 1 of 2", shadowOf(dialog()).getTitle());
		assertEquals("\tx = 1", selected(text));
		assertEquals("next", shown(activity));
	}

	@Test
	public void includesFilesWhenEnabled() throws Exception {
		// Turns on expansion of #include lines before compiling.
		setting("includeFilesEnabled", true);
		write(folder.newFile("lib.bas"), "SUB HELPER\ny = 1\nENDSUB\n");
		Activity activity = open(write(folder.newFile("i.bas"), "#include \"lib.bas\"\nSUB MAIN\nx = 1\nENDSUB\n")).get();
		EditText text = editor(activity);
		shadowOf(activity).clickMenuItem(R.id.run);
		// An error inside an included file is reported with that file's name, and its line number
		// is counted within that file.
		assertEquals("lib.bas:Line 2: Y is not declared", shadowOf(dialog()).getMessage());
		shadowOf(activity).clickMenuItem(R.id.nextError);
		// Errors in the main text keep that text's own numbering, which includes the #include
		// line.
		assertEquals("Line 3: X is not declared", shadowOf(dialog()).getMessage());
		assertEquals("\tx = 1", selected(text));

		write(new File(folder.getRoot(), "lib.bas"), "SUB HELPER\nENDSUB\n");
		// Angle brackets name an include just as double quotes do; with a clean library the run
		// screen starts.
		text.getText().replace(0, text.length(), "#include <lib.bas>\nSUB MAIN\nHELPER\nENDSUB\n");
		shadowOf(activity).clickMenuItem(R.id.run);
		assertEquals("com.evvelix.mobilebasic.RunActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		text.getText().insert(0, "#include 'none.bas'\n");
		shadowOf(activity).clickMenuItem(R.id.run);
		assertEquals("Include file not found", shadowOf(dialog()).getTitle());
		// Single quotes are accepted too; the including file appears as "" because the editor text
		// has no name.
		assertEquals("File \"none.bas\" included from \"\" cannot be found", shadowOf(dialog()).getMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());

		write(new File(folder.getRoot(), "lib.bas"), "#include \"lib.bas\"\n");
		// Removes the first line, the missing include, so the library that now includes itself is
		// reached.
		text.getText().delete(0, text.getText().toString().indexOf('\n') + 1);
		shadowOf(activity).clickMenuItem(R.id.run);
		assertEquals("Recursive include", shadowOf(dialog()).getTitle());
		assertEquals("Recursive include: trying to include \"lib.bas\" from \"lib.bas\"", shadowOf(dialog()).getMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void runsOnlyWithMainAndOpensSettingsAndHelp() throws Exception {
		// The program defines no SUB MAIN, so it must not start.
		Activity activity = open(write(folder.newFile("n.bas"), "SUB START\nENDSUB\n")).get();
		shadowOf(activity).clickMenuItem(R.id.run);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Unable to start program", shadowOf(dialog()).getTitle());
		shadowOf(activity).clickMenuItem(R.id.settings);
		// A non-empty preference list shows that the settings screen loaded.
		assertTrue(Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getListView().getCount() > 0);
		shadowOf(activity).clickMenuItem(R.id.help);
		HelpViewerActivity help = Robolectric.buildActivity(HelpViewerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("file:///android_asset/help/index.html", FileManagerTest.find(help.getWindow().getDecorView(), WebView.class).getUrl());
	}
}
