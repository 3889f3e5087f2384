package com.evvelix.mobilebasic;

import com.evvelix.basic.ParseResult;

import java.io.File;

/**
 * The application state that the editor, the run screen and the interpreter share: the program
 * passed from the editor to the run screen, its base directory, and the settings they read.
 */
public interface BasicApplication {

	/**
	 * The editor sets this before starting the run screen, which then reads it with
	 * getParseResult.
	 */
	void setParseResult(ParseResult parseResult);

	ParseResult getParseResult();

	/**
	 * Set together with the parse result, before the run screen starts.
	 */
	void setBaseDirectory(File baseDirectory);

	/**
	 * @return the directory that file channels are resolved against.
	 */
	File getBaseDirectory();

	/**
	 * The editor fragment reads this once in onCreate; when true, its source is capped at 2048
	 * characters.
	 */
	boolean isDebugEnabled();

	/** @return the editor's background colour. */
	int getBackgroundColor();

	/** @return the editor's text colour. */
	int getTextColor();

	/** @return the editor's comment colour. */
	int getCommentColor();

	/** @return the editor's string colour. */
	int getStringColor();

	/** @return the editor's keyword colour. */
	int getKeywordColor();

	/** @return true if a saved file's previous version is kept in Trash with a timestamp. */
	boolean isAutoBackup();

	boolean isFullScreen();

	boolean isAutoIndent();

	/** @return true if #include lines are expanded before compiling. */
	boolean isPreprocessing();

	/** @return true if the compiler converts types automatically. */
	boolean isAutoTypeConversion();

	/** @return true for the datetime2 date and time functions, false for the older set. */
	boolean useAlternateDateTime();
}
