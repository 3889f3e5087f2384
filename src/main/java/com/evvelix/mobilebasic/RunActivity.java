/*
 * Runs a parsed BASIC program on a background thread while this activity owns the screen, output,
 * touch input and dialogs the program uses. onResume stores the singleton and builds the layout,
 * which starts the thread; its run() executes the program and prints any error as text. The
 * interpreter thread does not touch views: it posts Runnables to the UI thread. For dialogs it
 * then waits on this activity's monitor until a listener sets selection and calls notify. Stop,
 * Back and onDestroy end a program by clearing the volatile running flag, which the guard
 * registered with ExecutionGuard reads through isAllowed, and by interrupting the thread.
 */
package com.evvelix.mobilebasic;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobilebasic.freeversion.R;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.BasicException;
import com.evvelix.interpreter.ErrorCode;
import com.evvelix.interpreter.ExecutionGuard;
import com.evvelix.interpreter.Guard;
import com.evvelix.interpreter.ProgramException;
import com.evvelix.interpreter.ProgramThrowable;
import com.evvelix.interpreter.Statement;
import com.evvelix.interpreter.Variable;
import com.evvelix.interpreter.booleans.BooleanSymbol;
import com.evvelix.interpreter.booleans.BooleanVariableRef;
import com.evvelix.expr.doubles.DoubleVariable;
import com.evvelix.b.floats.FloatReference;
import com.evvelix.b.ints.IntReference;
import com.evvelix.b.ints.IntegerSymbol;
import com.evvelix.b.channel.ChannelRegistry;
import com.evvelix.expr.longs.LongVariable;
import com.evvelix.b.expression.StringExpression;
import com.evvelix.b.expression.StringSymbol;
import com.evvelix.b.expression.StringVariableRef;
import com.evvelix.basic.ParseResult;
import com.evvelix.util.Logger;

import java.util.Locale;

public class RunActivity extends Activity implements OnTouchListener, Guard, Runnable {
	
    /**
     * Set in onResume. The blocking select, prompt and input methods and the dialog listeners all
     * lock and wait or notify on the object returned by getInstance, so they must reach this same
     * instance.
     */
    static RunActivity instance;
    
	private final String logTag = getClass().getName();

	// ---- Data Members ---
	
	private BasicApplication app;
	
	TextView outputView = null;
	private ScrollView scrollView = null;
	/**
	 * Null until the first buildLayout, which lets onResume tell a first start from a return to
	 * the screen.
	 */
	LinearLayout outputLayout = null;

	private GraphicsView touchView = null;
	LinearLayout touchLayout = null;
	
	private SensorReader sensorReader = null;
	
	/**
	 * Created lazily by speak; null before the first speak call or after the default language
	 * proved unusable. Shut down in onDestroy.
	 */
	TextToSpeech tts = null;
	
	/**
	 * The interpreter thread. run() sets this to null at its end, so later Stop or Back requests
	 * find no thread to interrupt.
	 */
	private Thread runThread = null;
	/**
	 * Volatile because it is written on the UI thread (Stop, Back, onDestroy) and read on the
	 * interpreter thread through isAllowed without a lock.
	 */
	private volatile boolean running;
	/**
	 * Touch slots hold a packed position, (x << 16) | y, or -1 when nothing is pending. They are
	 * written by onTouch on the UI thread and read by the interpreter thread, both under the
	 * activity's lock.
	 */
	private int touchDown = -1;
	private int touchMove = -1;
	private int touchUp = -1;
	/**
	 * Result of the last dialog, written by a listener under the instance lock before it calls
	 * notify. A cancelled list gives -1, a tapped list item its 1-based position, and the
	 * single-choice positive button 0.
	 */
	int selection;
	
	// ---- Static Methods for Singleton Accessor ---
	
	/**
	 * This is the static method to access the (single) instance of this class.
	 * <br/>
	 * This is done to allow static access functions whose logic delegates off to
	 * the current activity instance in order to perform functions in a synchronised way.
	 * @return the current singleton instance.
	 */
	public static RunActivity getInstance() {
		return instance;
	}
	
	/**
	 * Finishes this activity.
	 */
	private void finishActivity() {
    	finish();
    }
    
    // --- General Purpose Routines ---
		
	/**
	 * Is BASIC Program execution allowed to continue?
	 * 
	 * Called from detached thread; see {@code interface Guard}
	 * @return {@code true} is program execution is allowed to continue; false otherwise
 	 */
	@Override
	public boolean isAllowed() {
		// Reads the volatile flag without locking, so it turns false as soon as a stop request
		// clears it.
		return running;
	}
	
	/**
	 * Lay out the basic multi-layout view surfaces we will need for all views 
	 * throughout the entire execution of this program.
	 */
	void buildLayout() {
		outputLayout = new LinearLayout(this);
		outputLayout.setOrientation(LinearLayout.VERTICAL);
		outputLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		
		touchLayout = new LinearLayout(this);
		touchLayout.setOrientation(LinearLayout.VERTICAL);
		touchLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		
		outputView = new TextView(this);
        outputView.setGravity(Gravity.TOP);
        outputView.setTypeface(Typeface.MONOSPACE);
        scrollView = new ScrollView(this);
        scrollView.addView(outputView);
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
        		0, 1.0f);
        // Height 0 with weight 1 lets the scroll view take all remaining vertical space in its
        // layout.
        scrollView.setLayoutParams(lp);
        outputLayout.addView(scrollView);
        
        touchView = new GraphicsView(this);
        // Touches on the graphics view reach onTouch, which stores them for the program to
        // consume.
        touchView.setOnTouchListener(this);
        LayoutParams touchParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
        		0, 1.0f);
        touchView.setLayoutParams(touchParams);
        touchLayout.addView(touchView);
        
        // Only the text layout is shown at first; the touch layout is built here but not yet
        // attached.
        setContentView(outputLayout);
        // Must exist before the thread starts, because run() registers sensors on it first.
        sensorReader = new SensorReader(this);
        
        // START PROGRAM EXECUTION WITHIN A NEW BACKGROUND INTERRUPTIBLE THREAD
        runThread = new Thread(RunActivity.getInstance());
        // The Runnable is taken from getInstance(), so onResume has to assign instance before
        // calling buildLayout.
        runThread.start();
	}
	
	/**
	 * Dispatched to the UI-thread.
	 * @param outputText the text to append to the primary scrolling text view
	 */
	public void printOutput(String outputText) {
		// Views may be changed only on the UI thread, so the append is posted; the call returns
		// before the text appears.
		runOnUiThread(new AppendTextRunnable(this, outputText));
	}
	
	public boolean isSpeaking() {
		// No engine exists until the first speak call, so nothing can be speaking yet.
		if(tts != null) {
			return tts.isSpeaking();
		}
		return false;
	}
	
	/**
	 * Read-and-clear: returns the packed position of the latest press since the previous call, or
	 * -1. Locking with onTouch stops a press that arrives during the call from being cleared
	 * unread.
	 */
	public synchronized int consumeTouchDown() {
		int r = touchDown;
		touchDown = -1;
		return r;
	}
	
	/**
	 * Only the most recent move since the previous call is kept; earlier moves in between are
	 * overwritten.
	 */
	public synchronized int consumeTouchMove() {
		int r = touchMove;
		touchMove = -1;
		return r;
	}
	
	public synchronized int consumeTouchUp() {
		int r = touchUp;
		touchUp = -1;
		return r;
	}
	
	public void showGraphicsScreen() {
		// Only posts the screen switch; it happens later on the UI thread.
		runOnUiThread(new ShowAltViewRunnable(this));
	}
			
	public void showTextScreen() {
		runOnUiThread(new ShowMainViewRunnable(this));
	}
	
	public GraphicsView getTouchView() {
		return touchView;
	}
	
	public SensorReader getSensorReader() {
		return sensorReader;
	}
	
	// ---- STANDARD ANDROID STUFF ---
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
 
		super.onCreate(savedInstanceState);
        
        // Obtain handle to the application instance; store a typed reference for local use
        Application app = getApplication();
        if((app != null) && app instanceof BasicApplication) {
        	this.app = (BasicApplication)app;
        }
        
        // Window features must be requested before any content view is set, and buildLayout sets
        // it later, from onResume.
        if(this.app.isFullScreen()) {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        }

    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.run_menu, menu);
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(logTag, "onDestroy");
		// The program and the speech engine end with the screen that runs them.
		synchronized (this) {
			if(runThread != null) {
				// The flag is cleared before the interrupt, so the guard already reports false
				// when the thread wakes.
				running = false;
				runThread.interrupt();
			}
		}
		if(tts != null) {
			tts.shutdown();
		}
	}
		
	@Override
    public  boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Logger.debug(logTag, "okKeyDown> BACK PRESSED");
            synchronized (RunActivity.getInstance()) {
                // While a program runs, Back only stops it and consumes the event, so the output
                // stays on screen. Once the program has stopped, Back finishes the activity and
                // still falls through to the default handling below.
                if(running) {
                	if(runThread != null) {
                		running = false;
                		runThread.interrupt();
                		return true; // To prevent the activity from being closed...
                	}
                } else {
                	finishActivity();
                }
			}
         }
         return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemHandled = true;
		int itemId = item.getItemId();
		
		// Stop does the same as Back while running; Close finishes the activity.
		if(itemId == R.id.stop) {
			synchronized (RunActivity.getInstance()) {
				if(runThread != null) {
					running = false;
					runThread.interrupt();
				}
			}
		} else if(itemId == R.id.close) {
			finishActivity();
		} else {
			// Returning false leaves unknown items to the default handling.
			itemHandled = false;
		}
		
		return itemHandled;
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debug(logTag, "onPause");
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);		
		MenuItem stopItem = menu.findItem(R.id.stop);
		// Exactly one of Stop and Close is enabled and visible, chosen by running.
		stopItem.setEnabled(running);
		stopItem.setVisible(running);
		MenuItem closeItem = menu.findItem(R.id.close);
		closeItem.setEnabled(!running);
		closeItem.setVisible(!running);
		return true;
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		Logger.debug(logTag, "onRestart> called");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.debug(logTag, "onRestoreInstanceState");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(logTag, "onResume");

		// Initialise the static singleton reference. The program starts on the first resume
		// only, so leaving the screen and coming back keeps its run and its output.
		instance = this;
		if(outputLayout == null) {
			// Until run() sets it, running stays false, so Back during startup finishes the
			// activity instead of waiting for a thread to stop.
			running = false;
			buildLayout();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		Logger.debug(logTag, "onSaveInstanceState");
	}
		
	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(logTag, "onStart> called");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(logTag, "onStop> called");
	}
	
	@Override
	public synchronized boolean onTouch(View view, MotionEvent motion) {
		
		int action = motion.getAction();

		// Masking drops the pointer-index bits. Secondary-pointer down and up codes still differ
		// from ACTION_DOWN and ACTION_UP, so they fall to default and are ignored.
		int actionCode = action & MotionEvent.ACTION_MASK;
		
		// Coordinates are truncated to whole pixels.
		int x = (int)motion.getX();
		int y = (int)motion.getY();
		
		Logger.debug(logTag, String.format("MobileBASIC.onTouch> action=%d, actionCode=%d", action, actionCode));
		
		// Positions are packed as (x << 16) | y
		switch(actionCode) {
		case MotionEvent.ACTION_DOWN:
			// Example: x = 100, y = 50 packs to 100 * 65536 + 50 = 6553650, which unpacks with >>
			// 16 and & 0xFFFF. This layout holds only while y stays below 65536.
			touchDown = (x << 16) | y;
			break;
		case MotionEvent.ACTION_UP:
			touchUp = (x << 16) | y;
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove = (x << 16) | y;
			break;
		default:
			break;
		}
		
		// Returning true consumes the gesture, so the later MOVE and UP events of the same touch
		// keep arriving.
		return true;
	}
	
	public int selectMulti(String title, StringVariableRef items, BooleanVariableRef flags, 
			String positiveText, String neutralText, String negativeText, boolean cancelable) {
		
		StringSymbol stringSymbol = (StringSymbol)items.getDimensions();
		String itemValues[] = stringSymbol.getValues();
		BooleanSymbol booleanSymbol = (BooleanSymbol)flags.getDimensions();
		boolean checked[] = booleanSymbol.getValues();
		// Both arrays must be non-empty and of equal length, e.g. 3 items need 3 flags; otherwise
		// the program stops with this message.
		if((itemValues == null) || (itemValues.length <= 0) || (checked == null) || (checked.length <= 0) || (itemValues.length != checked.length)) {
			throw new RuntimeException("SELECTMULTI: ItemArray and FlagArray Dimensions must be identical");
		} else {
			boolean itemsInitialized = true;
			// Every item is checked, and a single null item rejects the whole call.
			for(String item : itemValues) {
				if(item == null) {
					itemsInitialized = false;
				}
			}
			if(itemsInitialized) {
				// Posting while the lock is held makes the handshake work. The listener must take
				// this same lock to notify, and can get it only once wait() releases it, so its
				// notify cannot come before the wait.
				synchronized (RunActivity.getInstance()) {
					runOnUiThread(new MultiChoiceDialogRunnable(
							this, title, itemValues, checked, cancelable, 
							positiveText, neutralText, negativeText));
					try {
						RunActivity.getInstance().wait();
					} catch (InterruptedException e) {}
					return selection;
				}
			} else {
				throw new RuntimeException(
						"SELECTMULTI: ItemArray has one or more uninitialised items");
			}
		}
	}
	
	public int selectOne(String title, StringVariableRef items, IntReference selectedIndex, 
			String positiveText, String neutralText, String negativeText, boolean cancelable) {
		
		StringSymbol stringSymbol = (StringSymbol)items.getDimensions();
		String itemValues[] = stringSymbol.getValues();
		IntegerSymbol intSymbol = (IntegerSymbol)selectedIndex.getDimensions();
		int checked[] = intSymbol.getData();
		// checked is passed to the dialog as the initial checked index and is updated in place when
		// the user taps a choice.
		if((itemValues == null) || (itemValues.length <= 0) || (checked == null) || (checked.length <= 0)) {
			throw new RuntimeException("SELECTONE: ItemArray must have at least one value");
		} else {
			boolean itemsInitialized = true;
			for(String item : itemValues) {
				if(item == null) {
					itemsInitialized = false;
				}
			}
			if(itemsInitialized) {
				synchronized (RunActivity.getInstance()) {
					runOnUiThread(new SingleChoiceRunnable(
							this, title, itemValues, checked, cancelable, 
							positiveText, neutralText, negativeText));
					try {
						RunActivity.getInstance().wait();
					} catch (InterruptedException e) {}
					// The positive button gives 0, and the chosen row's 0-based index is then in
					// checked[0], e.g. 2 for the third row.
					return selection;
				}
			} else {
				throw new RuntimeException(
						"SELECTONE: ItemArray has one or more uninitialised items");
			}
		}
		
	}
	
	public int select(String title, StringVariableRef items, boolean cancelable) {
		StringSymbol stringSymbol = (StringSymbol)items.getDimensions();
		String data[] = stringSymbol.getValues();
		// A null or empty item array is refused before any dialog is shown.
		if((data == null) || (data.length <= 0)) {
			throw new RuntimeException("SELECT: ItemArray must have at least one value");
		} else {
			boolean itemsInitialized = true;
			for(String item : data) {
				if(item == null) {
					itemsInitialized = false;
				}
			}
			if(itemsInitialized) {
				synchronized (RunActivity.getInstance()) {
					runOnUiThread(new SelectListRunnable(
							this, title, data, cancelable));
					try {
						RunActivity.getInstance().wait();
					} catch (InterruptedException e) {}
					// Gives the tapped item's 1-based position, e.g. 1 for the first, or -1 when
					// the list is cancelled.
					return selection;
				}
			} else {
				throw new RuntimeException(
					"SELECT: ItemArray has one or more uninitialised items");
			}
		}
	}
	
	public int promptButtons(String title, String message, String positiveText, String neutralText, String negativeText, boolean cancelable) {
		// Same lock, post, then wait handshake as the select methods, here with a plain message
		// dialog and up to three buttons.
		synchronized (RunActivity.getInstance()) {
			runOnUiThread(new ShowDialogRunnable(this, title, message, cancelable, positiveText, neutralText, negativeText));
			try {
				RunActivity.getInstance().wait();
			} catch (InterruptedException e) {}
			return selection;
		}
	}
	
	public void speak(String text) {
		if(tts == null) {
			// Engine start-up is asynchronous, so the thread blocks on the text's monitor;
			// TtsInitListener is given the same text object.
			synchronized (text) {
				tts = new TextToSpeech(this, new TtsInitListener(this, text));
				try {
					text.wait();
					if(tts != null) {
						// If the default locale's language is missing or unsupported, the engine
						// is dropped, so the next speak call tries to create one again.
						int result = tts.setLanguage(Locale.getDefault());
						if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
							Logger.error("TTS", "This Language is not supported");
							tts.shutdown();
							tts = null;
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if(tts != null) {
			// QUEUE_ADD appends after any speech still playing instead of cutting it off.
			tts.speak(text, TextToSpeech.QUEUE_ADD, null);
		}
	}
	
    public void input(Argument[] arguments) {
    	
    	// arguments[0] must be the prompt expression and arguments[1] the variable to fill; other
    	// shapes fail at these casts.
    	String promptText = ((StringExpression)arguments[0]).stringValue();
    	String initialText = null;
    	
    	Variable inputVariable = (Variable)arguments[1];
    	// The if-chains below, both when reading and when writing, use the first non-null
    	// reference in the order boolean, int, long, float, double, string.
    	BooleanVariableRef booleanVariableRef = (inputVariable instanceof BooleanVariableRef) ? 
    			(BooleanVariableRef)inputVariable : null;
    	IntReference intReference = (inputVariable instanceof IntReference) ? 
    			(IntReference)inputVariable : null;
    	LongVariable longVariable = (inputVariable instanceof LongVariable) ? 
    			(LongVariable)inputVariable : null;
    	FloatReference floatReference = (inputVariable instanceof FloatReference) ?
    			(FloatReference)inputVariable : null;
    	DoubleVariable indexedDoubleSymbol = (inputVariable instanceof DoubleVariable) ? 
    			(DoubleVariable)inputVariable : null;
    	StringVariableRef stringVariableRef = (inputVariable instanceof StringVariableRef) ? 
    			(StringVariableRef)inputVariable : null;
   
    	// The variable's current value seeds the input field, e.g. an int holding 7 shows "7";
    	// other variable types leave initialText null.
    	if(booleanVariableRef != null) {
    		initialText = Boolean.toString(booleanVariableRef.evaluateBoolean());
    	} else if(intReference != null) {
    		initialText = Integer.toString(intReference.evaluate());
    	} else if(longVariable != null) {
    		initialText = Long.toString(longVariable.evaluateLong());
    	} else if(floatReference != null) {
    		initialText = Float.toString(floatReference.evaluateFloat());
    	} else if(indexedDoubleSymbol != null) {
    		initialText = Double.toString(indexedDoubleSymbol.evaluateDouble());	
    	} else if(stringVariableRef != null) {
    		initialText = stringVariableRef.stringValue();
    	}
    	
		RunActivity instance = RunActivity.getInstance();
		// The buffer is handed to the dialog and read back once the wait ends.
		StringBuffer stringBuffer = new StringBuffer();
		runOnUiThread(new InputDialogRunnable(this, promptText, initialText, stringBuffer, instance));
    	synchronized (instance) {
    		try {
				instance.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
		// Text is trimmed for every type but strings. parseInt, parseLong, parseFloat and
		// parseDouble throw NumberFormatException to the caller on bad text, while parseBoolean
		// gives false for anything but "true" in any letter case.
		String inputText = stringBuffer.toString();
		if(booleanVariableRef != null) {
			boolean value = Boolean.parseBoolean(inputText.trim());
			booleanVariableRef.setValue(value);
		} else if(intReference != null) {
			int value = Integer.parseInt(inputText.trim());
			intReference.assign(value);
		} else if(longVariable != null) {
			long value = Long.parseLong(inputText.trim());
			longVariable.assign(value);        				
		} else if(floatReference != null) {
			float value = Float.parseFloat(inputText.trim());
			floatReference.assign(value);
		} else if(indexedDoubleSymbol != null) {
			double value = Double.parseDouble(inputText.trim());
			indexedDoubleSymbol.setValue(value);
		} else if(stringVariableRef != null) {
			stringVariableRef.setValue(inputText);
		}
		
	}

	@Override
	public void run() {
		
		// Sensors stay registered for the whole run and are unregistered below, even when there is
		// no program to run.
		sensorReader.registerSensors();
		
		ParseResult parseResult = this.app.getParseResult();
		if(parseResult != null) {
			Statement program = parseResult.getStatement();
			if(program != null) {
				// Channels are rooted at the app's base directory and are all closed after
				// execution.
				ChannelRegistry.init(this.app.getBaseDirectory());
				// Clears touches made before the program started, so it sees only its own.
				touchDown = -1;
				touchMove = -1;
				touchUp = -1;
				ExecutionGuard.setGuard(this);
				running = true;
				// invalidateOptionsMenu must run on the UI thread, hence the post.
				runOnUiThread(this::invalidateOptionsMenu);
				try {
					parseResult.prepare();
					program.execute(); // --- Execution ---
				} catch(ArithmeticException a) {
					printOutput("Error> ArithmeticException\n");
					a.printStackTrace();
				} catch(ArrayIndexOutOfBoundsException aIOOB) {
					printOutput("Error> ArrayIndexOutOfBoundsException\n");
					aIOOB.printStackTrace();
				} catch(ProgramException pE) {
					// ProgramException is reported under the label DimensionException.
					printOutput("Error> DimensionException\n");
					pE.printStackTrace();
				} catch(IllegalArgumentException iAE) {
					printOutput("Error> IllegalArgumentException");
					iAE.printStackTrace();
				} catch(BasicException bE) {
					ErrorCode errorCode = bE.getErrorCode();
					int lineNumber = bE.getLineNumber();
					switch(errorCode) {
					case Break:
						String breakMsg = "*** BREAK ***";
						if(lineNumber > 0) {
							breakMsg = String.format("*** BREAK *** at line %d", lineNumber);
						}
						printOutput(breakMsg+'\n');
						break;
					default:
						printOutput(String.format("Error> %s\n", errorCode.name()));
						break;
					}
				} catch(ProgramThrowable pT) {
					printOutput("UserError> "+pT.getMessage()+'\n');
					pT.printStackTrace();
				} catch(RuntimeException rE) {
					printOutput("RuntimeException> "+rE.getMessage()+'\n');
					rE.printStackTrace();
				} catch(Throwable t) {
					printOutput("Throwable> "+t.getMessage()+'\n');
					t.printStackTrace();
				}
				// Runs after any error as well, since every Throwable is caught above.
				ChannelRegistry.closeAll();
				runOnUiThread(new ShowMainViewLaterRunnable(this));
			}
		}
		
		sensorReader.unregisterSensors();	
		
		// running is still true only if nothing stopped the program, so Stop, Back or onDestroy
		// keeps the activity open even with return-to-editor set. When no program ran, running is
		// false and the activity stays open.
		if(running && SettingsActivity.isReturnToEditor(this)) {
			runOnUiThread(new FinishActivityRunnable(this));
		}
		
		running = false;
		// Once this is null, the stop handlers find no thread and do nothing.
		runThread = null;
		// Stop and Close swap places in the menu while the program starts and ends.
		runOnUiThread(this::invalidateOptionsMenu);
	}
	
}
