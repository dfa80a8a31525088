/*
 * Tests the stone detail screen opened by tapping a stone id in a search result row. It covers the
 * fields from GetStoneInfo, the image, 360 and certificate tabs, saving and sharing the image, and
 * both answers to the storage permission. It also covers a guest's hidden prices, a stone without
 * media, a sold stone and a reply after going back. detail opens the screen and waits until the
 * stone id shows, so later reads see the reply's data. Permission prompts are answered through
 * answerStorage or grantOpeningPrompt, and saved files are checked with saved.
 */
package pellavan.in.Jewelstar.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiamondDetailTest extends StoneScreens {

    /** Opens a stone's details from its id in a result row and waits for GetStoneInfo's reply. */
    private View detail(MainActivity main, Fragment results, String stoneId) throws Exception {
        // tapRow returns the fragment shown after the tap; the id field's text matching the stone
        // is what marks the reply as applied.
        Fragment screen = tapRow(main, results, stoneId, R.id.actv_stone_id);
        assertTrue("no detail screen: " + screen, screen instanceof DiamondDetail);
        final View view = screen.getView();
        waitFor(() -> text(view, R.id.actv_stone_id).equals(stoneId));
        return view;
    }

    /** J22: details from GetStoneInfo, the three media tabs, then download and share of the image. */
    @Test
    public void detailTabsDownloadAndShare() throws Exception {
        MainActivity main = signIn("member", "member123");
        View view = detail(main, results(main, 1), "S1002");
        // Fields are joined in this order: shape, carat, colour, clarity, cut, polish, symmetry,
        // fluorescence, lab, rap rate, rap discount, price per carat and key to symbols. The price
        // per carat is 4600 x (1 - 0.194) = 3707.60.
        assertEquals("ROUND 0.50 E VS1 EX EX VG FNT GIA 4600.00 19.40 3707.60 Feather",
                String.join(" ", text(view, R.id.actv_shape), text(view, R.id.actv_carat), text(view, R.id.actv_color),
                        text(view, R.id.actv_clarity), text(view, R.id.actv_cut), text(view, R.id.actv_polish),
                        text(view, R.id.actv_symm), text(view, R.id.actv_flour), text(view, R.id.actv_lab),
                        text(view, R.id.actv_rap_rate), text(view, R.id.actv_rap_disc), text(view, R.id.actv_price_carat),
                        text(view, R.id.actv_key_to_symbol)));
        // All three tabs use one web view: the image tab shows first, 360 loads its html page, and
        // the certificate tab loads a URL whose url parameter is the Uri-encoded certificate
        // image.
        assertEquals(media("diamond.png"), loaded(view, R.id.cwv_digital_diamond));
        view.findViewById(R.id.aciv_360movie).performClick();
        assertEquals(media("diamond360.html"), loaded(view, R.id.cwv_digital_diamond));
        view.findViewById(R.id.aciv_certifi).performClick();
        assertTrue(loaded(view, R.id.cwv_digital_diamond).endsWith("url=" + Uri.encode(media("certificate.png"))));
        view.findViewById(R.id.aciv_image).performClick();
        assertTrue(visible(view, R.id.aciv_download) && visible(view, R.id.aciv_share));

        view.findViewById(R.id.aciv_download).performClick();
        // Download first asks for storage permission; granting it saves S1002_Image.jpg and raises
        // the saved alert.
        answerStorage(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(main.getString(R.string.save_successfully), alertText());
        assertTrue(saved(main, "S1002_Image.jpg").length() > 0);
        pressAlertOk();

        // Clearing earlier starts makes the next read the share chooser, and waitFor polls because
        // the share starts only after pending work has run.
        shadowOf(main).clearNextStartedActivities();
        view.findViewById(R.id.aciv_share).performClick();
        Intent chooser = waitFor(() -> shadowOf(main).getNextStartedActivity());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a FileProvider content URI under pictures. Its text gives stone
        // id, lab, shape, carat, clarity-colour and cut-polish-symmetry-fluorescence, one per
        // line.
        assertEquals("content://pellavan.in.Jewelstar.fileprovider/pictures/S1002_Image.jpg", image.toString());
        assertEquals("S1002\nGIA\nROUND\n0.50\nVS1-E\nEX-EX-VG-FNT\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Granting the prompt that opens with the screen only records the answer; a later Download saves
     * the image, and on the certificate tab the certificate's own image.
     */
    @Test
    public void openingPromptRunsNothingAndDownloadsSaveTheirImage() throws Exception {
        MainActivity main = signIn("member", "member123");
        View view = detail(main, results(main, 1), "S1002");
        grantOpeningPrompt(main, "S1002_Image.jpg");

        // With permission already granted from the opening prompt, Download saves straight away
        // and raises the saved alert with no new request.
        view.findViewById(R.id.aciv_download).performClick();
        assertEquals(main.getString(R.string.save_successfully), alertText());
        assertTrue(saved(main, "S1002_Image.jpg").length() > 0);
        pressAlertOk();

        // On the certificate tab, Download saves the certificate's image as S1002_Certificate.jpg
        // instead of the stone image.
        view.findViewById(R.id.aciv_certifi).performClick();
        view.findViewById(R.id.aciv_download).performClick();
        assertEquals(main.getString(R.string.save_successfully), alertText());
        assertTrue(saved(main, "S1002_Certificate.jpg").length() > 0);
    }

    /** A refused storage permission says so and saves nothing. */
    @Test
    public void deniedStorageSavesNothing() throws Exception {
        MainActivity main = signIn("member", "member123");
        View view = detail(main, results(main, 1), "S1002");
        view.findViewById(R.id.aciv_download).performClick();
        answerStorage(main, PackageManager.PERMISSION_DENIED);
        // The denial is reported by a toast, not an alert, once settle has let it post; no file is
        // written.
        settle();
        assertEquals(main.getString(R.string.denied_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(saved(main, "S1002_Image.jpg").exists());
    }

    /** A guest sees no prices; a stone without media shows image_not_found on every tab and offers no download. */
    @Test
    public void guestOnStoneWithoutMedia() throws Exception {
        MainActivity main = signInAsGuest();
        View view = detail(main, results(main, 1), "S1028");
        assertEquals("L RADIANT", text(view, R.id.actv_shape));
        // Joining the three price fields must give an empty string, which holds only if each one
        // is empty for a guest.
        assertEquals("", text(view, R.id.actv_rap_rate) + text(view, R.id.actv_rap_disc) + text(view, R.id.actv_price_carat));
        // On each tab the image_not_found placeholder takes the web view's place, and the spinner,
        // download and share all stay hidden.
        for (int tab : new int[]{R.id.aciv_image, R.id.aciv_360movie, R.id.aciv_certifi}) {
            view.findViewById(tab).performClick();
            assertTrue(visible(view, R.id.aciv_image_not_available));
            assertEquals(R.drawable.image_not_found,
                    shadowOf(((ImageView) view.findViewById(R.id.aciv_image_not_available)).getDrawable()).getCreatedFromResId());
            assertFalse(visible(view, R.id.cwv_digital_diamond) || visible(view, R.id.progress_view)
                    || visible(view, R.id.aciv_download) || visible(view, R.id.aciv_share));
        }
    }

    /** A stone sold since the list was shown: the service's message, and OK goes back to the list. */
    @Test
    public void soldStoneShowsServiceMessage() throws Exception {
        MainActivity main = signIn("member", "member123");
        Fragment results = results(main, 1);
        // Selling S1002 after the list has loaded makes GetStoneInfo refuse it, and OK returns to
        // the result list.
        sell("S1002");
        tapRow(main, results, "S1002", R.id.actv_stone_id);
        assertEquals("Stone not found", alertText());
        pressAlertOk();
        settle();
        assertTrue(shown(main) instanceof DiamondSearchResult);
    }

    /** Going back before GetStoneInfo answers: the reply finds no screen and is dropped. */
    @Test
    public void answerAfterGoingBackIsDropped() throws Exception {
        MainActivity main = counting(signIn("member", "member123"));
        // The tap is made directly, without tapRow, so going back happens before GetStoneInfo
        // answers, and no spinner may stay showing.
        row(results(main, 1), "S1002").findViewById(R.id.actv_stone_id).performClick();
        back(main);
        assertFalse(progressShowing());
    }
}
