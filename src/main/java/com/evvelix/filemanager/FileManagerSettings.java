package com.evvelix.filemanager;

/**
 * The FileManagerSettings class provides the static configuration parameters
 * that can be used to customize the File Manager including
 * default behavior, debug mode, and resource strings.
 */
public class FileManagerSettings {

	/**
	 * Every field is static, so values are shared across the whole process and return to these
	 * defaults when it restarts. Nothing here loads them from preferences.
	 */
	private static boolean debugMode = false;
	private static boolean toolbarEnabled = false;
	/**
	 * Toolbar hints start enabled even though the toolbar itself starts disabled.
	 */
	private static boolean toolbarHintsEnabled = true;
	private static boolean createFolderEnabled = false;
	private static boolean createFileEnabled = false;
	private static boolean emptyTrashButtonEnabled = false;
	private static boolean showRelativePath = false;
	private static boolean showHiddenFiles = false;
	private static boolean useTrash = false;
	private static boolean autoBackup = false;
	/**
	 * The default is FILE_NAME. SettingsFragment shows FILE_NAME at spinner position 1.
	 */
	private static SortField sortBy = SortField.FILE_NAME;
	private static SortOrder sortOrder = SortOrder.ASCENDING_ORDER;
	private static String shareText = "Help Develop ProCalc, Please Share...";
	private static String appDescription = "FileManger - The Advanced Programmable Calculator for Android";
	private static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.filemanager";

	/**
	 * Stays null until setFileHandler is called; callers must handle null.
	 */
	private static FileHandler fileHandler = null;

	/**
	 * rateAppUrl and examplesFolder are null until set; readers must handle null.
	 */
	private static String rateAppUrl = null;
	private static String examplesFolder = null;

	/**
	 * Offers and help classes default to null, unlike the settings class.
	 */
	private static Class settingsActivityClass = SettingsActivity.class;
	private static Class offersActivityClass = null;
	private static Class helpActivityClass = null;


	/**
	 * Returns the debug mode state
	 */
	public static boolean getDebugMode() {
		return debugMode;
	}


	/**
	 * Returns the custom file handler associated with the file manager if any. Otherwise returns null
	 */
	public static FileHandler getFileHandler() {
		return fileHandler;
	}


	/**
	 * @see fileHandler
	 */
	public static void setFileHandler(FileHandler fileHandler) {
		// Replaces any earlier handler. Only one handler is held at a time.
		FileManagerSettings.fileHandler = fileHandler;
	}


	/**
	 * @see toolbarEnabled
	 */
	public static void setToolbarEnabled(boolean toolbarEnabled) {
		FileManagerSettings.toolbarEnabled = toolbarEnabled;
	}


	/**
	 * @see toolbarEnabled
	 */
	public static boolean getToolbarEnabled() {
		return toolbarEnabled;
	}


	/**
	 * @see toolbarHintsEnabled
	 */
	public static void setToolbarHintsEnabled(boolean toolbarHintsEnabled) {
		FileManagerSettings.toolbarHintsEnabled = toolbarHintsEnabled;
	}


	/**
	 * @see toolbarHintsEnabled
	 */
	public static boolean getToolbarHintsEnabled() {
		return toolbarHintsEnabled;
	}


	/**
	 * @see createFolderEnabled
	 */
	public static void setCreateFolderEnabled(boolean createFolderEnabled) {
		FileManagerSettings.createFolderEnabled = createFolderEnabled;
	}


	/**
	 * @see createFolderEnabled
	 */
	public static boolean getCreateFolderEnabled() {
		return createFolderEnabled;
	}


	/**
	 * @see createFileEnabled
	 */
	public static void setCreateFileEnabled(boolean createFileEnabled) {
		FileManagerSettings.createFileEnabled = createFileEnabled;
	}


	/**
	 * @see createFileEnabled
	 */
	public static boolean getCreateFileEnabled() {
		return createFileEnabled;
	}


	/**
	 * @see emptyTrashButtonEnabled
	 */
	public static void setEmptyTrashButtonEnabled(boolean emptyTrashButtonEnabled) {
		FileManagerSettings.emptyTrashButtonEnabled = emptyTrashButtonEnabled;
	}


	/**
	 * @see emptyTrashButtonEnabled
	 */
	public static boolean getEmptyTrashButtonEnabled() {
		return emptyTrashButtonEnabled;
	}


	/**
	 * @see showRelativePath
	 */
	public static void setShowRelativePath(boolean showRelativePath) {
		FileManagerSettings.showRelativePath = showRelativePath;
	}


	/**
	 * @see showRelativePath
	 */
	public static boolean getShowRelativePath() {
		return showRelativePath;
	}


	/**
	 * @see settingsActivityClass
	 */
	public static void setSettingsActivityClass(Class settingsActivityClass) {
		// Passing null clears the default SettingsActivity.
		FileManagerSettings.settingsActivityClass = settingsActivityClass;
	}


	/**
	 * @see settingsActivityClass
	 */
	public static Class getSettingsActivityClass() {
		return settingsActivityClass;
	}


	/**
	 * @see offersActivityClass
	 */ 
	public static void setOffersActivityClass(Class offersActivityClass) {
		FileManagerSettings.offersActivityClass = offersActivityClass;
	}


	/**
	 * @see offersActivityClass
	 */
	public static Class getOffersActivityClass() {
		return offersActivityClass;
	}


	/**
	 * @see helpActivityClass
	 */ 
	public static void setHelpActivityClass(Class helpActivityClass) {
		FileManagerSettings.helpActivityClass = helpActivityClass;
	}


	/**
	 * @see helpActivityClass
	 */
	public static Class getHelpActivityClass() {
		return helpActivityClass;
	}


	/**
	 * @see sortBy
	 */
	public static void setSortBy(SortField sortBy) {
		// Null is accepted. SettingsFragment then selects position 0.
		FileManagerSettings.sortBy = sortBy;
	}


	/**
	 * @see sortBy
	 */
	public static SortField getSortBy() {
		return sortBy;
	}


	/**
	 * @see sortOrder
	 */
	public static void setSortOrder(SortOrder sortOrder) {
		// Null is accepted. SettingsFragment then checks descending.
		FileManagerSettings.sortOrder = sortOrder;
	}


	/**
	 * @see sortOrder
	 */
	public static SortOrder getSortOrder() {
		return sortOrder;
	}


	/**
	 * @see shareText
	 */
	public static void setShareText(String shareText) {
		FileManagerSettings.shareText = shareText;
	}


	/**
	 * @see shareText
	 */
	public static String getShareText() {
		return shareText;
	}


	/**
	 * @see appDescription
	 */
	public static void setAppDescription(String appDescription) {
		FileManagerSettings.appDescription = appDescription;
	}


	/**
	 * @see appDescription
	 */
	public static String getAppDescription() {
		return appDescription;
	}


	/**
	 * @see storeUrl
	 */
	public static void setStoreUrl(String storeUrl) {
		FileManagerSettings.storeUrl = storeUrl;
	}


	/**
	 * @see storeUrl
	 */
	public static String getStoreUrl() {
		return storeUrl;
	}
	
	
	/**
	 * @see showHiddenFiles
	 */
	public static void setShowHiddenFiles(boolean showHiddenFiles) {
		FileManagerSettings.showHiddenFiles = showHiddenFiles;
	}


	/**
	 * @see showHiddenFiles
	 */
	public static boolean getShowHiddenFiles() {
		return showHiddenFiles;
	}


	/**
	 * @see useTrash
	 */
	public static void setUseTrash(boolean useTrash) {
		FileManagerSettings.useTrash = useTrash;
	}


	/**
	 * @see useTrash
	 */
	public static boolean getUseTrash() {
		return useTrash;
	}
	
	
	/**
	 * @see autoBackup
	 */
	public static void setAutoBackup(boolean autoBackup) {
		FileManagerSettings.autoBackup = autoBackup;
	}


	/**
	 * @see autoBackup
	 */
	public static boolean getAutoBackup() {
		return autoBackup;
	}


	/**
	 * @see rateAppUrl
	 */
	public static void setRateAppUrl(String rateAppUrl) {
		FileManagerSettings.rateAppUrl = rateAppUrl;
	}


	/**
	 * @see rateAppUrl
	 */
	public static String getRateAppUrl() {
		return rateAppUrl;
	}


	/**
	 * @see examplesFolder
	 */
	public static void setExamplesFolder(String examplesFolder) {
		FileManagerSettings.examplesFolder = examplesFolder;
	}


	/**
	 * @see examplesFolder
	 */
	public static String getExamplesFolder() {
		return examplesFolder;
	}

}
