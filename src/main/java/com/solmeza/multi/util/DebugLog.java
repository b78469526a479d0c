package com.solmeza.multi.util;

/**
 * The library's logcat helper under this package's name: d, i and e are
 * com.vallelia.library.utils.DebugLog's own.
 */
public class DebugLog extends com.vallelia.library.utils.DebugLog {
}
