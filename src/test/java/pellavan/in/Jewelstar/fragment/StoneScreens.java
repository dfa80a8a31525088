package pellavan.in.Jewelstar.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the stone detail, media and compare tests share: a dashboard tile's stone list and its rows,
 * the pages the screens load and the dialogs showing. From the result list on, frames run only as
 * the clock moves: these screens keep a spinner turning until a page loads, which never happens
 * here, and frames run at once would keep the main looper from ever falling idle.
 */
public abstract class StoneScreens extends ResultScreens {

    /** Opens the stone list behind a dashboard tile and waits for its rows. */
    protected Fragment results(MainActivity main, int tile) throws Exception {
        clickTile(main, tile);
        final Fragment screen = waitFor(() -> shown(main) instanceof DiamondSearchResult ? shown(main) : null);
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() > 0);
        ShadowChoreographer.setPaused(true);
        return screen;
    }

    /**
     * As AppHarness.waitFor, with the clock moved on a frame each round once frames run only as it
     * moves: a pending layout pass holds the looper's other messages back until its frame comes.
     */
    @Override
    protected <T> T waitFor(final Callable<T> condition) throws Exception {
        return super.waitFor(() -> {
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.call();
        });
    }

    /** Taps a view of a stone's row and returns the screen then shown. */
    protected Fragment tapRow(MainActivity main, Fragment results, String stoneId, int viewId) {
        row(results, stoneId).findViewById(viewId).performClick();
        settle();
        return shown(main);
    }

    protected static boolean visible(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The address a page view was last told to load. */
    protected static String loaded(View parent, int id) {
        return shadowOf((WebView) parent.findViewById(id)).getLastLoadedUrl();
    }

    /** The stand-in's address of one of its media files. */
    protected String media(String name) {
        return shop.baseUrl().replace("/service/", "/media/" + name);
    }

    /** Whether a blocking progress dialog (a dialog other than an alert) is showing. */
    protected static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.actv_error_string) == null) return true;
        }
        return false;
    }

    /** Takes a stone out of the stand-in's stock, as when it is sold after the list was shown. */
    protected void sell(String stoneId) {
        JsonArray stones = shop.data.getAsJsonArray("stones");
        for (JsonElement stone : stones) {
            if (stone.getAsJsonObject().get("STONEID").getAsString().equals(stoneId)) {
                stones.remove(stone);
                return;
            }
        }
        fail("no stone " + stoneId);
    }
}
