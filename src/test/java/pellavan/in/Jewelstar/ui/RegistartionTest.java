/*
 * Robolectric tests of the registration screen, reached from the login screen through
 * registration(). Each test fills fields with type or fillText, sets the lookup fields through
 * Pickers, presses the done button and reads the result. fieldError reads an inline field error
 * and fails if an alert appears, while alertOnSubmit reads an alert's text and dismisses it. Each
 * picker's list depends on the pick before it: state rows follow the country, city rows the state,
 * zip rows the city. A successful registration is checked in shop.data and by signing in.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistartionTest extends AppHarness {

    /**
     * Full path: a taken name is caught on leaving the field, every field and picker is filled, a
     * proof image is picked, and the new account can then sign in.
     */
    @Test
    public void registersANewMemberWhoThenSignsIn() throws Exception {
        Activity reg = registration();

        // a taken user name is reported when the field loses focus
        type(reg, R.id.acet_user_name, "member");
        // Focus has to enter the user name field and then move to another field, because the check
        // runs on that move; after OK the field is emptied, as asserted below.
        EditText user = reg.findViewById(R.id.acet_user_name);
        user.requestFocus();
        reg.findViewById(R.id.acet_email).requestFocus();
        assertEquals("UserName is Already Available.", alertText());
        pressAlertOk();
        assertEquals("", user.getText().toString());

        // Replaces the refused name; fillText leaves gender, the pickers and Skype untouched.
        fillText(reg, "newbie");
        assertEquals(Arrays.asList("Male", "Female"), Pickers.choose(reg.findViewById(R.id.tv_gender), "Female"));
        // Four business types are listed before the search; "whole" must leave only Wholesaler,
        // which pickWithSearch asserts before picking.
        assertEquals(4, pickWithSearch(reg, R.id.tv_businesstype, "whole", "Wholesaler").size());
        assertEquals(4, pickWithSearch(reg, R.id.tv_country, "ind", "INDIA").size());
        // Only INDIA's states appear because the country was picked first; "maha" then narrows
        // these two rows to one.
        assertEquals(Arrays.asList("GUJARAT", "MAHARASHTRA"), pickWithSearch(reg, R.id.tv_state, "maha", "MAHARASHTRA"));
        assertEquals(Arrays.asList("MUMBAI"), Pickers.choose(reg.findViewById(R.id.tv_city), "MUMBAI"));
        // The zip rows follow the picked city; "0050" matches only 400050 of the three, and the
        // pick lands in the acet_zipcode text field, not in a tv_ view.
        assertEquals(Arrays.asList("400001", "400004", "400050"), pickWithSearch(reg, R.id.tv_zipcode, "0050", "400050"));
        assertEquals("Female", text(reg, R.id.tv_gender));
        assertEquals("MUMBAI", text(reg, R.id.tv_city));
        assertEquals("400050", text(reg, R.id.acet_zipcode));

        // business proof from the gallery
        reg.findViewById(R.id.aciv_business_proof).performClick();
        // The gallery is asked for through a wrapping intent whose EXTRA_INTENT holds the
        // ACTION_PICK intent.
        ShadowActivity.IntentForResult gallery = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri image = Uri.parse("content://media/external/images/media/42");
        // Serves the PNG bytes for the content URI so the screen can read the picked image; the
        // path is relative to the working directory.
        shadowOf(reg.getContentResolver()).registerInputStream(image,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/media/diamond.png"))));
        // Hands the URI back as the activity result; the screen then shows a bitmap 240 pixels
        // wide.
        shadowOf(reg).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        Drawable proof = ((ImageView) reg.findViewById(R.id.aciv_business_proof)).getDrawable();
        assertEquals(240, ((BitmapDrawable) proof).getBitmap().getWidth());

        reg.findViewById(R.id.aciv_done_reg).performClick();
        assertEquals("Registration successful. You can sign in now.", alertText());
        pressAlertOk();
        // The stored profile keeps the state's name under REG_NAME and the business type's name
        // under BusinessType1.
        JsonObject profile = shop.data.getAsJsonObject("accounts").getAsJsonObject("newbie").getAsJsonObject("profile");
        assertEquals("MAHARASHTRA", profile.get("REG_NAME").getAsString());
        assertEquals("400050", profile.get("PinCode").getAsString());
        assertEquals("Wholesaler", profile.get("BusinessType1").getAsString());

        // After the success alert the screen leads back to login, where the password set by
        // fillText lets the new member in.
        Activity again = follow(reg);
        assertTrue(again instanceof LoginActivity);
        assertTrue(signInOn(again, "newbie", "secret1") instanceof MainActivity);
    }

    /**
     * Each submit reports only the first failing text field, as an inline error with no alert;
     * once the text fields pass, the pickers and later rules report through alerts in the order
     * asserted here.
     */
    @Test
    public void validationsInOrderThenResetAndTakenName() throws Exception {
        Activity reg = registration();

        assertEquals("Please enter User Name", fieldError(reg, R.id.acet_user_name));
        type(reg, R.id.acet_user_name, "newbie");
        assertEquals("Please enter Email", fieldError(reg, R.id.acet_email));
        type(reg, R.id.acet_email, "newbie@example");
        assertEquals("Please enter a valid Email ID", fieldError(reg, R.id.acet_email));
        type(reg, R.id.acet_email, "newbie@example.com");
        assertEquals("Please enter Address", fieldError(reg, R.id.acet_address));
        type(reg, R.id.acet_address, "1 Gem Lane");
        assertEquals("Please enter Password", fieldError(reg, R.id.acet_password));
        type(reg, R.id.acet_password, "secret1");
        assertEquals("Please enter Confirm Password", fieldError(reg, R.id.acet_conf_password));
        type(reg, R.id.acet_conf_password, "secret2");
        assertEquals("Password and Confirm Password do not match", fieldError(reg, R.id.acet_conf_password));
        fillText(reg, "newbie");
        // With WhatsApp emptied and Skype never filled, no social contact is set, which the Social
        // Contact alert below needs; a Skype id alone then satisfies that rule.
        type(reg, R.id.acet_whatsapp, "");

        // the pickers still show "Select"
        assertEquals("Please select Country", alertOnSubmit(reg));
        Pickers.choose(reg.findViewById(R.id.tv_country), "USA");
        assertEquals("Please select State", alertOnSubmit(reg));
        Pickers.choose(reg.findViewById(R.id.tv_state), "NEW YORK");
        assertEquals("Please select City", alertOnSubmit(reg));
        Pickers.choose(reg.findViewById(R.id.tv_city), "NEW YORK CITY");
        assertEquals("Social Contact is required.", alertOnSubmit(reg));
        type(reg, R.id.acet_skype, "newbie.skype");
        assertEquals("BusinessType is required.", alertOnSubmit(reg));

        // Reset empties the text fields and returns every picker to "Select".
        reg.findViewById(R.id.aciv_reset_reg).performClick();
        for (int id : new int[]{R.id.acet_user_name, R.id.acet_email, R.id.acet_password, R.id.acet_skype, R.id.acet_zipcode}) {
            assertEquals("", text(reg, id));
        }
        for (int id : new int[]{R.id.tv_gender, R.id.tv_businesstype, R.id.tv_country, R.id.tv_state, R.id.tv_city}) {
            assertEquals("Select", text(reg, id));
        }

        // a taken name typed without leaving the field is refused by the service
        fillText(reg, "member");
        Pickers.choose(reg.findViewById(R.id.tv_businesstype), "Broker");
        Pickers.choose(reg.findViewById(R.id.tv_country), "USA");
        Pickers.choose(reg.findViewById(R.id.tv_state), "NEW YORK");
        Pickers.choose(reg.findViewById(R.id.tv_city), "NEW YORK CITY");
        assertEquals("User name already exists", alertOnSubmit(reg));
        // The existing member's stored first name is unchanged, so the refused registration did
        // not overwrite that account.
        assertEquals("Asha", shop.data.getAsJsonObject("accounts").getAsJsonObject("member")
                .getAsJsonObject("profile").get("FirstName").getAsString());
    }

    /**
     * One tap with a 10 s wait, unlike open, which retries: the state list must show on the first
     * tap after a country is picked, and a later country change must replace the states.
     */
    @Test
    public void stateListOpensOnTheFirstTapWithThePickedCountrysStates() throws Exception {
        Activity reg = registration();
        Pickers.choose(reg.findViewById(R.id.tv_country), "INDIA");
        View states = Pickers.tap(reg.findViewById(R.id.tv_state), 10000);
        assertNotNull("no popup on the first tap", states);
        assertEquals(Arrays.asList("GUJARAT", "MAHARASHTRA"), Pickers.rows(states));
        Pickers.pick(states, "GUJARAT");
        Pickers.choose(reg.findViewById(R.id.tv_country), "USA");
        assertEquals(Arrays.asList("NEW YORK", "CALIFORNIA"), Pickers.choose(reg.findViewById(R.id.tv_state), "NEW YORK"));
    }

    /**
     * Choosing the row that is already picked clears the pick, so business type is reported
     * missing; re-picking USA likewise clears the country, though state and city stay picked.
     */
    @Test
    public void aPickTappedAgainIsUndoneAndAskedForOnSubmit() throws Exception {
        Activity reg = registration();
        fillText(reg, "newbie");
        Pickers.choose(reg.findViewById(R.id.tv_businesstype), "Broker");
        Pickers.choose(reg.findViewById(R.id.tv_businesstype), "Broker");
        Pickers.choose(reg.findViewById(R.id.tv_country), "USA");
        Pickers.choose(reg.findViewById(R.id.tv_state), "NEW YORK");
        Pickers.choose(reg.findViewById(R.id.tv_city), "NEW YORK CITY");
        assertEquals("BusinessType is required.", alertOnSubmit(reg));
        Pickers.choose(reg.findViewById(R.id.tv_country), "USA");
        assertEquals("Please select Country", alertOnSubmit(reg));
    }

    /**
     * Starts the app at the login screen and follows its new-registration link to the activity it
     * opens.
     */
    private Activity registration() {
        Activity login = startApp();
        login.findViewById(R.id.tv_new_registration).performClick();
        return follow(login);
    }

    /** Fills every text field validly, with the given user name. */
    private static void fillText(Activity reg, String user) {
        type(reg, R.id.acet_user_name, user);
        type(reg, R.id.acet_email, user + "@example.com");
        type(reg, R.id.acet_password, "secret1");
        // Password and confirmation match; the same password signs the new member in later.
        type(reg, R.id.acet_conf_password, "secret1");
        type(reg, R.id.acet_first_name, "Nita");
        type(reg, R.id.acet_last_name, "Shah");
        type(reg, R.id.acet_comapy_name, "Shah Gems");
        type(reg, R.id.acet_address, "1 Gem Lane");
        type(reg, R.id.acet_phone_no, "2212345678");
        type(reg, R.id.acet_mobile_no, "9812345678");
        type(reg, R.id.acet_whatsapp, "9812345678");
    }

    /**
     * Opens the picker, checks that its search box narrows the list to the name, picks it and
     * returns the rows first shown.
     */
    private static List<String> pickWithSearch(Activity reg, int picker, String search, String name) throws Exception {
        // Rows are read before the search so the full list is returned; assertRows then waits for
        // the filter to leave only the name.
        View popup = Pickers.open(reg.findViewById(picker));
        List<String> shown = Pickers.rows(popup);
        Pickers.search(popup, search);
        Pickers.assertRows(popup, name);
        Pickers.pick(popup, name);
        return shown;
    }

    /**
     * Presses done and runs pending main-thread work; an alert fails the test, since these checks
     * report on the field itself. Returns null when the field shows no error.
     */
    private String fieldError(Activity reg, int field) {
        reg.findViewById(R.id.aciv_done_reg).performClick();
        idle();
        assertFalse("no alert expected", alertShowing());
        CharSequence error = ((TextView) reg.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    private String alertOnSubmit(Activity reg) throws Exception {
        reg.findViewById(R.id.aciv_done_reg).performClick();
        String message = alertText();
        // Dismissed so that the next submit's alert is the one alertText reads.
        pressAlertOk();
        return message;
    }

    private static boolean alertShowing() {
        // Only the most recently created dialog is checked; null means none was shown yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** A pick that the search hides is cleared when the row the search leaves is picked. */
    @Test
    public void pickThroughTheSearchClearsTheHiddenPick() throws Exception {
        Activity login = startApp();
        login.findViewById(R.id.tv_new_registration).performClick();
        Activity reg = follow(login);
        // Broker is picked first, so the search hides a checked row; reopened, the popup must show
        // Wholesaler as its only checked row, and the country popup only INDIA.
        Pickers.choose(reg.findViewById(R.id.tv_businesstype), "Broker");
        pickWithSearch(reg, R.id.tv_businesstype, "whole", "Wholesaler");
        assertEquals(Arrays.asList("Wholesaler"), Pickers.checked(Pickers.open(reg.findViewById(R.id.tv_businesstype))));
        Pickers.choose(reg.findViewById(R.id.tv_country), "USA");
        pickWithSearch(reg, R.id.tv_country, "ind", "INDIA");
        assertEquals(Arrays.asList("INDIA"), Pickers.checked(Pickers.open(reg.findViewById(R.id.tv_country))));
    }
}
