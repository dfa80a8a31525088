/*
 * Drives the change-password form opened from the drawer of a signed-in main screen. It checks the
 * success path, the form's own checks made before any request, the service's refusals, and replies
 * that come after the user has gone back. Each test fills the form with fill, submits it, and
 * reads the resulting alert through alertOnSubmit or alertText. It then asserts on the stored
 * login id, the account data held in shop.data, or which activity or fragment comes next.
 * openChangePassword has to run before fill, because fill looks the fields up in the form view it
 * returns.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.concurrent.Callable;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends ResultScreens {

    @Test
    public void changesThePasswordAndSignsInWithTheNewOneOnly() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openChangePassword(main);
        fill(form, "member123", "newpass1", "newpass1");
        form.findViewById(R.id.acbtn_submit).performClick();
        assertEquals(main.getString(R.string.password_change_success), alertText());
        pressAlertOk();
        // A successful change clears the saved login id, so after OK the app no longer counts as
        // signed in.
        assertEquals("", ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());

        // follow returns the activity the main screen started next; after the sign-out this is the
        // login screen.
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.acet_login_id, "member");
        // The old password must now be refused, and only the new one leads on to the main screen.
        type(login, R.id.acet_password, "member123");
        login.findViewById(R.id.btn_sign_in).performClick();
        assertEquals("Invalid user name or password", alertText());
        pressAlertOk();
        type(login, R.id.acet_login_id, "member");
        type(login, R.id.acet_password, "newpass1");
        login.findViewById(R.id.btn_sign_in).performClick();
        final Activity screen = login;
        // Sign-in finishes the login activity only once its reply has been handled, so the test
        // polls isFinishing before it reads the next started activity.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void checksTheFormThenTheServiceRefusals() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openChangePassword(main);
        // The checks run in the order old, new, then match, and each one stops before any request
        // is sent; with every field empty, only the old-password alert shows.
        assertEquals("Please enter Old Password", alertOnSubmit(form));
        fill(form, "member123", "", "");
        assertEquals("Please enter New Password", alertOnSubmit(form));
        fill(form, "member123", "newpass1", "newpass2");
        assertEquals("Password and Confirm Password do not match", alertOnSubmit(form));

        fill(form, "wrong1", "newpass1", "newpass1");
        // A wrong old password is refused by the service: the old field is cleared and the stored
        // password stays member123.
        assertEquals("Old password is incorrect", alertOnSubmit(form));
        assertEquals("", text(form, R.id.acet_old_password));
        assertEquals("member123", shop.data.getAsJsonObject("accounts").getAsJsonObject("member").get("Password").getAsString());

        // the password was changed elsewhere: the session is refused and the app signs out
        shop.data.getAsJsonObject("accounts").getAsJsonObject("member").addProperty("Password", "changed1");
        fill(form, "changed1", "newpass1", "newpass1");
        // The stored password no longer matches the session, so the service's login refusal comes
        // back and the main screen hands over to the login screen.
        assertEquals("Invalid user name or password", alertOnSubmit(form));
        assertTrue(follow(main) instanceof LoginActivity);
    }

    /** Going back before the reply or the failure arrives: it finds no screen and is dropped, the spinner closed. */
    @Test
    public void answerAfterGoingBackIsDropped() throws Exception {
        MainActivity main = member();
        fill(openChangePassword(main), "member123", "newpass1", "newpass1");
        shown(main).getView().findViewById(R.id.acbtn_submit).performClick();
        back(main);
        // The first submit is still applied by the service after going back: the account now holds
        // newpass1.
        assertEquals("newpass1", account("member").get("Password").getAsString());
        // With the service stopped, the second submit can only fail; going back before that
        // failure must leave no spinner and keep the dashboard on top.
        shop.stop();
        fill(openChangePassword(main), "newpass1", "newpass2", "newpass2");
        shown(main).getView().findViewById(R.id.acbtn_submit).performClick();
        back(main);
        assertFalse(progressShowing());
        assertTrue(shown(main) instanceof DashBoard);
    }

    /**
     * Taps the drawer entry and lets pending work run with settle. The assertion stops the test at
     * once if a screen other than Change_Password came up.
     */
    private View openChangePassword(MainActivity main) {
        main.findViewById(R.id.actv_drawer_change_password).performClick();
        settle();
        assertTrue(shown(main) instanceof Change_Password);
        return shown(main).getView();
    }

    /**
     * Dismisses the alert before returning its text, so the next submit starts with no alert open.
     */
    private String alertOnSubmit(View form) throws Exception {
        form.findViewById(R.id.acbtn_submit).performClick();
        String message = alertText();
        pressAlertOk();
        return message;
    }

    /**
     * All three fields are typed every time, so an empty string clears what an earlier fill left
     * in a field.
     */
    private static void fill(View form, String old, String next, String confirm) {
        type(form, R.id.acet_old_password, old);
        type(form, R.id.acet_new_password, next);
        type(form, R.id.acet_confirm_password, confirm);
    }
}
