package pellavan.in.Jewelstar.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the stone detail, media and compare tests share: a dashboard tile's stone list and its rows,
 * the pages the screens load and the dialogs showing. From the result list on, frames run only as
 * the clock moves: these screens keep a spinner turning until a page loads, which never happens
 * here, and frames run at once would keep the main looper from ever falling idle.
 */
public abstract class StoneScreens extends ResultScreens {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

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

    /** The system's answer to the storage request the screen made last. */
    protected static void answerStorage(MainActivity main, int result) {
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(main.getApplication()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(requestCode, STORAGE, new int[]{result, result});
    }

    /** Grants the storage prompt the screen opened with: no download or share starts, no file is written. */
    protected void grantOpeningPrompt(MainActivity main, String file) {
        shadowOf(main).clearNextStartedActivities();
        int dialogs = ShadowDialog.getShownDialogs().size();
        answerStorage(main, PackageManager.PERMISSION_GRANTED);
        settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(saved(main, file).exists());
    }

    /** A file the screens save under the app's pictures folder. */
    protected static File saved(MainActivity main, String name) {
        return new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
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
