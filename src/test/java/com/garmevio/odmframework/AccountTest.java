package com.garmevio.odmframework;

import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.StepDetailBean;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.RecoverDataPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs through the presenters, against the stand-in server. */
public class AccountTest extends FrameworkTestBase {
    private AccoutManagerPresenter account() {
        return card(AccoutManagerPresenter.class);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        UserInfoBean user = register("ann@mail.example", "secret1");
        assertEquals(user.getId(), SPUtils.get("CURRENT_USER_ID_KEY", ""));
        assertTrue(account().isLogin());

        account().logout();
        assertFalse(account().isLogin());
        Reply<UserInfoBean> wrong = new Reply<>();
        account().logonWithEmail("ann@mail.example", "guess", wrong);
        assertEquals(CloudServer.WRONG_PASSWORD, wrong.failure().getErrorCode());
        Reply<UserInfoBean> login = new Reply<>();
        account().logonWithEmail("ann@mail.example", "secret1", login);
        assertEquals(user.getId(), login.get().getId());
        assertTrue(account().isLogin());
        assertEquals("ann@mail.example", DongHaDao.getInstance().getUserInfoDomain().getEmail());
    }

    @Test
    public void logInByPlatform() throws Exception {
        Reply<UserInfoBean> first = new Reply<>();
        account().loginWithThirdPlatform("fb-42", "http://img.example/a.png", 1, "France", "Lyon", first);
        Reply<UserInfoBean> again = new Reply<>();
        account().loginWithThirdPlatform("fb-42", "", 1, "France", "Lyon", again);
        assertEquals(first.get().getId(), again.get().getId());
        assertEquals(1, SPUtils.get("CURRENT_LOGIN_PLAT_FORM_KEY", 0));
        assertEquals(first.get().getId(), account().getCurrentUserInfo().getUserId());
    }

    @Test
    public void resetThenChangePassword() throws Exception {
        register("bob@mail.example", "first1");
        Reply<String> code = new Reply<>();
        AngleFitSdk.getInstance().getForgetPasswordCheckCode("bob@mail.example", code);
        code.get();
        Reply<String> checked = new Reply<>();
        AngleFitSdk.getInstance().checkCode("bob@mail.example", cloud.lastCode("bob@mail.example"), checked);
        checked.get();
        Reply<Object> reset = new Reply<>();
        account().resetPassword("bob@mail.example", "second2", reset);
        reset.get();

        Reply<Boolean> change = new Reply<>();
        card(UserPresenterCard.class).changPassword("bob@mail.example", "second2", "third&3+", change);
        change.get();
        assertEquals("third&3+", SPUtils.get("CURRENT_PWD_KEY", ""));
        Reply<UserInfoBean> login = new Reply<>();
        account().logonWithEmail("bob@mail.example", "third&3+", login);
        login.get();
    }

    @Test
    public void updateProfileAndUploadAvatar() throws Exception {
        register("cy@mail.example", "secret1");
        SPUtils.put("CITY_KEY", "Lyon");
        SPUtils.put("COUNTRY_KEY", "France");
        UserInfoDomain me = DongHaDao.getInstance().getUserInfoDomain();
        me.setShowName("Cy");
        me.setGender(1);
        me.setHeight(168);
        Reply<Boolean> update = new Reply<>();
        account().updateUserInfo(me, update);
        update.get();
        String stored = post("user/login", "email=cy%40mail.example&password=secret1");
        assertTrue(stored, stored.contains("\"showName\":\"Cy\"") && stored.contains("\"gender\":\"F\"")
                && stored.contains("\"city\":\"Lyon\"") && stored.contains("\"country\":\"France\""));

        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Reply<String> upload = new Reply<>();
        account().upload(png.getPath(), upload);
        String url = upload.get();
        assertEquals(url, DongHaDao.getInstance().getUserInfoDomain().getImage());
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = new byte[16];
            assertEquals(7, in.read(served));
            assertTrue(Arrays.equals(Files.readAllBytes(png.toPath()), Arrays.copyOf(served, 7)));
        }
    }

    @Test
    public void recoverConfigStepsAndSportsHistory() throws Exception {
        String id = register("ida@mail.example", "secret1").getId();
        post("deviceConfig/update", "{\"userId\":\"" + id + "\",\"items\":\"{\\\"watchDial\\\":2,\\\"firstDayOfWeek\\\":\\\"0\\\"}\"}");
        post("sport/recordSteps", "[{\"userId\":\"" + id + "\",\"date\":\"2024-05-14\",\"steps\":8421,\"totalSeconds\":74}]");
        TrainNewBean train = new TrainNewBean();
        train.userId = id;
        train.sportType = 1;
        train.date = "2024-05-14";
        train.startTime = "2024-05-14 07:00:00";
        train.distance = 5000;
        train.latlngs = "[[0,22.54,114.06],[5,22.541,114.06],[5,22.542,114.06]]";
        train.dataSources = 1;
        Reply<Boolean> added = new Reply<>();
        AngleFitSdk.getInstance().recordTrainsNew(Collections.singletonList(train), added);
        added.get();

        RecoverDataPresenterCard recover = new RecoverDataPresenterCard();
        Reply<DeviceConfigDomain> config = new Reply<>();
        recover.getDeviceConfigAndSave(config);
        config.get();
        assertEquals(2, new DeviceConfigPresenterCard().getWatchDialIndex());
        assertEquals(0, SPUtils.get("FIRST_DAY_OF_WEEK", 1));

        Reply<StepDetailBean> steps = new Reply<>();
        recover.getStepDetails("2024-05-14", "2024-05-14", false, steps);
        assertEquals(8421, steps.get().steps);
        assertEquals(74, steps.get().sports.get(0).totalSeconds);

        Reply<TrainNewBean> detail = new Reply<>();
        recover.getTrainDetailAndSave("1", detail);
        detail.get();
        TrainDomain saved = SolmeZaPlusDao.getInstance().getTrainDomain(20240514070000L, 1);
        assertEquals(5000, saved.getDistances());
        assertEquals(1, saved.getIsGps());
        assertEquals(3, SolmeZaPlusDao.getInstance().getADLatLng(20240514070000L, 1).size());
    }
}
