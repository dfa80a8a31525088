package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.CommonRecyclerViewAdapter;
import pellavan.in.Jewelstar.adapter.KeytoSymbolAdapter;
import pellavan.in.Jewelstar.adapter.RegistrationAdapter;
import pellavan.in.Jewelstar.model.FillKeyToSymbol;
import pellavan.in.Jewelstar.model.FillMaster;
import pellavan.in.Jewelstar.model.FillMasterKTS;
import pellavan.in.Jewelstar.model.RegistrationFillData;

/**
 * This fragment collects a diamond search: from/to range fields, milky and key-to-symbol choices,
 * an exclude flag and shape selection.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    private AppCompatEditText edt_from_price_ct,edt_to_price_ct,edt_to_length,edt_from_length,
            edt_from_width,edt_to_width,edt_from_height,edt_to_height,edt_from_table,edt_to_table,edt_from_totaldepth,edt_to_totaldepth,
            edt_from_discount,edt_to_discount,edt_from_ratio,edt_to_ratio,edt_from_value,edt_to_value;
    private AppCompatTextView actv_milkyfrom,actv_milkyto,actv_kettosymbol;
    private int shapes_counter=0;
    /**
     * An empty string means that criterion has no value selected.
     */
    private String strKeytoSymbol = "", strMilkyFrom = "", strMilkyTo = "", strExclude = "";
    private Activity activity = null;
    private PopupWindow popupWindow = null;

    private void setPopupForMilkyFromTo(final String titleTag, ArrayList<RegistrationFillData> masterList) {
        // Get Device dimensions
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The height leaves room for 2.27 toolbar heights. With a 1920 px screen and a 168 px
        // toolbar, 168 * 2.27 = 381.36, so 1920 - 381.36 = 1538.64, which truncates to 1538.
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        // The division runs first, so the width is five sevenths of the screen rounded down in
        // steps. For 1080 px, 1080 / 7 = 154 and 154 * 5 = 770, where exact arithmetic gives
        // 771.4.
        int popupWidth = (size.x / 7) * 5;

        // inflate your layout
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


        // When a non-null root is passed, inflate attaches the layout to that root and returns the
        // root itself, so the lookups and listeners below act on the root.
        View popup_layout = inflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);

        popup_layout.setOnTouchListener(this);

        final RegistrationAdapter registrationAdapter = new RegistrationAdapter(activity, titleTag, masterList);

        final AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the adapter with the full current text, so deleting
                // characters widens the list again.
                registrationAdapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // The field is replaced on every call. The item and close listeners read the field when
        // they fire, so they dismiss whichever popup was created last.
        popupWindow = new PopupWindow(activity);
        registrationAdapter.setOnClickListener(new RegistrationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                if(titleTag.equals(getString(R.string.milkyfrom))){
                    // An empty name clears the filter value and shows the tag as grey placeholder
                    // text. A chosen value is shown in the darker colour.
                    if(TextUtils.isEmpty(name)){
                        strMilkyFrom = "";
                        actv_milkyfrom.setText(tag);
                        actv_milkyfrom.setTextColor(Color.parseColor("#B6BBC6"));
                    } else {
                        // Only the text before the first colon is kept and displayed, so "ABC:12"
                        // gives "ABC". A name without a colon is kept whole.
                        String[] nameCode = name.split(":");
                        strMilkyFrom = nameCode[0];
                        actv_milkyfrom.setText(nameCode[0]);
                        actv_milkyfrom.setTextColor(Color.parseColor("#4C4D73"));
                    }
                } else if(titleTag.equals(getString(R.string.milkyto))){
                    if(TextUtils.isEmpty(name)){
                        strMilkyTo = "";
                        actv_milkyto.setText(tag);
                        actv_milkyto.setTextColor(Color.parseColor("#B6BBC6"));
                    } else {
                        String[] nameCode = name.split(":");
                        strMilkyTo = nameCode[0];
                        actv_milkyto.setText(nameCode[0]);
                        actv_milkyto.setTextColor(Color.parseColor("#4C4D73"));
                    }
                }
               popupWindow.dismiss();
            }
        });

        // The search box is made visible only for the country tag. For other tags it keeps
        // whatever visibility the layout gives it.
        if (titleTag.equals(getString(R.string.hintcountry))) {
            acet_search_country.setVisibility(View.VISIBLE);
        }

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        // Any tag other than the milky-from string gets the milky-to title.
        if(titleTag.equals(getString(R.string.milkyfrom))){
            actv_title.setText(getString(R.string.milkyfrom));

        } else {
            actv_title.setText(getString(R.string.milkyto));
        }

        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The list's own size does not depend on its adapter contents, so filtering does not
        // remeasure it.
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(registrationAdapter);
        rv_list.setOnTouchListener(this);

        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        // some other visual settings
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        // The popup must be focusable so the search field can take keyboard input.
        popupWindow.setFocusable(true);

        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        // The popup window pans instead of resizing when the keyboard opens, so its computed
        // height stays fixed.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        // Gravity 0 with x = 0 places the popup at the left edge, 1.42 measured toolbar heights
        // from the top. A 168 px toolbar gives 238.56, so y = 238. This uses getMeasuredHeight,
        // while the height calculation above uses getHeight.
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After any dismissal, by item, close button or outside touch, the activity's soft
                // input state is set to always hidden.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }

    /**
     * This builds the key-to-symbol picker on the same layout. Its title is always "Key to
     * Symbol", and a choice writes strKeytoSymbol and actv_kettosymbol.
     */
    private void setPopupForCountryBusinesstypeKnowus(final String titleTag, ArrayList<FillKeyToSymbol> masterList) {
        // Get Device dimensions
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = (size.x / 7) * 5;

        // inflate your layout
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


        View popup_layout = inflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);

        popup_layout.setOnTouchListener(this);

        final KeytoSymbolAdapter registrationAdapter = new KeytoSymbolAdapter(activity, titleTag, masterList);

        final AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                registrationAdapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        popupWindow = new PopupWindow(activity);
        registrationAdapter.setOnClickListener(new KeytoSymbolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                // An empty name resets to the placeholder. Otherwise the text before the first
                // colon is stored, as in the milky picker.
                if(TextUtils.isEmpty(name)){
                    strKeytoSymbol = "";
                    actv_kettosymbol.setText(tag);
                    actv_kettosymbol.setTextColor(Color.parseColor("#B6BBC6"));
                } else {
                    String[] nameCode = name.split(":");
                    strKeytoSymbol = nameCode[0];
                    actv_kettosymbol.setText(nameCode[0]);
                    actv_kettosymbol.setTextColor(Color.parseColor("#4C4D73"));
                }
                popupWindow.dismiss();
            }
        });

        if (titleTag.equals(getString(R.string.hintcountry))) {
            acet_search_country.setVisibility(View.VISIBLE);
        }

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText("Key to Symbol");

        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(registrationAdapter);
        rv_list.setOnTouchListener(this);

        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        // some other visual settings
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);

        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }


    /**
     * "0" means contains and "1" means does not contain. The value is written only for the button
     * that is now checked, and any other view id leaves strExclude unchanged.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.acrb_contains:
                if (checked)
                    strExclude = "0";
                break;
            case R.id.acrb_does_contains:
                if (checked)
                    strExclude = "1";
                break;
        }
    }


    /**
     * This marks every entry selected and then refreshes the adapter once after the loop. An empty
     * list only triggers the refresh.
     */
    public void selectparalist(ArrayList<FillMaster> ParaFillmasterList,CommonRecyclerViewAdapter adapter, AppCompatImageView imageview){

        for(int i=0;i<ParaFillmasterList.size();i++){

            ParaFillmasterList.get(i).setSelection(true);
        }
        adapter.notifyDataSetChanged();
    }
    private void resetTexts(TextView textView) {
        textView.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
        textView.setTextColor(getResources().getColor(R.color.text));
    }

    /**
     * The size is read once, so the list must not change length during the loop.
     */
    private void resetListsKeytoSymbol(ArrayList<FillKeyToSymbol> list) {
        for (int i = 0, size = list.size(); i < size; i++)
            list.get(i).setSelection(false);
    }

    private void resetListsKTS(ArrayList<FillMasterKTS> list){
        for (int i = 0, size = list.size(); i < size; i++)
            list.get(i).setSelection(false);
    }

    private void resetLists(ArrayList<FillMaster> list) {
        for (int i = 0, size = list.size(); i < size; i++)
            list.get(i).setSelection(false);
    }

    /**
     * This returns true when some from/to pair has exactly one side filled. A pair with both sides
     * empty or both filled passes. Only the first failing pair, in the order below, gets the error
     * and focus.
     */
    private boolean checkEmptyOneOff() {
        if(!edt_from_price_ct.getText().toString().isEmpty() && edt_to_price_ct.getText().toString().isEmpty()){
            // The message is built from the carat message by replacing the carat word with a field
            // label.
            edt_to_price_ct.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.ratio)));
            edt_to_price_ct.requestFocus();
        } else if(!edt_to_price_ct.getText().toString().isEmpty() && edt_from_price_ct.getText().toString().isEmpty()){
            edt_from_price_ct.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.ratio)));
            edt_from_price_ct.requestFocus();
        } else if(!edt_from_length.getText().toString().isEmpty() && edt_to_length.getText().toString().isEmpty()){
            edt_to_length.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.length)));
            edt_to_length.requestFocus();
        } else if(!edt_to_length.getText().toString().isEmpty() && edt_from_length.getText().toString().isEmpty()){
            edt_from_length.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.length)));
            edt_from_length.requestFocus();
        } else if(!edt_from_width.getText().toString().isEmpty() && edt_to_width.getText().toString().isEmpty()){
            edt_to_width.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.width)));
            edt_to_width.requestFocus();
        } else if(!edt_to_width.getText().toString().isEmpty() && edt_from_width.getText().toString().isEmpty()){
            edt_from_width.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.width)));
            edt_from_width.requestFocus();
        } else if(!edt_from_height.getText().toString().isEmpty() && edt_to_height.getText().toString().isEmpty()){
            edt_to_height.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.height)));
            edt_to_height.requestFocus();
        } else if(!edt_to_height.getText().toString().isEmpty() && edt_from_height.getText().toString().isEmpty()){
            edt_from_height.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.height)));
            edt_from_height.requestFocus();
        } else if(!edt_from_table.getText().toString().isEmpty() && edt_to_table.getText().toString().isEmpty()){
            edt_to_table.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.table)));
            edt_to_table.requestFocus();
        } else if(!edt_to_table.getText().toString().isEmpty() && edt_from_table.getText().toString().isEmpty()){
            edt_from_table.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.table)));
            edt_from_table.requestFocus();
        }  else if(!edt_from_totaldepth.getText().toString().isEmpty() && edt_to_totaldepth.getText().toString().isEmpty()){
            edt_to_totaldepth.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.totaldepth)));
            edt_to_totaldepth.requestFocus();
        } else if(!edt_to_totaldepth.getText().toString().isEmpty() && edt_from_totaldepth.getText().toString().isEmpty()){
            edt_from_totaldepth.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.totaldepth)));
            edt_from_totaldepth.requestFocus();
        } else if(!edt_from_discount.getText().toString().isEmpty() && edt_to_discount.getText().toString().isEmpty()){
            edt_to_discount.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.discount)));
            edt_to_discount.requestFocus();
        } else if(!edt_to_discount.getText().toString().isEmpty() && edt_from_discount.getText().toString().isEmpty()){
            edt_from_discount.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.discount)));
            edt_from_discount.requestFocus();
        } else if(!edt_from_ratio.getText().toString().isEmpty() && edt_to_ratio.getText().toString().isEmpty()){
            edt_to_ratio.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.ratio)));
            edt_to_ratio.requestFocus();
        } else if(!edt_to_ratio.getText().toString().isEmpty() && edt_from_ratio.getText().toString().isEmpty()){
            edt_from_ratio.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.ratio)));
            edt_from_ratio.requestFocus();
        } else if(!edt_from_value.getText().toString().isEmpty() && edt_to_value.getText().toString().isEmpty()){
            edt_to_value.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.value)));
            edt_to_value.requestFocus();
        } else if(!edt_to_value.getText().toString().isEmpty() && edt_from_value.getText().toString().isEmpty()){
            edt_from_value.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.value)));
            edt_from_value.requestFocus();
        } else {
            // All pairs are consistent here, so false means the form can proceed.
            return false;
        }
        return true;
    }

    /**
     * This sizes the popup with the same screen formula as the pickers above, then delegates.
     */
    private void keyToSymbol(String title, ArrayList<FillMasterKTS> masterList, boolean isFromToCarat){
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = (size.x / 7) * 5;
        setPopupForKTS(title, isFromToCarat, masterList, popupWidth, popupHeight);
    }


    /**
     * This uses the same sizing as keyToSymbol, for overtone and intensity lists.
     */
    private void ktsOvertoneIntensity(String title, ArrayList<FillMaster> masterList, boolean isFromToCarat){
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = (size.x / 7) * 5;
        setPopupForColorIntensityOvertone(title, isFromToCarat, masterList, popupWidth, popupHeight);
    }


    /**
     * This toggles one shape. The selected state of textShapeFont is the only record of whether it
     * is chosen, and the colours and background follow it.
     */
    private void changeSelectedShapeColor(AppCompatTextView textShapeFont, AppCompatTextView textShapeName, LinearLayout ll_shapbackround) {
        if (textShapeFont.isSelected()) {
           int id = textShapeFont.getId();
            shapes_counter--;
            // The clamp keeps the count from going below zero if more shapes are deselected than
            // were counted.
            if (shapes_counter < 0) shapes_counter = 0;
            textShapeFont.setSelected(false);
            textShapeFont.setTextColor(getResources().getColor(R.color.text_shape));
            textShapeName.setTextColor(getResources().getColor(R.color.text_shape));
            ll_shapbackround.setBackgroundResource(R.drawable.shap_background);

        } else {
            shapes_counter++;
            int id = textShapeFont.getId();
            textShapeFont.setSelected(true);
            textShapeFont.setTextColor(getResources().getColor(R.color.white));
            textShapeName.setTextColor(getResources().getColor(R.color.white));
            ll_shapbackround.setBackgroundResource(R.drawable.background_shp);
        }
    }


}
