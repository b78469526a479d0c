/*
 * Checks a string against an email pattern that must match the whole string; null returns false.
 */
package com.garmevio.veryfitplus.util;

public class EmailUtil {

    /**
     * 判断是不是一个合法的电子邮件地址
     *
     * @param email
     * @return is email
     */
    public static boolean isEmail(String email) {
        if (email == null)
            return false;
        String regex = "[a-zA-Z0-9][a-zA-Z0-9_\\-\\.]*@(?:[a-zA-Z0-9\\-]+\\.)+[a-zA-Z]+";
        return email.matches(regex);

    }

}
