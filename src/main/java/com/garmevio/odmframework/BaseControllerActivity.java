package com.garmevio.odmframework;

import android.app.Activity;

/**
 * Screen that the bus renders other screens from.
 */
public class BaseControllerActivity extends Activity {
}
