/*
 * Tests the specific-diamond search form opened from dashboard tile 0. It builds searches from
 * shape tiles, carat, price and ratio fields, chip rows and picker dialogs, and submits them. It
 * also covers reset, new arrivals, saving a search, from/to validation, the advance-search toggle,
 * and answers that come after the form is left or lack a master list. tap lays a list out large
 * enough that its rows exist, then clicks the row whose text matches each name. Each search is
 * checked by the stone ids the DiamondSearchResult screen lists, read through
 * ResultScreens.stoneIds.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecificDiamondTest extends AppHarness {

    /** Opens the search form from the dashboard and waits for its chip rows and shape codes. */
    private View openForm(MainActivity main) throws Exception {
        clickTile(main, 0);
        return form(main);
    }

    private View form(MainActivity main) throws Exception {
        // Yields null until a Specific_Diamond view is shown whose GIA chip list has an adapter
        // and whose square radiant shape view carries a tag; only then is the form returned.
        return waitFor(() -> {
            Fragment shown = shown(main);
            View form = shown instanceof Specific_Diamond ? shown.getView() : null;
            return form != null && ((RecyclerView) form.findViewById(R.id.rv_gia)).getAdapter() != null
                    && form.findViewById(R.id.actv_sq_radiant).getTag() != null ? form : null;
        });
    }

    /** Taps the rows of a list showing the given texts (rows whose text view has the given id). */
    private static void tap(RecyclerView list, int textId, String... texts) {
        // An exact 4000 by 4000 pixel size gives the list room to lay out its rows as children, so
        // the loop over getChildCount can see the rows the tests ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        for (String text : texts) {
            boolean found = false;
            // Only the first row with matching text is clicked; the break stops a second click on
            // a duplicate label.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = (TextView) list.getChildAt(i).findViewById(textId);
                if (row.getText().toString().equals(text)) {
                    row.performClick();
                    found = true;
                    break;
                }
            }
            // The assertion fails with the missing text when no child row shows it.
            assertTrue("no row " + text, found);
        }
    }

    private void chips(View form, int listId, String... texts) {
        tap((RecyclerView) form.findViewById(listId), R.id.actv_general_text, texts);
        // idle runs the work the chip clicks posted before the next step reads or changes the
        // form.
        idle();
    }

    /** Opens a picker dialog of the form, ticks the names and presses Done. */
    private void pick(View form, int pickerId, String... names) {
        form.findViewById(pickerId).performClick();
        idle();
        // The latest dialog is the picker that the click just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap((RecyclerView) picker.findViewById(R.id.rv_location), R.id.acctv_name, names);
        // Done applies the ticked names to the form's field and closes the picker; idle lets that
        // finish.
        picker.findViewById(R.id.actv_done).performClick();
        idle();
    }

    /** The stone ids the result screen lists, once it shows. */
    private List<String> results(MainActivity main) throws Exception {
        // Waits for the result screen and returns its stone ids in the order listed.
        return ResultScreens.stoneIds(waitFor(() -> shown(main) instanceof DiamondSearchResult ? shown(main) : null));
    }

    @Test
    public void searchListsTheMatchingStonesAndResetClearsTheForm() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openForm(main);
        form.findViewById(R.id.ll_round).performClick();
        form.findViewById(R.id.ll_oval).performClick();
        type(form, R.id.edt_from_carat, "0.50");
        type(form, R.id.edt_to_carat, "1.50");
        chips(form, R.id.rv_clarity, "VVS2", "VS1", "VS2");
        chips(form, R.id.rv_cut, "EX");
        pick(form, R.id.actv_bgm, "NO BGM");
        pick(form, R.id.actv_eyeclean, "100% EC");
        pick(form, R.id.actv_location, "INDIA", "HONG KONG");
        // The picker writes the ticked names into the field, joined by commas in the order they
        // were ticked.
        assertEquals("INDIA,HONG KONG", text(form, R.id.actv_location));
        form.findViewById(R.id.ll_Submit_Search).performClick();
        // Round and oval, 0.50-1.50 ct, VVS2/VS1/VS2, cut EX: S1002, S1003, S1004, S1009; S1009 lies in the USA.
        assertEquals(Arrays.asList("S1002", "S1003", "S1004"), results(main));

        main.onBackPressed();
        // After going back, form(main) waits for the form's view and data again before Reset is
        // used.
        form = form(main);
        // Reset clears the earlier shape, chips and picks, so only the new carat range filters the
        // next search.
        form.findViewById(R.id.ll_Reset_Search).performClick();
        type(form, R.id.edt_from_carat, "0.90");
        type(form, R.id.edt_to_carat, "1.10");
        form.findViewById(R.id.ll_Submit_Search).performClick();
        // Every stone of 0.90-1.10 ct, whatever its shape, place, BGM or eye cleanness.
        assertEquals(Arrays.asList("S1003", "S1004", "S1008", "S1011", "S1012", "S1014", "S1020", "S1022", "S1028"),
                results(main));
    }

    @Test
    public void newArrivalListsTheNewStones() throws Exception {
        MainActivity main = signIn("member", "member123");
        openForm(main).findViewById(R.id.ll_newarrival).performClick();
        // New arrival is tapped with no criteria set and still yields exactly these six stones.
        assertEquals(Arrays.asList("S1002", "S1008", "S1014", "S1020", "S1025", "S1028"), results(main));
    }

    @Test
    public void saveSearchAsksForANameAndStoresTheSearch() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openForm(main);
        form.findViewById(R.id.ll_heart).performClick();
        type(form, R.id.edt_from_carat, "0.80");
        type(form, R.id.edt_to_carat, "1.20");
        form.findViewById(R.id.ll_ssave_search).performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText name = (EditText) prompt.findViewById(R.id.edt_search_name);
        // A name of only spaces counts as empty: the field gets an error and the prompt stays
        // open.
        name.setText("  ");
        prompt.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter a search name", String.valueOf(name.getError()));
        assertTrue(prompt.isShowing());

        name.setText("Hearts");
        prompt.findViewById(R.id.btn_ok).performClick();
        assertEquals("Search saved successfully", alertText());
        // The saved entry is read back from the shop's data. Its criteria use the form's parameter
        // names, the same keys that SavesearchTest seeds.
        JsonArray saved = shop.data.getAsJsonObject("accounts").getAsJsonObject("member").getAsJsonArray("savedSearches");
        assertEquals(1, saved.size());
        JsonObject search = saved.get(0).getAsJsonObject();
        assertEquals("Hearts", search.get("SEARCH_NAME").getAsString());
        JsonObject criteria = search.getAsJsonObject("criteria");
        assertEquals("H", criteria.get("ShapeList").getAsString());
        assertEquals("0.80", criteria.get("FromCarat").getAsString());
        assertEquals("1.20", criteria.get("ToCarat").getAsString());
    }

    @Test
    public void guestSavingASearchIsSentToSignIn() throws Exception {
        MainActivity main = signInAsGuest();
        openForm(main).findViewById(R.id.ll_ssave_search).performClick();
        // A guest has no account to save under, so the tap starts the login screen instead of a
        // prompt.
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void fromToPairsNeedBothSidesAndAnEmptyMatchShowsTheMessage() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openForm(main);
        EditText fromPrice = (EditText) form.findViewById(R.id.edt_from_price_ct);
        EditText toPrice = (EditText) form.findViewById(R.id.edt_to_price_ct);
        // A lone From value marks the To field and a lone To value marks the From field. With the
        // price pair complete, a lone From ratio still blocks the search.
        fromPrice.setText("1000");
        form.findViewById(R.id.ll_Submit_Search).performClick();
        assertEquals("Please enter To Price/Ct", String.valueOf(toPrice.getError()));
        fromPrice.setText("");
        toPrice.setText("5000");
        form.findViewById(R.id.ll_Submit_Search).performClick();
        assertEquals("Please enter From Price/Ct", String.valueOf(fromPrice.getError()));
        type(form, R.id.edt_from_ratio, "1.2");
        fromPrice.setText("1000");
        form.findViewById(R.id.ll_Submit_Search).performClick();
        assertEquals("Please enter To Ratio", String.valueOf(((EditText) form.findViewById(R.id.edt_to_ratio)).getError()));
        // After settling, the form is still the shown screen, so the refused submit opened no
        // result screen.
        settle();
        assertTrue(shown(main) instanceof Specific_Diamond);

        type(form, R.id.edt_to_ratio, "1.3");
        form.findViewById(R.id.ll_Submit_Search).performClick();
        // No stone of 1000-5000 $/ct has a ratio of 1.2-1.3.
        assertEquals("No stone found", alertText());
        // An empty answer shows an alert and leaves the form in place, with no empty result screen
        // opened.
        assertTrue(shown(main) instanceof Specific_Diamond);
    }

    @Test
    public void advanceSearchShowsAndHides() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openForm(main);
        TextView toggle = (TextView) form.findViewById(R.id.actv_advance_search);
        toggle.performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_advance_serch).getVisibility());
        assertEquals("Hide Advance Search", toggle.getText().toString());
        toggle.performClick();
        assertEquals(View.GONE, form.findViewById(R.id.ll_advance_serch).getVisibility());
        assertEquals("Advance Search", toggle.getText().toString());
    }

    @Test
    public void locationUntickedAgainNoLongerFilters() throws Exception {
        MainActivity main = signIn("member", "member123");
        View form = openForm(main);
        form.findViewById(R.id.ll_round).performClick();
        pick(form, R.id.actv_location, "INDIA");
        // Picking INDIA a second time unticks it, so the label returns to "select" and location no
        // longer filters: all six round stones are listed.
        pick(form, R.id.actv_location, "INDIA");
        assertEquals("select", text(form, R.id.actv_location));
        form.findViewById(R.id.ll_Submit_Search).performClick();
        assertEquals(Arrays.asList("S1001", "S1002", "S1003", "S1004", "S1005", "S1006"), results(main));
    }

    /** New arrivals answered, or failed, after the form is left: nothing more happens. */
    @Test
    public void newArrivalReplyAfterLeavingIsDropped() throws Exception {
        MainActivity main = signIn("member", "member123");
        openForm(main).findViewById(R.id.ll_newarrival).performClick();
        // Going back right after the tap leaves the answer to arrive with no form. The second
        // round, with the shop stopped, makes the request fail instead; in both the dashboard
        // stays shown.
        main.onBackPressed();
        waitFor(() -> !progressShowing());
        shop.stop();
        openForm(main).findViewById(R.id.ll_newarrival).performClick();
        main.onBackPressed();
        waitFor(() -> !progressShowing());
        settle();
        assertTrue(shown(main) instanceof DashBoard);
    }

    /** Master data lacking a list still fills the form's other rows, and the search runs. */
    @Test
    public void formFillsWhenAMasterListIsMissing() throws Exception {
        // Two master lists are removed before sign-in, while the rest still fill the form.
        shop.data.getAsJsonObject("masters").remove("SIZEMAST");
        shop.data.getAsJsonObject("masters").remove("MILKYMAST");
        MainActivity main = signIn("member", "member123");
        View form = openForm(main);
        form.findViewById(R.id.ll_round).performClick();
        form.findViewById(R.id.ll_Submit_Search).performClick();
        assertEquals(Arrays.asList("S1001", "S1002", "S1003", "S1004", "S1005", "S1006"), results(main));
    }

    /** Ticking ALL rebinds the key-to-symbol rows; only the last row goes without a separator. */
    @Test
    public void keyToSymbolRowsKeepTheirSeparators() throws Exception {
        View form = openForm(signIn("member", "member123"));
        form.findViewById(R.id.actv_kettosymbol).performClick();
        // The key-to-symbol list opens in a popup window rather than a dialog, so it is found
        // through the application's latest popup.
        RecyclerView list = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_list);
        tap(list, R.id.acctv_name, "ALL");
        layout(list);
        // The separator is hidden only at the adapter's last position; with 5 items, position 4 is
        // GONE and positions 0 to 3 are VISIBLE.
        int last = list.getAdapter().getItemCount() - 1;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals("row " + list.getChildAdapterPosition(row), list.getChildAdapterPosition(row) == last ? View.GONE : View.VISIBLE,
                    row.findViewById(R.id.viewseparter).getVisibility());
        }
    }
}
