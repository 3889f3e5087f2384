/*
 * Drives the run screen through Start's run, whose whileRunning hook receives the run activity
 * each time Start idles the main looper while the program thread lives. That lets a test touch
 * views, work dialogs, press back or close the screen in the middle of a run. The shared start
 * keeps the current activity controller, so a test can also pause, resume or destroy the screen
 * after a run. calls counts hook invocations, so one-shot actions fire only on the first. Each
 * test checks the returned screen text, a drawn bitmap, the menu or whether the activity is
 * finishing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;
import com.mobilebasic.freeversion.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The run screen as a program run from the editor uses it: console, graphics, touch, dialogs, stop and errors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunScreenTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * One Start per test, so its current controller and whileRunning hook carry over between runs
	 * in the same test.
	 */
	private final Start start = new Start();
	/**
	 * Starts at 0 in each test, since JUnit builds a new instance per test method.
	 */
	private int calls;

	/**
	 * input holds comma-separated answers, given to INPUT dialogs in order.
	 */
	private String run(String main, String input) throws Exception {
		File program = folder.newFile();
		Files.write(program.toPath(), ("SUB MAIN\n" + main + "ENDSUB\n").getBytes());
		return start.run(program, input);
	}

	@Test
	public void inputReadsEachTypeAndReportsABadNumber() throws Exception {
		String screen = run("""
				DIM B AS BOOLEAN
				DIM I AS INTEGER
				DIM L AS LONG
				DIM F AS FLOAT
				DIM D AS DOUBLE
				DIM S AS STRING
				INPUT "b", B
				INPUT "i", I
				INPUT "l", L
				INPUT "f", F
				INPUT "d", D
				INPUT "s", S
				PRINT NOT B, I + 1, L * 2, F * 2, D * 2, S + "!"
				INPUT "i", I
				PRINT "not reached"
				""", "true,41,3000000000,1.25,2.5,hi,x");
		// startsWith pins the error to the line right after the six printed values.
		assertTrue(screen, screen.startsWith("false\n42\n6000000000\n2.5\n5.0\nhi!\nError> IllegalArgumentException"));
		assertFalse(screen, screen.contains("not reached"));
	}

	@Test
	public void graphicsDrawsOnTheGraphicsViewAndTextSwitchesBack() throws Exception {
		// Keeps dialogs in the order first seen. putIfAbsent records the graphics view's
		// visibility only the first time each dialog appears.
		Map<Dialog, Boolean> graphicsShown = new LinkedHashMap<>();
		start.whileRunning = a -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) graphicsShown.putIfAbsent(dialog, ((RunActivity) a).getTouchView().isShown());
		};
		// Each ALERT keeps the program waiting while its dialog shows. The hook therefore sees the
		// graphics view once in graphics mode and once after TEXT, before Start clicks the
		// dialog's first button.
		String screen = run("""
				DIM A AS INTEGER
				GRAPHICS
				SETCOLOR 255, 255, 255
				CLS
				SETCOLOR 0, 0, 255
				SETSTROKEWIDTH 6
				SETSTROKECAP 1
				SETSTROKEJOIN 1
				SETSTROKEMITER 2
				DRAWLINE 5, 25, 45, 25
				DRAWRECT 55, 5, 40, 40
				DRAWCIRCLE 125, 25, 20
				DRAWOVAL 155, 5, 40, 40
				DRAWARC 205, 5, 40, 40, 0, 180
				DRAWPIE 255, 5, 40, 40, 0, 90
				DRAWROUNDRECT 5, 55, 40, 40, 15, 15
				PLOT 25, 125
				SETCOLOR 0, 128, 0
				FILLCIRCLE 75, 75, 20
				FILLOVAL 105, 55, 40, 40
				FILLARC 155, 55, 40, 40, 0, 180
				FILLPIE 205, 55, 40, 40, 0, 90
				FILLROUNDRECT 255, 55, 40, 40, 15, 15
				FILLRECT SCREENWIDTH() - 10, 0, 10, 10
				SETFONT "MONOSPACE", 30
				DRAWSTRING "Hi", 55, 145
				GSAVE
				TRANSLATE 150, 100
				ROTATE 45
				SCALE 2, 2
				FILLRECT 0, 0, 10, 10
				GRESTORE
				FILLRECT 200, 110, 10, 10
				REPAINT
				A = ALERT("graphics", "", "OK", "", "", FALSE)
				TEXT
				PRINT SCREENHEIGHT() > 200, STRINGWIDTH("Hi") > STRINGWIDTH("i"), STRINGHEIGHT("Hi") > 15
				A = ALERT("text", "", "OK", "", "", FALSE)
				""", "");
		assertTrue(screen, screen.startsWith("true\ntrue\ntrue\n"));
		// The graphics view is shown during the first alert and hidden during the second, after
		// TEXT.
		assertEquals(List.of(true, false), new ArrayList<>(graphicsShown.values()));
		// The view still holds the drawing after the switch to text, so it can be drawn into a 320
		// × 200 bitmap.
		GraphicsView view = RunActivity.getInstance().getTouchView();
		Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int white = 0xffffffff, blue = 0xff0000ff, green = 0xff008000;
		// Each triple is x, y and the expected colour, mostly a point on a stroke paired with a
		// point inside the shape. The line starts at x 5, yet x 3 must be blue. The transformed
		// square is 10 × 10 scaled to 20 and turned 45° about 150,100, so its lower corner falls
		// near 150,128 and 150,125 lies inside.
		int[][] pixels = {
			{3, 25, blue}, {25, 27, blue}, {55, 25, blue}, {75, 25, white}, {105, 25, blue}, {125, 25, white},
			{155, 25, blue}, {175, 25, white}, {225, 45, blue}, {225, 5, white}, {275, 25, blue}, {265, 15, white},
			{25, 55, blue}, {5, 55, white}, {25, 125, blue}, {75, 75, green}, {125, 75, green}, {175, 85, green},
			{175, 65, white}, {235, 85, green}, {215, 65, white}, {275, 75, green}, {255, 55, white}, {315, 5, green},
			{150, 125, green}, {205, 115, green}, {300, 190, white}};
		for (int[] p : pixels) assertEquals(p[0] + "," + p[1], Integer.toHexString(p[2]), Integer.toHexString(bitmap.getPixel(p[0], p[1])));
		int text = 0;
		// The box spans x 55 to 99 and y 115 to 145, just above the baseline at y 145. More than
		// 30 green pixels there show "Hi" was drawn in the current colour.
		for (int x = 55; x < 100; x++) for (int y = 115; y < 146; y++) if (bitmap.getPixel(x, y) == green) text++;
		assertTrue(text > 30);
	}

	@Test
	public void touchesOnTheGraphicsViewAreReportedOnce() throws Exception {
		start.whileRunning = a -> {
			View view = ((RunActivity) a).getTouchView();
			// calls++ is reached only once the view is shown, so the touches are sent on the first
			// call that finds graphics mode.
			if (!view.isShown() || calls++ > 0) return;
			int[][] touches = {{MotionEvent.ACTION_DOWN, 1, 2}, {MotionEvent.ACTION_MOVE, 3, 4}, {MotionEvent.ACTION_UP, 5, 6}};
			// obtain takes down time, event time, action, x, y and meta state.
			for (int[] t : touches) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, t[0], t[1], t[2], 0));
		};
		// Polls TOUCHUP up to 500 times, 10 ms apart; -1 means no touch waiting.
		String screen = run("""
				DIM U AS INTEGER
				DIM I AS INTEGER
				GRAPHICS
				U = TOUCHUP()
				FOR I = 1 TO 500
				  IF U = -1 THEN
				    SLEEP 10
				    U = TOUCHUP()
				  ENDIF
				ENDFOR
				PRINT TOUCHDOWN(), TOUCHMOVE(), U, TOUCHUP(), TOUCHDOWN()
				""", "");
		// Each touch reads as x << 16 | y, so the down at 1,2 gives 65538. The -1 values from the
		// second TOUCHUP and TOUCHDOWN show each touch is reported once. The cut-off keeps the
		// text up to that first pair of -1 lines.
		assertEquals((1 << 16 | 2) + "\n" + (3 << 16 | 4) + "\n" + (5 << 16 | 6) + "\n-1\n-1\n", screen.substring(0, screen.indexOf("-1\n-1\n") + 6));
	}

	@Test
	public void dialogsReturnTheUsersChoice() throws Exception {
		start.whileRunning = a -> {
			// Works all four dialogs in a single hook call, waiting for each in turn; the program
			// prints 1 for the neutral button.
			if (calls++ > 0) return;
			AlertDialog alert = next(null);
			alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			AlertDialog select = next(alert);
			// Position 2 is the third item, and the program prints 3.
			select.getListView().performItemClick(null, 2, 0);
			AlertDialog one = next(select);
			one.getListView().performItemClick(null, 1, 0);
			// After choosing position 1, the negative button closes the dialog; the program prints
			// 2 and then sel(1) as 1.
			one.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			AlertDialog many = next(one);
			many.getListView().performItemClick(null, 0, 0);
			many.getListView().performItemClick(null, 2, 0);
			// Cancelling returns -1, yet the two ticked items still show as true in flags.
			many.cancel();
		};
		String screen = run("""
				DIM items(3) AS STRING
				DIM sel(1) AS INTEGER
				DIM flags(3) AS BOOLEAN
				items(1) = "red"
				items(2) = "green"
				items(3) = "blue"
				PRINT ALERT("Title", "Message", "Yes", "Maybe", "No", TRUE)
				PRINT SELECT("Pick", items, TRUE)
				PRINT SELECTONE("One", items, sel, "OK", "", "Back", TRUE), sel(1)
				PRINT SELECTMULTI("Many", items, flags, "OK", "", "", TRUE), flags(1), flags(2), flags(3)
				""", "");
		assertTrue(screen, screen.startsWith("1\n3\n2\n1\n-1\ntrue\nfalse\ntrue\n"));
	}

	@Test
	public void backOrStopBreaksTheProgramAndBackOrCloseFinishesTheScreen() throws Exception {
		// Runs for about 500 × 10 ms, long enough for the break to arrive first.
		String loop = "DIM I AS INTEGER\nFOR I = 1 TO 500\nSLEEP 10\nENDFOR\n";
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		start.whileRunning = a -> {
			// Back is pressed only once isAllowed reports true.
			if (((RunActivity) a).isAllowed()) a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		};
		assertTrue(run(loop, "").startsWith("*** BREAK *** at line"));
		Activity screen = RunActivity.getInstance();
		// The first back only breaks the program; the screen stays open until back is pressed
		// again after the run.
		assertFalse(screen.isFinishing());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(screen.isFinishing());
		start.whileRunning = a -> {
			// The stop item is visible while the program runs.
			if (shadowOf(a).getOptionsMenu().findItem(R.id.stop).isVisible()) shadowOf(a).clickMenuItem(R.id.stop);
		};
		assertTrue(run(loop, "").startsWith("*** BREAK *** at line"));
		Menu menu = shadowOf(RunActivity.getInstance()).getOptionsMenu();
		// After the break, close replaces stop in the menu.
		assertTrue(menu.findItem(R.id.close).isVisible() && !menu.findItem(R.id.stop).isVisible());
		shadowOf(RunActivity.getInstance()).clickMenuItem(R.id.close);
		assertTrue(RunActivity.getInstance().isFinishing());
	}

	@Test
	public void theProgramRunsOnceWhenTheScreenResumesAndStopsWhenItCloses() throws Exception {
		// Opens "runs" with "a", so every run of the program appends one more "run" line.
		run("OPEN# 1, \"runs\", \"a\"\nPRINTLINE# 1, \"run\"\nCLOSE# 1\n", "");
		// Pauses and resumes the screen after the program has ended. The sleep and idle give any
		// restarted program time to write before the file is checked for a single line.
		start.current.pause().resume();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("run\n", new String(Files.readAllBytes(new File(folder.getRoot(), "runs").toPath())));
		start.whileRunning = a -> {
			// Closes the screen on the first hook call, during the loop; the program still ends
			// with a break.
			if (calls++ == 0) start.current.pause().stop().destroy();
		};
		assertTrue(run("DIM I AS INTEGER\nFOR I = 1 TO 500\nSLEEP 10\nENDFOR\n", "").startsWith("*** BREAK *** at line"));
	}

	@Test
	public void errorsAreReportedAndTheSettingsAct() throws Exception {
		// By default an error leaves the run screen open.
		assertTrue(run("DIM V\nV = \"a\"\nPRINT V - V\n", "").startsWith("Error> IncompatibleTypes\n"));
		assertFalse(RunActivity.getInstance().isFinishing());
		// returnToEditor makes the screen finish after an error, and fullScreen sets
		// FLAG_FULLSCREEN on its window.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("returnToEditor", true).putBoolean("fullScreen", true).commit();
		assertTrue(run("THROW \"oops\"\n", "").startsWith("UserError> oops\n"));
		RunActivity screen = RunActivity.getInstance();
		assertTrue(screen.isFinishing());
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	/** Waits for the program to show a dialog other than the one before. */
	private static AlertDialog next(Dialog before) {
		// Idles the main looper on each pass so the program's posted dialog can show. It compares
		// by identity, because the dialog just answered may still be the latest one. The
		// AssertionError is thrown on the test thread inside the hook, so it fails the run after 5
		// s.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != before && dialog.isShowing()) return (AlertDialog) dialog;
		}
		throw new AssertionError("no dialog");
	}
}
