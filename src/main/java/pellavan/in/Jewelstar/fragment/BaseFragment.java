/*
 * Every helper reads through getActivity(), so each one works only while the fragment is attached.
 * The casts and lookups assume a host that is an AppCompatActivity, implements
 * ChangeCurrentFragment and has a toolbar holding actv_toolbar_title; otherwise they throw.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.interfaces.ChangeCurrentFragment;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

/**
 * What every screen of MainActivity reaches through its activity: the preferences, the toolbar
 * with its title and the fragment switcher.
 */
public class BaseFragment extends Fragment {

    public Activity getBaseActivity() {
        return getActivity();
    }

    public SharedPreferenceUtility getBasePreferenceUtility() {
        // This goes through the Application rather than the activity, so it does not depend on the
        // fragment being attached.
        return ApplicationLoader.getAppLoader().getPreferencesUtility();
    }

    public Toolbar getBaseToolBar() {
        return (Toolbar) getActivity().findViewById(R.id.toolbar);
    }

    /**
     * It sets nothing itself: it returns the title TextView inside the toolbar for the caller to
     * set.
     */
    public TextView setToolBarText() {
        return (TextView) getBaseToolBar().findViewById(R.id.actv_toolbar_title);
    }

    public ActionBar getBaseSupportActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public ChangeCurrentFragment onChangeCurrentFragment() {
        return (ChangeCurrentFragment) getActivity();
    }
}
