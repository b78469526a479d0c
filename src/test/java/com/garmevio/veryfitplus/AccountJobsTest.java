/*
 * Drives the app through Host the way a person would: launching, clicking views by id, typing
 * text, settling, and asserting which activity is on top. Afterwards it checks the cloud's stored
 * state with raw form posts. The cases cover routing on first start, sign-up through the whole
 * onboarding, a refused password, a password reset, and third-party login and binding.
 */
package com.garmevio.veryfitplus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.activity.login.LoginActivity;
import com.garmevio.veryfitplus.ui.activity.login.RestPasswordActivity;
import com.garmevio.veryfitplus.ui.activity.login.SelectLoginActivity;

import com.garmevio.veryfitplus.ui.activity.login.SetBrithActivity;
import com.garmevio.veryfitplus.ui.activity.login.SetHeadImageActivity;
import com.garmevio.veryfitplus.ui.activity.login.SetWeightActivity;
import com.garmevio.veryfitplus.ui.mine.ImageCropActivity;
import com.google.gson.JsonObject;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs, from the start, as a person does them. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void firstStartRoutesByLogin() throws Exception {
        // With nobody logged in, the first launch lands on the screen that offers login or
        // sign-up.
        host.launch();
        host.top(SelectLoginActivity.class);
        login(account("secret1", true), "secret1");
        // After a login, a relaunch goes straight to Main.
        host.relaunch();
        host.top(MainActivity.class);
    }

    /** A photo in the phone's gallery. */
    private static File picture() throws IOException {
        // A 400×300 solid blue PNG written to a temp file serves as the gallery pick.
        File file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void registerAndWalkTheOnboarding() throws Exception {
        String email = email();
        host.launch();
        host.click(R.id.regist);
        host.type(R.id.email, email);
        host.click(R.id.get_verification_code);
        host.type(R.id.verification_code, Host.cloud.lastCode(email));
        host.click(R.id.next);
        host.type(R.id.password, "secret1");
        host.type(R.id.password2, "secret1");
        host.click(R.id.finish);
        host.top(SetHeadImageActivity.class);
        host.click(R.id.iv_head);
        host.tap(R.string.gallery);
        // Answers the gallery request with the photo's file URI, which leads on to the crop
        // screen.
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        host.top(ImageCropActivity.class);
        host.tap(R.string.finish);
        host.settle(2);
        host.click(R.id.next);
        host.type(R.id.name, "Ann");
        host.click(R.id.next);
        host.click(R.id.female);
        host.click(R.id.next);
        host.top(SetBrithActivity.class);
        host.click(R.id.next);
        host.drag(R.id.height, 200);
        host.click(R.id.next);
        host.top(SetWeightActivity.class);
        host.click(R.id.next);
        host.settle(2);
        host.top(MainActivity.class);
        // post unwraps the reply's data object, so the fields below are the user's profile.
        JsonObject user = post("user/login", "email=" + email + "&password=secret1");
        assertEquals("Ann", user.get("showName").getAsString());
        assertEquals("F", user.get("gender").getAsString());
        assertTrue(user.get("weight").getAsDouble() > 0);
        assertTrue(user.get("height").getAsDouble() > 200);
        // The cropped photo must have been uploaded, since the profile's image points under
        // /files/avatar/.
        assertTrue(user.get("image").getAsString().contains("/files/avatar/"));
    }

    @Test
    public void logInAndAWrongPasswordIsRefused() throws Exception {
        String email = account("secret1", true);
        host.launch();
        host.click(R.id.login);
        host.type(R.id.email, email);
        host.type(R.id.password, "secret2");
        host.click(R.id.login);
        host.settle(2);
        // A wrong password keeps the person on the login screen and shows the password_error
        // toast.
        host.top(LoginActivity.class);
        assertTrue(host.toasted(R.string.password_error));
        host.type(R.id.password, "secret1");
        host.click(R.id.login);
        host.settle(2);
        host.top(MainActivity.class);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String email = account("secret1", true);
        host.launch();
        host.click(R.id.login);
        host.type(R.id.email, email);
        host.click(R.id.forget_password);
        host.top(RestPasswordActivity.class);
        host.click(R.id.get_verification_code);
        host.type(R.id.verification_code, Host.cloud.lastCode(email));
        host.click(R.id.next);
        host.type(R.id.password, "secret&9");
        host.type(R.id.password2, "secret&9");
        host.click(R.id.finish);
        host.settle(2);
        host.top(LoginActivity.class);
        assertEquals(email, post("user/login", "email=" + email + "&password=secret%269").get("email").getAsString());
    }

    @Test
    public void thirdPartyLogin() throws Exception {
        host.launch();
        host.click(R.id.login);
        host.click(R.id.twitter_login);
        host.settle(3);
        host.top(MainActivity.class);
        // The twitter flag is read for the user id that the login stored under
        // CURRENT_USER_ID_KEY.
        assertTrue(post("user/getBindedAccount", "userId=" + SPUtils.get("CURRENT_USER_ID_KEY", "")).get("twitter").getAsBoolean());
        settings();
        host.click(R.id.rl_account);
        // Tapping the facebook row on the account screen binds that account as well.
        host.click(R.id.rl_facebook);
        assertTrue(post("user/getBindedAccount", "userId=" + SPUtils.get("CURRENT_USER_ID_KEY", "")).get("facebook").getAsBoolean());
        // An account created through third-party login shows no change-password entry.
        assertFalse(host.top().findViewById(R.id.change_password).isShown());
    }
}
