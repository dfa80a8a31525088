package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Locale;
import pellavan.in.Jewelstar.adapter.CommonRecyclerViewAdapter;
import pellavan.in.Jewelstar.model.FillMaster;
import pellavan.in.Jewelstar.model.FillMasterKTS;
import pellavan.in.Jewelstar.model.FillMasterShape;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

/**
 * Diamond search screen. Declares the view, adapter and data-list fields used by
 * the search, and sets up the activity, preference and gesture helpers when the
 * fragment is created.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener,
		View.OnTouchListener {
	
	private ScrollView nested_scrollview;
	private LinearLayout ll_ssave_search,ll_advance_serch,ll_fancy_color,ll_carat,ll_size;
	private AppCompatTextView actv_fancy_color_in,actv_simple_carat;
	private int shapes_counter = 0;
	private String shapes_list = "";
	private String sizeFromList = "";
	/**
	 * Kept as a String starting at "0", not as a boolean.
	 */
	private String is_fancy="0";
	private String fancy_color= "";
	private String overtone= "";
	private String intensity= "";
	private String location= "";
	private LinearLayout ll_newarrival,ll_round,ll_princess,ll_radiant,ll_l_radiant,ll_cushion,ll_emerald,ll_sq_emerald,
			ll_oval,ll_heart,ll_marquise,ll_pear,ll_baguette,ll_cu_briliant,ll_cu_plasma,ll_sq_radiant;
	private AppCompatTextView actv_round,actv_princess,actv_radiant,actv_l_radiant,actv_cushion,actv_emerald,actv_sq_emerald,
			actv_oval,actv_heart,actv_marquise,actv_pear,actv_baguette,actv_cu_briliant,actv_cu_plasma,actv_sq_radiant;
	private AppCompatTextView actv_advance_search,actv_bgm,actv_carat,actv_color,actv_expand,actv_eyeclean,actv_fancy_color,
			actv_intensity,actv_kettosymbol,actv_location,actv_milkyfrom,actv_milkyto,actv_overtone,actv_sideblackinc,
			actv_sideopeninc,actv_sidewhiteinc,actv_tableblackinc,actv_tableopeninc,actv_tablewhiteinc,actv_white_color;
	private AppCompatImageView aciv_select_dis_select;
	private AppCompatEditText edt_from_carat,edt_to_carat,edt_from_width,edt_to_width,edt_from_length,edt_to_length
			,edt_from_table,edt_to_table,edt_from_totaldepth,edt_to_totaldepth,edt_from_height,edt_to_height
			,edt_from_value,edt_to_value,edt_from_price_ct,edt_to_price_ct,edt_from_discount,edt_to_discount
			,edt_from_ratio,edt_to_ratio,edt_stoneid;
	private AppCompatTextView tv_fnewarrival,tv_fsearch_Dimond,tv_stone
			,tv_shape,tv_clarity,tv_cut,tv_polish,tv_sym,tv_flour,tv_value,tv_width,tv_lenght ,
			tv_table, tv_totaldepth,tv_height,tv_price, tv_discount,tv_ratio, tv_Color1 ,
			tv_eyeclean ,tv_location , tv_milkyto , tv_milkyfrom ,tv_bgm ,tv_sideopeninc , tv_sidewhiteinc , tv_sideblackinc , tv_tblopninc , 
			tv_tblwhtinc ,tv_tblblckinc , tv_exclude , tv_gia , tv_fsearch_reset , tv_fsave_search ,tv_kts;
	private LinearLayout ll_Reset_Search,ll_Submit_Search;
	private RecyclerView rvsize;
	private CommonRecyclerViewAdapter size_adapter,color_adapter,clarity_adapter,cut_adapter,polish_adapter,symmetry_adapter,flour_adapter,certi_adapter;
	private ArrayList<FillMasterShape> shp_mast=null;
	/**
	 * Of these lists only milkyFrom and milkyTo start as empty lists and can be added to at once;
	 * every other list here stays null until it is assigned, so reads need a null check first.
	 */
	private ArrayList<FillMaster> size_mast=null, qua_mast=null, color_mast=null, fanc_color_mast=null, fanc_intensity_mast=null,
			fan_overtone_mast=null, cut_mast=null, polish_mast=null, sym_mast=null, flo_mast=null, cert_mast=null,milkyFrom = new ArrayList<>(),
			milkyTo = new ArrayList<>(),colorSimp_mast=null,bgm_mast=null,location_mast=null,eyeclean_mast=null,
			tblOpnInc_mast=null,tblWhtInc_mast=null,tblBlck_mast=null,sideOpnInc_mast=null,sideWhtInc_mast=null,sideBlck_mast=null;
	private RecyclerView rv_sym,rv_polish,rv_cut,rv_clarity,rv_flourescence,rv_lab,rv_white_color_list;
	private ArrayList<String> ha_code=null, keytosymbol = null;
	/**
	 * These strings start empty rather than null, like the save-search values below, so they can
	 * be appended or compared before any selection is made.
	 */
	private String selectedHA="",searchname="",strKeytoSymbol = "";
    /*Save Search*/
    private String strSaveSearchName = "",strMilkyFrom = "" ,strMilkyTo = "",strColor = "",strBGM = "",strLocation = "",strEyeclean = "",strTableOpnInc = "",
            strTableBlackInc = "",	strTableWhiteInc = "",strSideOpnInc = "",	strSideBlackInc = "",	strSideWhiteInc = "",strMilkyFromCode = "" ,strMilkyToCode = "",
            strColorCode = "",strBGMCode = "",strLocationCode = "",strEyecleanCode = "",strTableOpnIncCode = "",
            strTableBlackIncCode = "",	strTableWhiteIncCode = "",strSideOpnIncCode = "",	strSideBlackIncCode = "",strsalesCode = "" , strSimpleCarat = "" ,strExclude = "";
    private Locale myLocale;
    private Resources resources;
    private String strGuestName,strGuestPass;
    private AppCompatRadioButton acrb_contains,acrb_does_contains;
    private AppCompatTextView actv_emerald_font,actv_sq_emerald_font,actv_princess_font,actv_radiant_font,actv_sq_radiant_font,actv_l_radiant_font,actv_cushion_font,actv_marquise_font,actv_oval_font,actv_pear_font,actv_heart_font,actv_baguette_font, actv_cu_briliant_font, actv_cu_plasma_font, actv_round_font;

    ArrayList<FillMasterKTS> arrayKeyToSym = null;
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * Stays null until a popup is assigned, so check it before dismissing.
     */
    private PopupWindow popupWindow = null;
    private GestureDetectorCompat gDetector = null;
    /**
     * Starts true before any touch arrives.
     */
    private boolean press = true;

    /**
     * activity, preferenceUtility and gDetector stay null until this runs, so field initializers
     * and code that can run before onCreate must not use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The framework requires the super call; the fragment fails with an exception if it is
        // left out.
        super.onCreate(savedInstanceState);
        // Cached once per creation; it holds whatever getBaseActivity returns at this point.
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        // Passing this as the listener routes gesture callbacks to this fragment's
        // OnGestureListener methods; the detector gets them only from touch events that are handed
        // to it.
        gDetector = new GestureDetectorCompat(getBaseActivity(), this);
    }

}
