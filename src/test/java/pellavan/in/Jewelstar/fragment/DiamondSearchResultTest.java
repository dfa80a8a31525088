/*
 * Drives the result list screen through the signed-in member's dashboard tiles. Each test checks a
 * list's toolbar title, stone rows, visible action buttons and totals, and the cart, confirm,
 * compare, share and shape-filter actions. Tests first edit the shop data held by the harness
 * (cart, confirmations, offers, account flags) and then open a tile, so each list reflects those
 * edits. The inherited openTile and back wait in replies() until every counted request has
 * finished. member() turns that counting on, and a test that signs in another way wraps the
 * activity in counting itself.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageButton;


import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.StaticDataUtility;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiamondSearchResultTest extends ResultScreens {

    /**
     * actions() reads the visible buttons in a fixed order (add, remove, confirm, compare, share).
     * ADD therefore means the remove button is hidden, and REMOVE, used only for the cart list,
     * means the add button is hidden.
     */
    private static final List<String> ADD = asList("Add to Cart", "Confirm Stone", "Compare Stones", "Share");
    private static final List<String> REMOVE = asList("Remove from Cart", "Confirm Stone", "Compare Stones", "Share");
    /**
     * The question every confirm asks before it goes ahead; three tests wait for it and press OK
     * or close it.
     */
    private static final String CONFIRM_QUESTION = "Are You Sure Want to Confirm Stone ?";

    /** J15: each tile opens its list from the stand-in with its title and actions; an empty cart says so. */
    @Test
    public void tilesOpenTheirLists() throws Exception {
        MainActivity main = member();
        // Tile 5 is the cart. With the member's cart empty it shows the "No stones found" alert,
        // and pressing OK lands back on the dashboard instead of on an empty list.
        clickTile(main, 5);
        assertEquals("No stones found", alertText());
        pressAlertOk();
        assertTrue(shown(main) instanceof DashBoard);

        // The holdings and the pending offer go into the shop data before the tiles below are
        // opened, so My Cart, My Confirmation and My Offer each list exactly the stones placed
        // here.
        hold("cart", "S1005", "S1017");
        hold("confirmations", "S1009");
        // pendingOffer returns the same object it added to the account's offers array, so this
        // property reaches the My Offer list too.
        pendingOffer().addProperty("OFFERDATETIME", "01-03-2025 10:00");

        // expectList goes back after each check, so every tile is clicked from the dashboard.
        expectList(main, 1, "New Arrivals", asList("S1002", "S1008", "S1014", "S1020", "S1025", "S1028"), ADD);
        expectList(main, 2, "Pair Stones", asList("S1003", "S1004", "S1011", "S1012", "S1015", "S1016"), ADD);
        expectList(main, 3, "Offer At Your Price", asList("S1001", "S1003", "S1004", "S1007", "S1009", "S1013",
                "S1015", "S1016", "S1020", "S1021", "S1023", "S1026", "S1029"), ADD);
        expectList(main, 4, "My Offer", asList("S1001"), ADD);
        expectList(main, 5, "My Cart", asList("S1005", "S1017"), REMOVE);
        expectList(main, 6, "My Confirmation", asList("S1009"), ADD);

        // Tile 0 opens the search form rather than a list. Submitting it with nothing chosen lists
        // 30 stones, so only the count is checked.
        clickTile(main, 0);
        replies();
        tap(shown(main), R.id.ll_Submit_Search);
        replies();
        DiamondSearchResult found = (DiamondSearchResult) shown(main);
        assertEquals("Search Result", title(main));
        assertEquals(30, stoneIds(found).size());
        assertEquals(ADD, actions(found));
    }

    /**
     * Opens the tile and compares the toolbar title, the ordered stone ids and the visible action
     * labels. back() then waits for replies so the dashboard is settled before the caller's next
     * tile.
     */
    private void expectList(MainActivity main, int tile, String title, List<String> stones, List<String> actions) throws Exception {
        DiamondSearchResult screen = openTile(main, tile);
        assertEquals(title, title(main));
        assertEquals(stones, stoneIds(screen));
        assertEquals(actions, actions(screen));
        back(main);
    }

    /**
     * The title is on the activity's toolbar, not in the fragment's view, so it is read through
     * MainActivity.
     */
    private static String title(MainActivity main) {
        return text(main, R.id.actv_toolbar_title);
    }

    /** J16: totals follow the selection (figures worked out from stubs/shop-data.json). */
    @Test
    public void selectionUpdatesTotals() throws Exception {
        DiamondSearchResult arrivals = openTile(member(), 1);
        // A freshly opened list has nothing ticked, so every total starts at zero; pcs is shown as
        // a whole number and the others with two decimals.
        assertEquals(asList("0", "0.00", "0.00", "0.00", "0.00"), totals(arrivals));
        // S1002: 0.50 ct, GAmount 1853.80, RAP 4600 x 0.50 = 2300; (1 - 1853.80 / 2300) x 100 = 19.40; 1853.80 / 0.50 = 3707.60
        select(arrivals, "S1002");
        assertEquals(asList("1", "0.50", "19.40", "3707.60", "1853.80"), totals(arrivals));
        // + S1008: 0.90 ct, 2822.40, RAP 4000 x 0.90 = 3600; 4676.20 / 5900 -> 20.74; 4676.20 / 1.40 = 3340.14
        select(arrivals, "S1008");
        assertEquals(asList("2", "1.40", "20.74", "3340.14", "4676.20"), totals(arrivals));
        // all six new arrivals: 4.82 ct, 22802.15, RAP 29039.00 -> 21.48; 22802.15 / 4.82 = 4730.74
        tap(arrivals, R.id.ll_select_disselect_all);
        assertEquals(asList("6", "4.82", "21.48", "4730.74", "22802.15"), totals(arrivals));
    }

    /** J17: add two stones to the cart, remove one, confirm the other. */
    @Test
    public void cartRemoveAndConfirm() throws Exception {
        MainActivity main = member();
        DiamondSearchResult arrivals = openTile(main, 1);
        select(arrivals, "S1002", "S1008");
        tap(arrivals, R.id.ll_Addcart);
        assertEquals("Stone(s) added to cart", alertText());
        pressAlertOk();
        // held reads the shop data directly, so this proves the service stored both stones, not
        // just that the screen says so.
        assertEquals(asList("S1002", "S1008"), held("cart"));
        back(main);
        // The dashboard's cart badge is read after going back and must count the two stones just
        // added.
        assertEquals("2", cartCount(main));

        DiamondSearchResult cart = openTile(main, 5);
        assertEquals(asList("S1002", "S1008"), stoneIds(cart));
        select(cart, "S1002");
        tap(cart, R.id.ll_Removecart);
        // The removal is answered by the service, so replies() runs before alerts(). Asserting a
        // one-element list also proves that no second alert opened.
        replies();
        assertEquals(asList("Stone(s) removed from cart"), alerts());
        pressAlertOk();
        assertEquals(asList("S1008"), stoneIds(cart));
        // The count label keeps the screen's exact spacing and shows the single row left after the
        // removal.
        assertEquals("1  Stones ", text(cart.getView(), R.id.actv_selectstone));
        back(main);
        assertEquals("1", cartCount(main));

        cart = openTile(main, 5);
        select(cart, "S1008");
        tap(cart, R.id.ll_Confirmstone);
        // Confirm first asks its question; the request goes out only after OK, and replies() then
        // waits for its answer.
        assertEquals(CONFIRM_QUESTION, alertText());
        pressAlertOk();
        replies();
        // the cart is empty now: the confirmation's message, and the emptied list's own
        assertEquals(asList("Stone(s) confirmed", "No stones found"), alerts());
        assertEquals(Collections.emptyList(), held("cart"));
        assertEquals(asList("S1008"), held("confirmations"));
        // One OK press for each of the two alerts shown.
        pressAlertOk();
        pressAlertOk();
        // Closing the empty-list alert returns to the dashboard, as in tilesOpenTheirLists;
        // replies() lets that settle before tile 6 is opened.
        replies();
        assertEquals(asList("S1008"), stoneIds(openTile(main, 6)));
    }

    /**
     * Reads the badge of dashboard tile 5 (the cart). The tile list is laid out first because
     * findViewHolderForAdapterPosition returns null for a position that has no bound holder.
     */
    private String cartCount(MainActivity main) {
        RecyclerView tiles = (RecyclerView) shown(main).getView().findViewById(R.id.rv_dashborditem);
        layout(tiles);
        return text(tiles.findViewHolderForAdapterPosition(5).itemView, R.id.actv_text_count);
    }

    /** Confirm from the confirmation list: terms first unless accepted, then the question; memo stones are held back. */
    @Test
    public void confirmAsksTermsThenQuestionAndStopsOnMemo() throws Exception {
        // IsTnC is stored as the string "False", which makes confirm show the terms dialog before
        // its question.
        account("member").addProperty("IsTnC", "False");
        hold("confirmations", "S1005", "S1009");
        MainActivity main = member();
        DiamondSearchResult confirmed = openTile(main, 6);
        select(confirmed, "S1009");
        tap(confirmed, R.id.ll_Confirmstone);
        // The newest dialog is the terms dialog; its visible texts are searched for the "T&C"
        // heading.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(terms.getWindow().getDecorView()).contains("T&C"));
        terms.findViewById(R.id.aciv_accept).performClick();
        assertEquals(CONFIRM_QUESTION, alertText());
        // The question is closed through its acbtn_delete button rather than pressAlertOk before
        // the second round.
        ShadowDialog.getLatestDialog().findViewById(R.id.acbtn_delete).performClick();
        back(main);

        // With the terms accepted no terms dialog appears. Selecting S1005 together with S1009
        // makes the memo check refuse the whole confirm before any question is asked.
        account("member").addProperty("IsTnC", "True");
        confirmed = openTile(main, 6);
        select(confirmed, "S1005", "S1009");
        tap(confirmed, R.id.ll_Confirmstone);
        assertEquals("Stones in Memo", alertText());
    }

    /** Each action with nothing selected says what to select. */
    @Test
    public void actionsWithNothingSelectedAlert() throws Exception {
        // One stone in the cart makes tile 5 open a list instead of the empty-cart alert.
        hold("cart", "S1005");
        MainActivity main = member();
        tap(openTile(main, 1), R.id.ll_Addcart);
        assertEquals("Please select a stone to AddtoCart", alertText());
        pressAlertOk();
        back(main);
        DiamondSearchResult cart = openTile(main, 5);
        String[] expected = {"Please select a stone to RemoveFromCart", "Please select a stone to Confirm",
                "Please select a stone to Share"};
        // The ids and messages are paired by index; each alert is closed before the next tap.
        int[] actions = {R.id.ll_Removecart, R.id.ll_Confirmstone, R.id.ll_sharestone};
        for (int i = 0; i < actions.length; i++) {
            tap(cart, actions[i]);
            assertEquals(expected[i], alertText());
            pressAlertOk();
        }
        // The cart is unchanged, so none of the three cart actions tried changed it without a
        // selection.
        assertEquals(asList("S1005"), held("cart"));
    }

    /** J19: compare needs two stones, then opens the compare screen with both. */
    @Test
    public void compareTakesExactlyTwo() throws Exception {
        MainActivity main = member();
        DiamondSearchResult arrivals = openTile(main, 1);
        // No selection and a single selection give different messages; only two selected stones
        // open the compare screen.
        tap(arrivals, R.id.ll_comparestone);
        assertEquals("Please select stones to compare", alertText());
        pressAlertOk();
        select(arrivals, "S1002");
        tap(arrivals, R.id.ll_comparestone);
        assertEquals("Please select exactly two stones to compare", alertText());
        pressAlertOk();
        select(arrivals, "S1008");
        tap(arrivals, R.id.ll_comparestone);
        // settle() lets the fragment transaction run so that shown() returns the compare screen.
        settle();
        assertTrue(shown(main) instanceof Comapre_stones);
        // The two ids reach the compare screen as one comma-joined argument with no spaces.
        assertEquals("S1002,S1008", shown(main).getArguments().getString(StaticDataUtility.StoneId));
    }

    /** J20: share sends a text with each selected stone's RapLink. */
    @Test
    public void shareSendsRapLinks() throws Exception {
        MainActivity main = member();
        DiamondSearchResult arrivals = openTile(main, 1);
        select(arrivals, "S1002", "S1008");
        tap(arrivals, R.id.ll_sharestone);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected link is derived from the harness shop's base URL by replacing its
        // "/service/" segment, so it matches whatever address that shop has.
        String link = "RapLink : " + shop.baseUrl().replace("/service/", "/media/diamond360.html") + "\n";
        // A header line, then one RapLink line per selected stone. Both stones here get the same
        // link, hence link + link.
        assertEquals("stoneshop.example  \n" + link + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** J21: the shape strip narrows the pair-stone, new-arrival and offer lists to the tapped shapes. */
    @Test
    public void shapeStripNarrowsEachList() throws Exception {
        MainActivity main = member();
        DiamondSearchResult pairs = openTile(main, 2);
        // Shape taps add up rather than replace: round gives two pair stones, and pear then adds
        // two more.
        tap(pairs, R.id.ll_round);
        replies();
        assertEquals(asList("S1003", "S1004"), stoneIds(pairs));
        tap(pairs, R.id.ll_pear);
        replies();
        assertEquals(asList("S1003", "S1004", "S1015", "S1016"), stoneIds(pairs));
        back(main);

        // A list opened afresh does not keep the pair list's shapes: cushion alone gives only
        // S1008.
        DiamondSearchResult arrivals = openTile(main, 1);
        tap(arrivals, R.id.ll_cushion);
        replies();
        assertEquals(asList("S1008"), stoneIds(arrivals));
        back(main);

        DiamondSearchResult offers = openTile(main, 3);
        tap(offers, R.id.ll_oval);
        replies();
        assertEquals(asList("S1009"), stoneIds(offers));
    }

    /** Confirm's memo check reads the stones selected now, in the list as last loaded. */
    @Test
    public void memoCheckReadsTheSelectionShown() throws Exception {
        // S1005 is the memo stone here. The first tick on it is cleared by select-all twice (all
        // on, then all off), so the first confirm covers S1006 alone and passes. The second
        // confirm, with S1005 ticked, is refused.
        hold("cart", "S1005", "S1006");
        DiamondSearchResult cart = openTile(member(), 5);
        select(cart, "S1005");
        tap(cart, R.id.ll_select_disselect_all);
        tap(cart, R.id.ll_select_disselect_all);
        select(cart, "S1006");
        tap(cart, R.id.ll_Confirmstone);
        assertEquals(CONFIRM_QUESTION, alertText());
        pressAlertOk();
        replies();
        // Closes the alert that the confirm's reply opened.
        pressAlertOk();
        select(cart, "S1005");
        tap(cart, R.id.ll_Confirmstone);
        assertEquals("Stones in Memo", alertText());
    }

    /** A view-only broker who accepts the terms still may not confirm. */
    @Test
    public void viewOnlyBrokerAcceptingTermsMayNotConfirm() throws Exception {
        // The broker is not signed in through member(), so counting is applied here, and the
        // unaccepted terms make confirm show the terms dialog.
        account("broker").addProperty("IsTnC", "False");
        DiamondSearchResult arrivals = openTile(counting(signIn("broker", "broker123")), 1);
        select(arrivals, "S1002");
        tap(arrivals, R.id.ll_Confirmstone);
        // Accepting the terms leads to the admin-contact message rather than to the confirm
        // question.
        ShadowDialog.getLatestDialog().findViewById(R.id.aciv_accept).performClick();
        assertEquals("Please Contact to Stone Shop - Admin", alertText());
    }

    /** Opened with no stones (the search form's new arrivals, when there are none), the actions find no selection. */
    @Test
    public void emptyListActionsAlert() throws Exception {
        // Every stone's STATUS is set to "A" so that the search form's new-arrival button finds no
        // stones.
        for (JsonElement stone : shop.data.getAsJsonArray("stones")) stone.getAsJsonObject().addProperty("STATUS", "A");
        MainActivity main = member();
        clickTile(main, 0);
        tap(shown(main), R.id.ll_newarrival);
        replies();
        DiamondSearchResult empty = (DiamondSearchResult) shown(main);
        // Select-all on an empty list ticks nothing, so add to cart still reports no selection.
        tap(empty, R.id.ll_select_disselect_all);
        tap(empty, R.id.ll_Addcart);
        assertEquals("Please select a stone to AddtoCart", alertText());
    }

    /** After a rotation the screen runs on the new activity: the toolbar's back arrow goes back. */
    @Test
    public void backArrowWorksAfterRotation() throws Exception {
        DiamondSearchResult arrivals = openTile(member(), 1);
        // recreate() builds a new activity. The fragment kept in arrivals then answers
        // getActivity() with the new one, which is the activity checked below.
        arrivals.getActivity().recreate();
        settle();
        MainActivity main = (MainActivity) arrivals.getActivity();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, which is how the back arrow is reached
        // without knowing its id.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(shown(main) instanceof DashBoard);
    }
}
