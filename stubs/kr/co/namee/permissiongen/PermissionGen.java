// Replacement for PermissionGen: checks the permissions of an activity or support fragment, asks
// Android for the missing ones, and calls the method annotated @PermissionSuccess or
// @PermissionFail for the request code (searched up the class chain, called virtually).
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {
    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object target) {
        this.target = target;
    }

    /** target: an Activity or a support Fragment. */
    public static PermissionGen with(Object target) {
        return new PermissionGen(target);
    }

    public PermissionGen addRequestCode(int code) {
        requestCode = code;
        return this;
    }

    public PermissionGen permissions(String... perms) {
        permissions = perms;
        return this;
    }

    public void request() {
        Context ctx = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            call(target, requestCode, PermissionSuccess.class);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as from a cancelled request, counts as refused here and reaches
        // @PermissionFail; PermissionGen itself collects only the listed denials, so with none
        // listed it calls @PermissionSuccess.
        boolean granted = grantResults.length > 0; // none: the request was cancelled
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        call(target, requestCode, granted ? PermissionSuccess.class : PermissionFail.class);
    }

    private static void call(Object target, int code, Class<? extends Annotation> kind) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(kind);
                int annotated = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                        : a instanceof PermissionFail ? ((PermissionFail) a).requestCode() : -1;
                if (a != null && annotated == code) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }
}
