/*
 * Lets a user write feedback, attach up to five cropped photos and optionally a zipped copy of the
 * app logs, then sends it all through UserPresenterCard. A bottom dialog starts the camera or the
 * gallery, and onActivityResult chains each result into a crop before adding the file path to the
 * photos list behind a three-column grid, where an empty string stands for the add button. isCheck
 * decides whether commit copies the database into the log folder and zips that folder before
 * upload. isClickCamera, set when a source is picked, steers both the permission callback and how
 * a cropped result is stored.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.util.PhoneUtil;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.SpacingItemDecoration;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.setting.PhotoPreviewActivity;
import com.garmevio.veryfitplus.ui.setting.camera.PhotoBean;
import com.garmevio.veryfitplus.util.Constant;
import com.garmevio.veryfitplus.util.CutPictureTool;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.vallelia.library.utils.DataVaildUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.ToastUtil;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.XZip;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*帮助与反馈*/
public class HelpAndFeedBackActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.contentEdit)
    EditText contentEdit;
    @Bind(R.id.contentLengthTv)
    TextView contentLengthTv;
    @Bind(R.id.contactEdit)
    EditText contactEdit;
    @Bind(R.id.picNumTv)
    TextView picNumTv;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.logCheckbox)
    TextView logCheckbox;
    @Bind(R.id.titlebar_right_tv)
    TextView titlebarRightTv;
    /**
     * True means the log zip is attached; it starts true and each tap on logCheckbox flips it.
     */
    boolean isCheck = true;
    File outPutFile;
    /**
     * Image paths backing the grid, in display order; a trailing "" is the add tile and is present
     * only while fewer than max real photos are held.
     */
    List<String> photos = new ArrayList<>();
    CommonRecyclerViewAdapter photoAdapter;
    private File logZipFile;
    private UserPresenterCard userPresenterCard;
    private final int REQUEST_CODE_PERMISSION = 100;
    String imagePath;
    Dialog chooseDialog;
    XZip zip;
    /**
     * Remembers which dialog button was tapped, so a permission grant resumes the same action and
     * the crop result is handled the right way.
     */
    boolean isClickCamera;
    private final static int TALK_PHOTO_CODE = 104;//相机
    private final static int LOCAL_PHOTO_CODE = 105;//相册
    private final static int GET_PICKED_WITH_DATA = 106;//已经选则好图片，要进行裁剪
    /**
     * Upper limit on attached photos, also shown as the denominator of the picNumTv counter.
     */
    static final int max = 5;
    /**
     * URI of the camera's output file; the crop step reads it, and copyImg reads it again for the
     * camera path.
     */
    Uri cacheImageUri;
    String content;
    String contact;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_help_and_feed_back;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.helpAndFeedBackTip);
        titlebarRightTv.setText(R.string.commit);
        titlebarRightTv.setVisibility(View.VISIBLE);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length against 200; the count itself is not cut here.
                contentLengthTv.setText(s.length()+"/200");
            }
        });
    }

    @Override
    public void initData() {
        // The presenter comes from the shared bus by class name and is used later in preZip to
        // send the feedback.
        userPresenterCard = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        initPhoto();
    }

    private void initPhoto() {
        // Seeds the list with the add tile, so the grid opens with one add button.
        photos.add("");
        photoAdapter = new CommonRecyclerViewAdapter<String>(mActivity,R.layout.help_feedback_pic_item_layout,photos) {
           @Override
           protected void convert(CommonRecyclerViewHolder holder, final String s, final int position) {
               // An empty entry is the add tile: no delete icon, the add image, and a tap opens
               // the source dialog.
               if(TextUtils.isEmpty(s)){
                   holder.setVisible(R.id.id_index_gallery_item_delete,false);
                   holder.setImageResource(R.id.id_index_gallery_item_image,R.mipmap.ic_add_pic);
                   holder.setOnClickListener(R.id.id_index_gallery_item_image, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           showDialog();
                       }
                   });
               }else{
                   holder.setVisible(R.id.id_index_gallery_item_delete,true);
                   holder.setImageUrl(R.id.id_index_gallery_item_image,s);
                   holder.setOnClickListener(R.id.id_index_gallery_item_image, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Only real paths are passed on, each PhotoBean keeping its index in
                           // photos, so the preview opens with the tapped position.
                           ArrayList<PhotoBean> list = new ArrayList<>();
                           for (int i=0;i<photos.size();i++){
                               if(!TextUtils.isEmpty(photos.get(i))) {
                                   PhotoBean photo = new PhotoBean(i,photos.get(i));
                                   list.add(photo);
                               }
                           }
                           Bundle bundle = new Bundle();
                           bundle.putInt("index",position);
                           bundle.putParcelableArrayList("extra_bean",list);
                           bundle.putBoolean("extra_isDel",false);
                           startActivity(PhotoPreviewActivity.class, bundle);
                       }
                   });
               }
               holder.setOnClickListener(R.id.id_index_gallery_item_delete, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // With the list full (five photos, no add tile), an add tile is appended
                       // before removing so one stays after the delete: [a,b,c,d,e] becomes
                       // [a,b,c,d,e,""], then five entries with the tile.
                       if(photos.size()==max&&!TextUtils.isEmpty(photos.get(photos.size()-1))){
                           photos.add("");
                       }
                       notifyItemRemoved(position);

                       // Removes by value, so the first entry equal to s goes.
                       photos.remove(s);
                       // Subtracts one for the add tile, which is always present after a delete:
                       // [b,""] shows 1/5.
                       picNumTv.setText((photos.size()-1)+"/"+max);
                       notifyDataSetChanged();
                   }
               });
           }
       };
        // Three columns with x5 spacing between the tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.x5),3,true));
        recyclerView.setAdapter(photoAdapter);
    }

    private void showDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if(chooseDialog==null) {
            chooseDialog = new Dialog(mActivity, R.style.selectPhotoDialog);
            chooseDialog.setCanceledOnTouchOutside(true);
            chooseDialog.setContentView(R.layout.dialog_selectphoto);
            Window window = chooseDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the dialog to the full screen width so it sits as a bottom sheet.
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
            chooseDialog.findViewById(R.id.take_photo).setOnClickListener(onclick);
            chooseDialog.findViewById(R.id.gallery).setOnClickListener(onclick);
            chooseDialog.findViewById(R.id.cancle).setOnClickListener(onclick);
        }
        chooseDialog.show();
    }

    @OnClick({R.id.logCheckbox, R.id.titlebar_left_layout, R.id.titlebar_right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logCheckbox:
                // The icon set here shows the state after the flip below: when isCheck is true the
                // unchecked icon is drawn and isCheck then becomes false.
                if(isCheck)
                    logCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_uncheck_log), null, null, null);
                else
                    logCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_checked_log), null, null, null);
                isCheck = !isCheck;
                break;
            case R.id.titlebar_left_layout:
                finish();
                break;
            case R.id.titlebar_right_layout:
                // Commit is refused without a network connection before any input is checked.
                if(!checkConnet()){
                    toastMsg(R.string.network_unavailable);
                    return;
                }
                commit();
                break;
        }
    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.cancle:
                    dismissDialog();
                    break;
                case R.id.take_photo:
                    isClickCamera = true;
                    // If permission is missing, the request goes out and
                    // onRequestPermissionsResult later calls openCamera because isClickCamera is
                    // true.
                    if (!PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getCameraPermission()})) {
                        PermissionUtil.requestPermission(mActivity, REQUEST_CODE_PERMISSION, new String[][]{PermissionUtil.getCameraPermission()});
                        return;
                    }
                    openCamera();
                    break;
                case R.id.gallery:
                    isClickCamera = false;
                    if (!PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getCameraPermission()})) {
                        PermissionUtil.requestPermission(mActivity, REQUEST_CODE_PERMISSION, new String[][]{PermissionUtil.getCameraPermission()});
                        return;
                    }
                    selectFromAlbum();
                    break;
            }
        }
    };

    private void openCamera() {

        // A fresh output file is chosen for each capture; the crop step later writes into the same
        // file.
        outPutFile=CutPictureTool.getOutputMediaFile();

        boolean _isScanable=CutPictureTool.isIntentAvailable(mActivity, MediaStore.ACTION_IMAGE_CAPTURE);
        if(_isScanable){
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){   //如果在Android7.0以上,使用FileProvider获取Uri
                cacheImageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName()+".provider", outPutFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }else{    //否则使用Uri.fromFile(file)方法获取Uri
                cacheImageUri = Uri.fromFile(outPutFile);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cacheImageUri);
            startActivityForResult(intent, TALK_PHOTO_CODE);
            // The dialog closes only after the camera has been started; without a camera app it
            // stays open and a toast is shown.
            dismissDialog();
        }else{
            toastMsg(R.string.noCameraTip);
        }
    }

    private void selectFromAlbum() {
        try {
            // Sets the crop target before the picker opens, since the gallery result is cropped
            // straight into this file.
            outPutFile=CutPictureTool.getOutputMediaFile();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, LOCAL_PHOTO_CODE);
            dismissDialog();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            toastMsg(R.string.noPicTip);
        }
    }

    private void dismissDialog(){
        if(chooseDialog!=null&&chooseDialog.isShowing()){
            chooseDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the photo list stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TALK_PHOTO_CODE://相机
                    try {
                        // Camera result: the capture at cacheImageUri is sent to the crop screen,
                        // whose result comes back as GET_PICKED_WITH_DATA.
                        Intent intent = CutPictureTool.getCropImageIntent(cacheImageUri,outPutFile);
                        startActivityForResult( intent,GET_PICKED_WITH_DATA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LOCAL_PHOTO_CODE://相册
                    if(data == null) return;
                    Uri originalUri = data.getData();
                    // Gallery result: the picked item's URI is cropped into outPutFile.
                    Intent intent = CutPictureTool.getCropImageIntent(originalUri,outPutFile);
                    startActivityForResult(intent,GET_PICKED_WITH_DATA);
                    break;
                case GET_PICKED_WITH_DATA:///裁剪成功后得到bitmap
                    if(data == null) return;
                    try {
                        // For the camera path the image is stored by copyImg; for the gallery path
                        // the cropped outPutFile is added as is.
                        if(isClickCamera){
                            copyImg();
                        }else{
                            // Replaces the add tile with the new path, then re-adds the tile
                            // unless the list has reached max: [""] becomes [p,""] with 1/5 shown,
                            // while four photos plus the tile become five photos showing 5/5 with
                            // no tile.
                            photos.remove(photos.size()-1);
                            photos.add(outPutFile.getPath());
                            picNumTv.setText(photos.size()+"/"+max);
                            if(photos.size()!=max)
                                photos.add("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void copyImg(){
        showProgressDialog("");
        // The name is the capture time to the second, so two copies made within the same second
        // share one path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String path = Constant.PIC_PATH+ File.separator+sdf.format(new Date())+".jpg";
        new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
            @Override
            public Object doInBackground(String... params) {
                InputStream in = null;
                FileOutputStream fos = null;
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    in = mActivity.getContentResolver().openInputStream(cacheImageUri);
                    Bitmap bitmap= BitmapFactory.decodeStream(in);
                    if(bitmap!=null){
                        bitmap.compress(Bitmap.CompressFormat.JPEG,50,bos);//  压缩bitmap到输出流中
                        File tempFile = new File(path);
                        byte[] bytes = bos.toByteArray();
                        fos = new FileOutputStream(tempFile);
                        fos.write(bytes);
                        fos.close();
                        // A non-null result tells onPostExecute that the file was written; a
                        // failed decode or any exception falls through to null.
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(in);
                    closeQuietly(fos);
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                dissProgressDialog();
                // On failure only the progress dialog is closed and the list is left unchanged.
                if(result==null)
                    return;
                // Same list update as the gallery branch, using the copied file's path.
                photos.remove(photos.size()-1);
                photos.add(path);
                picNumTv.setText(photos.size()+"/"+max);
                if(photos.size()!=max)
                    photos.add("");
                photoAdapter.notifyDataSetChanged();
            }
        }).execute("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the action the user chose before the request; a denial does nothing.
        if (REQUEST_CODE_PERMISSION == requestCode && PermissionUtil.grantedPermission(grantResults)) {
            if(isClickCamera){
                openCamera();
            }else{
                selectFromAlbum();
            }
        }
    }

    /**
     * Content must be non-empty; contact is optional, but when given it must pass the email check,
     * else a toast is shown and nothing is sent.
     */
    private void commit(){
        content = contentEdit.getText().toString();
        contact =contactEdit.getText().toString();
        if(TextUtils.isEmpty(content)){
            toastMsg(R.string.helpAndFeedBack_content);
            return;
        }
        if(!TextUtils.isEmpty(contact)&&!DataVaildUtil.validEmail(mActivity,contact)){
            toastMsg(R.string.helpAndFeedBack_contact_tip);
            return;
        }
        // The log variant shows a progress message; without logs the dialog shows an empty
        // message.
        if(isCheck){
            showProgressDialog(getString(R.string.helpAndFeedBack_progressTip));
        }else{
            showProgressDialog("");
        }
        // Fixed zip location, overwritten on each commit and only filled and attached when isCheck
        // is true.
        logZipFile = new File(Constant.APP_ROOT_PATH,"log.zip");
        // preZip runs one second after the progress dialog appears, on the handler.
        postHandler(new Runnable() {
            @Override
            public void run() {
                preZip();
            }
        },1000);
    }

    /**
     * Zipping runs in the background; onPostExecute then builds the file list and starts the
     * upload on the UI side, so the upload always follows the zip attempt.
     */
    private void preZip(){
        if(isCheck){
            zip = new XZip();
            zip.OnZip(new ZipFinished());
        }
        new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
            @Override
            public Object doInBackground(String... params) {
                if(isCheck){
                    // The database is copied into the log folder first, so the zip of that folder
                    // includes it.
                    String dbPath  = mActivity.getDatabasePath("dong_ha.db").getAbsolutePath();
                    String dbLogPath = Constant.LOG_PATH+"/dong_ha.db";
                    cpDb2Sdcard2(dbPath,dbLogPath);
                    try {
                        // A zip failure is only printed; the upload still goes ahead and still
                        // lists the zip path.
                        zip.ZipFolder(Constant.LOG_PATH, logZipFile.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                // Collects only real photo paths, skipping the add tile, then appends the zip path
                // when logs are attached.
                ArrayList<String> files = new ArrayList<>();
                for (int i=0;i<photos.size();i++){
                    if(!TextUtils.isEmpty(photos.get(i)))
                    files.add(photos.get(i));
                }
                if(isCheck)
                    files.add(logZipFile.getAbsolutePath());
                // The user id comes from shared preferences with "" as default; the zip path is
                // also passed on its own, or "" when logs are off.
                userPresenterCard.feedBack((String)SPUtils.get("CURRENT_USER_ID_KEY",""),"",content,
                        TextUtils.isEmpty(contact)?"":contact,
                        PhoneUtil.getBrand(),"1",PhoneUtil.getOsVersion()+"",
                        files, isCheck?logZipFile.getAbsolutePath():"", new AngleFitCallback<Boolean>() {
                            @Override
                            public void success(Boolean b) {
                                DebugLog.d("上传反馈信息成功");
                                ToastUtil.showCustomToastHasTitle(mActivity,getString(R.string.helpAndFeedBack_success_title),getString(R.string.helpAndFeedBack_success));
                                dissProgressDialog();
                                finish();
                            }

                            @Override
                            public void error(AGException e) {
                                DebugLog.d("上传反馈信息失败");
                                // Shows the server's message when there is one, otherwise a
                                // generic failure text.
                                if(TextUtils.isEmpty(e.getMessage()))
                                    toastMsg(R.string.helpAndFeedBack_fail);
                                else
                                    toastMsg(e.getMessage());
                                dissProgressDialog();
                            }
                        });
                DebugLog.d("上传文件数量："+files.size());
            }
        }).execute("");
    }

    /**
     * Completion callback handed to XZip in preZip; nothing happens on finish, because the upload
     * is started by the background task's onPostExecute.
     */
    private class ZipFinished implements XZip.Zip
    {
        @Override
        public void onFinish() {
        }
    }

    /**
     * Copies the db file to dbLogPath, deleting any old copy first; if the source does not exist,
     * nothing is written.
     */
    private void cpDb2Sdcard2(String db, String dbLogPath) {
        FileOutputStream fo = null;
        File f = new File(db);
        File o = new File(dbLogPath);
        if(o.exists()){
            o.delete();
        }
        if(f.exists()) {
            FileInputStream finA = null;
            try {
                fo = new FileOutputStream(o);
                FileChannel outF=fo.getChannel();
                finA=new FileInputStream(f);
                FileChannel inC=finA.getChannel();
                // Transfers the whole file through channels from offset 0; IO errors are printed
                // and both streams are still closed in finally.
                inC.transferTo(0, f.length(), outF);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(finA);
                closeQuietly(fo);
            }
        }
    }

    /**
     * Accepts null, since a stream may never have been opened, and prints rather than throws a
     * close failure, so cleanup in finally cannot mask the result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
