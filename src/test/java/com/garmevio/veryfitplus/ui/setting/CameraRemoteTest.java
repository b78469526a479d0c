/*
 * Runs the camera screen with the watch acting as shutter. Camera info and permission are set up,
 * a recording content provider replaces the media store, and the surface callbacks are fired by
 * hand so the screen has a surface to use. watchSends replays a watch event through the watch
 * object, after which the test opens the photo preview, pages through it, deletes a photo and
 * checks the file, the media-store delete and the counters. It ends by sending the closing event
 * once the 1.2 s guard has passed.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.setting.camera.PhotoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.garmevio.veryfitplus.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DeviceSettingActivity's camera row: the watch is the shutter, the photos are saved and can be
 * looked through and deleted.
 */
public class CameraRemoteTest extends SettingTestBase {

    /**
     * The wearer presses a button on the watch; the watch sends that event to the phone.
     */
    private void watchSends(int event) throws Exception {
        // reply is looked up by reflection and made accessible, so it can be called whether or not
        // it is public; the two trailing arguments are sent as zero.
        Method reply = watch.getClass().getDeclaredMethod("reply", int.class, int.class, int.class);
        reply.setAccessible(true);
        reply.invoke(watch, event, 0, 0);
        // idle lets the work queued by the event run before the caller asserts.
        idle(2);
    }

    /**
     * The phone's media store, as far as the preview uses it: the rows it is asked to delete.
     */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Selection arguments of each delete, in call order; the test expects the entry to be the
         * removed photo's path.
         */
        final List<String> deleted = new ArrayList<>();

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Only the first selection argument is kept and one row is reported deleted, whatever
            // the uri, so each delete must pass at least one selection argument.
            deleted.add(args[0]);
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Reads and writes other than delete answer null or 0 and record nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void theWatchTakesPhotosThatArePreviewedAndDeleted() throws Exception {
        // Cameras 0 and 1 are registered with facing equal to their id and orientation 90, so both
        // a back and a front camera exist for the screen.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registered under the media store authority so the preview's deletes land in this
        // provider and can be checked.
        MediaStoreRows media = Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        TakePhotoActivity camera = open(TakePhotoActivity.class);
        assertTrue(watch.cameraMode);
        // The surface comes up, as the system would make it.
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.camera_surfaceview);
        SurfaceHolder holder = surface.getHolder();
        // The callback list is copied before the loop so a callback that adds or removes callbacks
        // cannot disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }

        // Two sends of event 556 must leave two separate photo files.
        watchSends(556);
        watchSends(556);
        click(camera, R.id.previewImg);
        PhotoPreviewActivity preview = follow(camera, PhotoPreviewActivity.class);
        List<PhotoBean> photos = preview.getIntent().getParcelableArrayListExtra("extra_bean");
        assertEquals(2, photos.size());
        File first = new File(photos.get(0).getPath());
        File second = new File(photos.get(1).getPath());
        assertTrue(first.exists() && second.exists() && !first.equals(second));
        // The counter reads current position over total, counting from one.
        assertEquals("1/2", text(preview, R.id.leftLayout));

        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(1);
        idle(1);
        assertEquals("2/2", text(preview, R.id.leftLayout));
        // Deleting the second photo must remove its file, pass its path to the provider and drop
        // the total to one.
        click(preview, R.id.deleteImg);
        press(R.string.yes);
        assertFalse(second.exists());
        assertEquals(java.util.Collections.singletonList(second.getPath()), media.deleted);
        assertEquals("1/1", text(preview, R.id.leftLayout));
        // Tapping the counter area closes the preview, and deliver hands its result back to the
        // camera screen, whose next preview lists only the first photo.
        click(preview, R.id.leftLayout);
        deliver(camera, preview);

        click(camera, R.id.previewImg);
        List<PhotoBean> left = follow(camera, PhotoPreviewActivity.class).getIntent().getParcelableArrayListExtra("extra_bean");
        assertEquals(1, left.size());
        assertEquals(first.getPath(), left.get(0).getPath());

        // Closing is ignored for 1.2 s after a shot from the watch.
        Thread.sleep(1300);
        // Event 561 after the guard must end camera mode on the watch and finish the screen.
        watchSends(561);
        assertFalse(watch.cameraMode);
        assertTrue(camera.isFinishing());
    }
}
