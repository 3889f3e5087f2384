import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** The app as Android starts it, through the launcher class's host part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startsFromTheLauncherIntoTheFileManager() throws Exception {
		assertEquals("com.evvelix.filemanager.FileManagerActivity", new Start().launch().getClass().getName());
	}

	@Test
	public void runFromTheEditorPrintsOnTheRunScreen() throws Exception {
		File program = folder.newFile("hello.bas");
		Files.write(program.toPath(), "SUB MAIN\n  DIM N AS STRING\n  INPUT \"Name\", N\n  PRINT \"Hello \" + N\nENDSUB\n".getBytes());
		String screen = new Start().run(program, "Ann");
		assertTrue(screen, screen.contains("Hello Ann"));
	}
}
