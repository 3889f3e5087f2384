package com.evvelix.basic.editor;

/**
 * Gives the editor the settings and help activities it opens; vibrate gives feedback on its
 * buttons.
 */
public interface ClassResolver {

	Class<?> getSettingsActivityClass(Object caller);

	Class<?> getHelpActivityClass(Object caller); 

	void vibrate();
}
