/*
 * Checks the dashboard shown after sign-in: which tiles a member and a guest see, the count on the
 * cart tile, the data sign-in saves to preferences, the update prompt, and a cart load that fails
 * after the screen has closed. tiles lays out the grid and reads each tile's background resource
 * id, so the tiles are compared by image in adapter order. Cart and version data in shop.data are
 * changed before signIn, so the dashboard built at sign-in reflects them.
 */
package pellavan.in.Jewelstar.fragment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashBoardTest extends ResultScreens {

    /** The tile images in the dashboard's order. */
    private List<Integer> tiles(MainActivity main) {
        RecyclerView grid = (RecyclerView) shown(main).getView().findViewById(R.id.rv_dashborditem);
        // findViewHolderForAdapterPosition only returns holders bound to views, so the grid has to
        // be laid out first or the lookups give null.
        layout(grid);
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // getCreatedFromResId gives back the drawable's resource id, so the list can be
            // compared with R.drawable constants.
            images.add(shadowOf(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_my_basket).getBackground()).getCreatedFromResId());
        }
        return images;
    }

    @Test
    public void memberSeesAllTilesWithTheCartCountAndTheDataIsKept() throws Exception {
        // Two stones placed in the member's cart before sign-in must show as 2 on the cart tile at
        // position 5.
        JsonArray cart = shop.data.getAsJsonObject("accounts").getAsJsonObject("member").getAsJsonArray("cart");
        cart.add("S1001");
        cart.add("S1003");
        MainActivity main = signIn("member", "member123");
        assertTrue(shown(main) instanceof DashBoard);
        assertEquals(Arrays.asList(R.drawable.ic_search_diamond, R.drawable.ic_new_arrival_stones, R.drawable.ic_pair_stone,
                R.drawable.ic_offer, R.drawable.ic_offer_list, R.drawable.ic_my_cart, R.drawable.ic_my_confirmation,
                R.drawable.ic_saved_search, R.drawable.ic_contact_detail), tiles(main));
        RecyclerView grid = (RecyclerView) shown(main).getView().findViewById(R.id.rv_dashborditem);
        assertEquals("2", text(grid.findViewHolderForAdapterPosition(5).itemView, R.id.actv_text_count));

        // Sign-in stores the master data, customer id, company name, business type and only-view
        // flag, and these checks read them back.
        SharedPreferenceUtility preferences = ApplicationLoader.getAppLoader().getPreferencesUtility();
        assertTrue(preferences.getMasterDataResponse().contains("MILKYMAST"));
        assertEquals("S01", preferences.getCustomerID());
        assertEquals("Patel Gems", preferences.getCompanyName());
        assertEquals("Retailer", preferences.getBusinessType());
        assertEquals("False", preferences.getOnlyView());
    }

    @Test
    public void guestSeesSearchNewArrivalAndPairStones() throws Exception {
        MainActivity main = signInAsGuest();
        // A guest gets only the first three tiles: search, new arrivals and pairs.
        assertEquals(Arrays.asList(R.drawable.ic_search_diamond, R.drawable.ic_new_arrival_stones, R.drawable.ic_pair_stone), tiles(main));
    }

    @Test
    public void newerVersionBringsTheUpdatePrompt() throws Exception {
        JsonObject version = shop.data.getAsJsonObject("version");
        // A service VERSION of 14.0 is taken as newer than the app, which brings up the update
        // alert.
        version.addProperty("VERSION", "14.0");
        signIn("member", "member123");
        assertEquals("New Update Available", alertText());
    }

    /** The app is closed while the cart loads: the failure that follows finds no dashboard and is dropped. */
    @Test
    public void listFailureAfterTheScreenIsGoneIsDropped() throws Exception {
        MainActivity main = member();
        shop.stop();
        // With the service stopped, tapping the cart tile can only end in a failure; tiles runs
        // first so that the grid has bound holders to tap.
        tiles(main);
        ((RecyclerView) shown(main).getView().findViewById(R.id.rv_dashborditem)).findViewHolderForAdapterPosition(5).itemView.performClick();
        main.onBackPressed();
        // the system then destroys the closed screen, through the controller the harness opened it with
        system(main).pause().stop().destroy();
        // replies lets the failure arrive after destroy, and it must not leave the spinner up.
        replies();
        assertFalse(progressShowing());
    }
}
