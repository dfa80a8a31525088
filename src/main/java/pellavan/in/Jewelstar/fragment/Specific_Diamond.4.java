package pellavan.in.Jewelstar.fragment;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.CommonRecyclerViewAdapter;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    private AppCompatRadioButton acrb_contains;
    private AppCompatRadioButton acrb_does_contains;
    private AppCompatTextView actv_advance_search;
    private AppCompatTextView actv_baguette;
    private AppCompatTextView actv_baguette_font;
    private AppCompatTextView actv_bgm;
    private AppCompatTextView actv_carat;
    private AppCompatTextView actv_color;
    private AppCompatTextView actv_cu_briliant;
    private AppCompatTextView actv_cu_briliant_font;
    private AppCompatTextView actv_cu_plasma;
    private AppCompatTextView actv_cu_plasma_font;
    private AppCompatTextView actv_cushion;
    private AppCompatTextView actv_cushion_font;
    private AppCompatTextView actv_emerald;
    private AppCompatTextView actv_emerald_font;
    private AppCompatTextView actv_eyeclean;
    private AppCompatTextView actv_fancy_color;
    private AppCompatTextView actv_fancy_color_in;
    private AppCompatTextView actv_heart;
    private AppCompatTextView actv_heart_font;
    private AppCompatTextView actv_intensity;
    private AppCompatTextView actv_kettosymbol;
    private AppCompatTextView actv_l_radiant;
    private AppCompatTextView actv_l_radiant_font;
    private AppCompatTextView actv_location;
    private AppCompatTextView actv_marquise;
    private AppCompatTextView actv_marquise_font;
    private AppCompatTextView actv_milkyfrom;
    private AppCompatTextView actv_oval;
    private AppCompatTextView actv_oval_font;
    private AppCompatTextView actv_overtone;
    private AppCompatTextView actv_pear;
    private AppCompatTextView actv_pear_font;
    private AppCompatTextView actv_princess;
    private AppCompatTextView actv_princess_font;
    private AppCompatTextView actv_radiant;
    private AppCompatTextView actv_radiant_font;
    private AppCompatTextView actv_round;
    private AppCompatTextView actv_round_font;
    private AppCompatTextView actv_sideblackinc;
    private AppCompatTextView actv_sideopeninc;
    private AppCompatTextView actv_sidewhiteinc;
    private AppCompatTextView actv_simple_carat;
    private AppCompatTextView actv_sq_emerald;
    private AppCompatTextView actv_sq_emerald_font;
    private AppCompatTextView actv_sq_radiant;
    private AppCompatTextView actv_sq_radiant_font;
    private AppCompatTextView actv_tableblackinc;
    private AppCompatTextView actv_tableopeninc;
    private AppCompatTextView actv_tablewhiteinc;
    private AppCompatTextView actv_white_color;
    private CommonRecyclerViewAdapter certi_adapter;
    private CommonRecyclerViewAdapter clarity_adapter;
    private CommonRecyclerViewAdapter color_adapter;
    private CommonRecyclerViewAdapter cut_adapter;
    private AppCompatEditText edt_from_carat;
    private AppCompatEditText edt_from_discount;
    private AppCompatEditText edt_from_height;
    private AppCompatEditText edt_from_length;
    private AppCompatEditText edt_from_price_ct;
    private AppCompatEditText edt_from_ratio;
    private AppCompatEditText edt_from_table;
    private AppCompatEditText edt_from_totaldepth;
    private AppCompatEditText edt_from_value;
    private AppCompatEditText edt_from_width;
    private AppCompatEditText edt_stoneid;
    private AppCompatEditText edt_to_carat;
    private AppCompatEditText edt_to_discount;
    private AppCompatEditText edt_to_height;
    private AppCompatEditText edt_to_length;
    private AppCompatEditText edt_to_price_ct;
    private AppCompatEditText edt_to_ratio;
    private AppCompatEditText edt_to_table;
    private AppCompatEditText edt_to_totaldepth;
    private AppCompatEditText edt_to_value;
    private AppCompatEditText edt_to_width;
    private CommonRecyclerViewAdapter flour_adapter;
    private LinearLayout ll_Reset_Search;
    private LinearLayout ll_Submit_Search;
    private LinearLayout ll_advance_serch;
    private LinearLayout ll_baguette;
    private LinearLayout ll_carat;
    private LinearLayout ll_cu_briliant;
    private LinearLayout ll_cu_plasma;
    private LinearLayout ll_cushion;
    private LinearLayout ll_emerald;
    private LinearLayout ll_fancy_color;
    private LinearLayout ll_heart;
    private LinearLayout ll_l_radiant;
    private LinearLayout ll_marquise;
    private LinearLayout ll_oval;
    private LinearLayout ll_pear;
    private LinearLayout ll_princess;
    private LinearLayout ll_radiant;
    private LinearLayout ll_round;
    private LinearLayout ll_size;
    private LinearLayout ll_sq_emerald;
    private LinearLayout ll_sq_radiant;
    private LinearLayout ll_ssave_search;
    private ScrollView nested_scrollview;
    private CommonRecyclerViewAdapter polish_adapter;
    private RecyclerView rv_white_color_list;
    private RecyclerView rvsize;

@Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_Submit_Search:
                ll_Submit_Search.findViewById(R.id.tv_fsearch_Dimond).performClick();
                if (!checkEmptyOneOff()) {
                    if (NetworkStatus.getConnectivityStatusString(activity)) {
                        CommonUtility.hideKeyboard(activity);
                        searchDiamond("", false);
                    } else {
                        CommonUtility.
                                commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                    }
                }
                break;


            case R.id.ll_ssave_search:
                ll_ssave_search.findViewById(R.id.tv_fsave_search).performClick();

                if (!checkEmptyOneOff()) {
                    if (NetworkStatus.getConnectivityStatusString(activity)) {
                        if (strGuestName.equalsIgnoreCase("") || preferenceUtility.getPasssword().equalsIgnoreCase("Guest")) {

                            CommonUtility.logMeOut(activity);

                        } else {
                            CommonUtility.hideKeyboard(activity);
                            showSaveDialog();
                        }
                    } else {
                        CommonUtility.
                                commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                    }
                }
                break;

            case R.id.ll_Reset_Search:
                ll_Reset_Search.findViewById(R.id.tv_fsearch_reset).performClick();

                fancy_color = "";
                overtone = "";
                intensity = "";
                sizeFromList = "";
                acrb_contains.setChecked(true);
                clarity_adapter.resetAll(getString(R.string.clarity));
                color_adapter.resetAll(getString(R.string.white_color));
                cut_adapter.resetAll(getString(R.string.cut));
                polish_adapter.resetAll(getString(R.string.polish));
                symmetry_adapter.resetAll(getString(R.string.sym));
                flour_adapter.resetAll(getString(R.string.flour));
                certi_adapter.resetAll(getString(R.string.certificate));
                size_adapter.resetAll(getString(R.string.size));
                resetLists(fanc_color_mast);
                resetLists(fan_overtone_mast);
                resetLists(fanc_intensity_mast);
                resetLists(fanc_intensity_mast);
                resetListsKTS(arrayKeyToSym);
                actv_white_color.performClick();
                actv_simple_carat.performClick();
                shapes_counter = 0;
                selectDisselectAll(false);
                resetTexts(actv_overtone);
                resetTexts(actv_intensity);
                resetTexts(actv_fancy_color_in);
                resetTexts(actv_kettosymbol);
                resetTexts(actv_color);
                resetTexts(actv_bgm);
                resetTexts(actv_location);
                resetTexts(actv_eyeclean);
                resetTexts(actv_milkyfrom);
                resetTexts(actv_tableopeninc);
                resetTexts(actv_tablewhiteinc);
                resetTexts(actv_tableblackinc);
                resetTexts(actv_sideopeninc);
                resetTexts(actv_sidewhiteinc);
                resetTexts(actv_sideblackinc);
                actv_color.setText("select");
                actv_bgm.setText("select");
                actv_kettosymbol.setText("select");
                actv_location.setText("select");
                actv_eyeclean.setText("select");
                actv_milkyfrom.setText("select");
                actv_tableopeninc.setText("select");
                actv_tablewhiteinc.setText("select");
                actv_tableblackinc.setText("select");
                actv_sideopeninc.setText("select");
                actv_sideblackinc.setText("select");
                actv_sidewhiteinc.setText("select");
                edt_from_carat.getText().clear();
                edt_from_carat.requestFocus();
                edt_to_carat.getText().clear();
                edt_stoneid.getText().clear();
                edt_from_price_ct.getText().clear();
                edt_to_price_ct.getText().clear();
                edt_from_length.getText().clear();
                edt_to_length.getText().clear();
                edt_from_width.getText().clear();
                edt_to_width.getText().clear();
                edt_from_height.getText().clear();
                edt_to_height.getText().clear();
                edt_from_table.getText().clear();
                edt_to_table.getText().clear();
                edt_from_totaldepth.getText().clear();
                edt_to_totaldepth.getText().clear();
                edt_from_discount.getText().clear();
                edt_to_discount.getText().clear();
                edt_from_value.getText().clear();
                edt_to_value.getText().clear();
                edt_from_ratio.getText().clear();
                edt_to_ratio.getText().clear();
                strSimpleCarat = "";
                is_fancy = "0";
                strKeytoSymbol = "";
                strMilkyFrom = "";
                strMilkyTo = "";
                strTableOpnInc = "";
                strTableBlackInc = "";
                strTableWhiteInc = "";
                strSideOpnInc = "";
                strSideBlackInc = "";
                strSideWhiteInc = "";
                strLocation = "";
                strColor = "";
                strExclude = "";
                shapes_list = "";
                acrb_contains.setChecked(true);
                press = true;
                selectedHA = "";

                ll_advance_serch.setVisibility(View.GONE);

                if (actv_advance_search.getTag().equals("1")) {
                    actv_advance_search.performClick();
                }
                nested_scrollview.scrollTo(0, nested_scrollview.getTop());
                break;


            case R.id.ll_newarrival:
                getDiamondList(10);
                break;

            case R.id.actv_carat:
                strSimpleCarat = "1";
                actv_carat.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                actv_simple_carat.setTextColor(getResources().getColor(R.color.text));
                ll_carat.setVisibility(View.GONE);
                rvsize.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.VISIBLE);

                break;

            case R.id.actv_simple_carat:
                strSimpleCarat = "";
                actv_carat.setTextColor(getResources().getColor(R.color.text));
                actv_simple_carat.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_carat.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.GONE);
                rvsize.setVisibility(View.GONE);
                break;

            case R.id.actv_white_color:
                actv_white_color.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                actv_fancy_color.setTextColor(getResources().getColor(R.color.text));
                ll_fancy_color.setVisibility(View.GONE);
                rv_white_color_list.setVisibility(View.VISIBLE);
                is_fancy = "0";
                break;

            case R.id.actv_fancy_color:
                actv_white_color.setTextColor(getResources().getColor(R.color.text));
                actv_fancy_color.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                rv_white_color_list.setVisibility(View.GONE);
                ll_fancy_color.setVisibility(View.VISIBLE);
                is_fancy = "1";
                break;

            case R.id.actv_fancy_color_in:
                ktsOvertoneIntensity(getString(R.string.fancy_color), fanc_color_mast, false);
                break;

            case R.id.actv_overtone:
                ktsOvertoneIntensity(getString(R.string.overtone), fan_overtone_mast, false);
                break;

            case R.id.actv_intensity:
                ktsOvertoneIntensity(getString(R.string.intensity), fanc_intensity_mast, false);
                break;

            case R.id.actv_kettosymbol:
                CommonUtility.hideKeyboard(activity);
                keyToSymbol(getString(R.string.kettosymbol), arrayKeyToSym, true);
                break;

            case R.id.actv_color:
                setColorSimp();
                break;

            case R.id.actv_bgm:
                selectBgm();
                break;


            case R.id.actv_eyeclean:
                selectEyeClean();
                break;

            case R.id.actv_milkyfrom:
                CommonUtility.hideKeyboard(activity);
                ktsOvertoneIntensity(getString(R.string.milky), milkyFrom, false);
                break;


            case R.id.actv_tableopeninc:
                selectTblOpnInc();
                break;

            case R.id.actv_tablewhiteinc:
                selectTblWhiteInc();

                break;

            case R.id.actv_tableblackinc:
                selectTblBlckInc();

                break;

            case R.id.actv_sideopeninc:
                selectSideOpnInc();

                break;

            case R.id.actv_sidewhiteinc:
                selectSideWhiteInc();

                break;

            case R.id.actv_sideblackinc:
                selectSideBlckInc();

                break;

            case R.id.actv_location:
                selectLocation();

                break;

            case R.id.ll_round:
                changeSelectedShapeColor(actv_round_font, actv_round, ll_round);
                getSelectedShapesList();
                break;

            case R.id.ll_marquise:
                changeSelectedShapeColor(actv_marquise_font, actv_marquise, ll_marquise);
                getSelectedShapesList();
                break;

            case R.id.ll_oval:
                changeSelectedShapeColor(actv_oval_font, actv_oval, ll_oval);
                getSelectedShapesList();
                break;

            case R.id.ll_cushion:
                changeSelectedShapeColor(actv_cushion_font, actv_cushion, ll_cushion);
                getSelectedShapesList();
                break;

            case R.id.ll_pear:
                changeSelectedShapeColor(actv_pear_font, actv_pear, ll_pear);
                getSelectedShapesList();
                break;

            case R.id.ll_princess:
                changeSelectedShapeColor(actv_princess_font, actv_princess, ll_princess);
                getSelectedShapesList();
                break;

            case R.id.ll_heart:
                changeSelectedShapeColor(actv_heart_font, actv_heart, ll_heart);
                getSelectedShapesList();
                break;

            case R.id.ll_radiant:
                changeSelectedShapeColor(actv_radiant_font, actv_radiant, ll_radiant);
                getSelectedShapesList();
                break;

            case R.id.ll_l_radiant:
                changeSelectedShapeColor(actv_l_radiant_font, actv_l_radiant, ll_l_radiant);
                getSelectedShapesList();
                break;

            case R.id.ll_sq_radiant:
                changeSelectedShapeColor(actv_sq_radiant_font, actv_sq_radiant, ll_sq_radiant);
                getSelectedShapesList();
                break;

            case R.id.ll_emerald:
                changeSelectedShapeColor(actv_emerald_font, actv_emerald, ll_emerald);
                getSelectedShapesList();
                break;

            case R.id.ll_sq_emerald:
                changeSelectedShapeColor(actv_sq_emerald_font, actv_sq_emerald, ll_sq_emerald);
                getSelectedShapesList();
                break;

            case R.id.ll_baguette:
                changeSelectedShapeColor(actv_baguette_font, actv_baguette, ll_baguette);
                getSelectedShapesList();
                break;

            case R.id.ll_cu_plasma:
                changeSelectedShapeColor(actv_cu_plasma_font, actv_cu_plasma, ll_cu_plasma);
                getSelectedShapesList();
                break;

            case R.id.ll_cu_briliant:
                changeSelectedShapeColor(actv_cu_briliant_font, actv_cu_briliant, ll_cu_briliant);
                getSelectedShapesList();
                break;

            case R.id.acrb_contains:
                if (acrb_contains.isChecked()) {
                    strExclude = "0";
                }

                break;

            case R.id.acrb_does_contains:
                if (acrb_does_contains.isChecked()) {
                    strExclude = "1";
                }

                break;

            case R.id.actv_advance_search:

                if (((AppCompatTextView) v).getTag().equals("0")) {
                    v.setTag("1");
                    ll_advance_serch.setVisibility(View.VISIBLE);
                    actv_advance_search.setText(getString(R.string.hide_advance_search));
                    edt_from_discount.requestFocus();
                } else {
                    ll_advance_serch.setVisibility(View.GONE);
                    actv_advance_search.setText(getString(R.string.advance_search));
                    v.setTag("0");
                }

                break;

        }
    }


    private void getDiamondList(final int listType) {

        CustomProgressDialog progress = new CustomProgressDialog(activity).
                setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        // Picks the web service method for the requested list type
        String method = "";
        switch (listType) {

            case 2:
                method = StaticDataUtility.FillMyCart;
                break;

            case 10:
                method = StaticDataUtility.FillNewArrival;
                break;

            case 11:
                method = StaticDataUtility.FillPairStones;
                break;
        }

        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, "https://api.diamond-search.example/Service.asmx/" + method,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(getClass().getSimpleName() + ":Response" + response);

                        if (progress != null)
                            progress.dismiss();

                        try {
                            ArrayList<DataListParamsGsonModel.Result> masters_list;
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString(StaticDataUtility.SUCCESS).equals("1")) {
                                Gson gson = new Gson();
                                DataListParamsGsonModel gsonModel = gson.fromJson(response, DataListParamsGsonModel.class);
                                masters_list = gsonModel.getResult();
                                StaticDataUtility.isListRefreshed = false;
                                DiamondSearchResult searchResult = new DiamondSearchResult(getString(R.string.new_arrival));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(StaticDataUtility.ResultArrayList, masters_list);
                                searchResult.setArguments(bundle);

                                onChangeCurrentFragment().onFragmentChangeListener(searchResult, getString(R.string.new_arrival));
                            } else {
                                masters_list = new ArrayList<>();
                                DiamondSearchResult searchResult = new DiamondSearchResult(getString(R.string.Search_type));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(StaticDataUtility.ResultArrayList, masters_list);
                                searchResult.setArguments(bundle);

                                onChangeCurrentFragment().onFragmentChangeListener(searchResult, getString(R.string.search_result));
                            }
                        } catch (Exception e) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong),
                                    "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progress != null)
                    progress.dismiss();
                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong),
                        "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());

                if (listType == 2 || listType == 3) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                } else if (listType == 11) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put(StaticDataUtility.S_Code, "");
                } else if (listType == 10) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put(StaticDataUtility.S_CODE, "");
                } else {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                }

                return params;
            }
        };


        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");
    }


}
