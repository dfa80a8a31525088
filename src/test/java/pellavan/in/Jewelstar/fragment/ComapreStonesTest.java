/*
 * Tests the compare-stones screen, reached from a search result list through its compare button.
 * Two selected stones appear in two columns, fewer than two bring an alert on the result screen,
 * and a stone sold in the meantime or a reply arriving after going back are also covered. compare
 * taps the button, lets pending work run and returns whatever fragment is now shown, so each test
 * checks that fragment's type itself. column joins a row of fields into one string, so a whole
 * column is compared in one assertion.
 */
package pellavan.in.Jewelstar.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComapreStonesTest extends StoneScreens {

    private Fragment compare(MainActivity main, Fragment results) {
        results.getView().findViewById(R.id.ll_comparestone).performClick();
        settle();
        return shown(main);
    }

    /**
     * Every text is followed by a space and only the final one is trimmed, so an empty field still
     * leaves a double space inside the string.
     */
    private static String column(View view, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) texts.append(text(view, id)).append(' ');
        return texts.toString().trim();
    }

    /** J19: two selected stones side by side from CompareStone; a stone without an image shows none. */
    @Test
    public void twoStonesSideBySide() throws Exception {
        MainActivity main = signIn("member", "member123");
        Fragment results = results(main, 1);
        select(results, "S1002", "S1028");
        Fragment screen = compare(main, results);
        assertTrue("no compare screen: " + screen, screen instanceof Comapre_stones);
        final View view = screen.getView();
        // Polling until the second stone id reads S1028 lets CompareStone's reply land before the
        // columns are read.
        waitFor(() -> text(view, R.id.actv_stone_idtwo).equals("S1028"));
        assertEquals("S1002 ROUND 0.50 E VS1 GIA 2147934838 EX EX VG FNT 5.13 x 5.12 x 3.15 61.5 57.0",
                column(view, R.id.actv_stone_idone, R.id.actv_shapeone, R.id.actv_caratone, R.id.actv_Colorone,
                        R.id.actv_clarityone, R.id.actv_Labone, R.id.actv_Certificateone, R.id.actv_Cutone,
                        R.id.actv_polishone, R.id.actv_symmone, R.id.actv_fluoreone, R.id.actv_measureone,
                        R.id.actv_tdepthone, R.id.actv_tableone));
        assertEquals("S1028 L RADIANT 1.02 G VS2 GIA 2148140732 VG VG VG NON 7.93 x 5.87 x 3.88 66.0 63.0",
                column(view, R.id.actv_stone_idtwo, R.id.actv_shapetwo, R.id.actv_carattwo, R.id.actv_Colortwo,
                        R.id.actv_claritytwo, R.id.actv_Labtwo, R.id.actv_Certificatetwo, R.id.actv_Cuttwo,
                        R.id.actv_polishtwo, R.id.actv_symmtwo, R.id.actv_fluoretwo, R.id.actv_measuretwo,
                        R.id.actv_tdepthtwo, R.id.actv_tabletwo));
        // S1002 has an image, which loads into the first web view. S1028 has none, so its
        // placeholder shows while its web view and the spinner stay hidden.
        assertEquals(media("diamond.png"), loaded(view, R.id.wv_Stone1Img));
        assertTrue(visible(view, R.id.aciv_image_not_availabletwo));
        assertFalse(visible(view, R.id.wv_Stone2Img) || progressShowing());
        // the request's log line names its parameters, not the password
        assertFalse(ShadowLog.getLogsForTag("COMPAREPARA").get(0).msg.contains("member123"));
    }

    /** None or one stone selected: the result screen says so; a stone sold meanwhile: the service's refusal, OK goes back. */
    @Test
    public void compareNeedsTwoStonesTheShopStillHolds() throws Exception {
        MainActivity main = signIn("member", "member123");
        Fragment results = results(main, 1);
        compare(main, results);
        // With nothing selected, and again with one stone selected, the result screen raises two
        // different messages; OK leaves the list in place.
        assertEquals(main.getString(R.string.diamondcom_selection_error), alertText());
        pressAlertOk();
        select(results, "S1002");
        compare(main, results);
        assertEquals(main.getString(R.string.diamondcomone_selection_error), alertText());
        pressAlertOk();

        // S1008 is sold after it was ticked, so the request still goes out with two stones. The
        // compare screen opens and then shows the service's refusal, and OK returns to the result
        // list.
        select(results, "S1008");
        sell("S1008");
        assertTrue(compare(main, results) instanceof Comapre_stones);
        assertEquals("Stone not found", alertText());
        pressAlertOk();
        settle();
        assertTrue(shown(main) instanceof DiamondSearchResult);
    }

    /** Going back before CompareStone answers: its refusal finds no screen and is dropped. */
    @Test
    public void answerAfterGoingBackIsDropped() throws Exception {
        MainActivity main = counting(signIn("member", "member123"));
        Fragment results = results(main, 1);
        select(results, "S1002", "S1008");
        sell("S1008");
        // The tap is made directly, without compare's settle, so going back happens before the
        // refusal for the sold S1008 can arrive.
        results.getView().findViewById(R.id.ll_comparestone).performClick();
        back(main);
        assertFalse(progressShowing());
    }
}
