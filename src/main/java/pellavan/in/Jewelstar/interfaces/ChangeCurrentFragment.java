/*
 * Callback the host implements so a screen can ask it to change fragments or hand back a selected
 * colour.
 */
package pellavan.in.Jewelstar.interfaces;

import android.support.v4.app.Fragment;

public interface ChangeCurrentFragment {
    void onFragmentChangeListener(Fragment fragment, String tag);

    void onFancyColorSelected(String color, String result);
}
