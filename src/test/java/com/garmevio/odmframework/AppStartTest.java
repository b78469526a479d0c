package com.garmevio.odmframework;

import android.content.Intent;

import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.presenter.WeatherPresenterCard;
import com.garmevio.odmframework.service.AssistService;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Startup from config.json: the cards, the helper service, and the stored user logged in again. */
public class AppStartTest extends FrameworkTestBase {

    @Test
    public void startRegistersTheCardsAndLogsTheStoredUserInAgain() throws Exception {
        for (Class<?> type : new Class<?>[]{AccoutManagerPresenter.class, UserPresenterCard.class, DeviceConfigPresenterCard.class,
                DeviceSynchPresenterCard.class, DeviceBindPresenterCard.class, SportRunPresenterCard.class, WeatherPresenterCard.class}) {
            assertTrue(type.getName(), type.isInstance(BusImpl.getInstance().getPresenterById(type.getName())));
        }
        assertTrue(BusImpl.getInstance().isSolmeZaPlus());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AssistService.class.getName(), service.getComponent().getClassName());
        String id = register("dee@mail.example", "secret1").getId();

        // The app starts again: new board and cards over the stored user and preferences.
        for (Field field : new Field[]{MainBoardImpl.class.getDeclaredField("mainBoard"), BusImpl.class.getDeclaredField("mBus")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        MainBoardImpl.getInstance().init(app);
        ODMConfig.getInstance().initConfig(app.getAssets().open("config.json"));
        MainBoardImpl.getInstance().start(ODMConfig.getInstance());
        AccoutManagerPresenter account = card(AccoutManagerPresenter.class);
        assertNull(account.getCurrentUserInfo());
        idle(2);
        assertEquals(id, account.getCurrentUserInfo().getUserId());
        assertEquals("dee@mail.example", account.getCurrentUserInfo().getEmail());
    }
}
