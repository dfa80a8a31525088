/*
 * Serves as the ChangeCurrentFragment and DrawerLocker that its screens call, and as the click
 * handler of the three drawer rows. The dashboard goes into fl_container once, without a
 * back-stack entry. Each later screen is swapped in by onFragmentChangeListener and pushed under
 * its tag. The drawer_layout field is set in onCreate, and the back, menu and click handlers use
 * it afterward.
 */
package pellavan.in.Jewelstar.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.fragment.Change_Password;
import pellavan.in.Jewelstar.fragment.DashBoard;
import pellavan.in.Jewelstar.fragment.Profile;
import pellavan.in.Jewelstar.interfaces.ChangeCurrentFragment;
import pellavan.in.Jewelstar.interfaces.DrawerLocker;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

/**
 * Hosts every screen after sign-in: the toolbar, the drawer (profile, change password, sign out;
 * a guest's profile or password tap signs out, as other member-only actions do)
 * and the fragment container, whose back stack the back button and the toolbar's up arrow pop.
 */
public class MainActivity extends AppCompatActivity implements ChangeCurrentFragment, DrawerLocker, View.OnClickListener {

    private DrawerLayout drawer_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden; screens can put their own text in the toolbar's
        // actv_toolbar_title view through BaseFragment.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.actv_drawer_profile).setOnClickListener(this);
        findViewById(R.id.actv_drawer_change_password).setOnClickListener(this);
        findViewById(R.id.actv_drawer_sign_out).setOnClickListener(this);

        // This runs only on a fresh start. After a turn, the fragment manager restores the shown
        // screen and its back stack, which another replace would wipe.
        if (savedInstanceState == null) {
            // Without addToBackStack the dashboard is the bottom screen, so back on it finishes
            // the activity rather than leaving an empty container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new DashBoard(), getString(R.string.dashboard1)).commit();
        }
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, String tag) {
        // Drawer rows open screens through here, so the drawer is shut before the swap.
        drawer_layout.closeDrawers();
        // Only enter and exit animations are given, so popping back runs without animation.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                .replace(R.id.fl_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onFancyColorSelected(String color, String result) {
    }

    /**
     * Locking closed also shuts an open drawer and stops it being swiped open; unlocking allows
     * both again.
     */
    @Override
    public void setDrawerEnabled(boolean enabled) {
        // Screens restored after a turn ask from super.onCreate, before the drawer is looked up;
        // they ask again once their views are made.
        if (drawer_layout != null)
            drawer_layout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onClick(View v) {
        SharedPreferenceUtility preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
        // A guest is told apart by both stored values equalling "guest": the guest login ID and
        // the password. Sign-out is left to the switch, which logs out the same way.
        if (v.getId() != R.id.actv_drawer_sign_out
                && preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
            CommonUtility.logMeOut(this);
            return;
        }
        switch (v.getId()) {
            case R.id.actv_drawer_profile:
                onFragmentChangeListener(new Profile(), getString(R.string.profile));
                break;
            case R.id.actv_drawer_change_password:
                onFragmentChangeListener(new Change_Password(), getString(R.string.changepassword));
                break;
            case R.id.actv_drawer_sign_out:
                CommonUtility.logMeOut(this);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toggle_menu:
                // The drawer sits on the END edge, the right side in a left-to-right layout,
                // matching the isDrawerOpen check in onBackPressed.
                drawer_layout.openDrawer(GravityCompat.END);
                return true;
            case R.id.sign_out:
                CommonUtility.logMeOut(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer shut does back pop a screen or
        // finish the activity.
        if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            drawer_layout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Screens ask for storage access through this activity; the answer goes to the screen shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Requests made with ActivityCompat on the activity, as CommonUtility.checkPermission
        // does, carry no fragment index, so super can't pass them on. They are forwarded here by
        // hand.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (current != null) {
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
