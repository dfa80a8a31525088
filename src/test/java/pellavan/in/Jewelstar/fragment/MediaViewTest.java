package pellavan.in.Jewelstar.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaViewTest extends StoneScreens {

    /** Taps a row's media cell and waits for the media view's answer from ImageVideoCertiURLExists. */
    private View open(MainActivity main, Fragment results, String stoneId, int cell) throws Exception {
        Fragment screen = tapRow(main, results, stoneId, cell);
        assertTrue("no media view: " + screen, screen instanceof MediaView);
        final View view = screen.getView();
        waitFor(() -> loaded(view, R.id.wv_media_loader) != null || visible(view, R.id.aciv_image_not_available));
        return view;
    }

    private void back(MainActivity main, Fragment results) throws Exception {
        main.onBackPressed();
        waitFor(() -> shown(main) == results && row(results, "S1002") != null);
    }

    /** J23: the image, video and certificate cells open the media view on the stand-in's URL. */
    @Test
    public void rowCellsShowTheirMedia() throws Exception {
        MainActivity main = signIn("member", "member123");
        Fragment results = results(main, 1);
        View view = open(main, results, "S1002", R.id.actv_image);
        assertEquals(media("diamond.png"), loaded(view, R.id.wv_media_loader));
        WebView page = (WebView) view.findViewById(R.id.wv_media_loader);
        shadowOf(page).getWebViewClient().onPageFinished(page, media("diamond.png"));
        assertFalse(progressShowing());

        back(main, results);
        view = open(main, results, "S1002", R.id.actv_video);
        assertEquals(media("diamond360.html"), loaded(view, R.id.wv_media_loader));
        back(main, results);
        view = open(main, results, "S1002", R.id.actv_certificate);
        assertTrue(loaded(view, R.id.wv_media_loader).endsWith("url=" + Uri.encode(media("certificate.png"))));
    }

    /** Granting the prompt that opens with the media view only records the answer: nothing is saved or shared. */
    @Test
    public void openingPromptRunsNothing() throws Exception {
        MainActivity main = signIn("member", "member123");
        open(main, results(main, 1), "S1002", R.id.actv_image);
        grantOpeningPrompt(main, "S1002_Image.jpg");
    }

    /** No media for the stone, or no answer from the service: the spinner and the blocking dialog close. */
    @Test
    public void noMediaOrNoServiceStopsTheSpinner() throws Exception {
        MainActivity main = signIn("member", "member123");
        Fragment results = results(main, 1);
        View view = open(main, results, "S1028", R.id.actv_image);
        assertFalse(visible(view, R.id.wv_media_loader) || visible(view, R.id.progress_view) || progressShowing());

        back(main, results);
        shop.stop();
        row(results, "S1002").findViewById(R.id.actv_video).performClick();
        settle();
        assertEquals(main.getString(R.string.went_wrong), alertText());
        assertFalse(visible(shown(main).getView(), R.id.progress_view) || progressShowing());
    }

    /** Going back before the service answers: the blocking dialog still closes. */
    @Test
    public void answerAfterGoingBackClosesTheDialog() throws Exception {
        MainActivity main = counting(signIn("member", "member123"));
        Fragment results = results(main, 1);
        row(results, "S1002").findViewById(R.id.actv_image).performClick();
        back(main);
        assertFalse(progressShowing());
    }
}
