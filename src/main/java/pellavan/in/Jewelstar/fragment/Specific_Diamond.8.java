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
import android.widget.EditText;

import java.util.ArrayList;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.FancyColorAdapter;
import pellavan.in.Jewelstar.model.FillMaster;

/**
 * Fragment holding the specific-diamond search filters. Color, eye clean, location and
 * table-open-inclusion are each picked from a FillMaster list in a multi-select dialog. Each
 * result is kept as comma-joined codes, and the matching label shows the comma-joined names.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener,GestureDetector.OnGestureListener,View.OnTouchListener{

    private AppCompatTextView actv_color,actv_eyeclean,actv_location,actv_tableopeninc;
    private String location = "",strSaveSearchName ="";
    /**
     * Each holds the comma-joined codes from its picker, or "" when nothing is selected. Each is
     * rebuilt from scratch every time Done is pressed.
     */
    private String strColor ="",strLocation ="", strEyeclean ="",strTableOpnInc = "";

    /**
     * These lists stay null until they are filled. Each picker loops over its list directly, both
     * in the select-all toggle and on Done, so the matching list must be non-null before its
     * dialog opens.
     */
    private ArrayList<FillMaster> colorSimp_mast= null, location_mast = null,eyeclean_mast= null,tblOpnInc_mast= null;
    private Activity activity = null;

    /**
     * Asks for a name for the current search and saves it only when a non-blank name is entered.
     * Cancel closes the dialog without saving.
     */
    private void showSaveDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_saved_search);
        final EditText edt_search_name = (EditText) dialog.findViewById(R.id.edt_search_name);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names that are empty or only whitespace are refused. The field is focused and
                // shows the alert string as its error.
                if (edt_search_name.getText().toString().trim().length() == 0){
                    edt_search_name.requestFocus();
                    edt_search_name.setError(getString(R.string.alert_saved_search));
                }else{
                    dialog.dismiss();
                    // The name is stored before saveSearchDiamond runs, so the field already holds
                    // the new trimmed name during that call.
                    strSaveSearchName = edt_search_name.getText().toString().trim();
                    saveSearchDiamond();
                }
            }
        });
        // Replacing the window background lets the rounded-corner drawable show, instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
        dialog.show();
    }


    /**
     * Opens the location picker. A select-all toggle marks or clears every entry. Done writes the
     * chosen codes to location and their names to strLocation and the label.
     */
    private void selectLocation(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point locationPoints = new Point();
        display.getSize(locationPoints);
        // These pickers build on the activity field, not getActivity(). The field has to be set
        // before any of them opens.
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,location_mast,false,false);
        // Done reads selections straight from the FillMaster flags, so this callback has no work
        // to do.
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String strNumbers) { }
        });
        // This only guards the dialog setup. The click handlers run later, outside this block, so
        // exceptions there are not caught here.
        try {
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            // The width is the screen width in pixels minus 100, so a 1080 px screen gives a 980
            // px dialog. The height follows the content.
            location_dialog.getWindow().setLayout(locationPoints.x-100, WindowManager.LayoutParams.WRAP_CONTENT);
            ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The all-selected state is kept in this view's tag as "0" or "1". The layout
                    // has to give it a starting tag, because every click reads the tag first.
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for (FillMaster fillMaster : location_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        // Rows must be redrawn after their selection flags change, or the list
                        // keeps showing the old check states.
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for (FillMaster fillMaster : location_mast) {
                            fillMaster.setSelection(false);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });
            RecyclerView recyclerView = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Fixed size tells the RecyclerView that its own bounds do not change when items
            // change. Selection toggles then only rebind rows.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.location);

            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first. The rest of this handler still runs and
                    // updates the fields and the label.
                    location_dialog.dismiss();
                    location = "";
                    String strName = "";
                    // Codes and names are gathered in list order, not in the order they were
                    // tapped. An item counts only if its selection flag is set when Done is
                    // pressed.
                    for (FillMaster fillMaster : location_mast) {
                        if (fillMaster.getSelection()){
                            location += (fillMaster.getCode() + ",");
                            strName += (fillMaster.getName() + ",");
                        }
                    }
                    // One comma follows each selected item in both strings, so removing one
                    // character from each leaves them aligned. Codes "3" and "7" give "3,7," and
                    // then "3,7". With nothing selected both stay "" and this step is skipped.
                    if (location.endsWith(",")){
                        location = location.substring(0,location.length()-1);
                        strName = strName.substring(0,strName.length()-1);
                    }
                    // An empty code string means nothing was picked. The field then goes back to
                    // the "select" prompt, with the same border and text colour as a filled value.
                    if (location.length() > 0){
                        // strLocation takes the joined display names, while location holds the
                        // joined codes.
                        strLocation = strName;
                        actv_location.setText(strName);
                        actv_location.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_location.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_location.setText("select");
                        actv_location.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_location.setTextColor(getResources().getColor(R.color.text));
                    }
                    // All four pickers log under the same tag, so this line alone does not show
                    // which picker produced the value.
                    Log.e("CountryLocation",location);
                }
            });
            location_dialog.show();
        }catch (Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }



    /**
     * Same picker as the location one, over colorSimp_mast with the color header. Done fills
     * strColor and the color label.
     */
    private void setColorSimp(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point locationPoints = new Point();
        display.getSize(locationPoints);
        // All four pickers share the dialog_location layout and its view ids, and only the header
        // text and backing list differ.
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,colorSimp_mast,false,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String strNumbers) { }
        });
        try {
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            location_dialog.getWindow().setLayout(locationPoints.x-100, WindowManager.LayoutParams.WRAP_CONTENT);
            ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for (FillMaster fillMaster : colorSimp_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for (FillMaster fillMaster : colorSimp_mast) {
                            fillMaster.setSelection(false);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });
            RecyclerView recyclerView = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.color);

            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location_dialog.dismiss();
                    strColor = "";
                    String strName = "";
                    for (FillMaster fillMaster : colorSimp_mast) {
                        if (fillMaster.getSelection()){
                            strColor += (fillMaster.getCode() + ",");
                            strName += (fillMaster.getName() + ",");
                        }
                    }
                    // Same trimming as for location: with codes "2" and "5", "2,5," becomes "2,5",
                    // and the names are cut by one character to match.
                    if (strColor.endsWith(",")){
                        strColor = strColor.substring(0,strColor.length()-1);
                        strName = strName.substring(0,strName.length()-1);
                    }
                    if (strColor.length() > 0){
                        actv_color.setText(strName);
                        actv_color.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_color.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_color.setText("select");
                        actv_color.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_color.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",strColor);
                }
            });
            location_dialog.show();
        }catch (Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

    /**
     * Same picker over eyeclean_mast with the eyeclean header. Done fills strEyeclean and the eye
     * clean label.
     */
    private void selectEyeClean(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point locationPoints = new Point();
        display.getSize(locationPoints);
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,eyeclean_mast,false,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String strNumbers) { }
        });
        try {
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            location_dialog.getWindow().setLayout(locationPoints.x-100, WindowManager.LayoutParams.WRAP_CONTENT);
            ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for (FillMaster fillMaster : eyeclean_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for (FillMaster fillMaster : eyeclean_mast) {
                            fillMaster.setSelection(false);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });
            RecyclerView recyclerView = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.eyeclean);

            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location_dialog.dismiss();
                    strEyeclean = "";
                    String strName = "";
                    for (FillMaster fillMaster : eyeclean_mast) {
                        if (fillMaster.getSelection()){
                            strEyeclean += (fillMaster.getCode() + ",");
                            strName += (fillMaster.getName() + ",");
                        }
                    }
                    if (strEyeclean.endsWith(",")){
                        strEyeclean = strEyeclean.substring(0,strEyeclean.length()-1);
                        strName = strName.substring(0,strName.length()-1);
                    }
                    if (strEyeclean.length() > 0){
                        actv_eyeclean.setText(strName);
                        actv_eyeclean.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_eyeclean.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_eyeclean.setText("select");
                        actv_eyeclean.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_eyeclean.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation", strEyeclean);
                }
            });
            location_dialog.show();
        }catch (Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

    /**
     * Same picker over tblOpnInc_mast with the tableopeninc header. Done fills strTableOpnInc and
     * its label.
     */
    private void selectTblOpnInc(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point locationPoints = new Point();
        display.getSize(locationPoints);
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,tblOpnInc_mast,false,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String strNumbers) { }
        });
        try {
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            location_dialog.getWindow().setLayout(locationPoints.x-100, WindowManager.LayoutParams.WRAP_CONTENT);
            ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for (FillMaster fillMaster : tblOpnInc_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for (FillMaster fillMaster : tblOpnInc_mast) {
                            fillMaster.setSelection(false);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.background_light)));
                        locationAdapter.notifyDataSetChanged();
                    }
                }
            });
            RecyclerView recyclerView = (RecyclerView) location_dialog.findViewById(R.id.rv_location);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.tableopeninc);

            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location_dialog.dismiss();
                    strTableOpnInc = "";
                    String strName = "";
                    for (FillMaster fillMaster : tblOpnInc_mast) {
                        if (fillMaster.getSelection()){
                            strTableOpnInc += (fillMaster.getCode() + ",");
                            strName += (fillMaster.getName() + ",");
                        }
                    }
                    if (strTableOpnInc.endsWith(",")){
                        strTableOpnInc = strTableOpnInc.substring(0,strTableOpnInc.length()-1);
                        strName = strName.substring(0,strName.length()-1);
                    }
                    if (strTableOpnInc.length() > 0){
                        actv_tableopeninc.setText(strName);
                        actv_tableopeninc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_tableopeninc.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        actv_tableopeninc.setText("select");
                        actv_tableopeninc.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_tableopeninc.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",strTableOpnInc);
                }
            });
            location_dialog.show();
        }catch (Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

}
