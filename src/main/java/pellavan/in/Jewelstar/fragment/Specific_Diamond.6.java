package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.FancyColorAdapter;
import pellavan.in.Jewelstar.adapter.KtsAdapter;
import pellavan.in.Jewelstar.model.FillMaster;
import pellavan.in.Jewelstar.model.FillMasterKTS;
import pellavan.in.Jewelstar.util.CommonUtility;

/**
 * Shape, colour, overtone, intensity, milky and key-to-symbol filters are held here as
 * comma-joined strings built from the UI state. The choice lists open in popups placed just below
 * the toolbar.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    private LinearLayout ll_round,ll_cushion,ll_oval,ll_emerald,ll_heart,ll_pear,ll_princess,ll_marquise,ll_sq_emerald,ll_radiant,ll_baguette,ll_cu_briliant,ll_cu_plasma,ll_l_radiant,ll_sq_radiant;
    private AppCompatTextView actv_round,actv_round_font,actv_cushion,actv_cushion_font,actv_oval,actv_oval_font,actv_fancy_color_in,actv_overtone,actv_intensity,actv_cu_plasma,actv_cu_plasma_font,actv_cu_briliant,actv_cu_briliant_font,actv_kettosymbol,actv_milkyfrom,actv_l_radiant,actv_l_radiant_font,actv_sq_radiant,actv_sq_radiant_font;
    private AppCompatTextView actv_emerald,actv_emerald_font,actv_heart,actv_heart_font,actv_pear,actv_pear_font,actv_princess,actv_princess_font,actv_marquise,actv_marquise_font,actv_sq_emerald,actv_sq_emerald_font,actv_radiant,actv_radiant_font,actv_baguette,actv_baguette_font;
    private int shapes_counter = 0;
    private String shapes_list = "", fancy_color = "", overtone = "", intensity = "", strKeytoSymbol = "", strMilkyFrom = "";
    /**
     * Reset in the key-to-symbol popup always acts on this list, whatever list was passed to that
     * popup.
     */
    ArrayList<FillMasterKTS> arrayKeyToSym = null;
    private Activity activity = null;
    /**
     * Only the most recently opened popup is kept. Every close button dismisses whatever this
     * field holds when tapped.
     */
    private PopupWindow popupWindow = null;


    /**
     * Builds the selected shapes as tags joined by commas, in the fixed order of the checks below,
     * not the order they were tapped. For example, if round and oval are selected with tags "A"
     * and "C", the result is "A,C". With nothing selected it returns "". The result is also left
     * in shapes_list.
     */
    private String getSelectedShapesList() {
        shapes_list = "";
        // Selection is read from each *_font view, but the value comes from the tag of the
        // matching label view. Any selected shape's label must have a tag, or toString() throws.
        if (actv_round_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_round.getTag().toString()).concat(",");
        }
        if (actv_cushion_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_cushion.getTag().toString()).concat(",");
        }
        if (actv_oval_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_oval.getTag().toString()).concat(",");
        }
        if (actv_emerald_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_emerald.getTag().toString()).concat(",");
        }
        if (actv_heart_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_heart.getTag().toString()).concat(",");
        }
        if (actv_pear_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_pear.getTag().toString()).concat(",");
        }
        if (actv_princess_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_princess.getTag().toString()).concat(",");
        }
        if (actv_marquise_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_marquise.getTag().toString()).concat(",");
        }
        if (actv_sq_emerald_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_sq_emerald.getTag().toString()).concat(",");
        }
        if (actv_radiant_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_radiant.getTag().toString()).concat(",");

        }
        if (actv_baguette_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_baguette.getTag().toString()).concat(",");

        }
        if (actv_cu_briliant_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_cu_briliant.getTag().toString()).concat(",");

        }
        if (actv_cu_plasma_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_cu_plasma.getTag().toString()).concat(",");

        }
        if (actv_l_radiant_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_l_radiant.getTag().toString()).concat(",");

        }
        if (actv_sq_radiant_font.isSelected()) {
            shapes_list = shapes_list.concat(actv_sq_radiant.getTag().toString()).concat(",");

        }

        // Every tag added a trailing comma, so the last one is dropped. The empty check keeps
        // substring from running on "" with an end index of -1.
        if (!shapes_list.isEmpty())
            shapes_list = shapes_list.substring(0, shapes_list.length() - 1);
        return shapes_list;
    }


    /**
     * true selects all fifteen shapes with the highlight colour. false clears them with the normal
     * text colour. The counter is set to 9 or 1 and is not counted from the views.
     */
    private void selectDisselectAll(boolean selectDisselect) {
        int TextColor;
        boolean isSelceted;

        // Text colour and selected state are chosen once here and applied to every shape below.
        // Adding a shape means adding a block below and a check in getSelectedShapesList.
        if (selectDisselect) {
            shapes_counter = 9;
            TextColor = R.color.dimiconcolor;
            isSelceted = true;
        } else {
            shapes_counter = 1;
            TextColor = R.color.text_shape;
            isSelceted = false;

            //Round
            actv_round_font.setTextColor(getResources().getColor(R.color.dimiconcolor));
            actv_round_font.setSelected(true);
            actv_round.setTextColor(getResources().getColor(R.color.dimiconcolor));
            ll_round.setBackgroundResource(R.drawable.shap_background);
        }


        //Round

        actv_round_font.setTextColor(getResources().getColor(TextColor));
        // This runs after the else branch, so round ends up with isSelceted as well.
        actv_round_font.setSelected(isSelceted);
        actv_round.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_round.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_round.setBackgroundResource(R.drawable.shap_background);
        }

        //Cushion
        actv_cushion_font.setTextColor(getResources().getColor(TextColor));
        actv_cushion_font.setSelected(isSelceted);
        actv_cushion.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_cushion.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_cushion.setBackgroundResource(R.drawable.shap_background);
        }

        //Oval
        actv_oval_font.setTextColor(getResources().getColor(TextColor));
        actv_oval_font.setSelected(isSelceted);
        actv_oval.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_oval.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_oval.setBackgroundResource(R.drawable.shap_background);
        }

        //Emerald
        actv_emerald_font.setTextColor(getResources().getColor(TextColor));
        actv_emerald_font.setSelected(isSelceted);
        actv_emerald.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_emerald.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_emerald.setBackgroundResource(R.drawable.shap_background);
        }

        //Heart
        actv_heart_font.setTextColor(getResources().getColor(TextColor));
        actv_heart_font.setSelected(isSelceted);
        actv_heart.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_heart.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_heart.setBackgroundResource(R.drawable.shap_background);
        }

        //Pear
        actv_pear_font.setTextColor(getResources().getColor(TextColor));
        actv_pear_font.setSelected(isSelceted);
        actv_pear.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_pear.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_pear.setBackgroundResource(R.drawable.shap_background);
        }

        //Princess
        actv_princess_font.setTextColor(getResources().getColor(TextColor));
        actv_princess_font.setSelected(isSelceted);
        actv_princess.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_princess.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_princess.setBackgroundResource(R.drawable.shap_background);
        }


        //Marquise
        actv_marquise_font.setTextColor(getResources().getColor(TextColor));
        actv_marquise_font.setSelected(isSelceted);
        actv_marquise.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_marquise.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_marquise.setBackgroundResource(R.drawable.shap_background);
        }

        //Sq Emerald
        actv_sq_emerald_font.setTextColor(getResources().getColor(TextColor));
        actv_sq_emerald_font.setSelected(isSelceted);
        actv_sq_emerald.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_sq_emerald.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_sq_emerald.setBackgroundResource(R.drawable.shap_background);
        }


        //Radiant
        actv_radiant_font.setTextColor(getResources().getColor(TextColor));
        actv_radiant_font.setSelected(isSelceted);
        actv_radiant.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_radiant.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_radiant.setBackgroundResource(R.drawable.shap_background);
        }

        //Baguette
        actv_baguette_font.setTextColor(getResources().getColor(TextColor));
        actv_baguette_font.setSelected(isSelceted);
        actv_baguette.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_baguette.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_baguette.setBackgroundResource(R.drawable.shap_background);
        }

        //Cu Briliant
        actv_cu_briliant_font.setTextColor(getResources().getColor(TextColor));
        actv_cu_briliant_font.setSelected(isSelceted);
        actv_cu_briliant.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_cu_briliant.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_cu_briliant.setBackgroundResource(R.drawable.shap_background);
        }

        //Cu Plasma
        actv_cu_plasma_font.setTextColor(getResources().getColor(TextColor));
        actv_cu_plasma_font.setSelected(isSelceted);
        actv_cu_plasma.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_cu_plasma.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_cu_plasma.setBackgroundResource(R.drawable.shap_background);
        }

        //L Radiant
        actv_l_radiant_font.setTextColor(getResources().getColor(TextColor));
        actv_l_radiant_font.setSelected(isSelceted);
        actv_l_radiant.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_l_radiant.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_l_radiant.setBackgroundResource(R.drawable.shap_background);
        }

        //Sq Radiant
        actv_sq_radiant_font.setTextColor(getResources().getColor(TextColor));
        actv_sq_radiant_font.setSelected(isSelceted);
        actv_sq_radiant.setTextColor(getResources().getColor(TextColor));
        if (isSelceted) {
            ll_sq_radiant.setBackgroundResource(R.drawable.shap_background);
        } else {
            ll_sq_radiant.setBackgroundResource(R.drawable.shap_background);
        }

    }

    /**
     * A non-empty selection string gets the selected border and an empty one the plain box. Text
     * colour is the same either way. A null string throws on isEmpty().
     */
    private void FancycolorSelection(String selectedColors, TextView textView) {
        if (!selectedColors.isEmpty() && selectedColors.length() > 0) {
            textView.setBackgroundResource(R.drawable.square_selcetion_round_boarder);
            textView.setTextColor(getResources().getColor(R.color.text));
        } else {
            textView.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
            textView.setTextColor(getResources().getColor(R.color.text));
        }
    }

    /**
     * Opens a single-choice list popup. Which field receives the choice depends on the title, so
     * title must equal one of the string resources checked below. Any other title opens the list
     * but discards the choice.
     */
    private void setPopupForColorIntensityOvertone(final String title, boolean isFromToCarat, ArrayList<FillMaster> masterList, int popupWidth, int popupHeight) {
        LinearLayout ll_pop_up = activity.findViewById(R.id.ll_pop_up);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = layoutInflater.inflate(R.layout.color_intensity_overtone_popup_layout, ll_pop_up);
        popup_layout.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final FancyColorAdapter colorAdapter = new FancyColorAdapter(activity, masterList, false, isFromToCarat);
        colorAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String locationName) {
                // The comparisons are against localized resource strings, so the caller must pass
                // the same resource text, not a literal. A size or milky-to title updates nothing.
                if (title.equals(activity.getString(R.string.size))) {

                } else if (title.equals(activity.getString(R.string.fancy_color))) {
                    fancy_color = selectedColors;
                    FancycolorSelection(fancy_color, actv_fancy_color_in);
                } else if (title.equals(activity.getString(R.string.overtone))) {
                    overtone = selectedColors;
                    FancycolorSelection(overtone, actv_overtone);
                } else if (title.equals(activity.getString(R.string.intensity))) {
                    intensity = selectedColors;
                    FancycolorSelection(intensity, actv_intensity);
                } else if (title.equals(activity.getString(R.string.milky))) {
                    // Milky is the only choice also written into its view's text. The others only
                    // change the box style.
                    strMilkyFrom = selectedColors;
                    actv_milkyfrom.setText(strMilkyFrom);
                    FancycolorSelection(strMilkyFrom, actv_milkyfrom);
                } else if (title.equals(activity.getString(R.string.milkyto))) {
                }
            }
        });
        // This replaces the previous popup reference without dismissing it. If a popup is already
        // showing, the old window can then no longer be closed through this field.
        popupWindow = new PopupWindow(getActivity());
        AppCompatTextView actv_title = popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(title);
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(colorAdapter);
        rv_list.setOnTouchListener(this);
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        // The background drawable goes with setOutsideTouchable, so a tap outside can dismiss the
        // window on older platform versions that need a background for that.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.background)));
        // The y offset is 1.42 times the toolbar's measured height. For example, a 112 px toolbar
        // gives (int) 159.04 = 159. It must run after the toolbar has been measured, or the offset
        // is 0 and the popup covers the toolbar.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        CommonUtility.Log("Y", String.valueOf((int) (getBaseToolBar().getMeasuredHeight() * 1.42)));
    }

    /**
     * Same popup as above, but for key-to-symbol entries, with a visible reset control. Only the
     * key-to-symbol title stores a choice.
     */
    private void setPopupForKTS(final String title, boolean isFromToCarat, final ArrayList<FillMasterKTS> masterList, int popupWidth, int popupHeight) {
        LinearLayout ll_pop_up = activity.findViewById(R.id.ll_pop_up);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = layoutInflater.inflate(R.layout.color_intensity_overtone_popup_layout, ll_pop_up);
        popup_layout.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((AppCompatTextView) popup_layout.findViewById(R.id.aciv_reset)).setVisibility(View.VISIBLE);
        // The third argument is true here and false for the colour popup. That is the only adapter
        // setting that differs between the two popups.
        final KtsAdapter colorAdapter = new KtsAdapter(activity, masterList, true, isFromToCarat);
        colorAdapter.addOnColorChange(new KtsAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String locationName) {
                if (title.equals(activity.getString(R.string.kettosymbol))) {
                    strKeytoSymbol = selectedColors;
                    FancycolorSelection(strKeytoSymbol, actv_kettosymbol);
                }
            }
        });
        popup_layout.findViewById(R.id.aciv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This resets the field arrayKeyToSym, not masterList. The refresh only shows the
                // reset when the caller passed that same list.
                resetListsKTS(arrayKeyToSym);
                colorAdapter.notifyDataSetChanged();
            }
        });
        // As in the colour popup, the field now points at this window. An earlier popup still
        // showing cannot be dismissed through it.
        popupWindow = new PopupWindow(getActivity());
        AppCompatTextView actv_title = popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(title);
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(colorAdapter);
        rv_list.setOnTouchListener(this);
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.background)));
        // The same 1.42 toolbar-height offset as the colour popup keeps both popups at one
        // position. Change both together.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        CommonUtility.Log("Y", String.valueOf((int) (getBaseToolBar().getMeasuredHeight() * 1.42)));
    }




}
