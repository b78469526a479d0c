/*
 * Shows and edits the current user's profile: name, avatar, gender, birthday, height, weight and
 * area. initData fetches the user record and the unit settings, then setData splits the stored
 * values into the integer and second parts that the wheel dialogs start from. Each sex, birthday,
 * height and weight pick updates those parts, the text on screen and the shared domain object
 * together, and domain keeps height and weight in centimetres and kilograms, converting pound,
 * stone and feet-inch values. Profile changes are sent by the title's left button, while a new
 * avatar is uploaded as soon as cropping returns.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.glide.CropCircleTransformation;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.Constant;
import com.garmevio.veryfitplus.util.CutPictureTool;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>    用户编辑页面
 * </pre>
 */

public class UserInfoActivity extends BaseActivity {

    /**
     * Filled by UserInfoActivity$$ViewBinder and cleared by its unbind, so these fields are null
     * outside that window.
     */
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.iv_head)
    ImageView mHead;
    @Bind(R.id.rl_head)
    RelativeLayout mRlHead;
    @Bind(R.id.rl_name)
    RelativeLayout mRlName;
    @Bind(R.id.et_name)
    EditText mName;
    @Bind(R.id.tv_sex)
    TextView mSex;
    @Bind(R.id.rl_sex)
    RelativeLayout mRlSex;
    @Bind(R.id.tv_birthday)
    TextView mBirthday;
    @Bind(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @Bind(R.id.tv_height)
    TextView mHeight;
    @Bind(R.id.rl_height)
    RelativeLayout mRlHeight;
    @Bind(R.id.tv_weight)
    TextView mWeight;
    @Bind(R.id.rl_weight)
    RelativeLayout mRlWeight;
    @Bind(R.id.tv_area)
    TextView mArea;
    @Bind(R.id.rl_area)
    RelativeLayout mRlArea;

    /**
     * Request code used by openCamara; its value equals CODE_TAKE_PHOTO, which is how
     * onActivityResult routes the camera's result to the crop step.
     */
    public final int TYPE_TAKE_PHOTO = 1;
    public final int CODE_TAKE_PHOTO = 1;
    /**
     * Gallery and crop results arrive in onActivityResult under these codes, and a crop is started
     * after either a photo or a gallery pick.
     */
    public final int CODE_SELECT_IMAGE = 2;
    public final int CODE_CROP_IMAGE = 3;
    /**
     * Assigned by both openCamara and openAlbum; only the camera path uses it as the capture
     * target.
     */
    File outPutFile;

    private LoginPresenter loginPresenter;
    private Dialog sexDialog;
    private UserPresenterCard card;
    /**
     * The user record fetched in initData and edited in place by the dialog callbacks; the title
     * button sends it whole, and the avatar upload saves it through card.
     */
    private UserInfoDomain domain;
    DeviceConfigPresenterCard deviceConfigPresenterCard;

    private Units units;
    String name;
    /**
     * getYear counts from 1900, so adding 1900 gives the calendar year and the default is 25 years
     * earlier; setData replaces it whenever a user record exists.
     */
    int years = new Date().getYear() + 1900 - 25;
    int months = 1;
    int days = 1;
    int gender = 0;
    /**
     * Hold METRIC, BRITISH or, for weight, 3 for stone; initData overwrites both from the stored
     * units before setData reads them.
     */
    int heightUnit = METRIC;
    int weightUnit = METRIC;
    /**
     * Integer and second parts of the shown height and weight (tenths, or inches for feet-based
     * height). The wheel dialogs start from them, so setData and every pick callback update them.
     */
    int inteHeight = 175;
    int decHeight = 0;
    int inteWeight = 65;
    int decWeight = 0;
    float height;
    float weight;
    String area = "";

    public static final float METRICS_GRIL_DEFAULT_HEIGHT = 165.0f;//公制 默认身高
    public static final float METRICS_GRIL_DEFAULT_WEIGHT = 50.0f;//公制 默认体重

    public static final float METRICS_BOY_DEFAULT_HEIGHT = 175.0f;//公制 默认身高
    public static final float METRICS_BOY_DEFAULT_WEIGHT = 65.0f;//公制 默认体重

    public static final float BRITISH_GRIL_DEFAULT_HEIGHT = 5.4f;//英制 默认身高
    public static final float BRITISH_GRIL_DEFAULT_WEIGHT = 110.0f;//英制 默认体重

    public static final float BRITISH_BOY_DEFAULT_HEIGHT = 5.7f;//英制 默认身高
    public static final float BRITISH_BOY_DEFAULT_WEIGHT = 143.0f;//英制 默认体重

    /**
     * Unit codes compared against heightUnit and weightUnit; the stone code 3 has no named
     * constant.
     */
    public static final int METRIC = 1;
    public static final int BRITISH = 2;
    /**
     * MIN_ST and MAX_ST bound the stone weight wheel, as the other MIN/MAX pairs bound theirs;
     * each minimum also offsets wheel indexes back into real values.
     */
    private static final int MIN_ST = 4;
    private static final int MAX_ST = 32;
    public static final int METRICS_MAX_WEIGHT = 205;//公制 最大体重
    public static final int METRICS_MIN_WEIGHT = 25;//公制 最小体重
    public static final int BRITISH_MAX_HEIGHT = 8;//英制 最大身高
    public static final int BRITISH_MIN_HEIGHT = 1;//英制 最小身高
    public static final int BRITISH_MAX_WEIGHT = 452;//英制 最大体重
    public static final int BRITISH_MIN_WEIGHT = 55;//英制 最小体重
    public static final int METRICS_MAX_HEIGHT = 250;//公制 最大身高
    public static final int METRICS_MIN_HEIGHT = 30;//公制 最小身高

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The default avatar goes in first, so the view is not empty while setData loads any
        // stored image over it.
        Glide.with(this).load(R.mipmap.ic_default_avatar)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mHead);
        // Presenters come from the BusImpl registry by class name, and each cast relies on the
        // registered object being of that type.
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        domain = card.getCurrentUser(this);

        loginPresenter =(LoginPresenter) BusImpl.getInstance().getPresenterById(LoginPresenter.class.getName());
        deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        units=SolmeZaPlusDao.getInstance().getUnits();
        heightUnit=units.dist;
        weightUnit=units.weight;
        // A stored weight unit of 0 is read as METRIC. Height gets no such mapping, so a height
        // unit of 0 takes setData's feet-and-inches branch.
        if(weightUnit==0){
            weightUnit=METRIC;
        }

        // With no user record the fields keep their class defaults (175 cm, 65 kg, birthday 25
        // years back) and the labels are not filled.
        if(domain!=null)
            setData(domain);

        // The area comes from preferences under LOCATION_DETAIL_KEY, not from the user record, and
        // is shown as it is.
        area = SPUtils.get("LOCATION_DETAIL_KEY","").toString();
        mArea.setText(area);
    }

    /**
     * Copies a user record onto the screen and into the working fields. It must run after
     * heightUnit and weightUnit are set, since the split of height and weight depends on them.
     */
    private void setData(UserInfoDomain domain) {
        if(domain.getShowName()!=null){
            mName.setText(domain.getShowName());
        }
        if(domain.getImage()!=null){
            String imagUrl = domain.getImage();
            // A value that starts with a quote loses its first and last characters. For
            // example, a 10-character value keeps characters 1 to 8.
            if(imagUrl.startsWith("\"")){
                imagUrl = imagUrl.substring(1,imagUrl.length()-1);
            }
            // Glide falls back to the default avatar on a load error and crops the image to a
            // circle either way.
            Glide.with(this).load(imagUrl)
                    .error(R.mipmap.ic_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(mHead);
        }
        gender = domain.getGender();
        // Gender 0 shows as male and any other value as female.
        mSex.setText(gender==0?getResources().getString(R.string.male):getResources().getString(R.string.female));

        // A year, month or day of 0 counts as unset: the year becomes 100 years before the current
        // one, and month and day become 1, so the birthday wheel has a start value.
        if(domain.getYear()==0){
            years = Calendar.getInstance().get(Calendar.YEAR)-100;
        }else {
            years = domain.getYear();
        }
        if(domain.getMonth()==0){
            months = 1;
        }else {
            months = domain.getMonth();
        }
        if(domain.getDay()==0){
            days = 1;
        }else {
            days = domain.getDay();
        }
        // %02d pads month and day to two digits, so a month of 3 is shown as 03.
        StringBuffer yearStr =  new StringBuffer();
        yearStr.append(years).append("-").append(String.format("%02d", months)).append("-").append(String.format("%02d", days));
        mBirthday.setText(yearStr.toString());

        if(heightUnit==METRIC){
            height = domain.getHeight();
            // A stored 172.5 gives inteHeight 172, and 172.5 * 10 = 1725 with 1725 % 10 = 5 gives
            // decHeight 5; these are the height wheel's start positions.
            inteHeight = (int) height;
            decHeight = (int) ((height * 10) % 10);
            mHeight.setText(height + getResources().getString(R.string.cm));
        }else{
            height = domain.getHeight();
            // The centimetre value is truncated to an int before conversion. The two returned
            // elements are shown as feet and inches, for example 5'7".
            int[] briHeight = UnitUtil.cm2inch((int) height);
            inteHeight= briHeight[0];
            decHeight = briHeight[1];
            mHeight.setText(inteHeight+"'"+decHeight+"\"");
        }
        weight = domain.getWeight();
        // Weight has three branches: METRIC, BRITISH (pounds) and any other value (stone). Each
        // keeps the integer and the tenth digit of the value it shows.
        if(weightUnit==METRIC){
            inteWeight = (int) weight;
            decWeight = (int) ((weight * 10) % 10);
            mWeight.setText(weight+getResources().getString(R.string.kg));
        }else if(weightUnit==BRITISH){
            float tempWeight=UnitUtil.kg2lb(weight);
            inteWeight = (int)tempWeight;
            // Here the tenths digit is taken from the converted pound value.
            decWeight = (int) ((tempWeight * 10) % 10);
            mWeight.setText(inteWeight+"."+decWeight+getResources().getString(R.string.lb));
        }else{
            // Weight is converted from kg to stone.
            float tempWeight=UnitUtil.kg2st(weight);
            inteWeight = (int)tempWeight;
            decWeight = (int) ((tempWeight * 10) % 10);
            mWeight.setText(inteWeight+"."+decWeight+getResources().getString(R.string.st));
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // The left title button both saves and leaves. An empty trimmed name only shows a tip and
        // keeps the screen open; otherwise the name is copied into domain, and the whole record,
        // including the dialog edits, is sent through setPersonInfo.
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String nameStr = mName.getText().toString().trim();
                if(TextUtils.isEmpty(nameStr)){
                    toastMsg(R.string.name_empty_tip);
                }else {
                    showProgressDialog(R.string.load_data);
                    domain.setShowName(mName.getText().toString().trim());
                    loginPresenter.setPersonInfo(domain, new AngleFitCallback<Boolean>() {
                        @Override
                        public void success(Boolean result) {
                            DebugLog.d("上传个人信息成功");
                            // The failure path below does the same after a different message, so
                            // the screen closes whether or not the save succeeded.
                            dissProgressDialog();
                            toastMsg(R.string.setting_success);
                            finish();
                        }

                        @Override
                        public void error(AGException e) {
                            DebugLog.d("上传个人信息失败");
                            dissProgressDialog();
                            toastMsg(R.string.setting_fail);
                            finish();
                        }
                    });
                }
            }
        });

    }

    /**
     * Handles the seven rows wired by the binder. rl_name has no case, so its click does nothing
     * and the name is edited directly in the text field.
     */
    @OnClick({R.id.rl_head, R.id.rl_name, R.id.rl_sex, R.id.rl_birthday, R.id.rl_height, R.id.rl_weight, R.id.rl_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // Camera and gallery both check the permission set from getCameraPermission. If it
                // is missing they request it under code 100 or 200, and onRequestPermissionsResult
                // runs the matching action once it is granted.
                DialogUtil.showSelectPhotoDialog(this, new DialogUtil.ISelectPhotoListener() {
                    @Override
                    public void takePhoto() {
                        boolean isPermissions = PermissionUtil.hasPermission(UserInfoActivity.this, PermissionUtil.getCameraPermission());
                        if (!isPermissions) {
                            PermissionUtil.requestPermission(UserInfoActivity.this, 100, PermissionUtil.getCameraPermission());
                        }else{
                            openCamara();
                        }
                    }

                    @Override
                    public void gallery() {
                        boolean isPermissions = PermissionUtil.hasPermission(UserInfoActivity.this, PermissionUtil.getCameraPermission());
                        if (!isPermissions) {
                            PermissionUtil.requestPermission(UserInfoActivity.this, 200, PermissionUtil.getCameraPermission());
                        }else{
                            openAlbum();
                        }
                    }
                });
                break;
            case R.id.rl_sex:
                // The dialog opens on the current gender. Each choice updates the field, the label
                // and domain together, and the returned dialog is kept in sexDialog.
                sexDialog = DialogUtil.showSelectSexDialog(this, gender, new DialogUtil.ISelectSexListener() {
                    @Override
                    public void male() {
                        gender = 0;
                        mSex.setText(getResources().getString(R.string.male));
                        domain.setGender(gender);
                    }
                    @Override
                    public void female() {
                        mSex.setText(getResources().getString(R.string.female));
                        gender = 1;
                        domain.setGender(gender);
                    }
                });
                break;
            case R.id.rl_birthday:
                // The wheel starts at the current year, month and day. A pick updates those
                // fields, the label and domain, so the next opening starts where the last pick
                // ended.
                int[] births=new int[]{years,months,days};
                DialogUtil.showWheelBirthDayDialog(this,births, new DialogUtil.OnBirthdaySelectListener() {
                    @Override
                    public void onBirthdaySelect(int year,int month,int day) {
                        years = year;
                        months = month;
                        days = day;
                        mBirthday.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
                        domain.setYear(year);
                        domain.setMonth(month);
                        domain.setDay(day);
                    }
                });
                break;
            case R.id.rl_height:
                // values holds the wheel's minimum and maximum. defaultValue holds the integer
                // wheel's start index, the second wheel's start and a unit flag of 0 for metric or
                // 1 otherwise.
                int[] defaultValue=new int[3];
                int[] values=new int[2];
                if(heightUnit==METRIC){
                    values[0]=METRICS_MIN_HEIGHT;
                    values[1]=METRICS_MAX_HEIGHT;
                    // The integer wheel is indexed from the minimum, so 175 cm starts at index 175
                    // - 30 = 145.
                    defaultValue[0]=(inteHeight-METRICS_MIN_HEIGHT);
                    defaultValue[1]=decHeight;
                    defaultValue[2]=0;
                }else{
                    values[0]=BRITISH_MIN_HEIGHT;
                    values[1]=BRITISH_MAX_HEIGHT;
                    defaultValue[0]=inteHeight-BRITISH_MIN_HEIGHT;
                    defaultValue[1]=decHeight;
                    defaultValue[2]=1;
                }
                DialogUtil.showWheelHeightDialog(this, values,defaultValue, new DialogUtil.OnHeightSelectListener() {
                    @Override
                    public void onHeightSelect(int inte, int dec,int unit) {
                        DebugLog.i("inte:"+inte+"   dec:"+dec+"   unit:"+unit);
                        if(heightUnit==METRIC){
                            // The minimum is added back: index 145 with tenth 5 gives 145 + 30 +
                            // 0.5 = 175.5 cm, stored as it is.
                            height= inte+METRICS_MIN_HEIGHT+((float) dec)/10;
                            inteHeight=inte+METRICS_MIN_HEIGHT;
                            decHeight=dec;
                            mHeight.setText((inte+METRICS_MIN_HEIGHT)+((float) dec)/10+getResources().getString(R.string.cm));
                            domain.setHeight(height);
                        }else{
                            inteHeight=inte+BRITISH_MIN_HEIGHT;
                            decHeight=dec;
                            mHeight.setText((inteHeight)+"'"+decHeight+"\"");
                            // Feet-inch picks are stored as centimetres: index 4 with 7 inches
                            // gives (4 + 1) * 12 + 7 = 67 inches passed to inch2cm.
                            domain.setHeight(UnitUtil.inch2cm((inte+BRITISH_MIN_HEIGHT)*12+dec));
                        }
                    }
                });
                break;
            case R.id.rl_weight:
                // Weight uses the same index-from-minimum scheme with a unit flag of 1, 2 or 3;
                // for any other weightUnit both arrays keep their zero values.
                int[] defaultValueWeight=new int[3];
                int[] valuesWeight=new int[2];
                if(weightUnit==METRIC){
                    valuesWeight[0]=METRICS_MIN_WEIGHT;
                    valuesWeight[1]=METRICS_MAX_WEIGHT;
                    // 65 kg starts at index 65 - 25 = 40; in the pound branch 143 lb starts at 143
                    // - 55 = 88.
                    defaultValueWeight[0]=(inteWeight-METRICS_MIN_WEIGHT);
                    defaultValueWeight[1]=decWeight;
                    defaultValueWeight[2]=1;
                }else if(weightUnit==BRITISH){
                    valuesWeight[0]=BRITISH_MIN_WEIGHT;
                    valuesWeight[1]=BRITISH_MAX_WEIGHT;
                    defaultValueWeight[0]=(inteWeight-BRITISH_MIN_WEIGHT);
                    defaultValueWeight[1]=decWeight;
                    defaultValueWeight[2]=2;
                }else if(weightUnit==3){
                    valuesWeight[0]=MIN_ST;
                    valuesWeight[1]=MAX_ST;
                    defaultValueWeight[0]=inteWeight-MIN_ST;
                    defaultValueWeight[1]=decWeight;
                    defaultValueWeight[2]=3;
                }
                DialogUtil.showWheelWeightDialog(this, valuesWeight,defaultValueWeight, new DialogUtil.OnWeightSelectListener() {
                    @Override
                    public void onWeightSelect(int inte, int dec,int unit) {
                        DebugLog.i("inte:"+inte+"   dec:"+dec+"   unit:"+unit);
                        if(weightUnit==METRIC){
                            inteWeight=inte+METRICS_MIN_WEIGHT;
                            decWeight=dec;
                            // Index 40 with tenth 5 gives 40 + 25 + 0.5 = 65.5 kg.
                            weight=inte+METRICS_MIN_WEIGHT+dec/10.0f;
                            mWeight.setText((inte+METRICS_MIN_WEIGHT)+((float) dec)/10+getResources().getString(R.string.kg));
                            domain.setWeight(weight);
                        }else if(weightUnit==BRITISH){
                            inteWeight=inte+BRITISH_MIN_WEIGHT;
                            decWeight=dec;
                            // Pounds are rebuilt from the index and the tenth, then converted so
                            // domain keeps kilograms; index 88 with tenth 0 is 143.0 lb before
                            // lb2kg.
                            weight=UnitUtil.lb2kg(inte+BRITISH_MIN_WEIGHT+dec/10.0f);
                            mWeight.setText(inte+BRITISH_MIN_WEIGHT+dec/10.0f+getResources().getString(R.string.lb));
                            domain.setWeight(weight);
                        }else{
                            // The stone index is offset by MIN_ST, so index 6 means 10 st.
                            inteWeight=inte+MIN_ST;
                            decWeight=dec;
                            // The selected stone value, including its tenth, is converted to kg.
                            weight=UnitUtil.st2kg(inte+MIN_ST+dec/10.0f);
                            mWeight.setText(inte+MIN_ST+dec/10.0f+getResources().getString(R.string.st));
                            domain.setWeight(weight);
                        }
                    }
                });
                break;
            case R.id.rl_area:
                // The area is chosen in SetAreaActivity; this screen reads it back from
                // preferences only in initData.
                startActivity(new Intent(this,SetAreaActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.vallelia.library.utils.DebugLog.d("权限申请回来。。。。");
        // Only the first result is checked. A denial does nothing.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamara();
        }
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result steps chain: a photo or a gallery pick opens ImageCropActivity, and only the
        // crop result is shown and uploaded. A result other than RESULT_OK ends the chain with no
        // message.
        switch(requestCode){
            case CODE_TAKE_PHOTO:
                if(resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    // The camera writes the image to the EXTRA_OUTPUT target rather than returning
                    // it in data, so the URI saved by openCamara is passed on.
                    intent.setData(cacheImageUri);
                    startActivityForResult(intent,CODE_CROP_IMAGE);
                }
                break;
            case CODE_SELECT_IMAGE:
                if(resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    intent.setData(data.getData());
                    startActivityForResult(intent,CODE_CROP_IMAGE);
                }
                break;
            case CODE_CROP_IMAGE:
                if(resultCode == Activity.RESULT_OK){
                    DebugLog.d("头像uri:"+data.getData());
                    // Both caches are skipped, so Glide decodes the crop result again instead of
                    // reusing an image cached for the same URI.
                    Glide.with(UserInfoActivity.this).load(data.getData())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)   //不做磁盘缓存
                            .skipMemoryCache(true)                       //不做内存缓存
                            .bitmapTransform(new CropCircleTransformation(UserInfoActivity.this))
                            .into(mHead);
                    // The upload reads the crop file at PIC_PATH plus cropTemp, not the returned
                    // URI, and sends it under the current user id taken from preferences.
                    loginPresenter.fileUpload((String) SPUtils.get("CURRENT_USER_ID_KEY",""), Constant.PIC_PATH +DialogUtil.cropTemp, new AngleFitCallback<String>() {
                        @Override
                        public void success(String result) {
                            DebugLog.d("头像url:"+result);
                            toastMsg("上传头像成功");
                            // On success the returned URL goes into domain and is saved through
                            // card.updateUserInfo; the log line after it checks that the record
                            // read back carries the same image.
                            domain.setImage(result);
                            DebugLog.d("头像url2:"+domain.getImage());
                            card.updateUserInfo(UserInfoActivity.this,domain);
                            DebugLog.d("头像url: is same "+card.getCurrentUser(UserInfoActivity.this).getImage().equals(result));
                        }

                        @Override
                        public void error(AGException e) {
                            toastMsg("上传头像失败");
                        }
                    });
                }
                break;
        }
    }

    /**
     * cacheImageUri is set only by openCamara and read when the camera result arrives;
     * isClickCamera records whether the camera or the album was opened last.
     */
    Uri cacheImageUri;
    boolean isClickCamera;

    private void openCamara() {
        isClickCamera = true;
        // If no app can handle ACTION_IMAGE_CAPTURE, only a tip is shown.
        boolean scanAvailable = CutPictureTool.isIntentAvailable(mActivity,
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (scanAvailable) {
            outPutFile = CutPictureTool.getOutputMediaFile();
            Intent takePhotoIntent = new Intent();
            //判断sdk版本是否大于等于24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 a file URI passed to another app raises FileUriExposedException. The
                // file is therefore shared through the FileProvider registered under the package
                // name plus .provider, and the camera is granted read access.
                cacheImageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".provider", outPutFile);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                cacheImageUri = Uri.fromFile(outPutFile);
            }
            takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera save the full image to cacheImageUri.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cacheImageUri);
            startActivityForResult(takePhotoIntent, TYPE_TAKE_PHOTO);
        } else {
            toastMsg(R.string.noCameraTip);
        }
    }

    private void openAlbum() {
        isClickCamera = false;
        outPutFile = CutPictureTool.getOutputMediaFile();
        // ACTION_PICK on the external images collection returns the chosen image's content URI in
        // data, which onActivityResult hands to the crop screen.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, CODE_SELECT_IMAGE);
    }

    /**
     * Builds the photo path from PIC_PATH and photoTemp and creates it as directories if absent,
     * returning null if that fails. Otherwise it returns a FileProvider content URI for that path.
     */
    public Uri get24MediaFileUri(int type) {
        File mediaStorageDir = new File(Constant.PIC_PATH+DialogUtil.photoTemp);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs())
                return null;
        }
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", mediaStorageDir);
    }

    /**
     * Uses the same path as get24MediaFileUri but returns a plain file URI and creates nothing.
     */
    public Uri getMediaFileUri(int type) {
        File mediaStorageDir = new File(Constant.PIC_PATH+DialogUtil.photoTemp);
        return Uri.fromFile(mediaStorageDir);
    }
}
