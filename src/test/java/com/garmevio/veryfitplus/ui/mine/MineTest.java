/*
 * Signs up a new user before each test, then drives the profile, unit, goal, weekly report,
 * question, feedback and Google Fit screens, and checks what ends up in the local DAOs, on the
 * server and on the watch. Robolectric only records activities started for a result and started
 * services, so the helpers here act as the camera app, the crop screen and the upload service, and
 * they hand results back to the screen that asked. server() and page() read the server over HTTP
 * to confirm uploads and the pages the web views open.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.presenter.GoogleFitPresenter;
import com.garmevio.veryfitplus.ui.setting.SettingTestBase;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.garmevio.veryfitplus.util.Constant;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garmevio.veryfitplus.Host.idle;
import static com.garmevio.veryfitplus.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "Mine" screens, each opened as MineFragment (or the screen before) opens it, used as a
 * person would, for a user signed up on the stand-in cloud with the stand-in watch bound; then
 * the rules they rest on.
 */
public class MineTest extends SettingTestBase {
    /**
     * Counter that gives each sign-up its own e-mail address.
     */
    private static int users;
    private String email;
    private String userId;

    @Before
    public void signUp() throws Exception {
        // A phone's storage stays where it is; Robolectric gives each test a new one, while the
        // app's paths (Constant) are fixed when first used.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.APP_ROOT_PATH).getParentFile().toPath());
        email = "mine" + (++users) + "@mail.example";
        // Asks for a registration code and waits until the cloud has issued one for this address,
        // since register needs it.
        AngleFitSdk.getInstance().getRegistCheckCode(email, new Answer<String>());
        waitFor(() -> cloud.lastCode(email) != null);
        Answer<UserInfoBean> user = new Answer<>();
        ((AccoutManagerPresenter) BusImpl.getInstance().getPresenterById(AccoutManagerPresenter.class.getName()))
                .register(email, "secret1", cloud.lastCode(email), user);
        // Answer keeps the user on success; its id goes into the server queries below.
        waitFor(() -> user.value != null);
        userId = user.value.getId();
    }

    @Test
    public void profileSavedAndUploaded() throws Exception {
        // Units (2, 2) make height and weight picked and shown in feet and inches and in pounds.
        units(2, 2);
        UserInfoActivity screen = open(UserInfoActivity.class);
        ((EditText) screen.findViewById(R.id.et_name)).setText("Ann Lee");
        click(screen, R.id.rl_sex);
        press(R.string.female);
        click(screen, R.id.rl_birthday);
        // Wheel positions are indices: 90 from 1900 is 1990, 2 is March and 14 is the 15th, which
        // gives 1990-03-15 below.
        wheels(1990 - 1900, 2, 14);
        click(screen, R.id.rl_height);
        // 5 ft and 7 in, kept as 170 cm.
        wheels(5 - UserInfoActivity.BRITISH_MIN_HEIGHT, 7);
        assertEquals("5'7\"", text(screen, R.id.tv_height));
        click(screen, R.id.rl_weight);
        // 150 lb with wheel position 5 for the tenth gives 150.5 lb, sent to the server as its
        // kilograms.
        wheels(150 - UserInfoActivity.BRITISH_MIN_WEIGHT, 5);
        assertEquals("150.5" + screen.getString(R.string.lb), text(screen, R.id.tv_weight));

        // The avatar: a photo taken, then cropped.
        cameraApp();
        click(screen, R.id.rl_head);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.take_photo));
        // takePhoto answers the camera intent; the crop screen is then followed, confirmed with
        // its right title text, and its result delivered to the profile.
        takePhoto(screen);
        ImageCropActivity crop = follow(screen, ImageCropActivity.class);
        rightText(crop);
        deliver(screen, crop);

        // Area and city from the list.
        click(screen, R.id.rl_area);
        SetAreaActivity area = follow(screen, SetAreaActivity.class);
        // Row 2 of the area list and row 0 of its states give Germany and Bavaria.
        click(row(area, R.id.recyclerViewId, 2));
        CityActivity city = follow(area, CityActivity.class);
        click(row(city, R.id.recyclerViewId, 0));
        left(city);
        deliver(area, city);
        assertEquals("Germany Bavaria", text(area, R.id.area));
        left(area);

        // Leaving the screen saves and uploads the profile; the wait holds until the screen has
        // finished.
        left(screen);
        waitFor(screen::isFinishing);
        // Logging in on the server returns the uploaded profile.
        JsonObject user = server("user/login?email=" + email + "&password=secret1");
        assertEquals("Ann Lee F 1990-03-15 Germany Bavaria", user.get("showName").getAsString() + " " + user.get("gender").getAsString()
                + " " + user.get("birthday").getAsString() + " " + user.get("region").getAsString());
        assertEquals(170, user.get("height").getAsDouble(), 0.01);
        assertEquals(UnitUtil.lb2kg(150.5f), user.get("weight").getAsDouble(), 0.01);
        assertTrue(user.get("image").getAsString(), user.get("image").getAsString().startsWith(cloud.baseUrl() + "files/avatar/"));
        UserInfoDomain saved = DongHaDao.getInstance().getUserInfoDomain();
        // Locally the gender is kept as 1 where the server has F.
        assertEquals("Ann Lee 1 170.0", saved.getShowName() + " " + saved.getGender() + " " + saved.getHeight());
    }

    @Test
    public void unitsGoToTheWatch() throws Exception {
        UnitSettingActivity screen = open(UnitSettingActivity.class);
        click(screen, R.id.feet);
        click(screen, R.id.lb);
        click(screen, R.id.fah);
        left(screen);
        waitFor(screen::isFinishing);
        // The three unit choices reach the watch as setting 108, a JSON text with 2 for each of
        // them.
        String sent = watch.settings.get(108);
        assertTrue(sent, sent.contains("\"dist\":2") && sent.contains("\"weight\":2") && sent.contains("\"temp\":2"));
        Units units = SolmeZaPlusDao.getInstance().getUnits();
        assertEquals("2 2 2", units.dist + " " + units.weight + " " + units.temp);
    }

    @Test
    public void targetsSavedUploadedAndSentToTheWatch() throws Exception {
        TargetActivity screen = open(TargetActivity.class);
        click(screen, R.id.rl_step);
        ((WheelView) screen.findViewById(R.id.wv_step)).setCurrentItem(11);
        click(screen, R.id.rl_sleep);
        ((WheelView) screen.findViewById(R.id.hour)).setCurrentItem(7);
        ((WheelView) screen.findViewById(R.id.minute)).setCurrentItem(3);
        click(screen, R.id.rl_weight);
        ((WheelView) screen.findViewById(R.id.inte)).setCurrentItem(60 - UserInfoActivity.METRICS_MIN_WEIGHT);
        assertEquals("60" + screen.getString(R.string.kg), text(screen, R.id.weight));
        left(screen);
        // Leaving sends the step goal to the watch as setting 105.
        assertTrue(watch.settings.get(105), watch.settings.get(105).contains("12000"));
        // The upload service then sends the goal, after which it is marked uploaded (1) and the
        // server's home data holds it.
        upload();
        GoalDomain goal = SolmeZaPlusDao.getInstance().getGoalDomain(DateUtil.getCurrentYearMonthDay());
        assertEquals("12000 510 60 1", goal.getGoalStep() + " " + goal.getGoalSleep() + " " + goal.getGoalWeight() + " " + goal.getUpload());
        JsonObject home = server("index/home?userId=" + userId).getAsJsonObject("goalSetting");
        assertEquals("12000 510 60", home.get("stepNumber").getAsInt() + " " + home.get("sleepTime").getAsInt() + " " + home.get("weight").getAsInt());
    }

    @Test
    public void weeklyReportListedOpenedAndShared() throws Exception {
        ((DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName())).startSynch();
        idle(6);
        upload();
        // Weeks start on Monday (Calendar.MONDAY is 2).
        SPUtils.put("FIRST_DAY_OF_WEEK", 2);
        WeeklyActivity screen = open(WeeklyActivity.class);
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The watch's days (14 and 15 May 2024) fall in the week from Monday 13 May.
        View week = row(screen, R.id.recyclerView, 0);
        assertEquals("2024/5/13-2024/5/19", ((android.widget.TextView) week.findViewById(R.id.text)).getText().toString());
        click(week);
        WeeklyDetailActivity page = follow(screen, WeeklyDetailActivity.class);
        String url = ((WebView) page.findViewById(R.id.webView)).getUrl();
        // The report page is on the server, for this user and the Monday-to-Sunday range; the
        // dates in the URL have no leading zeros.
        assertTrue(url, url.startsWith(cloud.baseUrl()) && url.contains("userId=" + userId + "&startDate=2024-5-13&endDate=2024-5-19&index=1"));
        String report = page(url);
        // 3105 steps on 15 May and 11526 for the week; the previous week's page must not contain
        // the day.
        assertTrue(report, report.contains("<td>2024-05-15</td><td>3105</td>") && report.contains("<td>Week</td><td>11526</td>"));
        assertFalse(page(url.replace("2024-5-13", "2024-5-6").replace("2024-5-19", "2024-5-12")).contains("3105"));
        click(page, R.id.title);
        RecyclerView platforms = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0);
        // The share dialog's list is measured and laid out 1080 px wide so that it creates view
        // holders to click.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        click(platforms.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(page.getString(R.string.sharing_success), toast());
    }

    @Test
    public void questionsListedAndAPageOpened() throws Exception {
        QuestionActivity screen = open(QuestionActivity.class);
        // Three questions load from the server, and their text is stored under the English
        // language.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerViewId)).getAdapter().getItemCount() == 3);
        assertTrue(SolmeZaPlusDao.getInstance().getQuestionDomain("en").getQeustionContent().contains("How do I bind my watch?"));
        click(row(screen, R.id.recyclerViewId, 1));
        QuestionHtmlActivity page = follow(screen, QuestionHtmlActivity.class);
        String url = ((WebView) page.findViewById(R.id.webView)).getUrl();
        // Row 1 opens the question with id 2.
        assertTrue(url, url.startsWith(cloud.baseUrl()) && url.contains("problemDetail.html?id=2&"));
        assertTrue(page(url).contains("<h1>Why does the step count differ from the phone?</h1>"));
        // An unknown id is a 404, so page() returns null.
        assertNull(page(url.replace("id=2&", "id=9&")));
    }

    @Test
    public void feedbackWithPhotosAndLogs() throws Exception {
        cameraApp();
        QuestionActivity help = open(QuestionActivity.class);
        // The question screen's right title text opens the feedback screen.
        rightText(help);
        HelpAndFeedBackActivity screen = follow(help, HelpAndFeedBackActivity.class);
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("The watch loses time.");

        // A photo from the gallery, cropped by the system crop screen.
        addPhoto(screen, R.id.gallery);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery answers with a file URI for a picture written to the cache.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.png"))));
        crop(screen);
        // A photo from the camera.
        addPhoto(screen, R.id.take_photo);
        takePhoto(screen);
        crop(screen);
        // Two photos of the five allowed.
        waitFor(() -> text(screen, R.id.picNumTv).equals("2/5"));

        // A contact that is no e-mail address is refused.
        ((EditText) screen.findViewById(R.id.contactEdit)).setText("ann at mail");
        click(screen, R.id.titlebar_right_layout);
        assertEquals(screen.getString(R.string.helpAndFeedBack_contact_tip), toast());
        ((EditText) screen.findViewById(R.id.contactEdit)).setText("ann@mail.example");
        click(screen, R.id.titlebar_right_layout);
        waitFor(() -> !cloud.feedback().isEmpty() && screen.isFinishing());
        // The latest feedback the cloud received.
        Map<String, Object> sent = cloud.feedback().get(cloud.feedback().size() - 1);
        assertEquals(userId, sent.get("userId"));
        assertEquals("The watch loses time.", sent.get("content"));
        assertEquals("ann@mail.example", sent.get("contact"));
        // The two photos, then the log zip (sent among the files and as the log).
        String files = sent.get("files").toString();
        // Each entry is field, file name and size, separated by colons.
        assertTrue(files, files.matches("\\[images:[^,]+\\.jpg:\\d+, images:[^,]+\\.jpg:\\d+, images:log.zip:\\d+, log:log.zip:\\d+]"));
    }

    @Test
    public void googleFitConnectsAndDisconnects() throws Exception {
        // Today's steps on the watch, synced into the app.
        Calendar today = Calendar.getInstance();
        // The watch's first sport day is moved to today, so the sync stores its steps as today's.
        JsonObject day = watch.sport.get(0);
        day.addProperty("year", today.get(Calendar.YEAR));
        day.addProperty("month", today.get(Calendar.MONTH) + 1);
        day.addProperty("day", today.get(Calendar.DAY_OF_MONTH));
        // Walked from 0:15 to 0:30, so that it is in the past whatever the time.
        JsonArray items = new JsonArray();
        // Three slots, with 5000 steps in the second.
        for (int steps : new int[]{0, 5000, 0}) {
            JsonObject slot = new JsonObject();
            slot.addProperty("step", steps);
            items.add(slot);
        }
        day.add("items", items);
        day.addProperty("total_step", 5000);
        ((DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName())).startSynch();
        idle(6);
        // Resets GoogleFitPresenter.modle before the screen uses the presenter.
        GoogleFitPresenter.modle = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);

        ConnectActivity connect = open(ConnectActivity.class);
        click(connect, R.id.googleFitLayout);
        GoogleFitActivity screen = follow(connect, GoogleFitActivity.class);
        // Connecting turns the button into disconnect and starts a sync, which records
        // LAST_SYS_TIME when it is done.
        click(screen, R.id.check);
        assertEquals(screen.getString(R.string.disconnect), text(screen, R.id.check));
        waitFor(() -> (long) SPUtils.get(GoogleFitPresenter.LAST_SYS_TIME, 0L) != 0);
        // A separate client reads back what the sync wrote.
        GoogleApiClient reader = new GoogleApiClient.Builder(screen).addApi(Fitness.HISTORY_API).build();
        reader.connect();
        waitFor(reader::isConnected);
        // Aggregates step deltas from today's midnight over one day; the single bucket holds the
        // 5000 steps.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        DataReadRequest request = new DataReadRequest.Builder().aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA)
                .setTimeRange(today.getTimeInMillis(), today.getTimeInMillis() + TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS).build();
        List<DataPoint> points = Fitness.HistoryApi.readData(reader, request).await(1, TimeUnit.SECONDS).getDataSets().get(0).getDataPoints();
        assertEquals("5000", points.get(0).getValue(Field.FIELD_STEPS).toString());

        // Disconnecting stores 0 under googleFitKey and disconnects the presenter's client, which
        // is read by reflection.
        click(screen, R.id.check);
        assertEquals(0, SPUtils.get(GoogleFitPresenter.googleFitKey, 1));
        java.lang.reflect.Field client = GoogleFitPresenter.class.getDeclaredField("client");
        client.setAccessible(true);
        assertFalse(((GoogleApiClient) client.get(GoogleFitPresenter.getInstance(screen))).isConnected());
    }

    /**
     * The profile keeps centimetres and kilograms and shows them in the user's units.
     */
    @Test
    public void profileShowsTheUsersUnits() throws Exception {
        // Kept in centimetres and kilograms; the screen converts them for each unit setting.
        UserInfoDomain user = DongHaDao.getInstance().getUserInfoDomain();
        user.setHeight(170f);
        user.setWeight(59f);
        DongHaDao.getInstance().updateUserInfo(user);
        units(1, 1);
        UserInfoActivity metric = open(UserInfoActivity.class);
        // 170 cm is 66.9 in, shown as 5'7"; 59 kg is about 130.07 lb, shown as 130.0.
        assertEquals("170.0cm 59.0kg", text(metric, R.id.tv_height) + " " + text(metric, R.id.tv_weight));
        units(2, 2);
        UserInfoActivity british = open(UserInfoActivity.class);
        assertEquals("5'7\" 130.0lb", text(british, R.id.tv_height) + " " + text(british, R.id.tv_weight));
        user.setWeight(51f);
        DongHaDao.getInstance().updateUserInfo(user);
        // Weight unit 3 shows stones: 51 kg is about 112.4 lb, or 8.03 st, shown as 8.0st.
        units(2, 3);
        assertEquals("8.0st", text(open(UserInfoActivity.class), R.id.tv_weight));
        // The tenth comes from the pounds or stones, not from the kilograms.
        user.setWeight(60f);
        DongHaDao.getInstance().updateUserInfo(user);
        // 60 kg is about 132.28 lb, or 9.45 st; 132.28 shows as 132.2, so the tenth is cut off,
        // not rounded.
        assertEquals("9.4st", text(open(UserInfoActivity.class), R.id.tv_weight));
        units(2, 2);
        assertEquals("132.2lb", text(open(UserInfoActivity.class), R.id.tv_weight));
    }

    /**
     * The area list: the countries of LocList.xml in file order, each with its own states.
     */
    @Test
    public void areaListFromTheAsset() throws Exception {
        // Reads the whole asset as one string; with \A as the delimiter the scanner's only token
        // is the full text.
        String xml = new Scanner(RuntimeEnvironment.getApplication().getAssets().open("LocList.xml"), "UTF-8").useDelimiter("\\A").next();
        List<String> countries = new ArrayList<>();
        List<List<String>> states = new ArrayList<>();
        // Country and state names in document order; each state goes to the country seen last, so
        // the file must begin with a country.
        Matcher m = Pattern.compile("<(CountryRegion|State) Name=\"([^\"]*)\"").matcher(xml);
        while (m.find()) {
            if (m.group(1).equals("CountryRegion")) {
                countries.add(m.group(2));
                states.add(new ArrayList<String>());
            } else {
                states.get(states.size() - 1).add(m.group(2));
            }
        }
        SetAreaActivity area = open(SetAreaActivity.class);
        List<String> shown = new ArrayList<>();
        // Each country row must show the name at the same position in the file.
        for (int i = 0; i < countries.size(); i++) {
            shown.add(((android.widget.TextView) row(area, R.id.recyclerViewId, i).findViewById(R.id.country)).getText().toString());
        }
        assertEquals(countries, shown);
        assertEquals(countries.size(), ((RecyclerView) area.findViewById(R.id.recyclerViewId)).getAdapter().getItemCount());
        int last = countries.size() - 1;
        click(row(area, R.id.recyclerViewId, last));
        // The last country's states reach the city screen in the citys extra, in file order.
        assertEquals(states.get(last), follow(area, CityActivity.class).getIntent().getStringArrayListExtra("citys"));
    }

    /**
     * Sets the distance and weight units through the presenter with no callback, then gives it one
     * second to apply them.
     */
    private void units(int dist, int weight) {
        Units units = SolmeZaPlusDao.getInstance().getUnits();
        units.dist = dist;
        units.weight = weight;
        new DeviceConfigPresenterCard().setUnit(units, null);
        idle(1);
    }

    /**
     * The started UploadServerDataService runs, as Android would run it.
     */
    private void upload() throws Exception {
        // Skips other started services; one for UploadServerDataService must have been started,
        // because the loop stops only when it finds it.
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(UploadServerDataService.class.getName()));
        Robolectric.buildService(UploadServerDataService.class, service).create().startCommand(0, 1);
        // Idles, waits one real second for work off the main thread, and idles again to run what
        // that work posted back.
        idle(1);
        Thread.sleep(1000);
        idle(1);
    }

    /**
     * One request to the stand-in cloud; the data of its answer.
     */
    private static JsonObject server(String pathAndQuery) throws Exception {
        // Reads the whole answer body and returns its data object.
        HttpURLConnection c = (HttpURLConnection) new URL(cloud.baseUrl() + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * The page at a web view's address; null when the server has no such page.
     */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Checked before reading, since getInputStream throws on a 404.
        if (c.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * A camera app on the phone, and the app allowed to use the camera.
     */
    private static void cameraApp() {
        // Grants the camera permission and registers an activity for IMAGE_CAPTURE, so a query for
        // a camera app finds one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * The camera app takes the picture and writes it where the screen asked.
     */
    private static void takePhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        // The picture goes to Constant.PIC_PATH under the last segment of the output URI.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new FileOutputStream(new File(Constant.PIC_PATH, out.getLastPathSegment())));
        // No data intent: the result is in the file.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle(1);
    }

    private static void addPhoto(HelpAndFeedBackActivity screen, int source) {
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.recyclerView);
        // The last cell of the photo grid adds a photo; its image opens the source dialog.
        click(row(screen, R.id.recyclerView, list.getChildCount() - 1).findViewById(R.id.id_index_gallery_item_image));
        click(ShadowDialog.getLatestDialog().findViewById(source));
    }

    /**
     * The system crop screen: writes the square picture where it is told and reports success.
     */
    private static void crop(Activity screen) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop request must use the system crop action.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Writes the cropped picture to the path given in the output extra.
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
        // A 400x300 PNG at full quality; the stream is closed afterwards.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Sets the wheels of the picker on screen, left to right, and confirms it.
     */
    private static void wheels(int... items) {
        // WheelViews in depth-first view order, left to right; wheels beyond the given items stay
        // as they are.
        List<WheelView> wheels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        press(R.string.ok);
    }

    /**
     * Depth-first: the view itself first, then each child in order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static void left(Activity screen) {
        // The title bar's first child is its left button.
        click(((ViewGroup) screen.findViewById(R.id.title)).getChildAt(0));
    }

    private static void rightText(Activity screen) {
        // The title bar's third child is its right text.
        click(((ViewGroup) screen.findViewById(R.id.title)).getChildAt(2));
    }

    /**
     * Keeps the value from success; error leaves value null, so a wait on the value keeps waiting.
     */
    static class Answer<T> implements AngleFitCallback<T> {
        T value;

        public void success(T t) {
            value = t;
        }

        public void error(AGException e) {
        }
    }
}
