/*
 * Static boolean checks for form input: non-empty text, an email pattern, and a password whose
 * trimmed length lies between 6 and 16. The combined checks AND these together, and checkParam
 * throws on null.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public class DataVaildUtil {

    /**
     * 验证邮箱是否合格
     */
    public static boolean validEmail(
            Context context,
            String email) {
        Resources rs = context.getResources();
        // TextUtils.isEmpty treats null as empty, so it short-circuits before matches() could be
        // called on a null email.
        boolean vaildSuccess = !TextUtils.isEmpty(email)
                && isEmail(email);
        if (vaildSuccess) {
            return true;
        }
        return false;
    }

    /**
     * 验证数据是否非空
     */
    public static boolean validData(
            Context context,
            String data,
            String tips) {
        boolean vaildSuccess = !TextUtils.isEmpty(data);
        if (vaildSuccess) {
            return true;
        }
        return false;
    }

    /**
     * 验证数据是否非空
     */
    public static boolean validData(
            Context context,
            String data,
            int tipsRes) {
        Resources rs = context.getResources();
        // Resolves the string resource and delegates, so the result depends only on whether data
        // is null or empty.
        return validData(context, data, rs.getString(tipsRes));
    }

    /**
     * 验证密码是否合法
     */
    public static boolean validPwd(
            Context context,
            String pwd) {
        Resources rs = context.getResources();
        // Length is measured after trimming: "  abc123  " counts as 6 and passes, while a
        // 17-character password fails.
        boolean vaildSuccess = !TextUtils.isEmpty(pwd)
                && pwd.trim().length() >= 6
                && pwd.trim().length() <= 16;
        if (vaildSuccess) {
            return true;
        }
        return false;
    }

    /**
     * 验证邮箱和密码是否合法
     */
    public static boolean vaildEmailAndPwd(
            Context context,
            String email,
            String pwd) {
        Resources rs = context.getResources();
        // Equivalent to validEmail(email) && validPwd(pwd); the email is checked first, so a bad
        // email skips the password checks.
        boolean vaildSuccess =
                !TextUtils.isEmpty(email) && isEmail(email)
                        && !TextUtils.isEmpty(pwd)
                        && pwd.trim().length() >= 6
                        && pwd.trim().length() <= 16;
        if (vaildSuccess) {
            return true;
        }
        return false;
    }

    /**
     * 验证邮箱和密码是否合法
     */
    public static boolean vaildEmailAndPwd(
            Context context,
            String email,
            String pwd,
            boolean isToast) {
        Resources rs = context.getResources();
        // Uses the same conditions as the three-argument overload, so both return the same value
        // for the same email and password.
        boolean vaildSuccess =
                !TextUtils.isEmpty(email) && isEmail(email)
                        && !TextUtils.isEmpty(pwd)
                        && pwd.trim().length() >= 6
                        && pwd.trim().length() <= 16;
        if (vaildSuccess) {
            return true;
        }
        return false;
    }

    private static boolean isEmail(String email) {
        String regex = "[a-zA-Z0-9][a-zA-Z0-9_\\-\\.]*@(?:[a-zA-Z0-9\\-]+\\.)+[a-zA-Z]+";
        return email.matches(regex);
    }

    public static void checkParam(Object param) {
        if (param == null) {
            throw new IllegalArgumentException("参数不能为null");
        }
    }
}
