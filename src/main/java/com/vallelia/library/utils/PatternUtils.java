/*
 * Reports whether a string contains at least one ASCII letter or digit anywhere, since find()
 * needs no full match.
 */
package com.vallelia.library.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    public static boolean checkExpression(String str) {
        Pattern p = Pattern.compile("[0-9]|[a-z]|[A-Z]", Pattern.UNICODE_CASE
                | Pattern.CASE_INSENSITIVE);
        Matcher macher = p.matcher(str);
        return macher.find();
    }
}
