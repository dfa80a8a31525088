/*
 * Checks the contact screen, opened from dashboard tile 8, by tapping each contact entry and
 * reading the intent the main screen starts next. Robolectric's package manager is set up
 * differently per test. installFacebook adds the Facebook package so its app route is taken, and
 * checkActivities(true) makes a start with no answering activity fail. A browser activity with a
 * web intent filter is added to see which entries fall back to a web page. tap clicks, runs
 * pending main-thread work and takes the next started intent off the recorded queue, so each
 * entry's intent is read on its own.
 */
package pellavan.in.Jewelstar.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactDetailTest extends AppHarness {

    @Test
    public void eachContactSendsItsIntent() throws Exception {
        MainActivity main = signIn("member", "member123");
        installFacebook(main);
        View contacts = openContacts(main);

        // Phone entries start ACTION_DIAL with a tel: URI, which opens the dialer rather than
        // placing the call.
        assertEquals("tel:+910000000001", tap(main, contacts, R.id.acet_call1).getData().toString());
        assertEquals(Intent.ACTION_DIAL, tap(main, contacts, R.id.acet_call2).getAction());
        // Mail goes through a chooser that wraps an ACTION_SEND intent, whose EXTRA_EMAIL array
        // holds the address.
        Intent chooser = tap(main, contacts, R.id.acet_email_send);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("@"));
        assertTrue(tap(main, contacts, R.id.acet_skype_send).getData().toString().startsWith("https://join.skype.com/"));
        assertTrue(tap(main, contacts, R.id.acet_facebook_send).getData().toString().startsWith("https://www.facebook.com/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().startsWith("fb://profile/"));
        // The Instagram and WhatsApp intents are aimed at those apps' packages; WhatsApp's carries
        // a send link with the phone number.
        assertEquals("com.instagram.android", tap(main, contacts, R.id.acet_instagram_send).getPackage());
        assertTrue(tap(main, contacts, R.id.acet_linkedin_send).getData().toString().startsWith("https://www.linkedin.com/"));
        assertEquals("weixin", tap(main, contacts, R.id.acet_wechat_send).getData().getScheme());
        Intent whatsapp = tap(main, contacts, R.id.acet_whatsapp_send);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getData().toString().startsWith("https://api.whatsapp.com/send?phone="));
    }

    @Test
    public void whereNoAppAnswersTheAlertShows() throws Exception {
        MainActivity main = signIn("member", "member123");
        // From here on, a start that no activity resolves fails, so Skype, WeChat and WhatsApp
        // each show an alert and record no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        View contacts = openContacts(main);
        for (int target : new int[]{R.id.acet_skype_send, R.id.acet_wechat_send, R.id.acet_whatsapp_send}) {
            contacts.findViewById(target).performClick();
            assertTrue(alertText().length() > 0);
            pressAlertOk();
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // with only a browser: facebook and instagram open their pages in it; facebook also alerts
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // A browser that answers VIEW on http and https lets the web fallbacks resolve, while the
        // apps themselves stay absent.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        contacts.findViewById(R.id.acet_facebook_send).performClick();
        assertTrue(alertText().length() > 0);
        pressAlertOk();
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().startsWith("https://www.facebook.com/"));
        assertEquals("http://instagram.com/samplegems", tap(main, contacts, R.id.acet_instagram_send).getData().toString());
    }

    /** Going back right after a Facebook or LinkedIn tap: the page opens, the second start due 2 s later is dropped. */
    @Test
    public void leavingRightAfterTheTapOpensOnlyThePage() throws Exception {
        // For both Facebook and LinkedIn the first intent is the https page. Pressing back before
        // the two-second delay runs out must stop the delayed second start.
        MainActivity main = signIn("member", "member123");
        installFacebook(main);
        for (int target : new int[]{R.id.acet_facebook_send, R.id.acet_linkedin_send}) {
            assertEquals("https", tap(main, openContacts(main), target).getData().getScheme());
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /**
     * Adds the package to Robolectric's package manager with only its name set, on both the
     * PackageInfo and its ApplicationInfo.
     */
    private static void installFacebook(MainActivity main) {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(main.getPackageManager()).installPackage(facebook);
    }

    /**
     * Opens tile 8 and fails at once unless ContactDetail is the fragment shown.
     */
    private View openContacts(MainActivity main) {
        clickTile(main, 8);
        assertTrue(shown(main) instanceof ContactDetail);
        return shown(main).getView();
    }

    /**
     * idle runs the work the click posted before the started intent is read; reading it removes it
     * from the queue, so earlier taps don't leak into later ones.
     */
    private Intent tap(MainActivity main, View contacts, int target) {
        contacts.findViewById(target).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
