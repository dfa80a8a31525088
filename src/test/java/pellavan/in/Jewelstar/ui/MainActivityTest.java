/*
 * Tests navigation in the main screen: every dashboard tile opens its screen and back returns to
 * the dashboard. It also covers the drawer's profile, change-password and sign-out items, the
 * About Us screen, and keeping the dashboard across a recreate. Guests who try to reach profile,
 * change password or save a search are sent to login. opensAndReturns waits until the expected
 * fragment shows with no spinner before pressing back, so each tile's request has finished before
 * the next tile is tapped.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.fakes.RoboMenuItem;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.fragment.Change_Password;
import pellavan.in.Jewelstar.fragment.ContactDetail;
import pellavan.in.Jewelstar.fragment.DashBoard;
import pellavan.in.Jewelstar.fragment.DiamondSearchResult;
import pellavan.in.Jewelstar.fragment.Profile;
import pellavan.in.Jewelstar.fragment.Savesearch;
import pellavan.in.Jewelstar.fragment.Specific_Diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHarness {

    /**
     * Taps the tile, waits for a screen of the given class with no progress showing, goes back,
     * and checks that the dashboard is shown again.
     */
    private void opensAndReturns(MainActivity main, int tile, Class<? extends Fragment> screen) throws Exception {
        clickTile(main, tile);
        waitFor(() -> screen.isInstance(shown(main)) && !progressShowing());
        main.onBackPressed();
        settle();
        assertTrue(shown(main) instanceof DashBoard);
    }

    @Test
    public void eachTileOpensItsScreenAndBackReturnsToTheDashboard() throws Exception {
        // Seeds one stone in the member's cart, one confirmation and one pending offer before
        // sign-in.
        JsonObject member = shop.data.getAsJsonObject("accounts").getAsJsonObject("member");
        member.getAsJsonArray("cart").add("S1001");
        member.getAsJsonArray("confirmations").add("S1002");
        JsonObject offer = new JsonObject();
        offer.addProperty("STONEID", "S1001");
        offer.addProperty("OFFER", "46");
        offer.addProperty("OfferStatus", "Pending");
        member.getAsJsonArray("offers").add(offer);
        MainActivity main = signIn("member", "member123");
        opensAndReturns(main, 0, Specific_Diamond.class);
        // Tiles 1 to 6 all open the DiamondSearchResult screen.
        for (int listTile = 1; listTile <= 6; listTile++) {
            opensAndReturns(main, listTile, DiamondSearchResult.class);
        }
        opensAndReturns(main, 7, Savesearch.class);
        opensAndReturns(main, 8, ContactDetail.class);
    }

    @Test
    public void drawerReachesProfileAndChangePassword() throws Exception {
        MainActivity main = signIn("member", "member123");
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The toggle menu item opens the drawer on the END side.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.toggle_menu));
        // 40 frames of 16 ms move the clock by 640 ms. Calling computeScroll each frame advances
        // the slide, so the drawer ends fully open.
        for (int frame = 0; frame < 40; frame++) {
            // the drawer slides as it is drawn, frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        main.findViewById(R.id.actv_drawer_profile).performClick();
        settle();
        assertTrue(shown(main) instanceof Profile);
        main.onBackPressed();
        settle();

        main.findViewById(R.id.actv_drawer_change_password).performClick();
        settle();
        assertTrue(shown(main) instanceof Change_Password);
    }

    @Test
    public void turningThePhoneKeepsTheDashboard() throws Exception {
        // Recreating the activity, as when the phone turns, must keep the dashboard shown and the
        // drawer unlocked.
        MainActivity turned = (MainActivity) system(signIn("member", "member123")).recreate().get();
        settle();
        assertTrue(shown(turned) instanceof DashBoard);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) turned.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.END));
    }

    @Test
    public void guestDrawerProfileAndPasswordSendToLogin() throws Exception {
        // Each item gets a fresh guest sign-in, because the first tap finishes the main screen.
        for (int item : new int[]{R.id.actv_drawer_profile, R.id.actv_drawer_change_password}) {
            MainActivity main = signInAsGuest();
            main.findViewById(item).performClick();
            settle();
            // The dashboard stays as the shown fragment while the main screen finishes and login
            // starts.
            assertTrue(shown(main) instanceof DashBoard);
            assertTrue(main.isFinishing());
            assertTrue(follow(main) instanceof LoginActivity);
        }
    }

    @Test
    public void aboutUsOpensFromTheDashboardAndCloses() throws Exception {
        MainActivity main = signIn("member", "member123");
        shown(main).getView().findViewById(R.id.ac_aboutus).performClick();
        Activity about = follow(main);
        assertTrue(about instanceof AboutUs);
        // The close icon finishes the About Us screen.
        about.findViewById(R.id.aciv_close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void signOutForgetsTheLoginAndOpensLogin() throws Exception {
        MainActivity main = signIn("member", "member123");
        main.findViewById(R.id.actv_drawer_sign_out).performClick();
        assertTrue(main.isFinishing());
        // Signing out empties the stored login id before the login screen starts.
        assertEquals("", ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void guestSavingASearchIsSentToLogin() throws Exception {
        MainActivity main = signInAsGuest();
        clickTile(main, 0);
        // A guest's save tap also empties the login id and finishes the main screen on its way to
        // login.
        shown(main).getView().findViewById(R.id.ll_ssave_search).performClick();
        settle();
        assertTrue(main.isFinishing());
        assertEquals("", ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
        assertTrue(follow(main) instanceof LoginActivity);
    }
}
