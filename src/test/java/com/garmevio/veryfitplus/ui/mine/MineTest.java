package com.garmevio.veryfitplus.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.veryfitplus.presenter.GoogleFitPresenter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallelia.library.utils.SPUtils;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.setting.SettingTestBase;
import com.garmevio.veryfitplus.util.Constant;
import com.vallelia.ble.protocol.model.Units;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "Mine" screens, each opened as MineFragment (or the screen before) opens it, used as a
 * person would, for a user signed up on the stand-in cloud with the stand-in watch bound.
 */
public class MineTest extends SettingTestBase {
    private static int users;
    private String userId;

    @Before
    public void signUp() throws Exception {
        // A phone's storage stays where it is; Robolectric gives each test a new one, while the
        // app's paths (Constant) are fixed when first used.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.APP_ROOT_PATH).getParentFile().toPath());
        String email = "mine" + (++users) + "@mail.example";
        AngleFitSdk.getInstance().getRegistCheckCode(email, new Answer<String>());
        waitFor(() -> cloud.lastCode(email) != null);
        Answer<UserInfoBean> user = new Answer<>();
        ((AccoutManagerPresenter) BusImpl.getInstance().getPresenterById(AccoutManagerPresenter.class.getName()))
                .register(email, "secret1", cloud.lastCode(email), user);
        waitFor(() -> user.value != null);
        userId = user.value.getId();
    }

    @Test
    public void unitsGoToTheWatch() throws Exception {
        UnitSettingActivity screen = open(UnitSettingActivity.class);
        click(screen, R.id.feet);
        click(screen, R.id.lb);
        click(screen, R.id.fah);
        left(screen);
        waitFor(screen::isFinishing);
        String sent = watch.settings.get(108);
        assertTrue(sent, sent.contains("\"dist\":2") && sent.contains("\"weight\":2") && sent.contains("\"temp\":2"));
        Units units = SolmeZaPlusDao.getInstance().getUnits();
        assertEquals("2 2 2", units.dist + " " + units.weight + " " + units.temp);
    }

    @Test
    public void feedbackWithPhotosAndLogs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        QuestionActivity help = open(QuestionActivity.class);
        rightText(help);
        HelpAndFeedBackActivity screen = follow(help, HelpAndFeedBackActivity.class);
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("The watch loses time.");

        // A photo from the gallery, cropped by the system crop screen.
        addPhoto(screen, R.id.gallery);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.png"))));
        crop(screen);
        // A photo from the camera, written where the app asked.
        addPhoto(screen, R.id.take_photo);
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new FileOutputStream(new File(Constant.PIC_PATH, out.getLastPathSegment())));
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(screen);
        waitFor(() -> text(screen, R.id.picNumTv).equals("2/5"));

        // A contact that is no e-mail address is refused.
        ((EditText) screen.findViewById(R.id.contactEdit)).setText("ann at mail");
        click(screen, R.id.titlebar_right_layout);
        assertEquals(screen.getString(R.string.helpAndFeedBack_contact_tip), toast());
        ((EditText) screen.findViewById(R.id.contactEdit)).setText("ann@mail.example");
        click(screen, R.id.titlebar_right_layout);
        waitFor(() -> !cloud.feedback().isEmpty() && screen.isFinishing());
        Map<String, Object> sent = cloud.feedback().get(cloud.feedback().size() - 1);
        assertEquals(userId, sent.get("userId"));
        assertEquals("The watch loses time.", sent.get("content"));
        assertEquals("ann@mail.example", sent.get("contact"));
        // The two photos, then the log zip (sent among the files and as the log).
        String files = sent.get("files").toString();
        assertTrue(files, files.matches("\\[images:[^,]+\\.jpg:\\d+, images:[^,]+\\.jpg:\\d+, images:log.zip:\\d+, log:log.zip:\\d+]"));
    }

    @Test
    public void googleFitConnectsAndDisconnects() throws Exception {
        // Today's steps on the watch, synced into the app.
        Calendar today = Calendar.getInstance();
        JsonObject day = watch.sport.get(0);
        day.addProperty("year", today.get(Calendar.YEAR));
        day.addProperty("month", today.get(Calendar.MONTH) + 1);
        day.addProperty("day", today.get(Calendar.DAY_OF_MONTH));
        // Walked from 0:15 to 0:30, so that it is in the past whatever the time.
        JsonArray items = new JsonArray();
        for (int steps : new int[]{0, 5000, 0}) {
            JsonObject slot = new JsonObject();
            slot.addProperty("step", steps);
            items.add(slot);
        }
        day.add("items", items);
        day.addProperty("total_step", 5000);
        ((DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName())).startSynch();
        idle(6);
        GoogleFitPresenter.modle = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);

        ConnectActivity connect = open(ConnectActivity.class);
        click(connect, R.id.googleFitLayout);
        GoogleFitActivity screen = follow(connect, GoogleFitActivity.class);
        click(screen, R.id.check);
        assertEquals(screen.getString(R.string.disconnect), text(screen, R.id.check));
        waitFor(() -> (long) SPUtils.get(GoogleFitPresenter.LAST_SYS_TIME, 0L) != 0);
        GoogleApiClient reader = new GoogleApiClient.Builder(screen).addApi(Fitness.HISTORY_API).build();
        reader.connect();
        waitFor(reader::isConnected);
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        DataReadRequest request = new DataReadRequest.Builder().aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA)
                .setTimeRange(today.getTimeInMillis(), today.getTimeInMillis() + TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS).build();
        List<DataPoint> points = Fitness.HistoryApi.readData(reader, request).await(1, TimeUnit.SECONDS).getDataSets().get(0).getDataPoints();
        assertEquals("5000", points.get(0).getValue(Field.FIELD_STEPS).toString());

        click(screen, R.id.check);
        assertEquals(0, SPUtils.get(GoogleFitPresenter.googleFitKey, 1));
        java.lang.reflect.Field client = GoogleFitPresenter.class.getDeclaredField("client");
        client.setAccessible(true);
        assertFalse(((GoogleApiClient) client.get(GoogleFitPresenter.getInstance(screen))).isConnected());
    }

    private static void addPhoto(HelpAndFeedBackActivity screen, int source) {
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.recyclerView);
        click(row(screen, R.id.recyclerView, list.getChildCount() - 1).findViewById(R.id.id_index_gallery_item_image));
        click(ShadowDialog.getLatestDialog().findViewById(source));
    }

    /**
     * The system crop screen: writes the square picture where it is told and reports success.
     */
    private static void crop(Activity screen) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        write(new FileOutputStream(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle(1);
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        write(new FileOutputStream(file));
        return file;
    }

    private static void write(OutputStream out) throws Exception {
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void left(Activity screen) {
        click(((ViewGroup) screen.findViewById(R.id.title)).getChildAt(0));
    }

    private static void rightText(Activity screen) {
        click(((ViewGroup) screen.findViewById(R.id.title)).getChildAt(2));
    }

    static class Answer<T> implements AngleFitCallback<T> {
        T value;

        public void success(T t) {
            value = t;
        }

        public void error(AGException e) {
        }
    }
}
