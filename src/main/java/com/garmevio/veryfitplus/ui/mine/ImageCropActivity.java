/*
 * Loads the picked image in initData and shows it, then cuts and saves the avatar when the title's
 * right text is tapped. The bitmap field carries the decoded picture from the first step to the
 * second.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Avatar crop: shows the picture given as the intent's data; the title's right text crops its
 * centred square to SIZE x SIZE, writes it as a JPEG to Constant.PIC_PATH + DialogUtil.cropTemp
 * (the file UserInfoActivity uploads) and returns that file's Uri as the result's data. The left
 * button leaves without a result.
 */
public class ImageCropActivity extends BaseActivity {

    private static final int SIZE = 300;
    private Bitmap bitmap;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        try {
            // getData is the picture's Uri. Any failure to open, decode or close it is caught and
            // leaves bitmap null, which is handled below.
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a picture the screen closes at once, and the return keeps the image view from
        // being set with null.
        if (bitmap == null) {
            toastMsg(R.string.noPicTip);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
        super.initListener();
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setmRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        // side is the shorter edge. For an 800x600 picture it is 600, so the square starts at x =
        // (800-600)/2 = 100 and y = 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File file = new File(Constant.PIC_PATH + DialogUtil.cropTemp);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The square is scaled to 300x300 whatever its size, so small pictures are enlarged.
            // JPEG quality is 90.
            Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the screen stays open with no result set, so the user can tap
            // again.
            toastMsg(R.string.setting_fail);
            return;
        }
        // The caller reads the saved file through the result's data Uri.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
