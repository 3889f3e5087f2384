package com.evvelix.mobilebasic;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evvelix.basic.CompiledProgram;
import com.evvelix.basic.ParseResult;
import com.evvelix.basic.editor.SourceEditorFragment;

import java.io.InputStream;

/**
 * Editor that parses the program and starts it in RunActivity.
 */
public class EditorFragment extends SourceEditorFragment {

    /**
     * Null until onCreate finds a BasicApplication; the settings getters, parseProgram and runSub
     * all go through it.
     */
    private BasicApplication appState;
    /**
     * Replaced by each applyResult and read by runSub, so a run uses the latest result.
     */
    private ParseResult program;
    /**
     * Cached once in onCreate, and false if the application is not a BasicApplication.
     */
    private boolean debugEnabled;
    private final String tag = getClass().getName();

    /**
     * Determine the maximum number of characters for the program source code,
     * or -1 for no limit.
     */
    @Override
    public int maxSourceLength() {
        // With debug on, source is capped at 2048 characters; otherwise there is no limit.
        if (debugEnabled) {
            return 2048;
        }
        return -1;
    }

    /**
     * Parse the specified input stream and return an executable version.
     */
    @Override
    public CompiledProgram parseProgram(final InputStream source) {
        // hostActivity and appState must be set, so this depends on onCreate having run first.
        return new BasicInterpreter(source, hostActivity, appState);
    }

    /**
     * Store the parse result for a later run.
     */
    @Override
    public void applyResult(ParseResult result) {
        program = result;
    }

    /**
     * Execute the program by passing the parsed program to the run activity.
     */
    @Override
    public void runSub(final String startSubroutineName) {
        // The run activity reads the program from the shared application state, so this must be
        // set before it starts.
        appState.setParseResult(program);
        // File channels are resolved against this directory, so it too is set before the run
        // screen starts.
        appState.setBaseDirectory(this.getBaseDirectory());
        // Assumes applyResult has supplied a non-null program. Without a MAIN subroutine, an alert
        // is shown instead of starting.
        if (null != program.getMainSub()) startActivity(new Intent(hostActivity, RunActivity.class));
        else {
            // Only an OK button is added; this path starts no activity.
            final AlertDialog.Builder startAlert = new AlertDialog.Builder(hostActivity);
            startAlert.setTitle("Unable to start program");
            startAlert.setMessage("Unable to start program because it doesn't contain a MAIN subroutine");
            startAlert.setPositiveButton(android.R.string.ok, new StartErrorDismissListener(this));
            startAlert.show();
        }
    }

    /**
     * Whether auto-indent is enabled.
     */
    @Override
    public boolean isAutoIndent() {
        return appState.isAutoIndent();
    }

    /**
     * Whether the compiler converts types automatically.
     */
    @Override
    public boolean isAutoTypeConversion() {
        return appState.isAutoTypeConversion();
    }

    /**
     * Whether preprocessing is enabled.
     */
    @Override
    public boolean isPreprocessing() {
        return appState.isPreprocessing();
    }

    /**
     * Capture the application object and its settings before the editor is
     * created.
     */
    @Override
    public void onCreate(final Bundle instanceState) {
        // hostActivity must already be set here, since it is read before super.onCreate.
        Application app = hostActivity.getApplication();
        // If the application is not a BasicApplication, appState stays null and the methods that
        // use it will fail.
        if (app != null && app instanceof BasicApplication) {
            appState = (BasicApplication) app;
            debugEnabled = appState.isDebugEnabled();
        }
        // Settings are read before the super call so that maxSourceLength already sees
        // debugEnabled.
        super.onCreate(instanceState);
    }

}
