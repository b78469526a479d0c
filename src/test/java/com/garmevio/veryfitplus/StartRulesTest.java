/*
 * Checks the start screens' rules through Robolectric. An account without a profile is sent to
 * onboarding on relaunch, and login, registration and password reset each refuse bad input. When
 * they refuse, they stay on their own screen and show the matching toast. Each test begins at
 * launch or login and reads the screen on top and the toasts raised.
 */
package com.garmevio.veryfitplus;

import com.garmevio.veryfitplus.ui.activity.login.LoginActivity;
import com.garmevio.veryfitplus.ui.activity.login.RegistActivity;
import com.garmevio.veryfitplus.ui.activity.login.RestPasswordActivity;
import com.garmevio.veryfitplus.ui.activity.login.SetHeadImageActivity;
import com.garmevio.veryfitplus.ui.activity.login.SetPasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the start jobs rest on: Welcome's routing, the login and registration error paths. */
public class StartRulesTest extends AppTestBase {

    @Test
    public void welcomeSendsAnAccountWithoutProfileToTheOnboarding() throws Exception {
        // The account is made without a profile, and the relaunch goes through the launcher's
        // routing again.
        login(account("secret1", false), "secret1");
        host.relaunch();
        host.top(SetHeadImageActivity.class);
    }

    @Test
    public void loginRefusesAMalformedEmailAndAShortPassword() throws Exception {
        host.launch();
        host.click(R.id.login);
        // An address without an @ must be refused on submit, leaving LoginActivity on top.
        host.type(R.id.email, "ann.mail.example");
        host.type(R.id.password, "secret1");
        host.click(R.id.login);
        host.top(LoginActivity.class);
        assertTrue(host.toasted(R.string.enter_correct_email));
        host.type(R.id.email, email());
        // Five characters leave the login button disabled, whereas the seven-character password
        // above let it be clicked.
        host.type(R.id.password, "12345");
        assertFalse(host.find(R.id.login).isEnabled());
    }

    @Test
    public void registrationRefusesATakenEmailAWrongCodeAndUnequalPasswords() throws Exception {
        String taken = account("secret1", true);
        host.launch();
        host.click(R.id.regist);
        host.type(R.id.email, taken);
        host.click(R.id.get_verification_code);
        assertTrue(host.toasted(R.string.email_already_regist));

        String email = email();
        host.type(R.id.email, email);
        host.click(R.id.get_verification_code);
        String code = Host.cloud.lastCode(email);
        // Whichever of 000000 and 111111 differs from the real code is typed, so the typed code is
        // wrong for any code the cloud made.
        host.type(R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        host.click(R.id.next);
        host.top(RegistActivity.class);
        assertTrue(host.toasted(R.string.enter_correct_code));

        // The right code moves on to setting the password, where unequal entries must keep
        // SetPasswordActivity on top.
        host.type(R.id.verification_code, code);
        host.click(R.id.next);
        host.type(R.id.password, "secret1");
        host.type(R.id.password2, "secret2");
        host.click(R.id.finish);
        host.top(SetPasswordActivity.class);
        assertTrue(host.toasted(R.string.password_must_equals));
    }

    @Test
    public void resetRefusesAnUnknownEmail() throws Exception {
        host.launch();
        host.click(R.id.login);
        host.type(R.id.email, email());
        host.click(R.id.forget_password);
        host.click(R.id.get_verification_code);
        host.top(RestPasswordActivity.class);
        assertTrue(host.toasted(R.string.email_not_regist));
    }
}
