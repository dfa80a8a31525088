/*
 * Tests the forgot-password screen reached from the login screen's link: a matching user and
 * e-mail get the service's message, a mismatched pair is refused, and empty or malformed fields
 * are marked before submitting.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AppHarness {

    /**
     * Starts at the login screen and taps the forgot-password link; follow gives the activity that
     * was started.
     */
    private Activity forgotPassword() {
        Activity login = startApp();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Activity forgot = follow(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        return forgot;
    }

    private static TextView field(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Fills both fields, submits, and returns the text of the alert that follows.
     */
    private String submit(Activity forgot, String user, String email) throws Exception {
        field(forgot, R.id.acet_username).setText(user);
        field(forgot, R.id.acet_email).setText(email);
        forgot.findViewById(R.id.acbtn_submit).performClick();
        return alertText();
    }

    @Test
    public void knownUserAndEmailGetTheServiceMessage() throws Exception {
        Activity forgot = forgotPassword();
        assertEquals("Your password has been sent to your registered e-mail address", submit(forgot, "member", "member@example.com"));
        // A successful request also clears the user name field.
        assertEquals("", field(forgot, R.id.acet_username).getText().toString());
    }

    @Test
    public void unknownPairIsRefused() throws Exception {
        assertEquals("User name and e-mail address do not match", submit(forgotPassword(), "member", "other@example.com"));
    }

    @Test
    public void emptyUserEmptyAndInvalidEmailAreMarked() {
        Activity forgot = forgotPassword();
        forgot.findViewById(R.id.acbtn_submit).performClick();
        assertNotNull(field(forgot, R.id.acet_username).getError());
        // With both fields empty only the user name is marked, so checking stops at the first
        // empty field.
        assertNull(field(forgot, R.id.acet_email).getError());

        field(forgot, R.id.acet_username).setText("member");
        forgot.findViewById(R.id.acbtn_submit).performClick();
        assertNotNull(field(forgot, R.id.acet_email).getError());

        // The earlier error is cleared first so the next assertion sees only the new message;
        // "member@example" is refused with the email_validation text.
        field(forgot, R.id.acet_email).setError(null);
        field(forgot, R.id.acet_email).setText("member@example");
        forgot.findViewById(R.id.acbtn_submit).performClick();
        assertEquals(forgot.getString(R.string.email_validation), field(forgot, R.id.acet_email).getError().toString());
    }
}
