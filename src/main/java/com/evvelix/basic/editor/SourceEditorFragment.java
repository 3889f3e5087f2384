/*
 * Provides a code editor fragment for a BASIC dialect with syntax colouring, auto-indent, undo and
 * redo, include expansion and a run command. Parsing, compiling and running are left to subclasses
 * through abstract methods. Text watcher callbacks record each user edit as an undo entry, clear
 * the current error list and stamp the time of the change. A background poll thread started in
 * onResume then posts a highlight task to the UI thread once edits have paused for more than a
 * second. runProgram reads the editor text, checks it against the subclass's size limit,
 * optionally inlines #include files with #source markers and compiles it, then either runs the
 * MAIN sub or walks the user through the error list in dialogs.
 */
package com.evvelix.basic.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evvelix.basic.CompiledProgram;
import com.evvelix.basic.ErrorMessage;
import com.evvelix.basic.CompileException;
import com.evvelix.basic.ParseException;
import com.evvelix.basic.ParseResult;
import com.evvelix.util.Logger;
import com.evvelix.util.PrefsProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringBufferInputStream;
import java.io.StringReader;
import java.util.Vector;

/**
 * Acts as its own TextWatcher for tracking edits and as the Runnable for the highlight poll
 * thread, while the subclass supplies the language back end.
 */
public abstract class SourceEditorFragment extends Fragment implements TextWatcher, Runnable {

	/**
	 * Upper-case reserved words that get the keyword colour. isKeyword upper-cases a word before
	 * comparing, so matching ignores case. REM is not listed because the highlighter treats it as
	 * a comment opener instead.
	 */
	private static final String[] KEYWORDS = {
		"AS","CALL","DATA","READ","RESTORE","DIM",
		"ELSE","ELSEIF","END","ENDIF","ENDFOR","ENDWHILE","ENDTRY","ENDSUB","ENDFUNC","ENDFUNCTION",
		"FOR","FUNC","FUNCTION","IF","REPEAT","SLEEP","STEP","SUB",
		"THEN","THROW","TRY","CATCH",
		"TO","UNTIL","WHILE",
		"BOOLEAN","BYTE","DOUBLE","FLOAT","INTEGER","LONG","SHORT","STRING","VARIANT",
		"COMPLEX","REAL","IMAGINARY",
		"PUBLIC","PRIVATE"
	};

	private final String tag = getClass().getName();
	private ClassResolver host;
	private Class settingsActivity;
	private Class helpActivity;
	protected Activity hostActivity;
	private LinearLayout toolbar = null;
	EditText editor = null;
	private ScrollView scrollView = null;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	private ImageButton undoButton;
	private ImageButton redoButton;
	private ImageButton playButton;
	private ImageButton settingsButton;
	private ImageButton helpButton;
	/**
	 * Text about to be replaced, captured in beforeTextChanged and paired with insertedText in
	 * onTextChanged to build one undo entry. Both are reset to null after every change.
	 */
	private CharSequence removedText;
	private CharSequence insertedText;
	/**
	 * Undo and redo stacks of TextChange entries, newest last. A fresh user edit empties the redo
	 * stack.
	 */
	private Vector undoStack = new Vector();
	private Vector redoStack = new Vector();
	/**
	 * True while this class changes the text itself, so onTextChanged does not record those
	 * changes as undo entries.
	 */
	private boolean applyingEdit = false;
	private int backgroundColor;
	private int textColor;
	private int commentColor;
	private int stringColor;
	private int keywordColor;
	private String sourceCode;
	private SharedPreferences preferences;
	private StringBuffer keywordBuffer = null;
	/**
	 * Index into errors of the error currently shown. errors holds ErrorMessage items from the
	 * last compile and is set to null by every edit.
	 */
	private int errorIndex = 0;
	private Vector errors = null;
	/**
	 * Set by any edit and cleared only when new source is loaded through setSourceCode.
	 */
	private boolean errorsStale = false;
	private Toast toast = null;
	/**
	 * Absolute paths of the files being expanded at this moment, used to detect recursive
	 * includes. It exists only during runProgram.
	 */
	private Vector includeStack = null;
	/**
	 * Directory that #include names are resolved against. It must be set before running with
	 * preprocessing on, since expandIncludes reads it unconditionally.
	 */
	private File baseDirectory;

	/**
	 * The default editor has no toolbar.
	 */
	public SourceEditorFragment() {
		this(false);
	}

	public SourceEditorFragment(boolean showToolbar) {
		this.showToolbar = showToolbar;
	}

	/**
	 * Recolours the range from start to end by removing its foreground spans and re-tokenising
	 * with a state machine. The machine recognises block and line comments, REM comments,
	 * double-quoted strings with backslash escapes, and keywords. The scan always begins at offset
	 * 0 rather than at start, so a comment or string opened before start is still known when start
	 * is reached. Example: in IF x the word IF ends at the space at index 2 and gets the keyword
	 * span from 0 to 2, and the space is then read again in START.
	 */
	void highlightSyntax(Editable editable, int start, int end) {
		if (editable != null) {
			
			if (keywordBuffer == null) keywordBuffer = new StringBuffer();
			else keywordBuffer.setLength(0);

			Object[] spans = editable.getSpans(start, end, ForegroundColorSpan.class);
			if (spans != null)
				for (int i = 0; i < spans.length; i++) {
					Object span = spans[i];
					if (span != null) editable.removeSpan(span);
				}

			// Start of the current token, plus a provisional end set to end, so a token still open
			// when the loop stops is coloured up to end.
			int spanStart = -1;
			int spanEnd = -1;
			TokenState tokenState = TokenState.START;
			for (int i = 0; i < end; i++) {
				// Characters left from i to end. Requiring ch >= 2 keeps charAt(i + 1) inside the
				// range for the two-character lookahead.
				int ch = end - i;
				switch (tokenState) {
				case START:
					if ((ch >= 2) && (editable.charAt(i) == '/') && (editable.charAt(i + 1) == '*')) {
						// start of multi line comment
						tokenState = TokenState.MULTI_LINE_COMMENT;
						spanStart = i;
						spanEnd = end;
						// Skips the asterisk so the opener's second character cannot also be read
						// as the first half of a closing star-slash.
						i++;
					} else if ((ch >= 2) && (editable.charAt(i) == '/') && (editable.charAt(i + 1) == '/')) {
						// start of single line comment
						tokenState = TokenState.SINGLE_LINE_COMMENT;
						spanStart = i;
						spanEnd = end;
						i++;
					} else if (editable.charAt(i) == '\"') {
						// start of quoted string
						tokenState = TokenState.QUOTED_STRING;
						spanStart = i;
						spanEnd = end;
					} else if (Character.isLetter(editable.charAt(i))) {
						// start of keyword
						keywordBuffer.setLength(0);
						keywordBuffer.append(editable.charAt(i));
						tokenState = TokenState.KEYWORD;
						spanStart = i;
						spanEnd = end;
					}
					break;
				case MULTI_LINE_COMMENT:
					if ((ch >= 2) && (editable.charAt(i) == '*') && (editable.charAt(i + 1) == '/')) {
						// end of multi line comment
						tokenState = TokenState.START;
						// Worked case: in a block comment of seven characters starting at 0, the
						// closing star is at 5, so the span covers 0 to 7 and i++ skips the
						// closing slash.
						spanEnd = i + 2;
						editable.setSpan(new ForegroundColorSpan(commentColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
						i++;
					}
					break;
				case SINGLE_LINE_COMMENT:
					if (editable.charAt(i) == '\n') {
						// end of single line comment
						tokenState = TokenState.START;
						// The newline itself is left uncoloured, because the span ends just before
						// i.
						editable.setSpan(new ForegroundColorSpan(commentColor), spanStart, i, Editable.SPAN_INCLUSIVE_INCLUSIVE);
						spanEnd = i;
					}
					break;
				case QUOTED_STRING:
					// A backslash moves to ESCAPED_QUOTED_STRING, which swallows the next
					// character, so an escaped quote does not end the string.
					if (editable.charAt(i) == '\\') {
						// start of escaped string
						tokenState = TokenState.ESCAPED_QUOTED_STRING;
					} else if (editable.charAt(i) == '\"') {
						// end of quoted string
						tokenState = TokenState.START;
						spanEnd = i + 1;
						editable.setSpan(new ForegroundColorSpan(stringColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
					}
					break;
				case ESCAPED_QUOTED_STRING:
					tokenState = TokenState.QUOTED_STRING;
					break;
				// A word ends at the first non-letter. Digits count as terminators, so X1 is read
				// as the word X.
				case KEYWORD:
					char c = editable.charAt(i);
					if (Character.isLetter(c)) {
						keywordBuffer.append(c);
					} else {
						String word = keywordBuffer.toString();
						if (isKeyword(word)) {
							editable.setSpan(new ForegroundColorSpan(keywordColor), spanStart, i, Editable.SPAN_INCLUSIVE_INCLUSIVE);
							spanEnd = i;
							tokenState = TokenState.START;
						} else if ("REM".equalsIgnoreCase(word)) {
							tokenState = TokenState.SINGLE_LINE_COMMENT;
						} else {
							tokenState = TokenState.START;
						}
						// the character that ended the word is examined again in the new state
						i--;
					}
					break;
				}
			}

			// Colours any token still open at end up to end, so an unterminated string or comment
			// runs to the end of the range.
			switch (tokenState) {
			case MULTI_LINE_COMMENT:
				editable.setSpan(new ForegroundColorSpan(commentColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			case SINGLE_LINE_COMMENT:
				editable.setSpan(new ForegroundColorSpan(commentColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			case QUOTED_STRING:
				editable.setSpan(new ForegroundColorSpan(stringColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			case ESCAPED_QUOTED_STRING:
				editable.setSpan(new ForegroundColorSpan(stringColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			case KEYWORD:
				String word = keywordBuffer.toString();
				if (isKeyword(word)) {
					editable.setSpan(new ForegroundColorSpan(keywordColor), spanStart, end, Editable.SPAN_INCLUSIVE_INCLUSIVE);
				} else if ("REM".equalsIgnoreCase(word)) {
					editable.setSpan(new ForegroundColorSpan(commentColor), spanStart, spanEnd, Editable.SPAN_INCLUSIVE_INCLUSIVE);
				}
				break;
			}
		}
	}

	/**
	 * Copies the source from in into out line by line and replaces each #include line with the
	 * recursively expanded file. It writes #source markers carrying a name and line number so
	 * positions can be traced back to the file they came from. It returns false when any include
	 * in this file or below it is missing or recursive. A dialog is shown for each such include,
	 * and expansion continues.
	 */
	private boolean expandIncludes(StringBuffer out, String sourceName, Reader in) {
		boolean succeeded = true;
		BufferedReader buffer = new BufferedReader(in, 8192);
		int lineNo = 2;
		String line;
		String dir = baseDirectory.getAbsolutePath() + File.separatorChar;
		out.append(String.format("#source \"%s\",%d\n", sourceName, 1));
		try {
			while ((line = buffer.readLine()) != null) {
				boolean appendLine = true;
				String s = line.trim();
				// Only a trimmed line beginning with #include and a space is a directive. The name
				// may be wrapped in double quotes, single quotes or angle brackets, which are
				// stripped, so <lib.bas> becomes lib.bas.
				if ((s != null) && s.startsWith("#include ")) {
					s = s.substring(9).trim();
					if ((s != null) && (s.length() >= 2)) {
						if (s.startsWith("\"") && s.endsWith("\"")) {
							s = s.substring(1, s.length() - 1);
						} else if (s.startsWith("'") && s.endsWith("'")) {
							s = s.substring(1, s.length() - 1);
						} else if (s.startsWith("<") && s.endsWith(">")) {
							s = s.substring(1, s.length() - 1);
						}
					}
					if (s.length() > 0) {
						String file = dir + s;
						// A path already on the stack is an ancestor in the current chain, so
						// including it again is reported as recursive. The same file included
						// twice in sequence is allowed, because it is removed from the stack after
						// each expansion.
						if (!includeStack.contains(file)) {
							File f = new File(file);
							if (f != null) {
								try {
									FileReader fr = new FileReader(f);
									if (fr != null) {
										// Pushing before recursing and popping after keeps the
										// stack equal to the chain of files being expanded. The
										// nested call uses the name as written in the directive as
										// its source name.
										includeStack.add(file);
										succeeded &= expandIncludes(out, s, fr);
										includeStack.remove(file);
										fr.close();
										out.append(String.format("#source \"%s\",%d\n", sourceName, lineNo++));
										// The directive line is dropped from out only when the
										// file was opened. On a missing or recursive include the
										// directive is copied through unchanged.
										appendLine = false;
									}
								} catch (FileNotFoundException fnf) {
									AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
									builder.setTitle(StringResources.include_file_not_found);
									String message = String.format(getString(StringResources.file_x_included_from_y_cannot_be_found), s, sourceName);
									builder.setMessage(message);
									builder.setPositiveButton(android.R.string.ok, new IncludeNotFoundOkListener(this));
									builder.show();
									succeeded = false;
								}
							}
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
							builder.setTitle(StringResources.recursive_include);
							String message = String.format(getString(StringResources.recursive_include_trying_to_include_x_from_y), s, sourceName);
							builder.setMessage(message);
							builder.setPositiveButton(android.R.string.ok, new RecursiveIncludeOkListener(this));
							builder.show();
							succeeded = false;
						}
					}
				}
				if (appendLine) {
					out.append(line + "\n");
					lineNo++;
				}
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return succeeded;
	}

	/**
	 * Returns the text before the first space, tab or newline, or null when none occurs. So a
	 * single word running to the very end of the text gives null and matches no keyword in
	 * indentSource.
	 */
	private String firstWord(String s) {
		String rs = null;
		char c;
		int n = s.length();
		for (int i = 0; i < n; i++) {
			c = s.charAt(i);
			if ((c == ' ') || (c == '\t') || (c == '\n')) {
				rs = s.substring(0, i);
				break;
			} 
		}
		return rs;
	}

	/**
	 * Rebuilds leading indentation with tabs. Closing words such as END, ELSE or UNTIL lower the
	 * level before the line's tabs are written, and opening words raise it afterwards. ELSE,
	 * ELSEIF and CATCH do both, so they sit one level out from their bodies. Example: the three
	 * lines IF a THEN, x and ENDIF give x one tab and both outer lines none.
	 */
	private String indentSource(String s) {
		int indentLevel = 0;
		boolean isFirstChar = true;
		StringBuffer buffer = new StringBuffer();
		int n = s.length();
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (c == '\n') {
				buffer.append(c);
				isFirstChar = true;
			} else if (isFirstChar) {
				if ((c != ' ') && (c != '\t')) {
					String word = firstWord(s.substring(i));
					if ("end".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("else".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("until".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("catch".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("endif".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("elseif".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("endfor".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("endwhile".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("endtry".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("endsub".equalsIgnoreCase(word)) {
						indentLevel--;
					} else if ("endfunction".equalsIgnoreCase(word)) {
						indentLevel--;
					}
					// Clamping stops surplus closing words from driving the level below zero.
					if (indentLevel < 0) indentLevel = 0;
					for (int j = 0; j < indentLevel; j++) buffer.append('\t');
					if ("sub".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("function".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("if".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("for".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("while".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("repeat".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("else".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("elseif".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("try".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("catch".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("public".equalsIgnoreCase(word)) {
						indentLevel++;
					} else if ("private".equalsIgnoreCase(word)) {
						indentLevel++;
					}
					buffer.append(c);
					isFirstChar = false;
				} 
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Maximum characters allowed in the editor, or -1 for no limit. It is checked while typing and
	 * before running.
	 */
	public abstract int maxSourceLength();

	public abstract CompiledProgram parseProgram(InputStream in);

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	/**
	 * Receives a compile result that has no errors, just before runSub is called with MAIN.
	 */
	public abstract void applyResult(ParseResult result);

	public void setBaseDirectory(File directory) {
		baseDirectory = directory;
	}

	public abstract void runSub(String name);

	/**
	 * With a size limit, shows the remaining count in one reused toast at the top of the screen; a
	 * limit of 100 with 103 characters shows -3. It then marks the source as changed and stamps
	 * the time, which run uses to delay highlighting until typing pauses.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		int max = maxSourceLength();
		if (max != -1) {
			int n = editable.length();
			String message = String.format(getString(StringResources.n_characters_remaining), max - n);
			if (message != null) {
				if (toast == null) {
					toast = Toast.makeText(hostActivity, "", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP, 0, 0);
				}
				if (toast != null) {
					toast.setText(message);
					toast.show();
				}
			}
		}
		errors = null;
		sourceChanged = true;
		lastChangeTime = System.currentTimeMillis();
		errorsStale = true;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	/**
	 * Loads new text without creating undo entries, auto-indenting it first if the subclass asks.
	 * errorsStale is cleared after setText because setting the text fires the watcher callbacks,
	 * which mark errors stale.
	 */
	public void setSourceCode(String src) {
		if (src != null) {
			sourceCode = src;
			if (isAutoIndent()) sourceCode = indentSource(sourceCode);
			applyingEdit = true;
			editor.setText(sourceCode);
			applyingEdit = false;
			undoStack.clear();
			redoStack.clear();
			errors = null;
			errorsStale = false;
		}
	}

	public abstract boolean isAutoIndent();

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Captures the text about to be replaced. A pure insert leaves it null.
		if (count > 0) removedText = s.subSequence(start, start + count);
		errors = null;
		errorsStale = true;
	}

	public void setCommentColor(int color) {
		commentColor = color;
	}

	public abstract boolean isAutoTypeConversion();

	public void setStringColor(int color) {
		stringColor = color;
	}

	public abstract boolean isPreprocessing();

	public File getBaseDirectory() {
		return baseDirectory;
	}

	public void setKeywordColor(int color) {
		keywordColor = color;
	}

	private boolean isKeyword(String word) {
		boolean b = false;
		if (word != null) {
			word = word.toUpperCase();
			for (int i = 0; i < KEYWORDS.length; i++)
				if (word.equals(KEYWORDS[i])) {
					b = true;
					break;
				}

		}
		return b;
	}

	/**
	 * Returns null until onCreateView has built the editor.
	 */
	public String getSourceText() {
		String s = null;
		if (editor != null) {
			Editable e = editor.getText();
			if (e != null) s = e.toString();
		}
		return s;
	}

	private ImageButton createToolbarButton(int resourceId) {
		ImageButton button = new ImageButton(hostActivity);
		if (button != null) {
			button.setImageResource(resourceId);
			button.setBackgroundResource(0);
			button.setBackgroundColor(Color.WHITE);
			button.setPadding(10, 10, 10, 10);
		}
		return button;
	}

	/**
	 * Colours come from the setters, so those must be called before onCreateView to apply at
	 * creation. onResume applies them again.
	 */
	private EditText createEditor() {
		EditText editText = new EditText(hostActivity);
		if (editText != null) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE 
					| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editText.setBackgroundColor(backgroundColor);
			editText.setTextColor(textColor);
		}
		return editText;
	}

	public void goToLine(int line) {
		int y = (int) ((line + 0.5) * editor.getLineHeight());
		scrollView.smoothScrollTo(0, y - scrollView.getHeight() / 2);
		String s = editor.getText().toString();
		int offset = 0;
		int lineNumber = 1;
		int len = s.length();
		int lastChar = s.length() - 1;
		for (int i = 0; i < len; i++) {
			if ((s.charAt(i) == '\n') || (i == len - 1)) {
				if (lineNumber == line) {
					editor.setSelection(offset, i);
					editor.requestFocus();
					break;
				} else {
					lineNumber++;
					offset = i + 1;
				}
			}
		}
	}

	/**
	 * Collapses any selection to a caret at its start and focuses the editor. It is used when an
	 * error belongs to an included file rather than the editor text.
	 */
	private void focusEditor() {
		int sel = editor.getSelectionStart();
		editor.setSelection(sel, sel);
		editor.requestFocus();
	}

	/**
	 * True when an error exists after errorIndex; with three errors and index 1 there is one more.
	 * False when errors is null because the text has changed.
	 */
	public boolean hasNextError() {
		boolean b = false;
		Logger.debug(tag, "isNextErrorActive> mErrorMessageList=" + errors);
		if (errors != null) {
			Logger.debug(tag, "isNextErrorActive> mErrorMessageList.size()=" + errors.size());
			if (errors.size() > 0) {
				int nextErrorNumber = errorIndex + 1;
				Logger.debug(tag, "isNextErrorActive> mErrorNumber=" + errorIndex);
				Logger.debug(tag, "isNextErrorActive> nextErrorNumber=" + nextErrorNumber);
				if (nextErrorNumber < errors.size()) b = true;
			}
		}
		return b;
	}

	/**
	 * True when errorIndex is past the first error.
	 */
	public boolean hasPrevError() {
		boolean b = false;
		Logger.debug(tag, "isPrevErrorActive> mErrorMessageList=" + errors);
		if (errors != null) {
			Logger.debug(tag, "isPrevErrorActive> mErrorMessageList.size()=" + errors.size());
			if (errors.size() > 0) {
				int prevErrorNumber = errorIndex - 1;
				Logger.debug(tag, "isPrevErrorActive> mErrorNumber=" + errorIndex);
				Logger.debug(tag, "isPrevErrorActive> prevErrorNumber=" + prevErrorNumber);
				if (prevErrorNumber >= 0) b = true;
			}
		}
		return b;
	}

	/**
	 * Grows the text by one pixel up to 50 px and stores the size under editorTextSize, which
	 * onCreateView reads back with an 18 px default.
	 */
	public void zoomIn() {
		if (host != null) host.vibrate();
		float sz = editor.getTextSize() + 1.0f;
		if (sz > 50.0f) sz = 50.0f;
		editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
		Editor prefs = preferences.edit();
		if (prefs != null) {
			prefs.putFloat("editorTextSize", sz);
			prefs.commit();
		}
	}

	/**
	 * Shrinks the text by one pixel down to a floor of 8 px and stores the size the same way.
	 */
	public void zoomOut() {
		if (host != null) host.vibrate();
		float sz = editor.getTextSize() - 1.0f;
		if (sz < 8.0f) sz = 8.0f;
		editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
		Editor prefs = preferences.edit();
		if (prefs != null) {
			prefs.putFloat("editorTextSize", sz);
			prefs.commit();
		}
	}

	public boolean hasStaleErrors() {
		return errorsStale;
	}

	/**
	 * Asks for a line number in a dialog. The entry field is handed to the listener that reads it.
	 */
	public void showGotoLineDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(StringResources.enter_line_number);
		final EditText entry = new EditText(hostActivity);
		builder.setView(entry);
		builder.setPositiveButton(StringResources.goto_line, new GotoLineListener(this, entry));
		builder.setNegativeButton(android.R.string.cancel, new GotoLineCancelListener(this));
		builder.show();
	}

	/**
	 * Resets to the first error and shows it. An error with no source name is jumped to in the
	 * editor; otherwise the editor only gets focus. A next button appears only when more errors
	 * follow, and otherwise a plain OK button.
	 */
	public void showFirstError() {
		if ((errors != null) && (errors.size() > 0)) {
			errorIndex = 0;
			ErrorMessage errorDetail = (ErrorMessage) errors.get(errorIndex);
			if (errorDetail.getSourceName() == null) {
				goToLine(errorDetail.getLine());
			} else {
				focusEditor();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
			builder.setTitle(String.format(getString(StringResources.error_n_of_x), errorIndex + 1, errors.size()));
			builder.setMessage(errorDetail.toString());
			if (errorIndex+1 < errors.size()) builder.setNegativeButton(StringResources.next_error, new FirstErrorNextListener(this));
			else builder.setPositiveButton(android.R.string.ok, new EmptyDialogListener(this));
			builder.show();
		}
	}

	/**
	 * Steps back one error. A previous button is offered only while errors remain before it, and a
	 * next button only while errors remain after it.
	 */
	public void showPrevError() {
		if ((errors != null) && (errorIndex-1 >= 0)) {
			ErrorMessage errorDetail = (ErrorMessage) errors.get(--errorIndex);
			if (errorDetail.getSourceName() == null) {
				goToLine(errorDetail.getLine());
			} else {
				focusEditor();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
			builder.setTitle(String.format(getString(StringResources.error_n_of_x), errorIndex + 1, errors.size()));
			builder.setMessage(errorDetail.toString());
			if (errorIndex > 0) builder.setPositiveButton(StringResources.prev_error, new PrevErrorPrevListener(this));
			if (errorIndex+1 < errors.size()) builder.setNegativeButton(StringResources.next_error, new PrevErrorNextListener(this));
			builder.show();
		}
	}

	/**
	 * Steps forward one error. The previous button is always offered, since the new index is at
	 * least 1.
	 */
	public void showNextError() {
		if ((errors != null) && (errorIndex+1 < errors.size())) {
			ErrorMessage errorDetail = (ErrorMessage) errors.get(++errorIndex);
			if (errorDetail.getSourceName() == null) {
				goToLine(errorDetail.getLine());
			} else {
				focusEditor();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
			builder.setTitle(String.format(getString(StringResources.error_n_of_x), (errorIndex + 1), errors.size()));
			builder.setMessage(errorDetail.toString());
			builder.setPositiveButton(StringResources.prev_error, new NextErrorPrevListener(this));
			if (errorIndex+1 < errors.size()) builder.setNegativeButton(StringResources.next_error, new NextErrorNextListener(this));
			builder.show();
		}
	}

	/**
	 * sourceChanged and lastChangeTime are written on the UI thread and read by the poll thread.
	 * refreshThread and refreshing are volatile so the poll loop sees changes made by onPause and
	 * onResume.
	 */
	private boolean showToolbar;
	boolean sourceChanged;
	private long lastChangeTime;
	private volatile Thread refreshThread;
	private volatile boolean refreshing;

	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		Logger.info(tag, "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.debug(tag, "onAttach");
		// Needed before onCreateView, which builds every view with this activity.
		hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		Logger.debug(tag, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		super.onCreateView(inflater, container, savedState);
		Logger.debug(tag, "onCreateView");
		// When the application implements ClassResolver, it supplies vibration and the settings
		// and help activities. Otherwise host stays null and those features are skipped.
		Application application = hostActivity.getApplication();
		if (application != null) {
			if (application instanceof ClassResolver) {
				host = (ClassResolver) application;
				settingsActivity = host.getSettingsActivityClass(this);
				helpActivity = host.getHelpActivityClass(this);
			}
		}
		preferences = PrefsProvider.getDefaultPreferences(hostActivity);
		LinearLayout page = new LinearLayout(hostActivity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		if (showToolbar) {
			toolbar = new LinearLayout(hostActivity);
			toolbar.setOrientation(LinearLayout.HORIZONTAL);
			zoomInButton = createToolbarButton(DrawableResources.zoom_in);
			toolbar.addView(zoomInButton);
			zoomOutButton = createToolbarButton(DrawableResources.zoom_out);
			toolbar.addView(zoomOutButton);
			undoButton = createToolbarButton(DrawableResources.undo);
			toolbar.addView(undoButton);
			redoButton = createToolbarButton(DrawableResources.redo);
			toolbar.addView(redoButton);
			playButton = createToolbarButton(DrawableResources.play);
			toolbar.addView(playButton);
			// The settings and help buttons are added only when an activity class was supplied for
			// them.
			if (settingsActivity != null) {
				settingsButton = createToolbarButton(DrawableResources.settings);
				toolbar.addView(settingsButton);
				settingsButton.setOnClickListener(new SettingsClickListener(this));
			}
			if (helpActivity != null) {
				helpButton = createToolbarButton(DrawableResources.help);
				toolbar.addView(helpButton);
				helpButton.setOnClickListener(new HelpClickListener(this));
			}
			zoomInButton.setOnClickListener(new ZoomInClickListener(this));
			zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
			undoButton.setOnClickListener(new UndoClickListener(this));
			redoButton.setOnClickListener(new RedoClickListener(this));
			playButton.setOnClickListener(new RunClickListener(this));
			LinearLayout.LayoutParams lp;
			lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
			HorizontalScrollView view = new HorizontalScrollView(hostActivity);
			view.setLayoutParams(lp);
			view.setBackgroundColor(Color.WHITE);
			view.addView(toolbar);
			page.addView(view);
		}
		editor = createEditor();
		editor.setGravity(Gravity.TOP);
		editor.setTypeface(Typeface.MONOSPACE);
		final float textSizeDefault = 18.0f;
		float textSize = preferences.getFloat("editorTextSize", textSizeDefault);
		editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editor.addTextChangedListener(this);
		scrollView = new ScrollView(hostActivity);
		scrollView.addView(editor);
		scrollView.setFillViewport(true);
		LinearLayout.LayoutParams lp;
		// Zero height with weight 1 makes the scroll view take all the space left below the
		// toolbar.
		lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				0, 1.0f);
		scrollView.setLayoutParams(lp);
		page.addView(scrollView);
		return page;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(tag, "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debug(tag, "onPause");
		// Clearing both makes the poll loop in run end after its current sleep.
		refreshing = false;
		refreshThread = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(tag, "onResume");
		editor.setBackgroundColor(backgroundColor);
		editor.setTextColor(textColor);
		sourceChanged = true;
		// Back-dating the change by a second lets highlighting run on an early poll instead of
		// after a full quiet second.
		lastChangeTime = System.currentTimeMillis() - 1000L;
		refreshThread = new Thread(this);
		if (refreshThread != null) {
			refreshing = true;
			refreshThread.start();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		Logger.debug(tag, "onSaveInstanceState");
		sourceCode = editor.getText().toString();
		state.putString("mSourceCode", sourceCode);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(tag, "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(tag, "onStop");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable e = editor.getEditableText();
		if (count > 0) insertedText = s.subSequence(start, start + count);
		// Combines the captured removed text and the inserted text into one TextChange at start.
		// Edits made while applyingEdit is set are not recorded, and any recorded edit empties the
		// redo stack. Example: typing x over a selected ab at offset 3 records offset 3, old text
		// ab and new text x.
		if (!applyingEdit) {
			TextChange textChange = new TextChange(start, removedText, insertedText);
			undoStack.add(textChange);
			redoStack.clear();
		}
		removedText = null;
		insertedText = null;
		errors = null;
		errorsStale = true;
	}

	/**
	 * Runs the editor text. An oversize program shows a dialog and stops. A preprocessing subclass
	 * inlines includes first; the text is then parsed and compiled with the subclass's type
	 * conversion choice. Only an error-free result is applied and its MAIN sub run.
	 */
	public void runProgram() {
		if (host != null) host.vibrate();
		sourceCode = editor.getText().toString();
		boolean proceed = true;
		int max = maxSourceLength();
		if (max != -1) {
			if (sourceCode.length() > max) {
				AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
				builder.setTitle(StringResources.maximum_program_size_exceeded);
				builder.setMessage(StringResources.please_obtain_the_unrestricted_program_size_upgrade_to_run_this_program);
				builder.setPositiveButton(android.R.string.ok, new EmptyDialogListenerThree(this));
				builder.show();
				proceed = false;
			}
		}
		String src;
		if (isPreprocessing()) {
			if (proceed) {
				StringBuffer buffer = new StringBuffer();
				StringReader reader = new StringReader(sourceCode);
				// Uses a fresh include stack for each run and drops it afterwards. The top-level
				// text gets an empty source name in its #source marker.
				includeStack = new Vector();
				proceed = expandIncludes(buffer, "", reader);
				includeStack = null;
				src = buffer.toString();
			} else {
				src = sourceCode;
			}
		} else {
			src = sourceCode;
		}
		if (proceed) {
			StringBufferInputStream in = new StringBufferInputStream(src);
			try {
				boolean autoTypeConversion = isAutoTypeConversion();
				CompiledProgram program = parseProgram(in);
				ParseResult result = program.compile(autoTypeConversion);
				if (result != null) {
					errors = result.getErrors();
					if ((errors == null) || (errors.size() == 0)) {
						applyResult(result);
						runSub("MAIN");
					}
				}
			} catch (ParseException | CompileException ex) {
				AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
				builder.setMessage(ex.getMessage());
				builder.setPositiveButton(android.R.string.ok, null);
				builder.show();
			}
		}
		// Called whatever happened, but it shows nothing unless errors holds at least one entry.
		showFirstError();
	}

	public void openSettings() {
		if (settingsActivity != null) {
			if (host != null) host.vibrate();
			startActivity(new Intent(hostActivity, settingsActivity));
		}
	}

	public void openHelp() {
		if (helpActivity != null) {
			if (host != null) host.vibrate();
			startActivity(new Intent(hostActivity, helpActivity));
		}
	}

	/**
	 * Polls every 250 ms. Once the source has changed and no edit has happened for over a second,
	 * it posts a HighlightTask to the UI thread, where the views may be touched.
	 */
	@Override
	public void run() {
		// A poll thread that a later resume has replaced ends as well.
		while (refreshing && refreshThread == Thread.currentThread()) {
			if (sourceChanged) {
				if (System.currentTimeMillis() - lastChangeTime > 1000L) {
					hostActivity.runOnUiThread(new HighlightTask(this));
				}
			}
			try { 
				Thread.sleep(250L); 
			} catch (InterruptedException ix) { 
				ix.printStackTrace();
			}
		}
	}

	/**
	 * Reverts the newest change by deleting its inserted text at its offset and reinserting the
	 * removed text. applyingEdit is set so the watcher does not record this edit, and the entry
	 * then moves to the redo stack. Example: offset 3, old ab, new x deletes 3 to 4 and inserts
	 * ab.
	 */
	public void undo() {
		if (host != null) host.vibrate();
		if (undoStack.size() > 0) {
			TextChange textChange = (TextChange) undoStack.lastElement();
			if (textChange != null) {
				applyingEdit = true;
				Editable e = editor.getEditableText();
				if (e != null) {
					int offset = textChange.getOffset();
					CharSequence newText = textChange.getNewText();
					CharSequence oldText = textChange.getOldText();
					if (newText != null) e.delete(offset, offset + newText.length());
					if (oldText != null) e.insert(offset, oldText);
				}
				applyingEdit = false;
				undoStack.remove(textChange);
				redoStack.add(textChange);
			}
		}
	}

	/**
	 * Reapplies the newest undone change the opposite way, deleting the old text and inserting the
	 * new. The entry then moves back onto the undo stack.
	 */
	public void redo() {
		if (host != null) host.vibrate();
		if (redoStack.size() > 0) {
			TextChange textChange = (TextChange) redoStack.lastElement();
			if (textChange != null) {
				applyingEdit = true;
				Editable e = editor.getEditableText();
				if (e != null) {
					int offset = textChange.getOffset();
					CharSequence newText = textChange.getNewText();
					CharSequence oldText = textChange.getOldText();
					if (oldText != null) e.delete(offset, offset + oldText.length());
					if (newText != null) e.insert(offset, newText);
				}
				applyingEdit = false;
				redoStack.remove(textChange);
				undoStack.add(textChange);
			}
		}
	}
}
