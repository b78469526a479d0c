/*
 * Composes several views and a map snapshot into one ARGB_8888 bitmap and writes it as a PNG to
 * ShareUtils.path. Each method sizes the canvas by summing view heights, then draws each view's
 * drawing cache at a computed offset. A RecyclerView is drawn from a bitmap taken by ScreenShot
 * instead. All three entry points write to the same path, so each save replaces the previous
 * image. The two void methods draw on the caller's thread and write on a new Thread, while
 * saveScreenShot does both inside an AsyncTaskUtil callback.
 */
package com.garmevio.veryfitplus.ui.map.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallelia.library.utils.ScreenUtils;
import com.garmevio.veryfitplus.util.ShareUtils;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.solmeza.multi.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotHelper {

    /**
     * Builds the combined bitmap and saves it inside the task callback; onPostExecute is empty and
     * nothing is returned, so callers get no signal when the file is written.
     */
    public static void saveScreenShot(final Bitmap bitmap, final ViewGroup viewContainer, final View mapView, final boolean isScreeH, final View... views) {
        new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {

            @Override
            public Object doInBackground(String... arg0) {
                Bitmap screenShotBitmap = getMapAndViewScreenShot(bitmap, viewContainer, mapView, isScreeH, views);
                // If external storage is not mounted, the composed bitmap is dropped and no file
                // is written.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try (FileOutputStream fileOutputStream = new FileOutputStream(ShareUtils.path)) {
                        // PNG is lossless, so the quality value 100 has no effect; opening the
                        // stream truncates any earlier file at ShareUtils.path.
                        screenShotBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                                fileOutputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        }).execute("");
    }

    /**
     * Stacks the visible views top to bottom at their own left offsets and inserts the map bitmap
     * right after the view at index 1. Example: a 120 px header, an 80 px title and a RecyclerView
     * shot 600 px high give h = 800; the header lands at y 0, the title at 120, the map at 200,
     * and the list at 200 plus the map view's measured height.
     */
    public static Bitmap getMapAndViewScreenShot(Bitmap bitmap, ViewGroup viewContainer, View mapView, boolean isScreeH, View... views) {
        int w = viewContainer.getWidth();
        DebugLog.d("height:" + viewContainer.getMeasuredHeight());
        DebugLog.d("width:" + viewContainer.getMeasuredWidth());

        int h = 0;
        Bitmap recyclerViewbitmap = null;
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            // Only one RecyclerView bitmap is held; with several RecyclerViews, each later shot
            // replaces it, and the last one is drawn for all of them.
            if (view instanceof RecyclerView) {
                recyclerViewbitmap = ScreenShot.shotRecyclerView((RecyclerView) view);
                if (recyclerViewbitmap != null) {
                    h += recyclerViewbitmap.getHeight();
                }
            } else {
                h += view.getMeasuredHeight();
            }
        }
        // In this mode the height is the sum of the container's children plus the first view, so
        // views must hold at least one element.
        if (isScreeH) {
            h = 0;
            for (int i = 0; i < viewContainer.getChildCount(); i++) {
                h += viewContainer.getChildAt(i).getHeight();
            }
            h += views[0].getMeasuredHeight();
        }

        DebugLog.d("h:" + h);
        // createBitmap throws if w or h is zero, so the container and views must already be laid
        // out.
        Bitmap screenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenBitmap);

        int top = 0;
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            // Hidden views are skipped when drawing and do not advance top.
            if (view.getVisibility() == View.VISIBLE) {
                if (view instanceof RecyclerView) {
                    if (recyclerViewbitmap != null) {
                        canvas.drawBitmap(recyclerViewbitmap, view.getLeft(), top, null);
                        top += recyclerViewbitmap.getHeight();
                    }
                } else {
                    // Enabling the drawing cache lets getDrawingCache build a bitmap of the view;
                    // a null cache draws nothing but still advances top by the view's height.
                    view.setDrawingCacheEnabled(true);
                    if (view.getDrawingCache() != null) {
                        canvas.drawBitmap(view.getDrawingCache(),
                                view.getLeft(), top
                                , null);
                    }
                    top += view.getMeasuredHeight();
                    // the map snapshot goes right below the second view
                    if (i == 1) {
                        // The map comes from the supplied bitmap; mapView only gives the x offset
                        // and the height to skip past.
                        canvas.drawBitmap(bitmap, mapView.getLeft(), top, null);
                        top += mapView.getMeasuredHeight();
                    }
                }
            }
        }
        return screenBitmap;
    }

    /**
     * The canvas height is the sum of the container's children heights, and each view is drawn at
     * its own getTop, which is relative to that view's parent.
     */
    public static void getTotleScreenShot(ViewGroup viewContainer, View... views) {

        final int w = viewContainer.getWidth();
        DebugLog.d("height:" + viewContainer.getMeasuredHeight());
        DebugLog.d("width:" + viewContainer.getMeasuredWidth());

        int h = viewContainer.getHeight();
        h = 0;
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            h += viewContainer.getChildAt(i).getHeight();
        }

        DebugLog.d("h:" + h);
        final Bitmap screenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenBitmap);

        for (View view : views) {
            // Each view is forced visible before its cache is taken and stays visible afterwards.
            view.setVisibility(View.VISIBLE);
            view.setDrawingCacheEnabled(true);
            if (view.getDrawingCache() == null) {
                continue;
            }
            canvas.drawBitmap(view.getDrawingCache(),
                    view.getLeft(),
                    view.getTop(),
                    null
            );
        }

        // The PNG is written on a new thread; screenBitmap is final so the thread can still use it
        // after this method returns.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(ShareUtils.path);
                    // Any previous screenshot is deleted first, so the path holds only this image.
                    if (file.exists()) {
                        file.delete();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * @param top y position at which a ListView is drawn
     */
    public static void getViewScreenShot(Activity activity, int top, int height, View... views) {

        // Width comes from the first view, and every view is shifted up by the status bar height.
        // Example: heights 60 and 1800 with a 60 px status bar give h = 1800, and a view with top
        // 60 is drawn at y 0.
        final int w = views[0].getWidth();
        DebugLog.d("height:" + w);
        int h = 0;

        for (int i = 0; i < views.length; i++) {
            h += views[i].getHeight();
        }
        DebugLog.d("h:" + h);
        final int statusH = ScreenUtils.getStatusHeight(activity);
        h = h - statusH;
        final Bitmap screenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenBitmap);

        for (int i = 0; i < views.length; i++) {
            View view = views[i];

            // A ListView is drawn at the caller's top instead of its own getTop, still shifted up
            // by the status bar height.
            if (view instanceof ListView) {
                view.setVisibility(View.VISIBLE);
                view.setDrawingCacheEnabled(true);
                if (view.getDrawingCache() != null) {
                    canvas.drawBitmap(view.getDrawingCache(),
                            view.getLeft(),
                            top - statusH,
                            null
                    );
                }
            } else {
                view.setVisibility(View.VISIBLE);
                view.setDrawingCacheEnabled(true);
                if (view.getDrawingCache() == null) {
                    continue;
                }
                if (i == 0) {
                    canvas.drawBitmap(view.getDrawingCache(),
                            view.getLeft(),
                            view.getTop() - statusH,
                            null
                    );
                } else {
                    canvas.drawBitmap(view.getDrawingCache(),
                            view.getLeft(),
                            view.getTop() - statusH,
                            null
                    );
                }
            }
        }

        // Same save as in getTotleScreenShot: delete any old file, then write the PNG on a new
        // thread if external storage is mounted.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(ShareUtils.path);
                    if (file.exists()) {
                        file.delete();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
