import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobilebasic.freeversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Starts the app in its host, Robolectric, doing what Android does and no more: it grants the
 * manifest's permissions as at install, starts the launcher activity, follows each activity
 * started, prints what each screen shows and writes it to target/screens/. With -Dprogram=FILE it
 * opens FILE in the editor as the file manager does, chooses Run, answers INPUT dialogs from
 * -Dinput=a,b,... and the first button of any other dialog, and waits for the program to end.
 * <pre>mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dprogram=FILE -Dinput=a,b</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/** The screen shown last, paused and stopped when the next one starts. */
	ActivityController<? extends Activity> current;
	/**
	 * Counts pictures written so far, so file names sort in the order screens were shown, from 01.
	 */
	private int screens;
	/** Called with the run screen while the program runs, once the main looper is idle and before Start answers a dialog. */
	java.util.function.Consumer<Activity> whileRunning = activity -> {};

	@Test
	public void start() throws Exception {
		String program = System.getProperty("program");
		// Without -Dprogram it only launches the app and records each screen it settles on.
		if (program == null) launch();
		else run(new File(program), System.getProperty("input", ""));
	}

	/** Starts the app from its launcher activity; returns the activity it settles on. */
	Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Every permission the manifest requests is granted before the first activity is built, so
		// no screen starts with a permission denied.
		String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);
		return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Runs FILE from the editor; returns the run screen's text. */
	String run(File file, String input) throws Exception {
		Activity fileManager = launch();
		// The editor is named by string and gets an absolute file URI, the form a file manager
		// passes.
		fileManager.startActivity(new Intent(fileManager, Class.forName("com.evvelix.mobilebasic.EditorActivity"))
				.setData(Uri.fromFile(file.getAbsoluteFile())));
		Activity editor = follow(shadowOf(fileManager).getNextStartedActivity());
		shadowOf(editor).clickMenuItem(R.id.run);
		// Run started no activity: any dialog the editor shows is answered with no program thread,
		// so the WAITING check is skipped.
		Intent next = shadowOf(editor).getNextStartedActivity();
		if (next == null) {
			answerDialogs(null, new ArrayDeque<String>());
			return show(editor);
		}
		Activity runScreen = follow(next);
		// The private runThread field is read by reflection; if it is null the wait loop ends at
		// once.
		java.lang.reflect.Field field = runScreen.getClass().getDeclaredField("runThread");
		field.setAccessible(true);
		Thread program = (Thread) field.get(runScreen);
		// An empty -Dinput gives no values; splitting "" would give one empty string.
		Deque<String> inputs = new ArrayDeque<>(Arrays.asList(input.isEmpty() ? new String[0] : input.split(",")));
		while (program != null && program.isAlive()) {
			answerDialogs(program, inputs);
			// Polls every 10 ms, so a dialog is answered soon after the program blocks on it.
			program.join(10);
		}
		return show(runScreen);
	}

	/** Starts the activity the intent names, and each one it starts in turn. */
	private Activity follow(Intent intent) throws Exception {
		Activity activity = null;
		while (intent != null) {
			// The previous screen is paused and stopped before the next one is built, as Android
			// orders it.
			if (current != null) current.pause().stop();
			current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup();
			activity = current.get();
			show(activity);
			// Advances the main looper 5 seconds of fake time, so delayed posts run and any
			// activity they start is followed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	/** Answers the dialog on screen once the program waits for it. */
	private void answerDialogs(Thread program, Deque<String> inputs) {
		shadowOf(Looper.getMainLooper()).idle();
		// The hook sees the screen after the looper is idle and before any dialog is answered.
		if (program != null) whileRunning.accept(current.get());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) return;
		// A dialog is answered only while the program thread is WAITING, taken as the sign it
		// blocks on the reply; any other state leaves it for the next poll.
		if (program != null && program.getState() != Thread.State.WAITING) return;
		System.out.println("[dialog] " + text(dialog.getWindow().getDecorView()));
		EditText field = dialog.findViewById(R.id.input);
		// Once the inputs run out, each INPUT dialog is answered with empty text.
		if (field != null) field.setText(inputs.isEmpty() ? "" : inputs.poll());
		// Every dialog answered must be an AlertDialog; any other kind fails the cast.
		AlertDialog alert = (AlertDialog) dialog;
		// Tries positive, then neutral, then negative, and clicks only the first visible one.
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
			View button = alert.getButton(which);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				button.performClick();
				break;
			}
		}
		// A list dialog still showing after that gets its first item chosen.
		if (dialog.isShowing() && alert.getListView() != null) alert.getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints the screen's text and writes its picture to target/screens/; returns the text. */
	private String show(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		String text = text(root);
		System.out.println("[" + activity.getClass().getSimpleName() + "]\n" + text);
		// A window not yet laid out has zero size; its text is still printed and returned, but no
		// picture is written.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = new File("target/screens");
			dir.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(dir,
					String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName())))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return text;
	}

	/**
	 * Depth-first text of the visible tree, one line for each non-empty TextView; a hidden view
	 * hides its whole subtree.
	 */
	private static String text(View view) {
		StringBuilder text = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
