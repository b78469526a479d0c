package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudServer;

import static com.garmevio.veryfitplus.AppTestSupport.await;
import static com.garmevio.veryfitplus.AppTestSupport.cloud;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Sign-up by e-mail code and sign-in, as the register, set-password and login screens run them,
 * against the stand-in cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * The result, or "error <code>".
     */
    private static <T> AngleFitCallback<T> into(final AtomicReference<Object> answer) {
        // Turning the error into a string lets one reference carry both outcomes, and lets
        // assertions compare it with "error " plus a CloudServer constant.
        return new AngleFitCallback<T>() {
            @Override
            public void success(T t) {
                answer.set(t);
            }

            @Override
            public void error(AGException e) {
                answer.set("error " + e.getErrorCode());
            }
        };
    }

    @Test
    public void signUpByMailedCodeThenSignIn() throws Exception {
        CloudServer server = cloud();
        // The nanoTime suffix keeps the address apart from any account already registered on the
        // same server.
        String email = "walker" + System.nanoTime() + "@mail.example";
        LoginPresenter presenter = (LoginPresenter) BusImpl.getInstance().getPresenterById(LoginPresenter.class.getName());

        AtomicReference<Object> answer = new AtomicReference<>();
        presenter.getRegistVerificationCode(email, into(answer));
        await(answer);
        // The code is read from what the server recorded as mailed, as a user would read it from
        // the mail.
        String code = server.lastCode(email);

        answer.set(null);
        // This picks a code that always differs from the mailed one: 111111 if the mailed code is
        // 000000, otherwise 000000. That makes the wrong-code error certain.
        presenter.checktRegistVerificationCode(email, "000000".equals(code) ? "111111" : "000000", into(answer));
        assertEquals("error " + CloudServer.WRONG_CODE, await(answer));
        answer.set(null);
        presenter.checktRegistVerificationCode(email, code, into(answer));
        // Only the absence of an error string is checked here, not the success value itself.
        assertFalse(String.valueOf(await(answer)).startsWith("error"));

        answer.set(null);
        presenter.registWithUserId("", email, "secret1", code, "", "", into(answer));
        String userId = ((UserInfoBean) await(answer)).getId();
        // A successful registration leaves the new user's id as the current user in BusImpl.
        assertEquals(userId, BusImpl.getInstance().getUserId());

        // Clearing the stored current user id puts the app in a logged-out state, so the check
        // after the failed login shows it set no user.
        SPUtils.put("CURRENT_USER_ID_KEY", "");
        answer.set(null);
        presenter.login(email, "secret2", into(answer));
        assertEquals("error " + CloudServer.WRONG_PASSWORD, await(answer));
        assertEquals("", BusImpl.getInstance().getUserId());

        answer.set(null);
        presenter.login(email, "secret1", into(answer));
        assertEquals(userId, ((UserInfoBean) await(answer)).getId());
        assertEquals(userId, BusImpl.getInstance().getUserId());
        // A password login keeps the password and marks the session as not a third-party login.
        assertEquals("secret1", SPUtils.get("CURRENT_PWD_KEY", ""));
        assertEquals(false, SPUtils.get("IS_THIRD_PLATFORM_LOGIN", true));
    }
}
