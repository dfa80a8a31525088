package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.GestureDetector;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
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
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener,View.OnTouchListener {


    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;

    private AppCompatEditText edt_stoneid;
    private CommonRecyclerViewAdapter cut_adapter;
    private CommonRecyclerViewAdapter polish_adapter;
    private CommonRecyclerViewAdapter symmetry_adapter;
    private CommonRecyclerViewAdapter flour_adapter;
    private CommonRecyclerViewAdapter size_adapter;
    private CommonRecyclerViewAdapter color_adapter;
    private CommonRecyclerViewAdapter certi_adapter;
    private CommonRecyclerViewAdapter clarity_adapter;

    private AppCompatEditText edt_from_length;
    private AppCompatEditText edt_to_length;
    private AppCompatEditText edt_from_width;
    private AppCompatEditText edt_to_width;
    private AppCompatEditText edt_from_height;
    private AppCompatEditText edt_to_height;
    private AppCompatEditText edt_from_table;
    private AppCompatEditText edt_to_table;
    private AppCompatEditText edt_from_totaldepth;
    private AppCompatEditText edt_to_totaldepth;
    private AppCompatEditText edt_from_discount;
    private AppCompatEditText edt_to_discount;
    private AppCompatEditText edt_from_value;
    private AppCompatEditText edt_to_value;
    private AppCompatEditText edt_from_ratio;
    private AppCompatEditText edt_to_ratio;

    private String shapes_list = "";
    private String is_fancy = "0";
    private String fancy_color = "";
    private String overtone = "";
    private String intensity = "";
    private AppCompatEditText edt_from_carat;
    private AppCompatEditText edt_to_carat;
    private AppCompatEditText edt_from_price_ct;
    private AppCompatEditText edt_to_price_ct;

    private String strKeytoSymbol = "";
    private String strSaveSearchName = "";
    private String strMilkyFrom = "";
    private String strMilkyTo = "";
    private String strColor = "";
    private String strBGM = "";
    private String strLocation = "";
    private String strEyeclean = "";
    private String strTableOpnInc = "";
    private String strTableBlackInc = "";
    private String strTableWhiteInc = "";
    private String strSideOpnInc = "";
    private String strSideBlackInc = "";
    private String strSideWhiteInc = "";
    private String strsalesCode = "";
    private String strSimpleCarat = "";
    private String strExclude = "";

    //search Diamond
    private void searchDiamond(String searchName, boolean isSavedSearch) {

        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        StringRequest search_diamonds = new StringRequest(Request.Method.POST, "http://api.gemstore.example/Service.asmx/".concat(StaticDataUtility.SearchDiamond), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("SearchDiamond -- response --> " + response);

                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString(StaticDataUtility.SUCCESS);
                    if (success.equals("1")) {

                        Gson gson = new Gson();
                        DataListParamsGsonModel dataListParamsGsonModel = gson.fromJson(response, DataListParamsGsonModel.class);

                        ArrayList<DataListParamsGsonModel.Result> resultBeen = dataListParamsGsonModel.getResult();

                        progress.dismiss();

                        StaticDataUtility.isListRefreshed = false;
                        DiamondSearchResult diamondSearchResult = new DiamondSearchResult(getString(R.string.Search_type));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StaticDataUtility.ResultArrayList, resultBeen);
                        diamondSearchResult.setArguments(bundle);

                        onChangeCurrentFragment().onFragmentChangeListener(diamondSearchResult, getString(R.string.search_result));

                    } else {
                        progress.dismiss();
                        if (jsonObject.has(StaticDataUtility.RESULT)) {
                            String msg = jsonObject.optString(StaticDataUtility.RESULT);
                            if (jsonObject.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                CommonUtility.commomAlert(activity, getString(R.string.ok), msg, "", false, false);
                            } else {
                                CommonUtility.commomAlert(activity, getString(R.string.ok), msg, "", false, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    System.out.println("DiamondSearch -- searchDiamond -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), error.getMessage(), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "DiamondSearch -- searchDiamond -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put(StaticDataUtility.LoginName, preferenceUtility.getLoginID());
                params.put(StaticDataUtility.Password, preferenceUtility.getPasssword());
                params.put(StaticDataUtility.SHAPELIST, shapes_list);
                params.put(StaticDataUtility.ISFANCY, is_fancy);
                params.put(StaticDataUtility.COLORLIST, color_adapter.getSelectedItems(getString(R.string.white_color)));
                params.put(StaticDataUtility.FANCYCOLOR, fancy_color);
                params.put(StaticDataUtility.INTENSITY, intensity);
                params.put(StaticDataUtility.OVERTONE, overtone);
                params.put("ColorFancyList", "");
                params.put(StaticDataUtility.FCARAT, edt_from_carat.getText().toString());
                params.put(StaticDataUtility.TCARAT, edt_to_carat.getText().toString());
                params.put(StaticDataUtility.CERTILIST, certi_adapter.getSelectedItems(getString(R.string.certificate)));
                params.put(StaticDataUtility.CLARITYLIST, clarity_adapter.getSelectedItems(getString(R.string.clarity)));
                params.put(StaticDataUtility.FPRICE, edt_from_price_ct.getText().toString());
                params.put(StaticDataUtility.TPRICE, edt_to_price_ct.getText().toString());
                params.put(StaticDataUtility.STONEIDLIST, edt_stoneid.getText().toString());
                params.put(StaticDataUtility.CUTLIST, cut_adapter.getSelectedItems(getString(R.string.cut)));
                params.put(StaticDataUtility.POLISHLIST, polish_adapter.getSelectedItems(getString(R.string.polish)));
                params.put(StaticDataUtility.SYMMETRYLIST, symmetry_adapter.getSelectedItems(getString(R.string.sym)));
                params.put(StaticDataUtility.FLOURLIST, flour_adapter.getSelectedItems(getString(R.string.flour)));
                params.put(StaticDataUtility.FromLength, edt_from_length.getText().toString());
                params.put(StaticDataUtility.ToLength, edt_to_length.getText().toString());
                params.put(StaticDataUtility.FromWidth, edt_from_width.getText().toString());
                params.put(StaticDataUtility.ToWidth, edt_to_width.getText().toString());
                params.put(StaticDataUtility.FromHeight, edt_from_height.getText().toString());
                params.put(StaticDataUtility.ToHeight, edt_to_height.getText().toString());
                params.put(StaticDataUtility.FromTablePer, edt_from_table.getText().toString());
                params.put(StaticDataUtility.ToTablePer, edt_to_table.getText().toString());
                params.put(StaticDataUtility.FromDepthPer, edt_from_totaldepth.getText().toString());
                params.put(StaticDataUtility.ToDepthPer, edt_to_totaldepth.getText().toString());
                params.put(StaticDataUtility.FromDiscount, edt_from_discount.getText().toString());
                params.put(StaticDataUtility.ToDiscount, edt_to_discount.getText().toString());
                params.put(StaticDataUtility.FromAmount, edt_from_value.getText().toString());
                params.put(StaticDataUtility.ToAmount, edt_to_value.getText().toString());
                params.put(StaticDataUtility.Location, strLocation);
                params.put("IsSimpleCarat", strSimpleCarat);
                params.put(StaticDataUtility.SizeCode, size_adapter.getSelectedItems(getString(R.string.size)));
                params.put("CaratRange", "");
                params.put(StaticDataUtility.FRatio, edt_from_ratio.getText().toString());
                params.put(StaticDataUtility.TRatio, edt_to_ratio.getText().toString());
                params.put(StaticDataUtility.KeyToSymbol, strKeytoSymbol);
                params.put(StaticDataUtility.IsKeyToSymbol, strExclude);
                params.put(StaticDataUtility.EyeCleanList, strEyeclean);
                params.put(StaticDataUtility.FromMilky, strMilkyFrom);
                params.put(StaticDataUtility.ToMilky, strMilkyTo);
                params.put(StaticDataUtility.TableOpenInclusion, strTableOpnInc);
                params.put(StaticDataUtility.SideOpenInclusion, strSideOpnInc);
                params.put(StaticDataUtility.TableWhiteInclusion, strTableWhiteInc);
                params.put(StaticDataUtility.SideWhiteInclusion, strSideWhiteInc);
                params.put(StaticDataUtility.TableBlackInclusion, strTableBlackInc);
                params.put(StaticDataUtility.SideBlackInclusion, strSideBlackInc);
                params.put(StaticDataUtility.FloColor, strColor);
                params.put("FGeneral", "");
                params.put(StaticDataUtility.NOBGM, strBGM);

                // log the request without the password
                HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove(StaticDataUtility.Password);
                System.out.println("SearchDiamond --> " + loggedParams.toString());

                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(search_diamonds, "search_diamonds");
    }

    private void saveSearchDiamond() {
        final CustomProgressDialog progress = new CustomProgressDialog(activity)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        StringRequest search_diamonds = new StringRequest(Request.Method.POST,
                "http://api.gemstore.example/Service.asmx/".concat(StaticDataUtility.SaveSearchDiamond),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println("SearchDiamond -- response --> " + response);

                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                String msg = jsonObject.optString(StaticDataUtility.RESULT);
                                CommonUtility.commomAlert(activity, getString(R.string.ok), msg, "", false, false);
                                progress.dismiss();

                            } else {
                                progress.dismiss();
                                if (jsonObject.has(StaticDataUtility.RESULT)) {
                                    String msg = jsonObject.optString(StaticDataUtility.RESULT);
                                    if (jsonObject.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), msg, "", false, false);
                                    } else {
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), msg, "", false, false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            progress.dismiss();
                            System.out.println("DiamondSearch -- searchDiamond -- onResponse --> " + e.getMessage());
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), error.getMessage(), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "DiamondSearch -- searchDiamond -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put(StaticDataUtility.LoginName, preferenceUtility.getLoginID());
                params.put(StaticDataUtility.Password, preferenceUtility.getPasssword());
                params.put(StaticDataUtility.SHAPELIST, shapes_list);
                params.put(StaticDataUtility.ISFANCY, is_fancy);
                params.put(StaticDataUtility.COLORLIST, color_adapter.getSelectedItems(getString(R.string.white_color)));
                params.put(StaticDataUtility.FANCYCOLOR, fancy_color);
                params.put(StaticDataUtility.INTENSITY, intensity);
                params.put(StaticDataUtility.OVERTONE, overtone);
                params.put("ColorFancyList", "");
                params.put(StaticDataUtility.FCARAT, edt_from_carat.getText().toString());
                params.put(StaticDataUtility.TCARAT, edt_to_carat.getText().toString());
                params.put(StaticDataUtility.CERTILIST, certi_adapter.getSelectedItems(getString(R.string.certificate)));
                params.put(StaticDataUtility.CLARITYLIST, clarity_adapter.getSelectedItems(getString(R.string.clarity)));
                params.put(StaticDataUtility.FPRICE, edt_from_price_ct.getText().toString());
                params.put(StaticDataUtility.TPRICE, edt_to_price_ct.getText().toString());
                params.put(StaticDataUtility.STONEIDLIST, edt_stoneid.getText().toString());
                params.put(StaticDataUtility.CUTLIST, cut_adapter.getSelectedItems(getString(R.string.cut)));
                params.put(StaticDataUtility.POLISHLIST, polish_adapter.getSelectedItems(getString(R.string.polish)));
                params.put(StaticDataUtility.SYMMETRYLIST, symmetry_adapter.getSelectedItems(getString(R.string.sym)));
                params.put(StaticDataUtility.FLOURLIST, flour_adapter.getSelectedItems(getString(R.string.flour)));
                params.put(StaticDataUtility.FromLength, edt_from_length.getText().toString());
                params.put(StaticDataUtility.ToLength, edt_to_length.getText().toString());
                params.put(StaticDataUtility.FromWidth, edt_from_width.getText().toString());
                params.put(StaticDataUtility.ToWidth, edt_to_width.getText().toString());
                params.put(StaticDataUtility.FromHeight, edt_from_height.getText().toString());
                params.put(StaticDataUtility.ToHeight, edt_to_height.getText().toString());
                params.put(StaticDataUtility.FromTablePer, edt_from_table.getText().toString());
                params.put(StaticDataUtility.ToTablePer, edt_to_table.getText().toString());
                params.put(StaticDataUtility.FromDepthPer, edt_from_totaldepth.getText().toString());
                params.put(StaticDataUtility.ToDepthPer, edt_to_totaldepth.getText().toString());
                params.put(StaticDataUtility.FromDiscount, edt_from_discount.getText().toString());
                params.put(StaticDataUtility.ToDiscount, edt_to_discount.getText().toString());
                params.put(StaticDataUtility.FromAmount, edt_from_value.getText().toString());
                params.put(StaticDataUtility.ToAmount, edt_to_value.getText().toString());
                params.put(StaticDataUtility.Location, strLocation);
                params.put("IsSimpleCarat", strSimpleCarat);
                params.put(StaticDataUtility.SizeCode, size_adapter.getSelectedItems(getString(R.string.size)));
                params.put("CaratRange", "");
                params.put(StaticDataUtility.FRatio, edt_from_ratio.getText().toString());
                params.put(StaticDataUtility.TRatio, edt_to_ratio.getText().toString());
                params.put(StaticDataUtility.KeyToSymbol, strKeytoSymbol);
                params.put(StaticDataUtility.IsKeyToSymbol, strExclude);
                params.put(StaticDataUtility.EyeCleanList, strEyeclean);
                params.put(StaticDataUtility.FromMilky, strMilkyFrom);
                params.put(StaticDataUtility.ToMilky, strMilkyTo);
                params.put(StaticDataUtility.TableOpenInclusion, strTableOpnInc);
                params.put(StaticDataUtility.SideOpenInclusion, strSideOpnInc);
                params.put(StaticDataUtility.TableWhiteInclusion, strTableWhiteInc);
                params.put(StaticDataUtility.SideWhiteInclusion, strSideWhiteInc);
                params.put(StaticDataUtility.TableBlackInclusion, strTableBlackInc);
                params.put(StaticDataUtility.SideBlackInclusion, strSideBlackInc);
                params.put(StaticDataUtility.FloColor, strColor);
                params.put("FGeneral", "");
                params.put(StaticDataUtility.NOBGM, strBGM);
                params.put("SearchId", "");
                params.put("SearchName", strSaveSearchName);
                params.put("SalesPersoneCode", strsalesCode);

                // log the request without the password
                HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove(StaticDataUtility.Password);
                System.out.println("SearchDiamond --> " + loggedParams.toString());

                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(search_diamonds, "search_diamonds");
    }


}
