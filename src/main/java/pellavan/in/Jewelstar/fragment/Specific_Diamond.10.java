package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.FancyColorAdapter;
import pellavan.in.Jewelstar.model.FillMaster;
import pellavan.in.Jewelstar.util.CommonUtility;

/**
 * This fragment holds the selections for a diamond search form. It also acts as its own touch and
 * gesture listener, so that a horizontal fling can dismiss popupWindow.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener,
        View.OnTouchListener {

    //Main variables
    private AppCompatTextView actv_bgm, actv_milkyfrom, actv_sideblackinc;
    private String strColor = "", strBGM = "", strSideBlackInc = "";
    private ArrayList<FillMaster> bgm_mast = null, sideBlck_mast = null;
    private Activity activity = null;
    private PopupWindow popupWindow = null;
    private GestureDetectorCompat gDetector = null;

    //Start: Show Location dialog
    private void selectSideBlckInc() {
        // This shows the side black inclusion multi-select dialog. Done writes the chosen codes
        // into strSideBlackInc and the chosen names into actv_sideblackinc.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final Dialog location_dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        final FancyColorAdapter locationAdapter = new FancyColorAdapter(activity, sideBlck_mast, false, false);

        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String fromFancy, String toFancy) {

            }
        });
        // Any failure while building the dialog is only printed, and the dialog is then not shown.
        try {

            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            // The dialog width is the screen width minus 100 px, for example 1080 px wide gives
            // 980 px.
            location_dialog.getWindow().setLayout(size.x - 100, LinearLayout.LayoutParams.WRAP_CONTENT);


            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location);

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "select all" toggle keeps its state in the view's tag: "0" means the
                    // next tap selects every entry, and "1" means it clears them. The layout must
                    // give this view a tag, because a null tag makes this line throw.
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")) {
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        // This writes straight into sideBlck_mast, which the adapter also
                        // displays. That is why notifyDataSetChanged must follow before the rows
                        // show the new state.
                        for (FillMaster fillMaster : sideBlck_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        locationAdapter.notifyDataSetChanged();
                    } else {
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for (FillMaster fillMaster : sideBlck_mast) {
                            fillMaster.setSelection(false);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).
                                setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });

            RecyclerView rv_location = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            rv_location.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rv_location.setHasFixedSize(true);
            rv_location.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.sideblackinc);


            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selection string is rebuilt from the flags on every Done, so the fields
                    // never carry stale codes. Closing the dialog by cancel keeps any flag changes
                    // but leaves strSideBlackInc and the label untouched.
                    location_dialog.dismiss();
                    strSideBlackInc = "";
                    String strlocation = "";
                    for (FillMaster fillMaster : sideBlck_mast) {
                        if (fillMaster.getSelection()) {
                            strSideBlackInc += fillMaster.getCode() + ",";
                            strlocation += fillMaster.getName() + ",";
                        }
                    }
                    // Codes and names are appended together, so both strings end in a comma at the
                    // same time. For example, selected codes 3 and 7 build "3,7," and this trims
                    // it to "3,7". When nothing is selected both strings stay empty and are left
                    // alone.
                    if (strSideBlackInc.endsWith(",")) {
                        strSideBlackInc = strSideBlackInc.substring(0, strSideBlackInc.length() - 1);
                        strlocation = strlocation.substring(0, strlocation.length() - 1);
                    }

                    // Both branches set the same background and colour, and only the text differs.
                    if (strSideBlackInc.length() > 0) {
                        actv_sideblackinc.setText(strlocation);
                        actv_sideblackinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_sideblackinc.setTextColor(getResources().getColor(R.color.text));
                    }
                    else {
                        actv_sideblackinc.setText("select");
                        actv_sideblackinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_sideblackinc.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation", strSideBlackInc);

                }
            });

            location_dialog.show();

        } catch (Exception e) {
            System.out.println("DiamondSearch -- selectLocation -- Exception --> " + e.getMessage());
        }
    }

    /**
     * This shows the BGM multi-select dialog. It works the same way as selectSideBlckInc but over
     * bgm_mast, and its Done handler also controls whether actv_milkyfrom can be clicked.
     */
    private void selectBgm() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final Dialog location_dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        final FancyColorAdapter locationAdapter = new FancyColorAdapter(activity, bgm_mast, false, false);

        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String fromFancy, String toFancy) {

            }
        });
        try {

            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            location_dialog.getWindow().setLayout(size.x - 100, LinearLayout.LayoutParams.WRAP_CONTENT);


            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location);

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")) {
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for (FillMaster fillMaster : bgm_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        locationAdapter.notifyDataSetChanged();
                    } else {
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for (FillMaster fillMaster : bgm_mast) {
                            fillMaster.setSelection(false);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).
                                setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });

            RecyclerView rv_location = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            rv_location.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rv_location.setHasFixedSize(true);
            rv_location.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.bgm);


            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    location_dialog.dismiss();
                    strBGM = "";
                    String strlocation = "";
                    for (FillMaster fillMaster : bgm_mast) {
                        if (fillMaster.getSelection()) {
                            strBGM += fillMaster.getCode() + ",";
                            strlocation += fillMaster.getName() + ",";
                        }
                    }
                    if (strBGM.endsWith(",")) {
                        strBGM = strBGM.substring(0, strBGM.length() - 1);
                        strlocation = strlocation.substring(0, strlocation.length() - 1);
                    }

                    if (strBGM.length() > 0) {
                        actv_bgm.setText(strlocation);
                        actv_bgm.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_bgm.setTextColor(getResources().getColor(R.color.text));
                    }
                    else {
                        actv_bgm.setText("select");
                        actv_bgm.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_bgm.setTextColor(getResources().getColor(R.color.text));
                    }
                    // The picker is disabled only when the single selected name is exactly "NONE".
                    // With two or more selections the joined text contains commas, so it never
                    // matches.
                    if(strlocation .equals("NONE")){
                        actv_milkyfrom.setClickable(false);
                    }else{
                        actv_milkyfrom.setClickable(true);
                    }
                    Log.e("CountryLocation", strColor);

                }
            });

            location_dialog.show();

        } catch (Exception e) {
            System.out.println("DiamondSearch -- selectLocation -- Exception --> " + e.getMessage());
        }
    }

    //End: Show Location dialog

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // popupWindow stays null until a popup has been created, so dismiss is guarded.
        if (popupWindow != null)
            popupWindow.dismiss();


        CommonUtility.hideKeyboard(activity);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        float x1, x2, y1, y2, diffX, diffY;
        try {

            x1 = e1.getRawX();
            x2 = e2.getRawX();

            y1 = e1.getRawY();
            y2 = e2.getRawY();

            diffY = Math.abs(y1) - Math.abs(y2);
            velocityX = Math.abs(velocityX);
            diffX = Math.abs(x1) - Math.abs(x2);

            // This detects a swipe from right to left in raw screen pixels. The start must lie
            // more than 120 px to the right of the end, the finger must also move upward, and the
            // horizontal speed must exceed 200. For example, moving from x=600 to x=420 gives
            // diffX 180.
            if (diffX > 120 && diffY > 0 && velocityX > 200) {
                //swipe right to left

                popupWindow.dismiss();
            }
        } catch (Exception e) {
            System.out.println("DiamondSearch -- onFling --> " + e.getMessage());

        }
        // Returns false so the fling is not consumed and other handlers still receive it.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is fed to the gesture detector first, so flings are seen on any view. Views
        // other than rv_list then consume the event, while rv_list gets false so it keeps its own
        // scrolling.
        gDetector.onTouchEvent(event);
        if (v.getId() != R.id.rv_list)
            return true;

        return false;
    }
}
