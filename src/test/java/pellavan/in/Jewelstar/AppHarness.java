package pellavan.in.Jewelstar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.ui.SplashScreen;
import pellavan.in.Jewelstar.util.StaticDataUtility;
import shopservice.ShopService;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in of the shop's service on a free port,
 * and follows the app's own activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected ShopService shop;

    @Before
    public void startShop() throws Exception {
        shop = ShopService.start(0, Paths.get("stubs/shop-data.json"));
        StaticDataUtility.URL = shop.baseUrl();
    }

    /** Stops the shop and the request queues' threads that the app leaves running, so they don't pile up over the run. */
    @After
    public void stopShop() {
        shop.stop();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) ((NetworkDispatcher) thread).quit();
            if (thread instanceof CacheDispatcher) ((CacheDispatcher) thread).quit();
        }
    }

    /** Opens SplashScreen, lets its delay run and opens the screen it starts. */
    protected Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash);
    }

    /** Signs in from the start through the login screen and waits for the dashboard's data. */
    protected MainActivity signIn(String user, String password) throws Exception {
        Activity login = startApp();
        assertTrue(login instanceof LoginActivity);
        return dashboard(signInOn(login, user, password));
    }

    /** Signs in on the login screen shown and opens the screen it starts. */
    protected Activity signInOn(final Activity login, String user, String password) throws Exception {
        type(login, R.id.acet_login_id, user);
        type(login, R.id.acet_password, password);
        login.findViewById(R.id.btn_sign_in).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return follow(login);
    }

    protected MainActivity signInAsGuest() throws Exception {
        Activity login = startApp();
        login.findViewById(R.id.tv_guest).performClick();
        return dashboard(follow(login));
    }

    private MainActivity dashboard(Activity main) throws Exception {
        assertTrue(main instanceof MainActivity);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ApplicationLoader.getAppLoader().getPreferencesUtility().getMasterDataResponse().isEmpty();
            }
        });
        settle();
        return (MainActivity) main;
    }

    /** The screen shown in MainActivity's container. */
    protected Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Taps the dashboard tile at the given position. */
    protected void clickTile(MainActivity main, int position) {
        RecyclerView tiles = (RecyclerView) shown(main).getView().findViewById(R.id.rv_dashborditem);
        layout(tiles);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Lays a list out as on a phone screen, so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Types the text into the field with this id. */
    protected static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** The text the view with this id shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Lets the clock run a second, so transitions and delayed posts finish. */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the activity that the given one started last. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return open(next);
    }

    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller the system runs the screen with, to turn or close it as the system would. */
    protected static ActivityController<?> system(Activity screen) {
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected <T> T waitFor(Callable<T> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** The newest alert on common_alert_dialog that is showing (a spinner may have opened after it). */
    private static Dialog alert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.actv_error_string) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Whether a blocking progress dialog (a dialog other than an alert) is showing. */
    protected static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.actv_error_string) == null) return true;
        }
        return false;
    }

    /** The message of the newest alert, once one shows. */
    protected String alertText() throws Exception {
        return waitFor(new Callable<String>() {
            @Override
            public String call() {
                Dialog dialog = alert();
                return dialog == null ? null : ((TextView) dialog.findViewById(R.id.actv_error_string)).getText().toString();
            }
        });
    }

    /** Presses OK on the newest alert. */
    protected void pressAlertOk() {
        alert().findViewById(R.id.acbtn_dialog_ok).performClick();
        idle();
    }

    /** The texts a user sees in the view tree, in order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
