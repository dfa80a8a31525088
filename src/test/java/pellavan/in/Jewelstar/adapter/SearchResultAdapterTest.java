package pellavan.in.Jewelstar.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.fragment.DiamondSearchResult;
import pellavan.in.Jewelstar.fragment.ResultScreens;
import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchResultAdapterTest extends ResultScreens {

    /** J18: an offer outside discount .. discount + 5 is refused, an unticked box sends nothing, a valid offer shows in My offers. */
    @Test
    public void offerAtYourPrice() throws Exception {
        MainActivity main = member();
        DiamondSearchResult offers = openTile(main, 3);
        row(offers, "S1001").findViewById(R.id.actv_offer_dsc_lbl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // S1001's discount is 45.70, so 45.70 to 50.70 is taken
        assertEquals("Offer discount should be equal or greater than discount", offer(dialog, "40"));
        assertEquals("You can only offer 5% above the given discount", offer(dialog, "51"));
        assertEquals("", offer(dialog, "48"));
        assertTrue(dialog.isShowing());
        assertEquals(0, account("member").getAsJsonArray("offers").size());

        dialog.findViewById(R.id.actv_accept).performClick();
        dialog.findViewById(R.id.acet_submit).performClick();
        replies();
        assertEquals(asList("Your offer has been submitted"), alerts());
        pressAlertOk();
        replies();
        back(main);
        View mine = row(openTile(main, 4), "S1001");
        // 2800 x (1 - 0.48) = 1456.00 per carat; x 0.30 ct = 436.80
        assertEquals(asList("Pending", "48", "1456.00", "436.80"), asList(text(mine, R.id.actv_status),
                text(mine, R.id.actv_off_disc), text(mine, R.id.actv_offer_price), text(mine, R.id.actv_offer_amt)));
        assertFalse(text(mine, R.id.actv_offer_date).isEmpty());
    }

    /** Enters an offer discount, submits, and returns the refusal shown ("" when none). */
    private static String offer(Dialog dialog, String discount) {
        ((TextView) dialog.findViewById(R.id.actv_offer_disc)).setText(discount);
        dialog.findViewById(R.id.acet_submit).performClick();
        View refusal = dialog.findViewById(R.id.actv_off_detail);
        return refusal.getVisibility() == View.VISIBLE ? ((TextView) refusal).getText().toString() : "";
    }

    /**
     * Only stones open to offers take one; the member's own offer opens the dialog again, where a
     * refused entry resets the figures to 0.00 and a valid one replaces the offer.
     */
    @Test
    public void offerCellRevisesTheOffer() throws Exception {
        pendingOffer();
        MainActivity main = member();
        DiamondSearchResult pairs = openTile(main, 2);
        assertTrue(row(pairs, "S1003").findViewById(R.id.actv_offer_dsc_lbl).isClickable());
        TextView closed = (TextView) row(pairs, "S1011").findViewById(R.id.actv_offer_dsc_lbl);
        assertFalse(closed.isClickable());
        assertEquals("", closed.getText().toString());
        back(main);

        TextView cell = (TextView) row(openTile(main, 3), "S1001").findViewById(R.id.actv_offer_disc);
        assertEquals("46", cell.getText().toString());
        cell.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Offer discount should be equal or greater than discount", offer(dialog, "40"));
        assertEquals(asList("0.00", "0.00", "0.00"), asList(text(dialog.getWindow().getDecorView(), R.id.actv_offer_disc),
                text(dialog.getWindow().getDecorView(), R.id.actv_offer_price), text(dialog.getWindow().getDecorView(), R.id.actv_offer_amt)));
        dialog.findViewById(R.id.actv_accept).performClick();
        assertEquals("", offer(dialog, "50"));
        replies();
        assertEquals(asList("Your offer has been submitted"), alerts());
        JsonArray offers = account("member").getAsJsonArray("offers");
        assertEquals(1, offers.size());
        // 2800 x (1 - 0.50) = 1400.00; x 0.30 ct = 420.00
        JsonObject now = offers.get(0).getAsJsonObject();
        assertEquals(asList("S1001", "50", "1400.00", "420.00"), asList(now.get("STONEID").getAsString(),
                now.get("OFFER").getAsString(), now.get("O_GRATE").getAsString(), now.get("O_GAmount").getAsString()));
    }

    /** A tick in the pair list takes the whole pair; ticking every row ticks select-all, which clears them all again. */
    @Test
    public void pairTickTakesBothStones() throws Exception {
        DiamondSearchResult pairs = openTile(member(), 2);
        View selectAll = pairs.getView().findViewById(R.id.aciv_select_all);
        select(pairs, "S1003");
        assertEquals(asList("2", "2.03"), totals(pairs).subList(0, 2));
        select(pairs, "S1011", "S1015");
        assertEquals(asList("6", "5.44"), totals(pairs).subList(0, 2));
        assertTrue(selectAll.isSelected());
        select(pairs, "S1004");
        assertEquals(asList("4", "3.41"), totals(pairs).subList(0, 2));
        assertFalse(selectAll.isSelected());
        tap(pairs, R.id.ll_select_disselect_all);
        assertEquals("6", totals(pairs).get(0));
        tap(pairs, R.id.ll_select_disselect_all);
        assertEquals(asList("0", "0.00"), totals(pairs).subList(0, 2));
    }

    /** Guests see no prices or totals, and an action signs them out. */
    @Test
    public void guestSeesNoFigures() throws Exception {
        MainActivity main = counting(signInAsGuest());
        DiamondSearchResult arrivals = openTile(main, 1);
        View row = row(arrivals, "S1002");
        assertEquals(asList("", "", ""), asList(text(row, R.id.actv_rap), text(row, R.id.actv_off), text(row, R.id.actv_d_ct)));
        select(arrivals, "S1002");
        assertEquals(asList("0", "0.00", "0.00", "0.00", "0.00"), totals(arrivals));
        tap(arrivals, R.id.ll_Addcart);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, account("guest").getAsJsonArray("cart").size());
    }

    /** The list reload after an offer is refused (the password was changed elsewhere): the rows stay. */
    @Test
    public void refusedReloadAfterAnOfferKeepsTheRows() throws Exception {
        DiamondSearchResult offers = openTile(member(), 3);
        java.util.List<String> shown = stoneIds(offers);
        offerOnS1001(offers);
        account("member").addProperty("Password", "changed1");
        pressAlertOk();
        replies();
        assertEquals(shown, stoneIds(offers));
    }

    /** After an accepted offer the reloaded rows are the screen's list: a turn of the phone shows them again. */
    @Test
    public void reloadedRowsStayAfterATurn() throws Exception {
        MainActivity main = member();
        DiamondSearchResult offers = openTile(main, 3);
        offerOnS1001(offers);
        pressAlertOk();
        replies();
        java.util.List<String> reloaded = stoneIds(offers);
        system(main).recreate();
        replies();
        assertEquals(reloaded, stoneIds(offers));
        assertEquals(reloaded.size() + "  Stones", text(offers.getView(), R.id.actv_selectstone).trim());
    }

    /** Offers 48 on S1001 with the box ticked and waits for the service's acknowledgement. */
    private void offerOnS1001(DiamondSearchResult offers) throws Exception {
        row(offers, "S1001").findViewById(R.id.actv_offer_dsc_lbl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.actv_accept).performClick();
        assertEquals("", offer(dialog, "48"));
        replies();
    }
}
