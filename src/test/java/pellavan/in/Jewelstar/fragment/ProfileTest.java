/*
 * Exercises the profile screen opened from the drawer. The tests load the stored profile into its
 * fields, edit and save it through text fields and pickers, and walk the validation order. They
 * also cover a sign-out when the service refuses the session, the offline alert, the state and
 * city pickers that depend on earlier choices, and a reply that arrives after the screen is gone.
 * openProfile waits until the user-name field has text before any field is read or typed into.
 * Saves go through the done button, and errorOnSave reads the error left on one field. Failures
 * are provoked by editing the shop data or the connectivity shadow directly.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.ui.Pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ResultScreens {

    /**
     * The fields compared after a save, in the order texts() returns them; user name, last name
     * and company name are left out of this comparison.
     */
    private static final int[] SHOWN = {R.id.acet_first_name, R.id.acet_email, R.id.tv_gender, R.id.tv_country,
            R.id.tv_state, R.id.tv_city, R.id.acet_zipcode, R.id.tv_businesstype};

    @Test
    public void editsTheProfileAndSeesTheChangeOnReopening() throws Exception {
        MainActivity main = signIn("member", "member123");
        View profile = openProfile(main);
        assertEquals(Arrays.asList("Asha", "member@example.com", "Female", "INDIA", "GUJARAT", "SURAT", "395003", "Retailer"),
                texts(profile, SHOWN));

        type(profile, R.id.acet_first_name, "Asha K");
        Pickers.choose(profile.findViewById(R.id.tv_gender), "Male");
        Pickers.choose(profile.findViewById(R.id.tv_businesstype), "Broker");
        // Country is chosen before state because the state list follows the country. choose
        // returns the rows it offered, which here are the two USA states.
        Pickers.choose(profile.findViewById(R.id.tv_country), "USA");
        assertEquals(Arrays.asList("NEW YORK", "CALIFORNIA"), Pickers.choose(profile.findViewById(R.id.tv_state), "CALIFORNIA"));
        Pickers.choose(profile.findViewById(R.id.tv_city), "LOS ANGELES");
        type(profile, R.id.acet_zipcode, "90014");
        // After the save the success alert appears, and pressing OK returns to the dashboard.
        profile.findViewById(R.id.aciv_done).performClick();
        assertEquals("Profile updated successfully", alertText());
        pressAlertOk();
        assertTrue(shown(main) instanceof DashBoard);

        profile = openProfile(main);
        assertEquals(Arrays.asList("Asha K", "member@example.com", "Male", "USA", "CALIFORNIA", "LOS ANGELES", "90014", "Broker"),
                texts(profile, SHOWN));
    }

    @Test
    public void validationsInOrderThenAStaleSessionSignsOut() throws Exception {
        MainActivity main = signIn("member", "member123");
        View profile = openProfile(main);
        // All five fields are blanked with a single space, which counts as empty. Each field is
        // then filled in turn so the next error surfaces, proving the order user name, first name,
        // last name, company name, email, then the email format.
        for (int id : new int[]{R.id.acet_user_name, R.id.acet_first_name, R.id.acet_last_name, R.id.acet_comapy_name, R.id.acet_email}) {
            type(profile, id, " ");
        }
        assertEquals("Please enter User Name", errorOnSave(profile, R.id.acet_user_name));
        type(profile, R.id.acet_user_name, "member");
        assertEquals("Please enter First Name", errorOnSave(profile, R.id.acet_first_name));
        type(profile, R.id.acet_first_name, "Asha");
        assertEquals("Please enter Last Name", errorOnSave(profile, R.id.acet_last_name));
        type(profile, R.id.acet_last_name, "Patel");
        assertEquals("Please enter Company Name", errorOnSave(profile, R.id.acet_comapy_name));
        type(profile, R.id.acet_comapy_name, "Patel Gems");
        assertEquals("Please enter Email", errorOnSave(profile, R.id.acet_email));
        // A value without "@" passes the empty check but fails the format check.
        type(profile, R.id.acet_email, "member.example.com");
        assertEquals("Please enter a valid Email ID", errorOnSave(profile, R.id.acet_email));
        type(profile, R.id.acet_email, "asha@example.com");

        // the password was changed elsewhere: the service refuses the session and the app signs out
        JsonObject member = shop.data.getAsJsonObject("accounts").getAsJsonObject("member");
        member.addProperty("Password", "changed1");
        profile.findViewById(R.id.aciv_done).performClick();
        assertEquals(main.getString(R.string.invalid_password), alertText());
        pressAlertOk();
        // The stored email is still the old one, so the refused save wrote nothing.
        assertEquals("member@example.com", member.getAsJsonObject("profile").get("EMailId").getAsString());
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void offlineShowsTheAlertAndNoSpinner() throws Exception {
        MainActivity main = signIn("member", "member123");
        // A null active network makes the app treat the device as offline before it sends
        // anything.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.actv_drawer_profile).performClick();
        settle();
        assertEquals(main.getString(R.string.no_internet), alertText());
        // Exactly one dialog is still showing, the alert, so no progress dialog stayed open.
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) showing++;
        assertEquals(1, showing);
    }

    /** State, city and zip lists come with the reply to the first tap, for the places picked so far or stored. */
    @Test
    public void dependentPickersOpenOnTheFirstTapWithTheCurrentList() throws Exception {
        MainActivity main = signIn("member", "member123");
        View profile = openProfile(main);
        // The first tap alone must open the popup once the reply arrives, without a second tap.
        View states = tapOnce(profile, R.id.tv_state);
        Pickers.assertRows(states, "GUJARAT", "MAHARASHTRA");
        Pickers.pick(states, "MAHARASHTRA");
        // The city list follows the state just picked, not the stored one.
        Pickers.assertRows(tapOnce(profile, R.id.tv_city), "MUMBAI");
        Pickers.choose(profile.findViewById(R.id.tv_country), "USA");
        Pickers.assertRows(tapOnce(profile, R.id.tv_state), "NEW YORK", "CALIFORNIA");
    }

    /** Going back before the profile loads: the refusal of a stale session finds no screen and is dropped. */
    @Test
    public void answerAfterGoingBackIsDropped() throws Exception {
        // Changing the stored password makes the service refuse the session. back() waits for
        // replies, so that refusal arrives after the profile screen is gone.
        MainActivity main = member();
        account("member").addProperty("Password", "changed1");
        main.findViewById(R.id.actv_drawer_profile).performClick();
        back(main);
        assertFalse(progressShowing());
    }

    /** Taps a picker once and returns the popup that its reply opens. */
    private static View tapOnce(View profile, int picker) throws Exception {
        // tap returns null when no popup opens, hence the assertion.
        View popup = Pickers.tap(profile.findViewById(picker), 10000);
        assertNotNull("no popup on the first tap", popup);
        return popup;
    }

    private View openProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.actv_drawer_profile).performClick();
        settle();
        // A failed open fails the test here, before any field is read.
        assertTrue(shown(main) instanceof Profile);
        final View profile = shown(main).getView();
        // The user-name field is filled only from the loaded profile, so a non-empty value means
        // the reply has been applied.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) profile.findViewById(R.id.acet_user_name)).length() > 0;
            }
        });
        return profile;
    }

    /**
     * idle() lets the click's work finish before the field's error is read. A field with no error
     * gives null, so a failing comparison shows null rather than throwing.
     */
    private String errorOnSave(View profile, int field) {
        profile.findViewById(R.id.aciv_done).performClick();
        idle();
        CharSequence error = ((TextView) profile.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Returns the displayed text of each id, in the order given.
     */
    private static java.util.List<String> texts(View screen, int... ids) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int id : ids) texts.add(text(screen, id));
        return texts;
    }
}
