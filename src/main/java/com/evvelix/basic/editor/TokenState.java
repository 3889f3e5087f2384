package com.evvelix.basic.editor;

/**
 * States used when determining syntax highlighting.
 */
enum TokenState {
	/**
	 * States of the highlighting scanner as it walks the text; START is the state outside any
	 * token.
	 */
	START, MULTI_LINE_COMMENT, SINGLE_LINE_COMMENT, QUOTED_STRING, ESCAPED_QUOTED_STRING, KEYWORD 
}
