/*
 * Runs small BASIC programs through Start, which opens each one in the editor, runs it and returns
 * the run screen's text. Robolectric's shadows stand in for the device's sensors, location, speech
 * engine and preferences. When a program waits on the device, whenReady polls on a background
 * thread until the program has registered a listener or created an engine. It then posts the
 * host's reply to the main looper, which Start idles while the program thread is alive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Programs run from the editor that use the device: sensors, location, speech, files, HTTP, the clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunDevicesTest {
	/**
	 * Each test gets a fresh directory, removed afterwards, to hold its program files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Wraps the body in SUB MAIN and ENDSUB, so every body line must end in its own newline. The
	 * empty input string means any INPUT dialog is answered with an empty text.
	 */
	private String run(String body) throws Exception {
		File program = folder.newFile();
		Files.write(program.toPath(), ("SUB MAIN\n" + body + "ENDSUB\n").getBytes());
		return new Start().run(program, "");
	}

	/** Does the host's part once the program is ready for it, on the main thread as Android does. */
	private static void whenReady(BooleanSupplier ready, Runnable host) {
		// The reply runs on the main looper, as Android's callbacks do; it runs the next time
		// Start idles that looper.
		Handler main = new Handler(Looper.getMainLooper());
		// Checks every 5 ms (5_000_000 ns) with no time limit.
		Thread waiter = new Thread(() -> {
			while (!ready.getAsBoolean()) LockSupport.parkNanos(5_000_000);
			main.post(host);
		});
		// Daemon, so a program that never becomes ready cannot keep the JVM alive.
		waiter.setDaemon(true);
		waiter.start();
	}

	@Test
	public void sensorsAndLocation() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Only the accelerometer is added, so the program sees no light sensor and prints false
		// and 0.0 for it.
		shadowOf(sensors).addSensor(accelerometer);
		// The event is sent only once the program has a listener registered; sent earlier, it
		// would reach nobody.
		whenReady(() -> !shadowOf(sensors).getListeners().isEmpty(), () -> shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build()));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.25);
		fix.setAltitude(35);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		// Waits up to 500 × 10 ms = 5 s for X to leave 0. Since the event carries X = 1, the loop
		// ends at the first read after delivery.
		String screen = run("DIM n AS INTEGER\nWHILE GETACCELEROMETERX = 0 AND n < 500\nSLEEP 10\nn = n + 1\nENDWHILE\n"
				+ "PRINT ISACCELEROMETERAVAILABLE, GETACCELEROMETERX, GETACCELEROMETERY, GETACCELEROMETERZ, ISLIGHTAVAILABLE, GETLIGHT\n"
				+ "PRINT ISLOCATIONAVAILABLE, GETLATITUDE, GETLONGITUDE, GETALTITUDE\n");
		// Each PRINT argument comes out on its own line. The check uses contains because the
		// screen text also holds other views' text.
		assertTrue(screen, screen.contains("true\n1.0\n2.0\n3.0\nfalse\n0.0\ntrue\n51.5\n-0.25\n35.0\n"));
		// Once the program has ended, its sensor listener is no longer registered.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void speech() throws Exception {
		// Makes the default locale available to the shadow engine before the program creates it.
		ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
		// The engine only becomes ready when its init listener hears SUCCESS, so the reply waits
		// until an engine instance exists.
		whenReady(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null, () -> shadowOf(
				ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS));
		String screen = run("SPEAK \"Hello\", \"world\"\nPRINT ISSPEAKING\n");
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(Arrays.asList("Hello", "world"), engine.getSpokenTextList());
		// QUEUE_ADD lets "world" queue behind "Hello" rather than replace it.
		assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());
		assertTrue(screen, screen.contains("false\n"));
	}

	@Test
	public void fileAndHttpChannels() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into the URL below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0 sends the body chunked, with no length declared in advance.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("served\nsecond\n".getBytes());
			exchange.close();
		});
		server.start();
		try {
			// Writes a line, then four typed values, and reads them back in the same order. It
			// then reads two lines over HTTP into s and w and deletes the file twice. Finally it
			// opens the deleted file, which ends the program with an error.
			String screen = run("DIM s AS STRING\nDIM w AS STRING\nDIM i AS INTEGER\nDIM d AS DOUBLE\nDIM b AS BOOLEAN\n"
					+ "OPEN# 1, \"t.txt\", \"w\"\nPRINTLINE# 1, \"line one\"\nPUT# 1, 42, 2.5, TRUE, \"str\"\nCLOSE# 1\n"
					+ "OPEN# 1, \"t.txt\", \"r\"\nREADLINE# 1, s\nGET# 1, i, d, b, w\nCLOSE# 1\nPRINT s, i, d, b, w\n"
					+ "OPEN# 2, \"http://127.0.0.1:" + server.getAddress().getPort() + "/x\", \"r\"\nREADLINE# 2, s, w\nPRINT s, w\n"
					+ "PRINT DELETE(\"t.txt\"), DELETE(\"t.txt\")\nOPEN# 3, \"t.txt\", \"r\"\n");
			// The second DELETE prints false because the file is already gone.
			assertTrue(screen, screen.contains("line one\n42\n2.5\ntrue\nstr\nserved\nsecond\ntrue\nfalse\n"
					+ "RuntimeException> File t.txt not found\n"));
		} finally {
			server.stop(0);
		}
		assertFalse(new File(folder.getRoot(), "t.txt").exists());
	}

	@Test
	public void dateAndTimeInBothSettings() throws Exception {
		Calendar now = Calendar.getInstance();
		String screen = run("PRINT YEAR(NOW), MONTH(TIME), DAY(NOW)\n");
		// Calendar.MONTH counts from 0 and MONTH counts from 1, hence the + 1.
		assertTrue(screen, screen.contains(now.get(Calendar.YEAR) + "\n" + (now.get(Calendar.MONTH) + 1) + "\n"
				+ now.get(Calendar.DAY_OF_MONTH) + "\n"));
		// commit writes synchronously, so the next run reads deprecatedTime as true.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("deprecatedTime", true).commit();
		// With the setting on, the program uses the forms with arguments and TODAY. DATETIME(…,
		// 13, 25, 46) gives minute 25, and TIME(13, 25, 46) gives hour 13.
		screen = run("PRINT YEAR(DATE(2021, 12, 4)), MINUTE(DATETIME(2021, 12, 4, 13, 25, 46)), HOUR(TIME(13, 25, 46)), DAY(TODAY) = DAY(NOW)\n");
		assertTrue(screen, screen.contains("2021\n25\n13\ntrue\n"));
	}
}
