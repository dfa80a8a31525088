package pellavan.in.Jewelstar.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the result screen tests share: opening a list from a dashboard tile, reading its rows,
 * totals and actions, and waiting until every request the app sent has been answered.
 */
public abstract class ResultScreens extends AppHarness {

    private final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();

    protected MainActivity member() throws Exception {
        return counting(signIn("member", "member123"));
    }

    /** Counts the app's requests from now on, so that replies() can wait for them. */
    protected MainActivity counting(MainActivity main) throws Exception {
        Field field = ApplicationLoader.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        ((RequestQueue) field.get(ApplicationLoader.getAppLoader())).addRequestEventListener(
                new RequestQueue.RequestEventListener() {
                    @Override
                    public void onRequestEvent(Request<?> request, int event) {
                        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.add(request);
                        if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.remove(request);
                    }
                });
        return main;
    }

    /** Waits until every request sent is answered and its reply handled (replies may send more). */
    protected void replies() throws Exception {
        waitFor(() -> inFlight.isEmpty());
    }

    protected DiamondSearchResult openTile(MainActivity main, int tile) throws Exception {
        clickTile(main, tile);
        replies();
        assertTrue("no result screen: " + shown(main), shown(main) instanceof DiamondSearchResult);
        return (DiamondSearchResult) shown(main);
    }

    protected void back(MainActivity main) throws Exception {
        main.onBackPressed();
        replies();
    }

    protected static void tap(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    /** The result list, laid out tall enough that every row exists. */
    protected static RecyclerView list(Fragment screen) {
        RecyclerView rows = (RecyclerView) screen.getView().findViewById(R.id.rv_diamonds_list);
        rows.requestLayout();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40000);
        return rows;
    }

    protected static List<String> stoneIds(Fragment screen) {
        RecyclerView rows = list(screen);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ids.add(text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.actv_stone_id));
        }
        return ids;
    }

    protected static View row(Fragment screen, String stoneId) {
        RecyclerView rows = list(screen);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.actv_stone_id).equals(stoneId)) return row;
        }
        fail("no row " + stoneId);
        return null;
    }

    /** Taps each stone's tick box. */
    protected void select(Fragment screen, String... stoneIds) {
        for (String id : stoneIds) {
            row(screen, id).findViewById(R.id.aciv_select_dis_select).performClick();
            idle();
        }
    }

    /** Pcs, total carats, average discount, $/ct and total amount as shown. */
    protected static List<String> totals(Fragment screen) {
        List<String> totals = new ArrayList<>();
        for (int id : new int[]{R.id.actv_pcs, R.id.actv_t_cts, R.id.actv_a_disc, R.id.actv_ct_rate, R.id.actv_t_amt}) {
            totals.add(text(screen.getView(), id));
        }
        return totals;
    }

    /** The labels of the action buttons shown. */
    protected static List<String> actions(Fragment screen) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.ll_Addcart, R.id.ll_Removecart, R.id.ll_Confirmstone, R.id.ll_comparestone, R.id.ll_sharestone}) {
            ViewGroup action = (ViewGroup) screen.getView().findViewById(id);
            if (action.getVisibility() == View.VISIBLE) shown.add(((TextView) action.getChildAt(1)).getText().toString());
        }
        return shown;
    }

    /** Messages of the alerts showing, oldest first. */
    protected static List<String> alerts() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View message = dialog.findViewById(R.id.actv_error_string);
            if (dialog.isShowing() && message != null) messages.add(((TextView) message).getText().toString());
        }
        return messages;
    }

    protected JsonObject account(String user) {
        return shop.data.getAsJsonObject("accounts").getAsJsonObject(user);
    }

    /** The stone ids in a list of the member's account (cart, confirmations). */
    protected List<String> held(String list) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : account("member").getAsJsonArray(list)) ids.add(id.getAsString());
        return ids;
    }

    /** A pending offer of 46 % on S1001 (1512.00 $/ct, 453.60 in all) among the member's offers, as made earlier. */
    protected JsonObject pendingOffer() {
        JsonObject offer = new JsonObject();
        offer.addProperty("STONEID", "S1001");
        offer.addProperty("OFFER", "46");
        offer.addProperty("O_GRATE", "1512.00");
        offer.addProperty("O_GAmount", "453.60");
        offer.addProperty("OfferStatus", "Pending");
        account("member").getAsJsonArray("offers").add(offer);
        return offer;
    }

    protected void hold(String list, String... stoneIds) {
        JsonArray ids = account("member").getAsJsonArray(list);
        for (String id : stoneIds) ids.add(id);
    }
}
