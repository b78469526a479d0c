/*
 * Fixed storage paths under one folder at the root of external storage, plus string keys used
 * elsewhere in the app. The paths are built once, when the class loads, from
 * Environment.getExternalStorageDirectory. FILE_PATH, CRASH_PATH and LOCATION_PATH end with a
 * slash while INFO_PATH, LOG_PATH and PIC_PATH do not, so callers joining file names must allow
 * for both forms.
 */
package com.garmevio.veryfitplus.util;

import android.os.Environment;

public class Constant {

	public static final String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getPath()+"/SolmeZaPlus";
	public static final String INFO_PATH = APP_ROOT_PATH + "/info";
	public static final String LOG_PATH = APP_ROOT_PATH + "/log";
	public static final String PIC_PATH = APP_ROOT_PATH + "/pic";
	public static final String FILE_PATH = APP_ROOT_PATH + "/file/";
	public final static String CRASH_PATH = LOG_PATH + "/crash/";
	public static final String LOCATION_PATH = APP_ROOT_PATH + "/location/";

	public static final String IS_FINISH_USER_INFO = "is_finish_user_info";
	public static final String DEVICE_URL = "DEVICE_URL";
	public static final String MAP_SOUCE_KEY = "MAP_SOUCE_KEY";
	public static final String DEVICE_NAME = "device_name";
	public static final String IS_THIRD_PLATFORM_LOGIN = "IS_THIRD_PLATFORM_LOGIN";
	public static final String THIRD_PLATFORM_LOGIN_NAME = "thirdPlatFormLoginName";
	public static final String TIME_STYLE = "timeStyle";
	public static final String COUNTRY_KEY = "COUNTRY_KEY";
	public static final String IS_SERVICE_IN_BACKGROUND = "is_service_in_background";
	
}
