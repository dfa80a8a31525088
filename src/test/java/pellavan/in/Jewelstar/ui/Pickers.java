package pellavan.in.Jewelstar.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lookup popups of the registration and profile screens (gender, business type, country, state,
 * city, zip), used as a person uses them.
 */
public final class Pickers {

    private Pickers() {
    }

    /**
     * Taps the picker until its popup shows and returns the popup's view. A list asked for on the
     * tap shows when its reply arrives; one the screen loads as it opens may not be there yet, so
     * the picker is tapped again after a wait.
     */
    public static View open(View picker) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        View popup;
        while ((popup = tap(picker, 2000)) == null) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no popup opened");
        }
        return popup;
    }

    /** Taps the picker once and returns the view of the popup it opens within the time, or null. */
    public static View tap(View picker, long millis) throws InterruptedException {
        PopupWindow before = latest();
        picker.performClick();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; run(20)) {
            PopupWindow popup = latest();
            if (popup != null && popup != before && popup.isShowing()) return popup.getContentView();
        }
        return null;
    }

    /** Waits until the popup lists exactly these rows, in order. */
    public static void assertRows(View popup, String... expected) throws InterruptedException {
        List<String> wanted = Arrays.asList(expected);
        long deadline = System.currentTimeMillis() + 10000;
        while (!rows(popup).equals(wanted) && System.currentTimeMillis() < deadline) run(20);
        assertEquals(wanted, rows(popup));
    }

    /** Types into the popup's search box. */
    public static void search(View popup, String text) {
        TextView box = popup.findViewById(R.id.acet_search_country);
        assertEquals("search box shown", View.VISIBLE, box.getVisibility());
        box.setText(text);
    }

    /** Taps the row showing the name; the popup closes. */
    public static void pick(View popup, String name) {
        RecyclerView list = popup.findViewById(R.id.rv_list);
        for (TextView row : rowViews(list)) {
            if (row.getText().toString().equals(name)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not in " + rows(popup));
    }

    /** Opens the picker, picks the name and returns the popup's rows before the pick. */
    public static List<String> choose(View picker, String name) throws InterruptedException {
        View popup = open(picker);
        List<String> shown = rows(popup);
        pick(popup, name);
        return shown;
    }

    public static List<String> rows(View popup) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rowViews((RecyclerView) popup.findViewById(R.id.rv_list))) texts.add(row.getText().toString());
        return texts;
    }

    /** The rows showing a check mark. */
    public static List<String> checked(View popup) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rowViews((RecyclerView) popup.findViewById(R.id.rv_list))) {
            if (!(((CheckedTextView) row).getCheckMarkDrawable() instanceof ColorDrawable)) texts.add(row.getText().toString());
        }
        return texts;
    }

    private static List<TextView> rowViews(RecyclerView list) {
        AppHarness.layout(list);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add((TextView) list.getChildAt(i).findViewById(R.id.acctv_name));
        return rows;
    }

    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
