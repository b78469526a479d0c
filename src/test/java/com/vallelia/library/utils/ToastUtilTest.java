/*
 * Shows toasts through ToastUtil from a Robolectric-built activity and inspects the latest toast
 * that ShadowToast recorded. Its custom view must carry the message in toastContent, and
 * toastTitle must be hidden unless a title is given. Each test checks only the most recent toast,
 * so only the toast that test showed is examined.
 */
package com.vallelia.library.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallelia.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The library's toast layout, linked by aapt into the app's resources, inflated on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilTest {

    /**
     * setup() drives the activity through its start-up lifecycle so it can serve as the toast's
     * context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void customToastShowsTheTextAndHidesTheTitle() {
        ToastUtil.showCustomToast(activity, "Sync finished");

        View view = latestToastView();
        assertEquals("Sync finished", text(view, R.id.toastContent));
        // GONE rather than INVISIBLE, so the hidden title takes no space in the layout.
        assertEquals(View.GONE, view.findViewById(R.id.toastTitle).getVisibility());
    }

    @Test
    public void customToastWithTitleShowsBoth() {
        ToastUtil.showCustomToastHasTitle(activity, "Bound", "Your watch is ready");

        View view = latestToastView();
        assertEquals("Bound", text(view, R.id.toastTitle));
        assertEquals(View.VISIBLE, view.findViewById(R.id.toastTitle).getVisibility());
        assertEquals("Your watch is ready", text(view, R.id.toastContent));
    }

    private static View latestToastView() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast shown", toast);
        // Both ToastUtil methods are expected to show toasts with the short duration.
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        // The view returned here is the inflated custom layout that the toast displays.
        return toast.getView();
    }

    private static String text(View root, int id) {
        // The cast assumes that both ids name TextViews in the toast layout.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
