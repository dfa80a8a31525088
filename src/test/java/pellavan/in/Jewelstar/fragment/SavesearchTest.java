/*
 * Tests the saved-searches screen behind dashboard tile 7: listing the searches, running one,
 * deleting one, the empty case, a search with no match, and answers that arrive after the user has
 * gone back. Searches are seeded by writing into the member account's savedSearches array in
 * shop.data before signing in. The same array is read again after a delete to see what the shop
 * kept. openList taps the tile, and list waits until the Savesearch fragment's RecyclerView has an
 * adapter, then lays it out so its rows can be read and clicked.
 */
package pellavan.in.Jewelstar.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SavesearchTest extends ResultScreens {

    /**
     * Returns the live array rather than a copy of its contents, so adding to it before sign-in
     * seeds searches and reading it after a delete shows the shop's remaining entries.
     */
    private JsonArray saved() {
        return shop.data.getAsJsonObject("accounts").getAsJsonObject("member").getAsJsonArray("savedSearches");
    }

    /** A search as the search form saves it: its criteria are the form's parameters. */
    private void save(String id, String name, String... criteria) {
        JsonObject search = new JsonObject();
        search.addProperty("SEARCH_ID", id);
        search.addProperty("SEARCH_NAME", name);
        JsonObject values = new JsonObject();
        // Criteria are read as key/value pairs: ("ShapeList", "R", "FromCarat", "1.00") gives
        // ShapeList=R and FromCarat=1.00; an odd count would index past the end of the array.
        for (int i = 0; i < criteria.length; i += 2) values.addProperty(criteria[i], criteria[i + 1]);
        search.add("criteria", values);
        saved().add(search);
    }

    /** Opens the saved searches from the dashboard and waits for the list. */
    private RecyclerView openList(MainActivity main) throws Exception {
        clickTile(main, 7);
        return list(main);
    }

    private RecyclerView list(MainActivity main) throws Exception {
        // Yields null until the shown fragment is a Savesearch with a view whose list has an
        // adapter, so waitFor keeps polling until the list's data is bound.
        RecyclerView list = waitFor(() -> shown(main) instanceof Savesearch && shown(main).getView() != null
                && ((RecyclerView) shown(main).getView().findViewById(R.id.rv_listing)).getAdapter() != null
                ? (RecyclerView) shown(main).getView().findViewById(R.id.rv_listing) : null);
        // The list is laid out before it is returned so that callers can reach its rows through
        // getChildAt.
        layout(list);
        return list;
    }

    @Test
    public void savedSearchesListOpenAndDelete() throws Exception {
        // The first search sets every criterion. The second leaves all but the shape empty, and
        // only its name is checked.
        save("1", "Round 1-2 ct", "ShapeList", "R", "FromCarat", "1.00", "ToCarat", "2.00", "Claritylist", "6,7",
                "IsFancy", "0", "ColorList", "3,4");
        save("2", "Hearts", "ShapeList", "H", "FromCarat", "", "ToCarat", "", "Claritylist", "", "IsFancy", "0", "ColorList", "");
        MainActivity main = signIn("member", "member123");
        RecyclerView list = openList(main);
        // Only the first five visible texts of row 0 are compared; the stored color and clarity
        // codes are expected to be shown as grade names.
        assertEquals(Arrays.asList("Search Name : Round 1-2 ct", "Shape : R", "Carat : 1.00 - 2.00", "Color : F,G",
                "Clarity : VS2,SI1"), visibleTexts(list.getChildAt(0)).subList(0, 5));
        assertEquals("Search Name : Hearts", text(list.getChildAt(1), R.id.tv_search_name));

        // Tapping the name runs the saved search and opens the result screen.
        list.getChildAt(0).findViewById(R.id.tv_search_name).performClick();
        Fragment results = waitFor(() -> shown(main) instanceof DiamondSearchResult ? shown(main) : null);
        // Round, 1.00-2.00 ct, F or G, VS2 or SI1.
        assertEquals(Arrays.asList("S1003", "S1004"), ResultScreens.stoneIds(results));

        main.onBackPressed();
        // list(main) waits for the Savesearch screen to show again before the second row's delete
        // icon is tapped.
        list = list(main);
        list.getChildAt(1).findViewById(R.id.img_delete).performClick();
        assertEquals("Saved search deleted successfully", alertText());
        // Only search "2" is gone from the shop's array; search "1" stays.
        assertEquals(1, saved().size());
        assertEquals("1", saved().get(0).getAsJsonObject().get("SEARCH_ID").getAsString());
        // The list is settled and laid out again so its child count reflects the removal.
        settle();
        layout(list);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void noSavedSearchShowsTheMessage() throws Exception {
        MainActivity main = signIn("member", "member123");
        clickTile(main, 7);
        // With nothing seeded the member has no saved searches: an alert is shown, the no-stone
        // label becomes visible and the list's frame is hidden.
        assertEquals("You have no saved searches", alertText());
        View screen = shown(main).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nostone).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.flayout_savesearch).getVisibility());
    }

    @Test
    public void savedSearchWithNoMatchShowsNoStone() throws Exception {
        save("1", "Big hearts", "ShapeList", "H", "FromCarat", "3.00", "ToCarat", "5.00");
        MainActivity main = signIn("member", "member123");
        // The row's search icon runs the search directly; the criteria match no stone, so an alert
        // is shown.
        openList(main).getChildAt(0).findViewById(R.id.img_search).performClick();
        assertEquals("No stones match this search", alertText());
    }

    /** Going back before the list or the failure arrives: it finds no screen and is dropped, the spinner closed. */
    @Test
    public void answerAfterGoingBackIsDropped() throws Exception {
        MainActivity main = member();
        // The first round runs with the shop up and the second with it stopped, so both a late
        // answer and a late failure are covered; neither may leave the spinner showing.
        openAndGoBack(main);
        shop.stop();
        openAndGoBack(main);
        assertFalse(progressShowing());
    }

    /** Taps the saved searches tile and goes back before its answer is handled. */
    private void openAndGoBack(MainActivity main) throws Exception {
        // Taps position 7 in the dashboard's own tile list and goes back at once, without waiting
        // for the screen, so the answer is handled only after the user has left.
        RecyclerView tiles = (RecyclerView) shown(main).getView().findViewById(R.id.rv_dashborditem);
        layout(tiles);
        tiles.findViewHolderForAdapterPosition(7).itemView.performClick();
        back(main);
    }
}
