package com.garmevio.veryfitplus.ui.map.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garmevio.veryfitplus.util.Constant;
import com.garmevio.veryfitplus.util.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots. shoot writes the picture that is shared to ShareUtils.path; a workout's map
 * picture is kept under PIC_PATH, named by the workout's start time.
 */
public class ScreenShot {

    /**
     * Draws the views one under another (a RecyclerView with all its rows), as wide as the
     * container, or the container alone when no views are given, and writes it as the share
     * picture on a background thread.
     */
    public static void shoot(Activity activity, ViewGroup viewContainer, View... views) {
        final Bitmap bitmap;
        if (views.length == 0) {
            bitmap = drawView(viewContainer);
        } else {
            int h = 0;
            Bitmap[] parts = new Bitmap[views.length];
            for (int i = 0; i < views.length; i++) {
                if (views[i].getVisibility() != View.VISIBLE) {
                    continue;
                }
                parts[i] = views[i] instanceof RecyclerView ? shotRecyclerView((RecyclerView) views[i]) : drawView(views[i]);
                if (parts[i] != null) {
                    h += parts[i].getHeight();
                }
            }
            bitmap = Bitmap.createBitmap(Math.max(viewContainer.getWidth(), 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int top = 0;
            for (int i = 0; i < views.length; i++) {
                if (parts[i] != null) {
                    canvas.drawBitmap(parts[i], views[i].getLeft(), top, null);
                    top += parts[i].getHeight();
                }
            }
        }
        new Thread() {
            @Override
            public void run() {
                write(bitmap, new File(ShareUtils.path));
            }
        }.start();
    }

    public static String getShootFilePath(long startTime) {
        return Constant.PIC_PATH + "/map_" + startTime + ".png";
    }

    /**
     * Whether the map picture of the workout that started at startTime has been saved.
     */
    public static boolean fileExists(long startTime) {
        return new File(getShootFilePath(startTime)).exists();
    }

    /**
     * All rows of the list, each bound and laid out at the list's width, one under another; null
     * when the list has no adapter or no rows.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        int count = adapter.getItemCount();
        Bitmap[] rows = new Bitmap[count];
        int h = 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            item.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            rows[i] = drawView(item);
            h += rows[i].getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int top = 0;
        for (Bitmap row : rows) {
            canvas.drawBitmap(row, 0, top, null);
            top += row.getHeight();
        }
        return bitmap;
    }

    private static Bitmap drawView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG, creating the folder if needed; true on success.
     */
    static boolean write(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
