package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.FancyColorAdapter;
import pellavan.in.Jewelstar.model.FillMaster;

/**
 * Fragment with four multi-select pickers built on one dialog layout. Each picker writes the
 * chosen codes as a comma-joined string into its own field and shows the chosen names in its own
 * label.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    private AppCompatTextView actv_sideopeninc,actv_sidewhiteinc,actv_tableblackinc,actv_tablewhiteinc;
    private String strTableBlackInc = "",strTableWhiteInc = "",strSideOpnInc = "",strSideWhiteInc = "";

    private ArrayList<FillMaster> tblWhtInc_mast = null,tblBlck_mast = null,sideOpnInc_mast = null,sideWhtInc_mast = null;

    private Activity activity=null;

    /**
     * Opens the picker for the list in tblWhtInc_mast. Ticks are stored on the FillMaster items
     * themselves, so a reopened dialog shows the earlier choice for as long as the same list is
     * kept.
     */
    private void selectTblWhiteInc(){

        // Getting Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Screen width in pixels, used to make the dialog 100 pixels narrower than the screen. For
        // example, a width of 1080 gives a dialog width of 980, and the height wraps its content.
        Point loPoint = new Point();
        display.getSize(loPoint);

        // Dialog
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        // The color callback below is empty, so nothing is picked up while the user ticks items.
        // The selection is read from the list only when Done is pressed.
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,tblWhtInc_mast,false ,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String value, String name) {

            }
        });

        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content is set. Any exception in this block is printed, and the dialog is
        // then not shown, since show() is the last step.
        try{
            // Remove Title
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Set Cancelable
            location_dialog.setCancelable(true);

            // Set Content View
            location_dialog.setContentView(R.layout.dialog_location);

            // Dialog Size
            location_dialog.getWindow().setLayout(loPoint.x-100, WindowManager.LayoutParams.WRAP_CONTENT);

            // Select All Location
            AppCompatCheckedTextView acct_all_location = (AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location);
            // Toggles every item at once. The view's tag holds the select-all state, with "0"
            // meaning not all selected.
            acct_all_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is compared as a string. Any value other than "0" falls into the
                    // branch that clears all items.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:tblWhtInc_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        // The items were changed directly, so the adapter must be told to redraw
                        // their check marks.
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for(FillMaster master:tblWhtInc_mast){
                            master.setSelection(false);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        // The check mark is replaced with a plain background-colored drawable
                        // rather than removed, so the row keeps its layout.
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Location Recycle View
            RecyclerView location_recycle = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            RecyclerView.LayoutManager locationLayout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            location_recycle.setLayoutManager(locationLayout);
            // Fixed size means the list's own bounds do not change with the number of items. The
            // dialog height comes from WRAP_CONTENT above.
            location_recycle.setHasFixedSize(true);
            location_recycle.setAdapter(locationAdapter);

            ((AppCompatTextView)location_dialog.findViewById(R.id.actv_header)).setText(R.string.tablewhiteinc);

            // Done Button
            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first. The result is then rebuilt from scratch, so
                    // earlier picks that have been unticked are dropped.
                    location_dialog.dismiss();
                    strTableWhiteInc = "";
                    String id = "";
                    // Codes and names are collected in list order, and each ticked item adds one
                    // entry to both. For example, ticked items with codes 3 and 7 give "3,7,".
                    for(FillMaster location:tblWhtInc_mast){
                        if(location.getSelection()){
                            strTableWhiteInc = strTableWhiteInc+location.getCode()+",";
                            id = id+location.getName()+",";
                        }
                    }
                    // Both strings gain a trailing comma at the same time, so one check trims
                    // both. For example, "3,7," becomes "3,7". With nothing ticked, both stay
                    // empty and are not cut.
                    if(strTableWhiteInc.endsWith(","))
                    {
                        strTableWhiteInc = strTableWhiteInc.substring(0,strTableWhiteInc.length()-1);

                        id=id.substring(0,id.length()-1);
                    }
                    // An empty result puts back the "select" prompt. The field stays "", so
                    // callers can tell that no filter was chosen.
                    if(strTableWhiteInc.length()>0){
                        actv_tablewhiteinc.setText(id);
                        // Both branches use the same background and text color, so only the label
                        // text shows whether anything is chosen.
                        actv_tablewhiteinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_tablewhiteinc.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_tablewhiteinc.setText("select");
                        actv_tablewhiteinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_tablewhiteinc.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",strTableWhiteInc);
                }
            });

            // Show Dialog
            location_dialog.show();
        }catch(Exception e){
            // The message names selectLocation even though this method is selectTblWhiteInc.
            // Search the log by this text, not by the method name.
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

    /**
     * Same flow as selectTblWhiteInc, applied to tblBlck_mast. The result goes to strTableBlackInc
     * and actv_tableblackinc.
     */
    private void selectTblBlckInc(){

        // Getting Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The dialog is 100 pixels narrower than the screen width.
        Point loPoint = new Point();
        display.getSize(loPoint);

        // Dialog
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,tblBlck_mast,false ,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String value, String name) {

            }
        });

        // requestWindowFeature must come before setContentView. If setup fails, the dialog is not
        // shown.
        try{
            // Remove Title
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Set Cancelable
            location_dialog.setCancelable(true);

            // Set Content View
            location_dialog.setContentView(R.layout.dialog_location);

            // Dialog Size
            location_dialog.getWindow().setLayout(loPoint.x-100, WindowManager.LayoutParams.WRAP_CONTENT);

            // Select All Location
            AppCompatCheckedTextView acct_all_location = (AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location);
            acct_all_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag of "0" selects all items. Any other value clears them.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:tblBlck_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        // Needed so the rows redraw after the bulk change.
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for(FillMaster master:tblBlck_mast){
                            master.setSelection(false);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Location Recycle View
            RecyclerView location_recycle = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            RecyclerView.LayoutManager locationLayout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            location_recycle.setLayoutManager(locationLayout);
            location_recycle.setHasFixedSize(true);
            location_recycle.setAdapter(locationAdapter);

            ((AppCompatTextView)location_dialog.findViewById(R.id.actv_header)).setText(R.string.tableblackinc);

            // Done Button
            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code string is rebuilt from the current ticks each time Done is pressed.
                    location_dialog.dismiss();
                    strTableBlackInc = "";
                    String id = "";
                    for(FillMaster location:tblBlck_mast){
                        if(location.getSelection()){
                            strTableBlackInc = strTableBlackInc+location.getCode()+",";
                            id = id+location.getName()+",";
                        }
                    }
                    // The codes and names get their trailing commas together, so trimming one
                    // means trimming both.
                    if(strTableBlackInc.endsWith(","))
                    {
                        strTableBlackInc = strTableBlackInc.substring(0,strTableBlackInc.length()-1);

                        id=id.substring(0,id.length()-1);
                    }
                    // With nothing chosen, the label falls back to "select" and strTableBlackInc
                    // stays "".
                    if(strTableBlackInc.length()>0){
                        actv_tableblackinc.setText(id);
                        actv_tableblackinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_tableblackinc.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_tableblackinc.setText("select");
                        actv_tableblackinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_tableblackinc.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",strTableBlackInc);
                }
            });

            // Show Dialog
            location_dialog.show();
        }catch(Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

    /**
     * Same flow as selectTblWhiteInc, applied to sideOpnInc_mast. The result goes to strSideOpnInc
     * and actv_sideopeninc.
     */
    private void selectSideOpnInc(){

        // Getting Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point loPoint = new Point();
        display.getSize(loPoint);

        // Dialog
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,sideOpnInc_mast,false ,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String value, String name) {

            }
        });

        // requestWindowFeature must come before setContentView. If setup fails, the dialog is not
        // shown.
        try{
            // Remove Title
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Set Cancelable
            location_dialog.setCancelable(true);

            // Set Content View
            location_dialog.setContentView(R.layout.dialog_location);

            // Dialog Size
            location_dialog.getWindow().setLayout(loPoint.x-100, WindowManager.LayoutParams.WRAP_CONTENT);

            // Select All Location
            AppCompatCheckedTextView acct_all_location = (AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location);
            acct_all_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag of "0" selects all items. Any other value clears them.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:sideOpnInc_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        // Needed so the rows redraw after the bulk change.
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for(FillMaster master:sideOpnInc_mast){
                            master.setSelection(false);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Location Recycle View
            RecyclerView location_recycle = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            RecyclerView.LayoutManager locationLayout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            location_recycle.setLayoutManager(locationLayout);
            location_recycle.setHasFixedSize(true);
            location_recycle.setAdapter(locationAdapter);

            ((AppCompatTextView)location_dialog.findViewById(R.id.actv_header)).setText(R.string.sideopeninc);

            // Done Button
            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code string is rebuilt from the current ticks each time Done is pressed.
                    location_dialog.dismiss();
                    strSideOpnInc = "";
                    String id = "";
                    for(FillMaster location:sideOpnInc_mast){
                        if(location.getSelection()){
                            strSideOpnInc = strSideOpnInc+location.getCode()+",";
                            id = id+location.getName()+",";
                        }
                    }
                    // The codes and names get their trailing commas together, so trimming one
                    // means trimming both.
                    if(strSideOpnInc.endsWith(","))
                    {
                        strSideOpnInc = strSideOpnInc.substring(0,strSideOpnInc.length()-1);

                        id=id.substring(0,id.length()-1);
                    }
                    // With nothing chosen, the label falls back to "select" and strSideOpnInc
                    // stays "".
                    if(strSideOpnInc.length()>0){
                        actv_sideopeninc.setText(id);
                        actv_sideopeninc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_sideopeninc.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_sideopeninc.setText("select");
                        actv_sideopeninc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_sideopeninc.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",strSideOpnInc);
                }
            });

            // Show Dialog
            location_dialog.show();
        }catch(Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

    /**
     * Same flow as selectTblWhiteInc, applied to sideWhtInc_mast. The result goes to
     * strSideWhiteInc and actv_sidewhiteinc.
     */
    private void selectSideWhiteInc(){

        // Getting Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point loPoint = new Point();
        display.getSize(loPoint);

        // Dialog
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,sideWhtInc_mast,false ,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String value, String name) {

            }
        });

        // requestWindowFeature must come before setContentView. If setup fails, the dialog is not
        // shown.
        try{
            // Remove Title
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Set Cancelable
            location_dialog.setCancelable(true);

            // Set Content View
            location_dialog.setContentView(R.layout.dialog_location);

            // Dialog Size
            location_dialog.getWindow().setLayout(loPoint.x-100, WindowManager.LayoutParams.WRAP_CONTENT);

            // Select All Location
            AppCompatCheckedTextView acct_all_location = (AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location);
            acct_all_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag of "0" selects all items. Any other value clears them.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:sideWhtInc_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        // Needed so the rows redraw after the bulk change.
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for(FillMaster master:sideWhtInc_mast){
                            master.setSelection(false);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Location Recycle View
            RecyclerView location_recycle = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            RecyclerView.LayoutManager locationLayout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            location_recycle.setLayoutManager(locationLayout);
            location_recycle.setHasFixedSize(true);
            location_recycle.setAdapter(locationAdapter);

            ((AppCompatTextView)location_dialog.findViewById(R.id.actv_header)).setText(R.string.sidewhiteinc);

            // Done Button
            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code string is rebuilt from the current ticks each time Done is pressed.
                    location_dialog.dismiss();
                    strSideWhiteInc = "";
                    String id = "";
                    for(FillMaster location:sideWhtInc_mast){
                        if(location.getSelection()){
                            strSideWhiteInc = strSideWhiteInc+location.getCode()+",";
                            id = id+location.getName()+",";
                        }
                    }
                    // The codes and names get their trailing commas together, so trimming one
                    // means trimming both.
                    if(strSideWhiteInc.endsWith(","))
                    {
                        strSideWhiteInc = strSideWhiteInc.substring(0,strSideWhiteInc.length()-1);

                        id=id.substring(0,id.length()-1);
                    }
                    // With nothing chosen, the label falls back to "select" and strSideWhiteInc
                    // stays "".
                    if(strSideWhiteInc.length()>0){
                        actv_sidewhiteinc.setText(id);
                        actv_sidewhiteinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_sidewhiteinc.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_sidewhiteinc.setText("select");
                        actv_sidewhiteinc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_sidewhiteinc.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",strSideWhiteInc);
                }
            });

            // Show Dialog
            location_dialog.show();
        }catch(Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }
}
