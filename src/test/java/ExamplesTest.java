/*
 * Checks that every example program shipped in the assets compiles with automatic type conversion
 * both on and off, and then runs with scripted INPUT answers. The sorted asset names must match
 * the table row for row, so adding or removing an example means editing the table. For the drawing
 * example, the graphics screen's pixels are sampled after the run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.evvelix.mobilebasic.BasicApplication;
import com.evvelix.mobilebasic.BasicInterpreter;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** The example programs the file manager installs from the assets, each run from the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamplesTest {
	/**
	 * A fresh folder for each run, into which the assets are copied.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Each example, what its INPUT dialogs are answered, and a line its run screen then shows. */
	private static final String[][] EXAMPLES = {
		{"Hello.bas", "", "5 squared is 25\n"},
		{"Primes.bas", "", "2 3 5 7 11 13 17 19 23 29 31 37 41 43 47\n"},
		{"Shapes.bas", "", ""},
		{"TimesTable.bas", "Ann,7", "The 7 times table for Ann\n1 x 7 = 7\n"},
	};

	@Test
	public void eachExampleCompilesAndRunsInTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] shipped = app.getAssets().list("Examples");
		// Sorting lines the assets up with the table, which is in alphabetical order.
		Arrays.sort(shipped);
		assertEquals(EXAMPLES.length, shipped.length);
		for (int i = 0; i < shipped.length; i++) {
			assertEquals(EXAMPLES[i][0], shipped[i]);
			File file = new File(folder.getRoot(), shipped[i]);
			try (InputStream in = app.getAssets().open("Examples/" + shipped[i])) {
				Files.copy(in, file.toPath());
			}
			for (boolean autoTypeConversion : new boolean[] {true, false}) {
				// The error list prints as "[]" only when it is empty.
				assertEquals(shipped[i], "[]", new BasicInterpreter(Files.newInputStream(file.toPath()), app,
						(BasicApplication) app).compile(autoTypeConversion).getErrors().toString());
			}
			String screen = new Start().run(file, EXAMPLES[i][1]);
			// For Shapes the expected text is "", which every screen contains, so only the check
			// for a leftover "> " applies.
			assertTrue(shipped[i] + ": " + screen, screen.contains(EXAMPLES[i][2]) && !screen.contains("> "));
			if (shipped[i].equals("Shapes.bas")) {
				// Its picture stays on the graphics screen: a red circle in the middle, on white.
				GraphicsView view = RunActivity.getInstance().getTouchView();
				// Draws the view into a bitmap the size of its screen, so that pixels can be read
				// back.
				Bitmap picture = Bitmap.createBitmap(view.getScreenWidth(), view.getScreenHeight(), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(picture));
				assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
				// Taken two pixels in from the right edge, on the middle row, to land on the
				// background outside the circle.
				assertEquals(Color.WHITE, picture.getPixel(picture.getWidth() - 2, picture.getHeight() / 2));
			}
		}
	}
}
