/*
 * Runs a diamond search form. onCreateView inflates the layout, builds fixed shape and
 * key-to-symbol lists, and parses the cached master-data response on a background executor; that
 * parse fills the option lists and then posts adapter setup to the UI thread. Every click arrives
 * in onClick, which toggles shapes, switches the carat and colour modes, opens dialogs and popups
 * that write chosen codes into string fields, and resets the form. Submit and save first pass
 * checkEmptyOneOff, then queue a Volley POST whose getParams reads those fields and the adapters'
 * selections; a successful search opens a DiamondSearchResult screen. All popups share the single
 * popupWindow field, which item clicks, close buttons, onFling and onDestroyView dismiss.
 */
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
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.util.CommonUtility;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;
import org.json.JSONArray;
import org.json.JSONObject;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.StaticDataUtility;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.util.NetworkStatus;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RadioButton;
import pellavan.in.Jewelstar.adapter.KeytoSymbolAdapter;
import pellavan.in.Jewelstar.adapter.RegistrationAdapter;
import pellavan.in.Jewelstar.model.FillKeyToSymbol;
import pellavan.in.Jewelstar.model.RegistrationFillData;
import android.content.Context;
import android.view.Gravity;
import pellavan.in.Jewelstar.adapter.FancyColorAdapter;
import pellavan.in.Jewelstar.adapter.KtsAdapter;
import com.android.volley.TimeoutError;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.view.MotionEvent;


/**
 * Diamond search screen. Declares the view, adapter and data-list fields used by
 * the search, and sets up the activity, preference and gesture helpers when the
 * fragment is created.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener,
		View.OnTouchListener {
	
	/**
	 * Scroll container of the whole form, kept so that reset can scroll back to the top after
	 * clearing every input.
	 */
	private ScrollView nested_scrollview;
	/**
	 * Containers whose visibility the mode switches change: the advanced section is toggled by the
	 * advance-search label, the fancy colour block by the colour tabs, and the carat range and
	 * size blocks by the two carat tabs.
	 */
	private LinearLayout ll_ssave_search,ll_advance_serch,ll_fancy_color,ll_carat,ll_size;
	/**
	 * Fancy colour selector label and the simple carat tab. The simple carat tab is clicked from
	 * code during reset to restore carat range entry.
	 */
	private AppCompatTextView actv_fancy_color_in,actv_simple_carat;
	/**
	 * Count of shapes toggled on. changeSelectedShapeColor raises and lowers it and
	 * selectDisselectAll sets it outright; the requests use shapes_list, not this number.
	 */
	private int shapes_counter = 0;
	/**
	 * Comma-separated shape codes rebuilt by getSelectedShapesList after every shape click and
	 * sent as the shape list in both the search and save requests. An empty string means that no
	 * shape was picked.
	 */
	private String shapes_list = "";
	/**
	 * Only cleared on reset in the shown code; the size codes that reach the server come from
	 * size_adapter.getSelectedItems instead.
	 */
	private String sizeFromList = "";
	/**
	 * "0" while the white colour list is shown and "1" after the fancy colour tab is picked. It is
	 * sent as the ISFANCY parameter together with both the white colour list and the fancy colour,
	 * intensity and overtone strings, which are sent whatever the mode.
	 */
	private String is_fancy="0";
	/**
	 * Fancy colour selection string as handed back by the FancyColorAdapter callback in
	 * setPopupForColorIntensityOvertone. It stays empty until that popup reports a choice, and
	 * reset empties it again.
	 */
	private String fancy_color= "";
	/**
	 * Overtone selection string from the same popup callback, routed there by the overtone title.
	 */
	private String overtone= "";
	/**
	 * Intensity selection string from the same popup callback, routed there by the intensity
	 * title.
	 */
	private String intensity= "";
	/**
	 * Comma-joined codes of the chosen locations, rebuilt when the location dialog's done button
	 * is pressed. It is only logged; the requests send the names held in strLocation.
	 */
	private String location= "";
	/**
	 * Tappable shape tiles. Each click goes to onClick, which toggles that tile's highlight
	 * through changeSelectedShapeColor and then rebuilds shapes_list.
	 */
	private LinearLayout ll_newarrival,ll_round,ll_princess,ll_radiant,ll_l_radiant,ll_cushion,ll_emerald,ll_sq_emerald,
			ll_oval,ll_heart,ll_marquise,ll_pear,ll_baguette,ll_cu_briliant,ll_cu_plasma,ll_sq_radiant;
	/**
	 * Shape name labels. The tags that setTagsForShapes puts on them are the shape codes that
	 * getSelectedShapesList joins into shapes_list.
	 */
	private AppCompatTextView actv_round,actv_princess,actv_radiant,actv_l_radiant,actv_cushion,actv_emerald,actv_sq_emerald,
			actv_oval,actv_heart,actv_marquise,actv_pear,actv_baguette,actv_cu_briliant,actv_cu_plasma,actv_sq_radiant;
	/**
	 * Selector labels and tabs. Most open a dialog or popup, and the result is written back into
	 * the label text and into a matching string field.
	 */
	private AppCompatTextView actv_advance_search,actv_bgm,actv_carat,actv_color,actv_expand,actv_eyeclean,actv_fancy_color,
			actv_intensity,actv_kettosymbol,actv_location,actv_milkyfrom,actv_milkyto,actv_overtone,actv_sideblackinc,
			actv_sideopeninc,actv_sidewhiteinc,actv_tableblackinc,actv_tableopeninc,actv_tablewhiteinc,actv_white_color;
	private AppCompatImageView aciv_select_dis_select;
	/**
	 * From and to inputs for each range, plus the stone ID input. Their raw text goes into the
	 * request at send time, and checkEmptyOneOff rejects any pair with only one side filled,
	 * except the carat pair, which it does not check.
	 */
	private AppCompatEditText edt_from_carat,edt_to_carat,edt_from_width,edt_to_width,edt_from_length,edt_to_length
			,edt_from_table,edt_to_table,edt_from_totaldepth,edt_to_totaldepth,edt_from_height,edt_to_height
			,edt_from_value,edt_to_value,edt_from_price_ct,edt_to_price_ct,edt_from_discount,edt_to_discount
			,edt_from_ratio,edt_to_ratio,edt_stoneid;
	/**
	 * Headings, tabs and button labels. Most are relabelled from string resources by
	 * languageTrans; the button labels and the new arrival label get a special font in
	 * onCreateView.
	 */
	private AppCompatTextView tv_fnewarrival,tv_fsearch_Dimond,tv_stone
			,tv_shape,tv_clarity,tv_cut,tv_polish,tv_sym,tv_flour,tv_value,tv_width,tv_lenght ,
			tv_table, tv_totaldepth,tv_height,tv_price, tv_discount,tv_ratio, tv_Color1 ,
			tv_eyeclean ,tv_location , tv_milkyto , tv_milkyfrom ,tv_bgm ,tv_sideopeninc , tv_sidewhiteinc , tv_sideblackinc , tv_tblopninc , 
			tv_tblwhtinc ,tv_tblblckinc , tv_exclude , tv_gia , tv_fsearch_reset , tv_fsave_search ,tv_kts;
	/**
	 * Submit and reset buttons, both routed through onClick.
	 */
	private LinearLayout ll_Reset_Search,ll_Submit_Search;
	/**
	 * Horizontal size list, shown only in size mode chosen by the carat tab.
	 */
	private RecyclerView rvsize;
	/**
	 * Adapters for the horizontal option lists. They are created only by
	 * parseOrSetupRecyclerView(null) on the UI thread, and reset and both requests call into them,
	 * so master data has to be parsed before those actions run.
	 */
	private CommonRecyclerViewAdapter size_adapter,color_adapter,clarity_adapter,cut_adapter,polish_adapter,symmetry_adapter,flour_adapter,certi_adapter;
	/**
	 * Fixed list of fifteen shape name and code pairs built in onCreateView; setTagsForShapes
	 * matches label texts against its names.
	 */
	private ArrayList<FillMasterShape> shp_mast=null;
	/**
	 * Option lists for every selector. Most start null and are replaced by new lists in
	 * pasreAndFillData when the master response succeeds; after parsing, each holds only the
	 * server entries, because the leading ALL item is removed. milkyFrom and milkyTo start as
	 * empty lists instead.
	 */
	private ArrayList<FillMaster> size_mast=null, qua_mast=null, color_mast=null, fanc_color_mast=null, fanc_intensity_mast=null,
			fan_overtone_mast=null, cut_mast=null, polish_mast=null, sym_mast=null, flo_mast=null, cert_mast=null,milkyFrom = new ArrayList<>(),
			milkyTo = new ArrayList<>(),colorSimp_mast=null,bgm_mast=null,location_mast=null,eyeclean_mast=null,
			tblOpnInc_mast=null,tblWhtInc_mast=null,tblBlck_mast=null,sideOpnInc_mast=null,sideWhtInc_mast=null,sideBlck_mast=null;
	/**
	 * Horizontal lists for clarity, white colour, cut, polish, symmetry, fluorescence and lab,
	 * filled once their adapters are attached.
	 */
	private RecyclerView rv_sym,rv_polish,rv_cut,rv_clarity,rv_flourescence,rv_lab,rv_white_color_list;
	private ArrayList<String> ha_code=null, keytosymbol = null;
	private String selectedHA="",searchname="",strKeytoSymbol = "";
    /*Save Search*/
    private String strSaveSearchName = "",strMilkyFrom = "" ,strMilkyTo = "",strColor = "",strBGM = "",strLocation = "",strEyeclean = "",strTableOpnInc = "",
            strTableBlackInc = "",	strTableWhiteInc = "",strSideOpnInc = "",	strSideBlackInc = "",	strSideWhiteInc = "",strMilkyFromCode = "" ,strMilkyToCode = "",
            strColorCode = "",strBGMCode = "",strLocationCode = "",strEyecleanCode = "",strTableOpnIncCode = "",
            strTableBlackIncCode = "",	strTableWhiteIncCode = "",strSideOpnIncCode = "",	strSideBlackIncCode = "",strsalesCode = "" , strSimpleCarat = "" ,strExclude = "";
    /**
     * Locale built from the language stored in preferences and made the default in onCreateView
     * before any text is set.
     */
    private Locale myLocale;
    /**
     * Resources looked up by languageTrans and onResume for the translated strings, after the
     * locale has been written into the activity configuration.
     */
    private Resources resources;
    /**
     * Guest login ID and password read once in onCreateView. The save-search click tests the name
     * to choose between logging out and asking for a search name.
     */
    private String strGuestName,strGuestPass;
    /**
     * Contains and does-not-contain choice for key to symbol. Clicks set strExclude to "0" or "1",
     * and that value is sent as the IsKeyToSymbol parameter.
     */
    private AppCompatRadioButton acrb_contains,acrb_does_contains;
    /**
     * Shape glyph views. Their selected state is what changeSelectedShapeColor toggles and what
     * getSelectedShapesList checks.
     */
    private AppCompatTextView actv_emerald_font,actv_sq_emerald_font,actv_princess_font,actv_radiant_font,actv_sq_radiant_font,actv_l_radiant_font,actv_cushion_font,actv_marquise_font,actv_oval_font,actv_pear_font,actv_heart_font,actv_baguette_font, actv_cu_briliant_font, actv_cu_plasma_font, actv_round_font;

    /**
     * Fixed list of 29 key-to-symbol entries, the first named ALL. setPopupForKTS shows it, and
     * both reset and the popup's own reset button clear its selection flags.
     */
    ArrayList<FillMasterKTS> arrayKeyToSym = null;
    /**
     * Host activity cached in onCreate; views, dialogs, popups and requests all use it as their
     * context.
     */
    private Activity activity = null;
    /**
     * Preference helper cached in onCreate for login details, the cached master data and the guest
     * check.
     */
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * Holds the popup created most recently. Each popup method replaces it, and close buttons,
     * item clicks, onFling and onDestroyView dismiss whichever popup it then holds.
     */
    private PopupWindow popupWindow = null;
    /**
     * Receives the touch events that onTouch forwards and calls this class's gesture callbacks, of
     * which only onFling acts.
     */
    private GestureDetectorCompat gDetector = null;
    private boolean press = true;

    /**
     * Caches the host activity and the preference helper for the rest of the fragment. The gesture
     * detector is made here so that onTouch can use it in any popup opened later.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        gDetector = new GestureDetectorCompat(getBaseActivity(), this);
    }

    /**
     * Builds the form. It applies the stored language, builds the fixed key-to-symbol and shape
     * lists, binds every view and click listener, starts background parsing of the cached master
     * data, and sets the guest-dependent save button. Views are bound before parsing starts,
     * because the parse path later reads the shape labels and the recycler views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View diamondsearch = inflater.inflate(R.layout.diamond_search, container, false);

        resources = getResources();

        // The stored language code becomes the default locale and is written into the activity's
        // resource configuration, so the lookups in languageTrans return text in that language.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        // A new Configuration carries only the locale, and updateConfiguration applies it along
        // with the current display metrics.
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        // Key-to-symbol entries are fixed here, not taken from the master data; the display
        // strings are used as they stand.
        FillMasterKTS ktsAll = new FillMasterKTS("ALL");
        FillMasterKTS ktsBearding = new FillMasterKTS("Bearding");
        FillMasterKTS ktsBrownPatch = new FillMasterKTS("Brown patch of color");
        FillMasterKTS ktsBruise = new FillMasterKTS("Bruise");
        FillMasterKTS ktsCavity = new FillMasterKTS("Cavity");
        FillMasterKTS ktsChip = new FillMasterKTS("Chip");
        FillMasterKTS ktsCleavage = new FillMasterKTS("Cleavager");
        FillMasterKTS ktsCloud = new FillMasterKTS("Cloud");
        FillMasterKTS ktsCrystal = new FillMasterKTS("Crystal");
        FillMasterKTS ktsCrystalSurface = new FillMasterKTS("Crystal Surface");
        FillMasterKTS ktsEtchChannel = new FillMasterKTS("Etch Channel");
        FillMasterKTS ktsExtraFacet = new FillMasterKTS("Extra Facet");
        FillMasterKTS ktsFeather = new FillMasterKTS("Feather");
        FillMasterKTS ktsFluxRemnant = new FillMasterKTS("Flux Remnant");
        FillMasterKTS ktsIndentedNatural = new FillMasterKTS("Indented Natural");
        FillMasterKTS ktsInternalGraining = new FillMasterKTS("Internal Graining");
        FillMasterKTS ktsInternalInscription = new FillMasterKTS("Internal Inscription");
        FillMasterKTS ktsInternalLaserDrilling = new FillMasterKTS("Internal Laser Drilling");
        FillMasterKTS ktsKnot = new FillMasterKTS("Knot");
        FillMasterKTS ktsLaserDrillHole = new FillMasterKTS("Laser Drill Hole");
        FillMasterKTS ktsManufacturingRemnant = new FillMasterKTS("Manufacturing Remnant");
        FillMasterKTS ktsMinorDetailsOfPolish = new FillMasterKTS("Minor Details of Polish");
        FillMasterKTS ktsNatural = new FillMasterKTS("Natural");
        FillMasterKTS ktsNeedle = new FillMasterKTS("Needle");
        FillMasterKTS ktsNoInclusion = new FillMasterKTS("No Inclusion");
        FillMasterKTS ktsPinpoint = new FillMasterKTS("Pinpoint");
        FillMasterKTS ktsReflectingSurfaceGraining = new FillMasterKTS("Reflecting Surface Graining");
        FillMasterKTS ktsSurfaceGraining = new FillMasterKTS("Surface Graining");
        FillMasterKTS ktsTwinningWisp = new FillMasterKTS("Twinning Wisp");

        // The order of the adds below is the order the popup lists them in, with ALL first.
        arrayKeyToSym = new ArrayList<>();

        arrayKeyToSym.add(ktsAll);
        arrayKeyToSym.add(ktsBearding);
        arrayKeyToSym.add(ktsBrownPatch);
        arrayKeyToSym.add(ktsBruise);
        arrayKeyToSym.add(ktsCavity);
        arrayKeyToSym.add(ktsChip);
        arrayKeyToSym.add(ktsCleavage);
        arrayKeyToSym.add(ktsCloud);
        arrayKeyToSym.add(ktsCrystal);
        arrayKeyToSym.add(ktsCrystalSurface);
        arrayKeyToSym.add(ktsEtchChannel);
        arrayKeyToSym.add(ktsExtraFacet);
        arrayKeyToSym.add(ktsFeather);
        arrayKeyToSym.add(ktsFluxRemnant);
        arrayKeyToSym.add(ktsIndentedNatural);
        arrayKeyToSym.add(ktsInternalGraining);
        arrayKeyToSym.add(ktsInternalInscription);
        arrayKeyToSym.add(ktsInternalLaserDrilling);
        arrayKeyToSym.add(ktsKnot);
        arrayKeyToSym.add(ktsLaserDrillHole);
        arrayKeyToSym.add(ktsManufacturingRemnant);
        arrayKeyToSym.add(ktsMinorDetailsOfPolish);
        arrayKeyToSym.add(ktsNatural);
        arrayKeyToSym.add(ktsNeedle);
        arrayKeyToSym.add(ktsNoInclusion);
        arrayKeyToSym.add(ktsPinpoint);
        arrayKeyToSym.add(ktsReflectingSurfaceGraining);
        arrayKeyToSym.add(ktsSurfaceGraining);
        arrayKeyToSym.add(ktsTwinningWisp);

        // Kept so that reset can scroll the form back to its top.
        nested_scrollview = (ScrollView) diamondsearch.findViewById(R.id.nested_scrollview);

        // Submit, reset, new arrival and save search all use this fragment as their click listener
        // and are told apart by view id in onClick.
        ll_Submit_Search = (LinearLayout) diamondsearch.findViewById(R.id.ll_Submit_Search);
        ll_Submit_Search.setOnClickListener(this);

        ll_Reset_Search = (LinearLayout) diamondsearch.findViewById(R.id.ll_Reset_Search);
        ll_Reset_Search.setOnClickListener(this);

        ll_newarrival = (LinearLayout) diamondsearch.findViewById(R.id.ll_newarrival);
        ll_newarrival.setOnClickListener(this);

        ll_ssave_search = (LinearLayout) diamondsearch.findViewById(R.id.ll_ssave_search);
        ll_ssave_search.setOnClickListener(this);

        // Each shape tile forwards to onClick, which toggles that tile and rebuilds shapes_list.
        ll_round = (LinearLayout) diamondsearch.findViewById(R.id.ll_round);
        ll_round.setOnClickListener(this);
        ll_cushion = (LinearLayout) diamondsearch.findViewById(R.id.ll_cushion);
        ll_cushion.setOnClickListener(this);
        ll_oval = (LinearLayout) diamondsearch.findViewById(R.id.ll_oval);
        ll_oval.setOnClickListener(this);
        ll_emerald = (LinearLayout) diamondsearch.findViewById(R.id.ll_emerald);
        ll_emerald.setOnClickListener(this);
        ll_heart = (LinearLayout) diamondsearch.findViewById(R.id.ll_heart);
        ll_heart.setOnClickListener(this);
        ll_pear = (LinearLayout) diamondsearch.findViewById(R.id.ll_pear);
        ll_pear.setOnClickListener(this);
        ll_princess = (LinearLayout) diamondsearch.findViewById(R.id.ll_princess);
        ll_princess.setOnClickListener(this);
        ll_marquise = (LinearLayout) diamondsearch.findViewById(R.id.ll_marquise);
        ll_marquise.setOnClickListener(this);
        ll_sq_emerald = (LinearLayout) diamondsearch.findViewById(R.id.ll_sq_emerald);
        ll_sq_emerald.setOnClickListener(this);
        ll_radiant = (LinearLayout) diamondsearch.findViewById(R.id.ll_radiant);
        ll_radiant.setOnClickListener(this);
        ll_baguette = (LinearLayout) diamondsearch.findViewById(R.id.ll_baguette);
        ll_baguette.setOnClickListener(this);
        ll_cu_briliant = (LinearLayout)diamondsearch.findViewById(R.id.ll_cu_briliant);
        ll_cu_briliant.setOnClickListener(this);
        ll_cu_plasma = (LinearLayout)diamondsearch.findViewById(R.id.ll_cu_plasma);
        ll_cu_plasma.setOnClickListener(this);
        ll_l_radiant = (LinearLayout)diamondsearch.findViewById(R.id.ll_l_radiant);
        ll_l_radiant.setOnClickListener(this);
        ll_sq_radiant = (LinearLayout)diamondsearch.findViewById(R.id.ll_sq_radiant);
        ll_sq_radiant.setOnClickListener(this);

        // Fancy colour block; the colour tabs show and hide it.
        ll_fancy_color = (LinearLayout)diamondsearch.findViewById(R.id.ll_fancy_color);
        ll_fancy_color.setOnClickListener(this);

        // Carat range block; the carat tabs show and hide it.
        ll_carat = (LinearLayout)diamondsearch.findViewById(R.id.ll_carat);
        ll_carat.setOnClickListener(this);

        // Advanced fields container. The advance-search toggle shows and hides it, and reset hides
        // it.
        ll_advance_serch = (LinearLayout)diamondsearch.findViewById(R.id.ll_advance_serch);

        // Size list container, visible only in size mode.
        ll_size = (LinearLayout)diamondsearch.findViewById(R.id.ll_size);

        // The search, save, reset and new arrival labels get the same font helper as the shape
        // glyphs below.
        tv_fsearch_Dimond = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fsearch_Dimond);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsearch_Dimond);

        tv_fsave_search = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fsave_search);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsave_search);

        tv_fsearch_reset = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fsearch_reset);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsearch_reset);

        tv_fnewarrival = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fnewarrival);
        CommonUtility.setDiamondsShapesFont(activity, tv_fnewarrival);

        // Shape glyph views. Each gets a font from CommonUtility, and their selected state records
        // whether that shape is picked.
        actv_round_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_round_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_round_font);

        actv_cushion_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_cushion_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cushion_font);

        actv_oval_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_oval_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_oval_font);

        actv_emerald_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_emerald_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_emerald_font);

        actv_heart_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_heart_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_heart_font);

        actv_pear_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_pear_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_pear_font);

        actv_princess_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_princess_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_princess_font);

        actv_marquise_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_marquise_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_marquise_font);

        actv_sq_emerald_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sq_emerald_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_emerald_font);

        actv_radiant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_radiant_font);

        // The baguette glyph is the only one of the fifteen that uses the other font helper.
        actv_baguette_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_baguette_font);
        CommonUtility.setArjivShapesFont_New(activity, actv_baguette_font);

        actv_cu_briliant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_cu_briliant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_briliant_font);

        actv_cu_plasma_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_cu_plasma_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_plasma_font);

        actv_l_radiant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_l_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_l_radiant_font);

        actv_sq_radiant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sq_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_radiant_font);

        // Horizontal option lists. Their adapters are attached later by setUpRecyclerView, once
        // the master data has been parsed.
        rv_clarity = (RecyclerView) diamondsearch.findViewById(R.id.rv_clarity);
        rv_white_color_list = (RecyclerView) diamondsearch.findViewById(R.id.rv_white_color_list);
        rv_cut = (RecyclerView) diamondsearch.findViewById(R.id.rv_cut);
        rv_polish = (RecyclerView) diamondsearch.findViewById(R.id.rv_polish);
        rv_sym = (RecyclerView) diamondsearch.findViewById(R.id.rv_sym);
        rv_flourescence = (RecyclerView) diamondsearch.findViewById(R.id.rv_fluor);
        rv_lab = (RecyclerView) diamondsearch.findViewById(R.id.rv_gia);

        rvsize = (RecyclerView) diamondsearch.findViewById(R.id.rv_size);

        // White and fancy colour tabs. onClick handles them as a switch pair: each one highlights
        // itself, shows its selector and sets is_fancy.
        actv_white_color = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_white_color);
        actv_white_color.setOnClickListener(this);

        actv_fancy_color = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_fancy_color);
        actv_fancy_color.setOnClickListener(this);

        // Size mode tab. The simple carat tab below returns to range entry, and reset clicks that
        // one.
        actv_carat = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_carat);
        actv_carat.setOnClickListener(this);

        actv_simple_carat = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_simple_carat);
        actv_simple_carat.setOnClickListener(this);

        // Overtone, intensity and fancy colour labels open popups over the fancy lists, which hold
        // data only once the master lists are filled.
        actv_overtone = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_overtone);
        actv_overtone.setOnClickListener(this);

        actv_intensity = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_intensity);
        actv_intensity.setOnClickListener(this);

        actv_fancy_color_in = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_fancy_color_in);
        actv_fancy_color_in.setOnClickListener(this);


        // Advance search toggle. onClick reads its tag as "0" or "1", so the layout has to give it
        // a starting tag.
        actv_advance_search = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_advance_search);
        actv_advance_search.setOnClickListener(this);

        actv_expand = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_expand);

        // From here on, each label opens a multi-select dialog or popup whose result is written
        // back into the label and into a matching string field.
        actv_color = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_color);
        actv_color.setOnClickListener(this);

        actv_bgm = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_bgm);
        actv_bgm.setOnClickListener(this);

        actv_kettosymbol = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_kettosymbol);
        actv_kettosymbol.setOnClickListener(this);

        actv_location = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_location);
        actv_location.setOnClickListener(this);

        actv_eyeclean = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_eyeclean);
        actv_eyeclean.setOnClickListener(this);

        actv_milkyfrom = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_milkyfrom);
        actv_milkyfrom.setOnClickListener(this);

        actv_tableopeninc = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_tableopeninc);
        actv_tableopeninc.setOnClickListener(this);

        actv_tablewhiteinc = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_tablewhiteinc);
        actv_tablewhiteinc.setOnClickListener(this);

        actv_tableblackinc = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_tableblackinc);
        actv_tableblackinc.setOnClickListener(this);

        actv_sideopeninc = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sideopeninc);
        actv_sideopeninc.setOnClickListener(this);

        actv_sidewhiteinc = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sidewhiteinc);
        actv_sidewhiteinc.setOnClickListener(this);

        actv_sideblackinc = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sideblackinc);
        actv_sideblackinc.setOnClickListener(this);

        // Range inputs. getParams reads them directly, so whatever text they hold at send time is
        // sent, empty strings included.
        edt_from_carat = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_carat);
        edt_to_carat = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_carat);
        edt_from_price_ct = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_price_ct);
        edt_to_price_ct = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_price_ct);
        edt_stoneid = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_stoneid);
        edt_from_length = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_length);
        edt_to_length = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_length);
        edt_from_width = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_width);
        edt_to_width = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_width);
        edt_from_height = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_height);
        edt_to_height = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_height);
        edt_from_table = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_table);
        edt_to_table = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_table);
        edt_from_totaldepth = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_totaldepth);
        edt_to_totaldepth = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_totaldepth);
        edt_from_discount = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_discount);
        edt_to_discount = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_discount);
        edt_from_ratio = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_ratio);
        edt_to_ratio = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_ratio);
        edt_from_value = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_from_value);
        edt_to_value = (AppCompatEditText) diamondsearch.findViewById(R.id.edt_to_value);

        // Shape name labels. setTagsForShapes compares their text with shp_mast names, so the text
        // they hold when parsing runs decides their codes.
        actv_round = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_round);
        actv_cushion = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_cushion);
        actv_oval = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_oval);
        actv_emerald = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_emerald);
        actv_heart = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_heart);
        actv_pear = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_pear);
        actv_princess = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_princess);
        actv_marquise = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_marquise);
        actv_sq_emerald = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sq_emerald);
        actv_radiant = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_radiant);
        actv_baguette = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_baguette);
        actv_cu_briliant = (AppCompatTextView)diamondsearch.findViewById(R.id.actv_cu_briliant);
        actv_cu_plasma = (AppCompatTextView)diamondsearch.findViewById(R.id.actv_cu_plasma);
        actv_l_radiant = (AppCompatTextView)diamondsearch.findViewById(R.id.actv_l_radiant);
        actv_sq_radiant = (AppCompatTextView)diamondsearch.findViewById(R.id.actv_sq_radiant);

        // Section headings, relabelled by languageTrans.
        tv_shape = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_shape);
        tv_clarity = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_clarity);
        tv_cut = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_cut);
        tv_polish = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_polish);
        tv_sym = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_sym);
        tv_flour = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_flour);
        tv_Color1 = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_Color1);
        tv_bgm = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_bgm);
        tv_gia = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_gia);
        tv_price = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_price);
        tv_stone = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_stone);
        tv_lenght = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_lenght);
        tv_width = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_width);
        tv_height = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_height);
        tv_table = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_table);
        tv_totaldepth = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_totaldepth);
        tv_discount = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_discount);
        tv_kts = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_kts);
        tv_ratio = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_ratio);
        tv_value = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_value);
        tv_location = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_location);
        tv_tblopninc = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_tblopninc);
        tv_eyeclean = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_eyeclean);
        tv_milkyfrom = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_milkyfrom);
        tv_tblwhtinc = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_tblwhtinc);
        tv_tblblckinc = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_tblblckinc);
        tv_sideopeninc = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_sideopeninc);
        tv_sidewhiteinc = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_sidewhiteinc);
        tv_sideblackinc = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_sideblackinc);

        // acrb_contains starts checked, but strExclude stays empty until one of the two buttons is
        // clicked, so a search before any click sends an empty IsKeyToSymbol.
        acrb_contains = (AppCompatRadioButton) diamondsearch.findViewById(R.id.acrb_contains);
        acrb_does_contains = (AppCompatRadioButton) diamondsearch.findViewById(R.id.acrb_does_contains);
        acrb_contains.setChecked(true);
        acrb_contains.setOnClickListener(this);
        acrb_does_contains.setOnClickListener(this);

        // Name and code pairs for the fifteen shapes. A label whose text equals a name, ignoring
        // case, gets that pair's code as its tag; a label reading Pear gets PE.
        FillMasterShape shapeRound = new FillMasterShape("Round","R");
        FillMasterShape shapeCushion = new FillMasterShape("Cushion","CU");
        FillMasterShape shapeOval = new FillMasterShape("Oval","O");
        FillMasterShape shapeEmerald = new FillMasterShape("Emerald","E");
        FillMasterShape shapeHeart = new FillMasterShape("Heart","H");
        FillMasterShape shapePear = new FillMasterShape("Pear","PE");
        FillMasterShape shapePrincess = new FillMasterShape("Princess","P");
        FillMasterShape shapeMarquise = new FillMasterShape("Marquise","M");
        FillMasterShape shapeSquareEmerald = new FillMasterShape("SQUARE EMERALD","SE");
        FillMasterShape shapeRadiant = new FillMasterShape("Radiant","RD");
        FillMasterShape shapeBaguette = new FillMasterShape("BAG","BG");
        FillMasterShape shapeCushionBrilliant = new FillMasterShape("CUSHION BRILLIANT","CB");
        FillMasterShape shapeCuPlasma = new FillMasterShape("CU PLASMA","CP");
        FillMasterShape shapeLRadiant = new FillMasterShape("L RADIANT","D");
        FillMasterShape shapeSqRadiant = new FillMasterShape("SQ RADIANT","RS");

        // The order here only affects which pair is tried first when matching. The order of codes
        // in shapes_list comes from getSelectedShapesList.
        shp_mast = new ArrayList<>();

        shp_mast.add(shapeRound);
        shp_mast.add(shapeCushion);
        shp_mast.add(shapeOval);
        shp_mast.add(shapeEmerald);
        shp_mast.add(shapeHeart);
        shp_mast.add(shapePear);
        shp_mast.add(shapePrincess);
        shp_mast.add(shapeMarquise);
        shp_mast.add(shapeSquareEmerald);
        shp_mast.add(shapeRadiant);
        shp_mast.add(shapeBaguette);
        shp_mast.add(shapeCushionBrilliant);
        shp_mast.add(shapeCuPlasma);
        shp_mast.add(shapeLRadiant);
        shp_mast.add(shapeSqRadiant);

        // Cached master-data JSON from preferences. The option lists are built from this copy;
        // nothing is fetched here.
        final String master_response = preferenceUtility.getMasterDataResponse();

        // An empty cache skips parsing entirely, so most option lists stay null and no adapter is
        // ever attached.
        if (!master_response.equals("") && master_response.length() > 0) {

            // parse the stored master data off the UI thread
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The parse runs as a single task on its own thread. It fills the lists there and then
            // posts adapter setup back to the UI thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    pasreAndFillData(master_response);
                }
            });
            // shutdown lets the queued parse finish and then lets the thread end; it does not
            // cancel the task.
            executor.shutdown();
        }

        // The form starts in white colour mode.
        is_fancy = "0";

        // Customer ID from preferences, sent as SalesPersoneCode when a search is saved.
        strsalesCode = getBasePreferenceUtility().getCustomerID();
        strGuestName = preferenceUtility.getLoginIDGuest();
        strGuestPass = preferenceUtility.getPasssword();

        // check if its a guest user
        if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
            tv_fsave_search.setVisibility(View.GONE);
        } else {
            tv_fsave_search.setVisibility(View.VISIBLE);
        }

        // Runs after the locale update, so every label gets text in the stored language.
        languageTrans();

        return diamondsearch;
    }

    /**
     * Sets each heading, tab and range hint from string resources through the resources field.
     * Selector labels start with the translated select text; reset later writes the literal word
     * select into most of them.
     */
    public void languageTrans() {
        tv_shape.setText(resources.getText(R.string.shape1));
        actv_simple_carat.setText(resources.getText(R.string.simple));
        actv_carat.setText(resources.getText(R.string.carat1));
        actv_white_color.setText(resources.getText(R.string.color1));
        actv_fancy_color.setText(resources.getText(R.string.fancycolor1));

        // Fancy colour sub-selectors get their own labels.
        actv_fancy_color_in.setText(resources.getText(R.string.fancy_color));
        actv_intensity.setText(resources.getText(R.string.intensity));
        actv_overtone.setText(resources.getText(R.string.overtone));

        // Quality headings for the horizontal lists.
        tv_clarity.setText(resources.getText(R.string.clarity));
        tv_cut.setText(resources.getText(R.string.cut));
        tv_polish.setText(resources.getText(R.string.polish));
        tv_sym.setText(resources.getText(R.string.sym));
        tv_flour.setText(resources.getText(R.string.flour));
        tv_Color1.setText(resources.getText(R.string.flour_color));
        // Selector labels start with the translated select text, which the dialogs replace with
        // the chosen names.
        actv_color.setText(resources.getText(R.string.select));
        tv_bgm.setText(resources.getText(R.string.bgm1));
        actv_bgm.setText(resources.getText(R.string.select));
        tv_gia.setText(resources.getText(R.string.gia));
        // Each range heading is set together with its pair of translated from and to hints.
        tv_price.setText(resources.getText(R.string.price));
        edt_from_price_ct.setHint(resources.getText(R.string.from));
        edt_to_price_ct.setHint(resources.getText(R.string.to));
        tv_stone.setText(resources.getText(R.string.stoneid));
        actv_advance_search.setText(resources.getText(R.string.advance_search));

        tv_lenght.setText(resources.getText(R.string.length));
        edt_from_length.setHint(resources.getText(R.string.from));
        edt_to_length.setHint(resources.getText(R.string.to));

        tv_width.setText(resources.getText(R.string.width));
        edt_from_width.setHint(resources.getText(R.string.from));
        edt_to_width.setHint(resources.getText(R.string.to));

        tv_height.setText(resources.getText(R.string.height));
        edt_from_height.setHint(resources.getText(R.string.from));
        edt_to_height.setHint(resources.getText(R.string.to));

        tv_table.setText(resources.getText(R.string.table));
        edt_from_table.setHint(resources.getText(R.string.from));
        edt_to_table.setHint(resources.getText(R.string.to));

        tv_totaldepth.setText(resources.getText(R.string.totaldepth));
        edt_from_totaldepth.setHint(resources.getText(R.string.from));
        edt_to_totaldepth.setHint(resources.getText(R.string.to));

        tv_discount.setText(resources.getText(R.string.discount));
        edt_from_discount.setHint(resources.getText(R.string.from));
        edt_to_discount.setHint(resources.getText(R.string.to));

        // Key-to-symbol heading and its selector label.
        tv_kts.setText(resources.getText(R.string.kettosymbol));
        actv_kettosymbol.setText(resources.getText(R.string.select));

        tv_ratio.setText(resources.getText(R.string.ratio));
        edt_from_ratio.setHint(resources.getText(R.string.from));
        edt_to_ratio.setHint(resources.getText(R.string.to));

        tv_value.setText(resources.getText(R.string.value));
        edt_from_value.setHint(resources.getText(R.string.from));
        edt_to_value.setHint(resources.getText(R.string.to));

        // Location, eye clean and milky headings with their selector labels.
        tv_location.setText(resources.getText(R.string.location));
        actv_location.setText(resources.getText(R.string.select));

        tv_eyeclean.setText(resources.getText(R.string.eyeclean));
        actv_eyeclean.setText(resources.getText(R.string.select));

        tv_milkyfrom.setText(resources.getText(R.string.milky1));
        actv_milkyfrom.setText(resources.getText(R.string.select));

        // Table and side inclusion headings, each with a selector label that opens its own dialog.
        tv_tblopninc.setText(resources.getText(R.string.tableopeninc));
        actv_tableopeninc.setText(resources.getText(R.string.select));

        tv_tblwhtinc.setText(resources.getText(R.string.tablewhiteinc));
        actv_tablewhiteinc.setText(resources.getText(R.string.select));

        tv_tblblckinc.setText(resources.getText(R.string.tableblackinc));
        actv_tableblackinc.setText(resources.getText(R.string.select));

        tv_sideopeninc.setText(resources.getText(R.string.sideopeninc));
        actv_sideopeninc.setText(resources.getText(R.string.select));

        tv_sidewhiteinc.setText(resources.getText(R.string.sidewhiteinc));
        actv_sidewhiteinc.setText(resources.getText(R.string.select));

        tv_sideblackinc.setText(resources.getText(R.string.sideblackinc));
        actv_sideblackinc.setText(resources.getText(R.string.select));


    }

    /**
     * On each resume the shared toolbar is retitled for search, and its back arrow is set to pop
     * this fragment off the activity's back stack.
     */
    @Override
    public void onResume() {
        super.onResume();
        setToolBarText().setText(resources.getString(R.string.search));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        // popBackStackImmediate performs the pop at once, so the previous screen is showing before
        // the click handler returns.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    /**
     * Scans shp_mast and compares the label text with each shape name, ignoring case. A match sets
     * the label's tag to that shape's code; no match leaves the tag as it was. It is called from a
     * background executor in parseOrSetupRecyclerView.
     */
    private void setTagsForShapes(TextView shapeTextView) {
        int shapes_list_count = shp_mast.size();
        for (int i = 0; i < shapes_list_count; i++) {
            // The comparison ignores case, so the entry SQUARE EMERALD matches a label reading
            // Square Emerald, and that label gets tag SE.
            if (shapeTextView.getText().toString().toUpperCase().equalsIgnoreCase(shp_mast.get(i).getName())) {
                shapeTextView.setTag(shp_mast.get(i).getCode());
            }
        }
    }

    /**
     * Parses the master-data response and fills the lists, then builds the adapters. Any
     * exception is only printed and does not propagate.
     */
    private void pasreAndFillData(String masterResponse) {
        try {
            // The reply must carry SUCCESS, or getString throws; the catch then prints the error,
            // and no adapter setup is posted.
            JSONObject object = new JSONObject(masterResponse);
            if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                // From here on, object is the RESULT sub-object, which holds one array per option
                // list.
                object = object.getJSONObject(StaticDataUtility.RESULT);
                // New lists replace any from an earlier parse, so fillDataToList never appends to
                // old entries.
                size_mast = new ArrayList<>();
                qua_mast = new ArrayList<>();
                color_mast = new ArrayList<>();
                fanc_color_mast = new ArrayList<>();
                fanc_intensity_mast = new ArrayList<>();
                fan_overtone_mast = new ArrayList<>();
                cut_mast = new ArrayList<>();
                polish_mast = new ArrayList<>();
                sym_mast = new ArrayList<>();
                flo_mast = new ArrayList<>();
                cert_mast = new ArrayList<>();
                colorSimp_mast = new ArrayList<>();
                bgm_mast = new ArrayList<>();
                location_mast = new ArrayList<>();
                eyeclean_mast = new ArrayList<>();
                tblOpnInc_mast = new ArrayList<>();
                tblWhtInc_mast = new ArrayList<>();
                tblBlck_mast = new ArrayList<>();
                sideOpnInc_mast = new ArrayList<>();
                sideWhtInc_mast = new ArrayList<>();
                sideBlck_mast = new ArrayList<>();
                milkyFrom = new ArrayList<>();
                milkyTo = new ArrayList<>();
                milkyFrom = new ArrayList<>();
                milkyTo = new ArrayList<>();
                // When MILKY is present, its array is also passed to CommonUtility.parseData; the
                // milky lists themselves are filled later from the same array.
                if (object.has(StaticDataUtility.MILKY)) CommonUtility.parseData(object.getJSONArray(StaticDataUtility.MILKY));
                // Fills every list on this background thread before the UI task below is posted,
                // so the adapters are built from filled lists.
                parseOrSetupRecyclerView(object);
            }
            // Runs whether or not SUCCESS was "1", so adapters are built from the lists as they
            // are after the branch above. On a failed response that means the lists from an
            // earlier call, or none. The adapters go onto the views on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parseOrSetupRecyclerView(null);
                }
            });
        } catch (Exception e) {
            // An exception skips the runOnUiThread call, so the horizontal lists stay without
            // adapters.
            System.out.println("CustomLogger -- DiamondSearch -- pasreAndFillData -- " + e.getMessage());
        }
    }

    // With a result object the master lists are filled; with null the adapters are built from them.
    private void parseOrSetupRecyclerView(JSONObject object) {
        // An empty result object counts as no object and goes to the adapter branch, which then
        // works with whatever lists already exist.
        if (object != null && object.length() > 0) {
            // Shape tags are set on another new executor thread that is not awaited, so they may
            // land after this method returns. getSelectedShapesList reads them only when a shape
            // is clicked.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    setTagsForShapes(actv_round);
                    setTagsForShapes(actv_cushion);
                    setTagsForShapes(actv_oval);
                    setTagsForShapes(actv_emerald);
                    setTagsForShapes(actv_heart);
                    setTagsForShapes(actv_pear);
                    setTagsForShapes(actv_princess);
                    setTagsForShapes(actv_marquise);
                    setTagsForShapes(actv_sq_emerald);
                    setTagsForShapes(actv_radiant);
                    setTagsForShapes(actv_baguette);
                    setTagsForShapes(actv_cu_briliant);
                    setTagsForShapes(actv_cu_plasma);
                    setTagsForShapes(actv_l_radiant);
                    setTagsForShapes(actv_sq_radiant);
                }
            });
            fillDataToList(object.optJSONArray(StaticDataUtility.SIZEMAST), size_mast, getString(R.string.size));
            // Drops the leading "ALL" entry that fillDataToList adds, so these lists hold only
            // server items. A SIZEMAST array of 3 objects gives 4 entries, then 3 after this line.
            // An absent or empty array adds nothing, and its list stays empty.
            if (!size_mast.isEmpty()) size_mast.remove(0);

            // Each remaining list uses the same fill-then-drop pattern as the size list. A key
            // that is absent from RESULT leaves that list empty.
            fillDataToList(object.optJSONArray(StaticDataUtility.QUAMAST), qua_mast, getString(R.string.clarity));
            if (!qua_mast.isEmpty()) qua_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.COLMAST), color_mast, getString(R.string.white_color));
            if (!color_mast.isEmpty()) color_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FANCYCOLCOLOR), fanc_color_mast, getString(R.string.fancy_color));
            if (!fanc_color_mast.isEmpty()) fanc_color_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FANCYCOLINTENSITY), fanc_intensity_mast, "intencity");
            if (!fanc_intensity_mast.isEmpty()) fanc_intensity_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FANCYCOLOVERTONE), fan_overtone_mast, "overtone");
            if (!fan_overtone_mast.isEmpty()) fan_overtone_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.CUTMAST), cut_mast, getString(R.string.cut));
            if (!cut_mast.isEmpty()) cut_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.POLMAST), polish_mast, getString(R.string.polish));
            if (!polish_mast.isEmpty()) polish_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SYMMMAST), sym_mast, getString(R.string.sym));
            if (!sym_mast.isEmpty()) sym_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FLOMAST), flo_mast, getString(R.string.flour));
            if (!flo_mast.isEmpty()) flo_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.CERTMAST), cert_mast, getString(R.string.certificate));
            if (!cert_mast.isEmpty()) cert_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FLOCOLMAST), colorSimp_mast, getString(R.string.color));
            if (!colorSimp_mast.isEmpty()) colorSimp_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.BGMMAST), bgm_mast, getString(R.string.bgm));
            if (!bgm_mast.isEmpty()) bgm_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.LOCATIONMAST), location_mast, getString(R.string.location));
            if (!location_mast.isEmpty()) location_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.EYECLEANMAST), eyeclean_mast, getString(R.string.eyeclean));
            if (!eyeclean_mast.isEmpty()) eyeclean_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.TOMAST), tblOpnInc_mast, getString(R.string.tableopeninc));
            if (!tblOpnInc_mast.isEmpty()) tblOpnInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.TWMAST), tblWhtInc_mast, getString(R.string.tablewhiteinc));
            if (!tblWhtInc_mast.isEmpty()) tblWhtInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.TBMAST), tblBlck_mast, getString(R.string.tableblackinc));
            if (!tblBlck_mast.isEmpty()) tblBlck_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SOMAST), sideOpnInc_mast, getString(R.string.sideopeninc));
            if (!sideOpnInc_mast.isEmpty()) sideOpnInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SWMAST), sideWhtInc_mast, getString(R.string.sidewhiteinc));
            if (!sideWhtInc_mast.isEmpty()) sideWhtInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SBMAST), sideBlck_mast, getString(R.string.sideblackinc));
            if (!sideBlck_mast.isEmpty()) sideBlck_mast.remove(0);

            // Milky from and milky to are filled from the same MILKY array into two separate
            // lists, so their FillMaster objects, and the selections made on them, are separate.
            fillDataToList(object.optJSONArray(StaticDataUtility.MILKY), milkyFrom, getString(R.string.milkyfrom));
            if (!milkyFrom.isEmpty()) milkyFrom.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.MILKY), milkyTo, getString(R.string.milkyto));
            if (!milkyTo.isEmpty()) milkyTo.remove(0);


        } else {

            // Runs on the UI thread, posted from pasreAndFillData. Each adapter is created even
            // for a null or empty list, but setUpRecyclerView attaches it only when the list has
            // items.
            size_adapter = new CommonRecyclerViewAdapter(activity, size_mast, getString(R.string.size), "1");
            setUpRecyclerView(rvsize, size_adapter, size_mast);

            clarity_adapter = new CommonRecyclerViewAdapter(activity, qua_mast, getString(R.string.clarity), "1");
            setUpRecyclerView(rv_clarity, clarity_adapter, qua_mast);

            color_adapter = new CommonRecyclerViewAdapter(activity, color_mast, getString(R.string.white_color), "1");
            setUpRecyclerView(rv_white_color_list, color_adapter, color_mast);

            cut_adapter = new CommonRecyclerViewAdapter(activity, cut_mast, getString(R.string.cut), "1");
            setUpRecyclerView(rv_cut, cut_adapter, cut_mast);

            polish_adapter = new CommonRecyclerViewAdapter(activity, polish_mast, getString(R.string.polish), "1");
            setUpRecyclerView(rv_polish, polish_adapter, polish_mast);

            symmetry_adapter = new CommonRecyclerViewAdapter(activity, sym_mast, getString(R.string.sym), "1");
            setUpRecyclerView(rv_sym, symmetry_adapter, sym_mast);

            flour_adapter = new CommonRecyclerViewAdapter(activity, flo_mast, getString(R.string.flour), "1");
            setUpRecyclerView(rv_flourescence, flour_adapter, flo_mast);

            // The certificate list is shown in rv_lab.
            certi_adapter = new CommonRecyclerViewAdapter(activity, cert_mast, getString(R.string.certificate), "1");
            setUpRecyclerView(rv_lab, certi_adapter, cert_mast);

        }
    }


    /**
     * Lays the list out horizontally with a fixed size. With a null or empty list the adapter is
     * not attached, yet its field still holds it for reset and getParams.
     */
    private void setUpRecyclerView(RecyclerView recyclerView, CommonRecyclerViewAdapter myAdapter, ArrayList<FillMaster> masterArrayList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        if (masterArrayList != null && masterArrayList.size() > 0) {
            recyclerView.setAdapter(myAdapter);
        }
    }

    // The first entry added is always an "ALL" item with an empty code.
    private void fillDataToList(JSONArray jsonArray, ArrayList<FillMaster> masterArrayLists, String tag) {
        try {
            // A null or empty array adds nothing and leaves the list as it was; the callers check
            // isEmpty before their remove(0).
            if (jsonArray != null && jsonArray.length() > 0) {
                // Runs length + 1 times. Index 0 adds the ALL entry, and index i reads array
                // element i - 1, so a 3-element array gives ALL plus 3 entries.
                for (int i = 0; i < jsonArray.length() + 1; i++) {
                    FillMaster master = new FillMaster();
                    if (i == 0) {
                        master.setName("ALL");
                        master.setCode("");
                    } else {
                        JSONObject object = jsonArray.getJSONObject(i - 1);
                        // The JSON keys looked up are whatever getName() and getCode() return on
                        // the new FillMaster before anything is set. A missing key gives an empty
                        // name or code instead of an exception.
                        if (object.has(master.getName())) {
                            master.setName(object.getString(master.getName()));
                        } else {
                            master.setName("");
                        }
                        if (object.has(master.getCode())) {
                            master.setCode(object.getString(master.getCode()));
                        } else {
                            master.setCode("");
                        }
                        // Entries from the server start unselected; only the ALL entry skips this
                        // call.
                        master.setSelection(false);
                    }
                    // The entry is added whether or not its keys were found, so an array element
                    // with neither key still adds a blank entry.
                    masterArrayLists.add(master);
                }
            }
        } catch (Exception e) {
            // A failure stops the loop partway through; entries added before it stay in the list.
            System.out.println("CustomLogger -- Dashboard -- fillDataToList -- Exception --> " + e.getMessage());
        }
    }

/**
 * One dispatcher for every click listener that names this fragment, switching on the clicked
 * view's id.
 */
@Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_Submit_Search:
                // Submit validates the range pairs first and needs connectivity before it sends. A
                // half-filled range shows its error and nothing is sent.
                ll_Submit_Search.findViewById(R.id.tv_fsearch_Dimond).performClick();
                if (!checkEmptyOneOff()) {
                    if (NetworkStatus.getConnectivityStatusString(activity)) {
                        CommonUtility.hideKeyboard(activity);
                        // searchDiamond reads every filter from the fields and adapters when the
                        // request body is built.
                        searchDiamond("", false);
                    } else {
                        // With no connectivity, only an alert is shown and the form is left as it
                        // is.
                        CommonUtility.
                                commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                    }
                }
                break;


            case R.id.ll_ssave_search:
                // Save search uses the same validation and connectivity check as submit.
                ll_ssave_search.findViewById(R.id.tv_fsave_search).performClick();

                if (!checkEmptyOneOff()) {
                    if (NetworkStatus.getConnectivityStatusString(activity)) {
                        // An empty guest name, or a password equal to guest in any letter case,
                        // logs the user out instead of saving. Otherwise the keyboard is hidden
                        // and showSaveDialog asks for a name.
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
                // Reset clears state in three layers: the string filters, the adapter and list
                // selections, and the label texts and inputs. The adapter calls below need the
                // master data to have been parsed.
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
                // The fancy lists and the key-to-symbol list lose their selection flags, so the
                // next popup opens with nothing checked.
                resetLists(fanc_color_mast);
                resetLists(fan_overtone_mast);
                resetLists(fanc_intensity_mast);
                resetLists(fanc_intensity_mast);
                resetListsKTS(arrayKeyToSym);
                // performClick runs the white colour and simple carat cases of this same switch,
                // which restores is_fancy to "0", strSimpleCarat to empty and the carat range
                // inputs.
                actv_white_color.performClick();
                actv_simple_carat.performClick();
                shapes_counter = 0;
                // Clears every shape highlight. shapes_list is emptied separately further down,
                // because this call does not rebuild it.
                selectDisselectAll(false);
                // Every selector label returns to the plain border and normal text colour.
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
                // The literal select is written here, not the translated text that languageTrans
                // used.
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
                // Focus moves to the from-carat input after it is cleared, so typing can start
                // again at the top of the form.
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
                // Each string filter read by getParams is emptied, so a search straight after
                // reset sends no selections from the dialogs.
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
                strBGM = "";
                strEyeclean = "";
                strColor = "";
                strExclude = "";
                shapes_list = "";
                acrb_contains.setChecked(true);
                // press is set back to true along with the rest of the form state.
                press = true;
                selectedHA = "";

                // The advanced section is hidden before its toggle is checked.
                ll_advance_serch.setVisibility(View.GONE);

                // If the advanced section was open, the toggle's tag is "1", and clicking it runs
                // the hide branch, which sets the tag back to "0" and restores the label. The
                // toggle needs a tag, because getTag() is compared here.
                if (actv_advance_search.getTag().equals("1")) {
                    actv_advance_search.performClick();
                }
                // Scrolls the form back so that the top of the scroll view is in sight.
                nested_scrollview.scrollTo(0, nested_scrollview.getTop());
                break;


            case R.id.ll_newarrival:
                // New arrival skips validation and the form filters; getDiamondList sends only the
                // login fields.
                getDiamondList(StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL);
                break;

            case R.id.actv_carat:
                // Size mode: strSimpleCarat becomes "1", the carat range block is hidden, and the
                // size list is shown.
                strSimpleCarat = "1";
                actv_carat.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                actv_simple_carat.setTextColor(getResources().getColor(R.color.text));
                ll_carat.setVisibility(View.GONE);
                rvsize.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.VISIBLE);

                break;

            case R.id.actv_simple_carat:
                // Simple carat mode does the opposite with an empty strSimpleCarat, showing the
                // range inputs and hiding the size list.
                strSimpleCarat = "";
                actv_carat.setTextColor(getResources().getColor(R.color.text));
                actv_simple_carat.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_carat.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.GONE);
                rvsize.setVisibility(View.GONE);
                break;

            case R.id.actv_white_color:
                // White colour mode highlights its tab, hides the fancy block and shows the white
                // list, with is_fancy "0". Selections made in fancy mode are kept and still sent.
                actv_white_color.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                actv_fancy_color.setTextColor(getResources().getColor(R.color.text));
                ll_fancy_color.setVisibility(View.GONE);
                rv_white_color_list.setVisibility(View.VISIBLE);
                is_fancy = "0";
                break;

            case R.id.actv_fancy_color:
                // Fancy mode hides the white list and shows the fancy block, with is_fancy "1".
                // Selections in the white list are kept and still sent.
                actv_white_color.setTextColor(getResources().getColor(R.color.text));
                actv_fancy_color.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                rv_white_color_list.setVisibility(View.GONE);
                ll_fancy_color.setVisibility(View.VISIBLE);
                is_fancy = "1";
                break;

            case R.id.actv_fancy_color_in:
                // Opens the fancy colour popup on fanc_color_mast. The choice comes back through
                // the listener in setPopupForColorIntensityOvertone, which matches this title.
                ktsOvertoneIntensity(getString(R.string.fancy_color), fanc_color_mast, false);
                break;

            case R.id.actv_overtone:
                // The overtone and intensity titles send their results to overtone and intensity
                // through the same listener.
                ktsOvertoneIntensity(getString(R.string.overtone), fan_overtone_mast, false);
                break;

            case R.id.actv_intensity:
                ktsOvertoneIntensity(getString(R.string.intensity), fanc_intensity_mast, false);
                break;

            case R.id.actv_kettosymbol:
                // The keyboard is hidden before the key-to-symbol popup opens over the form.
                CommonUtility.hideKeyboard(activity);
                keyToSymbol(getString(R.string.kettosymbol), arrayKeyToSym, true);
                break;

            case R.id.actv_color:
                // These labels open full-width dialogs instead of popups; each writes the chosen
                // codes into its own string field when done is pressed.
                setColorSimp();
                break;

            case R.id.actv_bgm:
                selectBgm();
                break;


            case R.id.actv_eyeclean:
                selectEyeClean();
                break;

            case R.id.actv_milkyfrom:
                // Milky uses the colour popup. Its milky title makes the listener store the result
                // in strMilkyFrom.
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
                // Each shape tile toggles its own highlight, then shapes_list is rebuilt from all
                // fifteen selection states.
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
                // Radio clicks set the exclude flag for key to symbol: "0" for contains, "1" for
                // does not contain.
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

                // The toggle's state is kept in its tag. "0" shows the section, relabels the
                // toggle and focuses the from-discount input; any other value hides the section
                // and writes "0" back.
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


    /**
     * Posts a list request for the given type. SUCCESS "1" opens DiamondSearchResult with the
     * returned list; any other value opens it with an empty list. A spinner shows until either
     * callback runs.
     */
    private void getDiamondList(final int listType) {

        CustomProgressDialog progress = new CustomProgressDialog(activity).
                setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        // Picks the web service method for the requested list type
        String method = "";
        switch (listType) {

            // Any type not listed leaves method empty, so the request goes to the base URL alone.
            case StaticDataUtility.RESULT_TYPE_MYCART:
                method = StaticDataUtility.FillMyCart;
                break;

            case StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL:
                method = StaticDataUtility.FillNewArrival;
                break;

            case StaticDataUtility.RESULT_TYPE_PAIR_STOONE:
                method = StaticDataUtility.FillPairStones;
                break;
        }

        // A POST with form parameters taken from the getParams override below.
        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + method,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(getClass().getSimpleName() + ":Response" + response);

                        // The spinner is closed before the attachment check, so it is closed even
                        // when the screen has already gone.
                        if (progress != null)
                            progress.dismiss();
                        // the screen may be gone by the time the reply comes
                        if (getBaseActivity() == null || !isAdded()) return;

                        try {
                            ArrayList<DataListParamsGsonModel.Result> masters_list;
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string when SUCCESS is missing, so such a
                            // reply takes the else branch instead of throwing.
                            if (jsonObject.optString(StaticDataUtility.SUCCESS).equals("1")) {
                                Gson gson = new Gson();
                                // Gson maps the whole reply onto DataListParamsGsonModel, and its
                                // result list goes to the next screen through the bundle.
                                DataListParamsGsonModel gsonModel = gson.fromJson(response, DataListParamsGsonModel.class);
                                masters_list = gsonModel.getResult();
                                // isListRefreshed is cleared before the result screen opens.
                                StaticDataUtility.isListRefreshed = false;
                                DiamondSearchResult searchResult = new DiamondSearchResult(getString(R.string.new_arrival));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(StaticDataUtility.ResultArrayList, masters_list);
                                searchResult.setArguments(bundle);

                                // The result screen is shown under the new arrival title through
                                // the fragment change listener.
                                onChangeCurrentFragment().onFragmentChangeListener(searchResult, getString(R.string.new_arrival));
                            } else {
                                // A failed reply still opens the result screen, with an empty list
                                // and the search result title.
                                masters_list = new ArrayList<>();
                                DiamondSearchResult searchResult = new DiamondSearchResult(getString(R.string.Search_type));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(StaticDataUtility.ResultArrayList, masters_list);
                                searchResult.setArguments(bundle);

                                onChangeCurrentFragment().onFragmentChangeListener(searchResult, getString(R.string.search_result));
                            }
                        } catch (Exception e) {
                            // Parse errors show the generic went-wrong alert.
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong),
                                    "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progress != null)
                    progress.dismiss();
                // The error alert is skipped when the fragment is no longer attached.
                if (getBaseActivity() == null || !isAdded()) return;
                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong),
                        "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The login name is always sent, and every branch adds the password. The
                // pair-stone and new-arrival branches also add an empty sales code, under the keys
                // S_Code and S_CODE respectively.
                Map<String, String> params = new HashMap<>();

                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());

                if (listType == StaticDataUtility.RESULT_TYPE_MYCART || listType == StaticDataUtility.RESULT_TYPE_MYCONFIRM) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                } else if (listType == StaticDataUtility.RESULT_TYPE_PAIR_STOONE) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put(StaticDataUtility.S_Code, "");
                } else if (listType == StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put(StaticDataUtility.S_CODE, "");
                } else {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                }

                return params;
            }
        };


        // Queued on the app-wide Volley queue under the tag getDetailRequest.
        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");
    }

    /**
     * Builds a filterable single-choice popup over a list of RegistrationFillData. The title tag
     * decides which milky field an item click writes and which heading the popup shows.
     */
    private void setPopupForMilkyFromTo(final String titleTag, ArrayList<RegistrationFillData> masterList) {
        // Get Device dimensions
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Height is the screen height less 2.27 toolbar heights: a 1920 px screen with a 168 px
        // toolbar gives 1920 - 381.36 = 1538. Width is five sevenths of the screen width with
        // integer division: 1080 / 7 = 154, and 154 * 5 = 770.
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = (size.x / 7) * 5;

        // inflate your layout
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


        View popup_layout = inflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);

        // Touches on the popup's content go to onTouch, which feeds the gesture detector so that a
        // fling can close the popup.
        popup_layout.setOnTouchListener(this);

        // Typing in the search box filters this adapter's list through its Filter on every text
        // change.
        final RegistrationAdapter registrationAdapter = new RegistrationAdapter(activity, titleTag, masterList);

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

        // The new popup replaces the field, so the item listener and the close button dismiss this
        // one.
        popupWindow = new PopupWindow(activity);
        registrationAdapter.setOnClickListener(new RegistrationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                if(titleTag.equals(getString(R.string.milkyfrom))){
                    // An empty name clears the stored value and shows the tag text in the first
                    // colour. Otherwise the part of the name before the first colon is stored and
                    // shown in the second colour, so A:B stores A, and a name without a colon is
                    // used whole.
                    if(TextUtils.isEmpty(name)){
                        strMilkyFrom = "";
                        actv_milkyfrom.setText(tag);
                        actv_milkyfrom.setTextColor(Color.parseColor("#B6BBC6"));
                    } else {
                        String[] nameCode = name.split(":");
                        strMilkyFrom = nameCode[0];
                        actv_milkyfrom.setText(nameCode[0]);
                        actv_milkyfrom.setTextColor(Color.parseColor("#4C4D73"));
                    }
                } else if(titleTag.equals(getString(R.string.milkyto))){
                    // Milky to follows the same rule for strMilkyTo and its label.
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
               // Any item click closes the popup after the value is stored.
               popupWindow.dismiss();
            }
        });

        // The search box is made visible only for the country title, so for the milky titles it
        // keeps the visibility set in the layout.
        if (titleTag.equals(getString(R.string.hintcountry))) {
            acet_search_country.setVisibility(View.VISIBLE);
        }

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        // Any title other than milky from gets the milky to heading.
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
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(registrationAdapter);
        rv_list.setOnTouchListener(this);

        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        // some other visual settings
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        // Focusable lets the search box inside the popup take keyboard input.
        popupWindow.setFocusable(true);

        popupWindow.update();
        // With outside touches allowed and a background set, a tap outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A bitmap background drawable is set before the popup is shown.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        // Gravity.NO_GRAVITY with x = 0 places the popup at the left edge, 1.42 measured toolbar
        // heights from the top. A 168 px toolbar gives 238.56, so y = 238. This uses
        // getMeasuredHeight, while the height calculation above uses getHeight.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        // However the popup is closed, the soft keyboard is set back to hidden for the activity
        // window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }

    /**
     * Same popup as the milky one, but backed by KeytoSymbolAdapter with a fixed Key to Symbol
     * heading; an item click stores the chosen code in strKeytoSymbol.
     */
    private void setPopupForKeyToSymbol(final String titleTag, ArrayList<FillKeyToSymbol> masterList) {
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

        final KeytoSymbolAdapter adapter = new KeytoSymbolAdapter(activity, titleTag, masterList);

        final AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        popupWindow = new PopupWindow(activity);
        adapter.setOnClickListener(new KeytoSymbolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                // An empty name clears strKeytoSymbol and shows the tag in the first colour.
                // Otherwise the text before the first colon is stored and shown in the second
                // colour.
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

        // The country title check keeps the same search box rule as the milky popup.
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
        rv_list.setAdapter(adapter);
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
        // Placed at x 0, 1.42 measured toolbar heights from the top, the same position as the
        // other popups.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }


    /**
     * Sets strExclude in the same way as the radio cases in onClick. A click that leaves the
     * button unchecked changes nothing.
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
     * Marks every item in the given list selected, then refreshes the adapter so the list redraws
     * with all items checked.
     */
    public void selectparalist(ArrayList<FillMaster> ParaFillmasterList,CommonRecyclerViewAdapter adapter, AppCompatImageView imageview){

        for(int i=0;i<ParaFillmasterList.size();i++){

            ParaFillmasterList.get(i).setSelection(true);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Puts a selector label back to the plain border and normal text colour. The caller sets the
     * label text separately.
     */
    private void resetTexts(TextView textView) {
        textView.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
        textView.setTextColor(getResources().getColor(R.color.text));
    }

    /**
     * Clears the selection flags in place; an adapter showing the list picks up the change when it
     * next binds its rows.
     */
    private void resetListsKeytoSymbol(ArrayList<FillKeyToSymbol> list) {
        for (int i = 0, size = list.size(); i < size; i++)
            list.get(i).setSelection(false);
    }

    /**
     * Same in-place clearing for the key-to-symbol entries, used by reset and by the popup's reset
     * button.
     */
    private void resetListsKTS(ArrayList<FillMasterKTS> list){
        for (int i = 0, size = list.size(); i < size; i++)
            list.get(i).setSelection(false);
    }

    /**
     * Same in-place clearing for a master list. A null list throws here, so this expects the
     * master data to have been parsed.
     */
    private void resetLists(ArrayList<FillMaster> list) {
        for (int i = 0, size = list.size(); i < size; i++)
            list.get(i).setSelection(false);
    }

    /**
     * Walks the range pairs in the order price, length, width, height, table, depth, discount,
     * ratio, value, and stops at the first pair with exactly one side filled. That pair's empty
     * side gets an error and focus, and true is returned. False means every pair is either fully
     * filled or fully empty. Example: price from 100 with price to empty sets the error on price
     * to.
     */
    private boolean checkEmptyOneOff() {
        if(!edt_from_price_ct.getText().toString().isEmpty() && edt_to_price_ct.getText().toString().isEmpty()){
            // The error text reuses the carat messages with the carat word replaced by this
            // field's name, so those messages must contain the carat string exactly for the name
            // to change.
            edt_to_price_ct.setError(getString(R.string.carat_to_error).replace(getString(R.string.carat), getString(R.string.price)));
            edt_to_price_ct.requestFocus();
        } else if(!edt_to_price_ct.getText().toString().isEmpty() && edt_from_price_ct.getText().toString().isEmpty()){
            edt_from_price_ct.setError(getString(R.string.carat_from_error).replace(getString(R.string.carat), getString(R.string.price)));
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
            // No half-filled pair was found, so the caller may send the request.
            return false;
        }
        return true;
    }

    /**
     * Sizes the key-to-symbol popup from the screen and toolbar with the same height and width
     * rules as the milky popup, then hands off to setPopupForKTS.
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
     * Uses the same sizing, then opens the colour, intensity, overtone or milky popup on the given
     * list; the title decides where the selection is stored.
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
     * The glyph view's selected state records whether a shape is picked, and getSelectedShapesList
     * reads it. Deselecting lowers the counter, held at zero or above, and restores the normal
     * colours and background; selecting raises it and uses white text on the selected background.
     */
    private void changeSelectedShapeColor(AppCompatTextView textShapeFont, AppCompatTextView textShapeName, LinearLayout ll_shapbackround) {
        if (textShapeFont.isSelected()) {
           int id = textShapeFont.getId();
            shapes_counter--;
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

    /**
     * Rebuilds shapes_list from scratch on each call, checking shapes in a fixed order, so the
     * result does not depend on click order. Clicking Oval and then Round gives R,O with the
     * shp_mast codes. Every selected label needs a tag.
     */
    private String getSelectedShapesList() {
        shapes_list = "";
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

        // Drops the trailing comma, so R,O, becomes R,O; with nothing selected the string stays
        // empty.
        if (!shapes_list.isEmpty())
            shapes_list = shapes_list.substring(0, shapes_list.length() - 1);
        return shapes_list;
    }


    /**
     * true selects all fifteen shapes with the highlight colour. false clears them with the normal
     * text colour. The counter is set to 9 or 0 and is not counted from the views.
     */
    private void selectDisselectAll(boolean selectDisselect) {
        int TextColor;
        boolean isSelceted;

        // The colour resource and the selected state are chosen once here and then applied to each
        // shape below.
        if (selectDisselect) {
            shapes_counter = 9;
            TextColor = R.color.dimiconcolor;
            isSelceted = true;
        } else {
            shapes_counter = 0;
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
        actv_round_font.setSelected(isSelceted);
        actv_round.setTextColor(getResources().getColor(TextColor));
        // Both branches set the same background, so every tile ends with shap_background whichever
        // way this is called.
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
     * Shows whether a selector has a value through its background: a non-empty selection gets the
     * rounded selection border, an empty one the plain box. The text colour is the same in both
     * cases.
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
     * Shows a multi-select popup over the given master list. The adapter's callback passes the
     * selection string, and this method routes it by title into fancy_color, overtone, intensity
     * or strMilkyFrom and restyles the matching label. The size and milky to titles match branches
     * that store nothing.
     */
    private void setPopupForColorIntensityOvertone(final String title, boolean isFromToCarat, ArrayList<FillMaster> masterList, int popupWidth, int popupHeight) {
        LinearLayout ll_pop_up = activity.findViewById(R.id.ll_pop_up);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = layoutInflater.inflate(R.layout.color_intensity_overtone_popup_layout, ll_pop_up);
        // Touches on the content reach onTouch, so a fling can close this popup too.
        popup_layout.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever popupWindow holds when the button is clicked, which is this
                // popup, because the field is set below before it is shown.
                popupWindow.dismiss();
            }
        });
        // The caller's flag is passed through to FancyColorAdapter along with the list.
        final FancyColorAdapter colorAdapter = new FancyColorAdapter(activity, masterList, false, isFromToCarat);
        colorAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String locationName) {
                // Titles are compared with translated strings, so a caller must pass the text of
                // the same string resource for its branch to match.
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
                    // The milky selection updates both the stored value and the label text, unlike
                    // the colour cases, which only restyle their label.
                    strMilkyFrom = selectedColors;
                    actv_milkyfrom.setText(strMilkyFrom);
                    FancycolorSelection(strMilkyFrom, actv_milkyfrom);
                } else if (title.equals(activity.getString(R.string.milkyto))) {
                }
            }
        });
        // Replaces popupWindow, so the close button above and onFling act on this popup.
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
        // Placed at x 0, 1.42 measured toolbar heights from the top. The y value is also logged on
        // the next line.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        CommonUtility.Log("Y", String.valueOf((int) (getBaseToolBar().getMeasuredHeight() * 1.42)));
    }

    /**
     * Key-to-symbol multi-select popup. It uses the same layout as the colour popup with the reset
     * button made visible, and selections reported by KtsAdapter go into strKeytoSymbol.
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
        final KtsAdapter adapter = new KtsAdapter(activity, masterList, true, isFromToCarat);
        adapter.addOnColorChange(new KtsAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String locationName) {
                // Only the key-to-symbol title stores a value; any other title leaves
                // strKeytoSymbol as it was.
                if (title.equals(activity.getString(R.string.kettosymbol))) {
                    strKeytoSymbol = selectedColors;
                    FancycolorSelection(strKeytoSymbol, actv_kettosymbol);
                }
            }
        });
        // Reset clears every key-to-symbol selection flag and redraws the list. strKeytoSymbol
        // changes only when the adapter reports a selection.
        popup_layout.findViewById(R.id.aciv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetListsKTS(arrayKeyToSym);
                adapter.notifyDataSetChanged();
            }
        });
        popupWindow = new PopupWindow(getActivity());
        AppCompatTextView actv_title = popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(title);
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        CommonUtility.Log("Y", String.valueOf((int) (getBaseToolBar().getMeasuredHeight() * 1.42)));
    }

    //search Diamond
    private void searchDiamond(String searchName, boolean isSavedSearch) {

        // Shows a spinner and posts the search. SUCCESS "1" sends the result list to a new
        // DiamondSearchResult screen; any other value shows the RESULT message, if there is one.
        // Every path through both callbacks closes the spinner.
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        StringRequest search_diamonds = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.SearchDiamond), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // the screen may be gone by the time the reply comes
                if (getBaseActivity() == null || !isAdded()) {
                    progress.dismiss();
                    return;
                }

                try {
                    System.out.println("SearchDiamond -- response --> " + response);

                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when SUCCESS is missing, and the catch then shows the
                    // generic error.
                    String success = jsonObject.getString(StaticDataUtility.SUCCESS);
                    if (success.equals("1")) {

                        Gson gson = new Gson();
                        DataListParamsGsonModel dataListParamsGsonModel = gson.fromJson(response, DataListParamsGsonModel.class);

                        // Gson maps the whole reply, and its result list is what the next screen
                        // receives.
                        ArrayList<DataListParamsGsonModel.Result> resultBeen = dataListParamsGsonModel.getResult();

                        progress.dismiss();

                        // isListRefreshed is cleared and the list is handed over in a bundle
                        // before the screen switch.
                        StaticDataUtility.isListRefreshed = false;
                        DiamondSearchResult diamondSearchResult = new DiamondSearchResult(getString(R.string.Search_type));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StaticDataUtility.ResultArrayList, resultBeen);
                        diamondSearchResult.setArguments(bundle);

                        onChangeCurrentFragment().onFragmentChangeListener(diamondSearchResult, getString(R.string.search_result));

                    } else {
                        progress.dismiss();
                        // A failed reply without RESULT closes the spinner and shows nothing.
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
                if (getBaseActivity() == null || !isAdded()) return;
                // A timeout is reported with the no-internet message; other errors go to the
                // shared error dialog with this method's log prefix.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "DiamondSearch -- searchDiamond -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Runs when Volley builds the request body, so it reads the form as it is then.
                // Adapter-backed lists come from getSelectedItems, popup and dialog choices from
                // the string fields, and range inputs as raw text.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put(StaticDataUtility.LoginName, preferenceUtility.getLoginID());
                params.put(StaticDataUtility.Password, preferenceUtility.getPasssword());
                // shapes_list is the comma-joined code string from getSelectedShapesList, or
                // empty.
                params.put(StaticDataUtility.SHAPELIST, shapes_list);
                params.put(StaticDataUtility.ISFANCY, is_fancy);
                // The white colour list and the fancy values are both sent whatever the mode, with
                // is_fancy sent alongside them.
                params.put(StaticDataUtility.COLORLIST, color_adapter.getSelectedItems(getString(R.string.white_color)));
                params.put(StaticDataUtility.FANCYCOLOR, fancy_color);
                params.put(StaticDataUtility.INTENSITY, intensity);
                params.put(StaticDataUtility.OVERTONE, overtone);
                // ColorFancyList, CaratRange and FGeneral are sent as fixed empty strings.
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
                // Location sends the comma-joined names from the location dialog, not the codes.
                params.put(StaticDataUtility.Location, strLocation);
                // "1" in size mode and empty in simple carat mode.
                params.put("IsSimpleCarat", strSimpleCarat);
                params.put(StaticDataUtility.SizeCode, size_adapter.getSelectedItems(getString(R.string.size)));
                params.put("CaratRange", "");
                params.put(StaticDataUtility.FRatio, edt_from_ratio.getText().toString());
                params.put(StaticDataUtility.TRatio, edt_to_ratio.getText().toString());
                // The key-to-symbol value and its exclude flag travel together; the flag is "0",
                // "1" or empty before any radio click.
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
                // FloColor sends the colour codes joined by setColorSimp.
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
        // Sends the same filter set as searchDiamond to the save endpoint, plus the search name
        // and sales code. Success and failure both end in an alert with the RESULT text.
        final CustomProgressDialog progress = new CustomProgressDialog(activity)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        StringRequest search_diamonds = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat(StaticDataUtility.SaveSearchDiamond),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // the screen may be gone by the time the reply comes
                        if (getBaseActivity() == null || !isAdded()) {
                            progress.dismiss();
                            return;
                        }

                        try {
                            System.out.println("SearchDiamond -- response --> " + response);

                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString(StaticDataUtility.SUCCESS);
                            // A saved search only shows the server message; the form stays as it
                            // is.
                            if (success.equals("1")) {
                                String msg = jsonObject.optString(StaticDataUtility.RESULT);
                                CommonUtility.commomAlert(activity, getString(R.string.ok), msg, "", false, false);
                                progress.dismiss();

                            } else {
                                progress.dismiss();
                                // A failed reply without RESULT closes the spinner with no alert.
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
                if (getBaseActivity() == null || !isAdded()) return;
                // Same timeout and error handling as the search request.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "DiamondSearch -- searchDiamond -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Built when Volley builds the body, like the search parameters, so the form's
                // state at that moment is what is saved.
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
                // SearchId is sent empty, SearchName comes from showSaveDialog, and
                // SalesPersoneCode is the customer ID read in onCreateView.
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

    /**
     * Asks for a name for the search. OK with a blank or whitespace-only name keeps the dialog
     * open with an error. Otherwise the dialog closes, the trimmed name goes into
     * strSaveSearchName, and saveSearchDiamond is called.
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
                // Trimmed before the length test, so a name of only spaces counts as empty.
                if (edt_search_name.getText().toString().trim().length() == 0){
                    edt_search_name.requestFocus();
                    edt_search_name.setError(getString(R.string.alert_saved_search));
                }else{
                    dialog.dismiss();
                    // Stored before saveSearchDiamond runs, because its getParams reads this
                    // field.
                    strSaveSearchName = edt_search_name.getText().toString().trim();
                    saveSearchDiamond();
                }
            }
        });
        // Rounded background on the dialog window, then shown.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
        dialog.show();
    }


    /**
     * Multi-select dialog over location_mast. The all toggle flips every item and the check mark,
     * tracked by a "0" or "1" tag that the layout must set. Done joins selected codes into
     * location and names into strLocation, which the requests send, and updates the label; with
     * nothing selected the label reads select.
     */
    private void selectLocation(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point locationPoints = new Point();
        display.getSize(locationPoints);
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        // The adapter callback is empty. Selections are read from the location_mast item flags
        // when done is pressed.
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,location_mast,false,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String strNumbers) { }
        });
        // Setup errors are caught and printed, so a failure leaves the dialog unshown instead of
        // ending the click with an exception.
        try {
            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            // The dialog is the screen width less 100 px wide, so 1080 gives 980, and its height
            // wraps the content.
            location_dialog.getWindow().setLayout(locationPoints.x-100, WindowManager.LayoutParams.WRAP_CONTENT);
            ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag "0" means not all selected: select everything and show the check. Any
                    // other tag clears everything and replaces the check with the light background
                    // colour.
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for (FillMaster fillMaster : location_mast) {
                            fillMaster.setSelection(true);
                        }
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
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
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(locationAdapter);

            ((AppCompatTextView) location_dialog.findViewById(R.id.actv_header)).setText(R.string.location);

            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first; the strings are then rebuilt from the item flags.
                    location_dialog.dismiss();
                    location = "";
                    String strName = "";
                    // Codes and names are joined in list order with a comma after each. With
                    // locations coded A and B selected, location becomes A,B, after the trim
                    // below.
                    for (FillMaster fillMaster : location_mast) {
                        if (fillMaster.getSelection()){
                            location += (fillMaster.getCode() + ",");
                            strName += (fillMaster.getName() + ",");
                        }
                    }
                    // Both strings gain one entry per selected item together, so the trailing
                    // comma is removed from both at once.
                    if (location.endsWith(",")){
                        location = location.substring(0,location.length()-1);
                        strName = strName.substring(0,strName.length()-1);
                    }
                    // strLocation takes the names, and the label shows them; with no selection
                    // strLocation is emptied and the label reads select.
                    if (location.length() > 0){
                        strLocation = strName;
                        actv_location.setText(strName);
                        actv_location.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_location.setTextColor(getResources().getColor(R.color.text));
                    }else{
                        strLocation = "";
                        actv_location.setText("select");
                        actv_location.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_location.setTextColor(getResources().getColor(R.color.text));
                    }
                    Log.e("CountryLocation",location);
                }
            });
            location_dialog.show();
        }catch (Exception e){
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }



    /**
     * The same dialog as the location picker, over colorSimp_mast and with the colour heading.
     * Done stores the joined codes in strColor, sent as FloColor, and shows the joined names in
     * the label.
     */
    private void setColorSimp(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point locationPoints = new Point();
        display.getSize(locationPoints);
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        // Selections are read from the colorSimp_mast flags, not from this adapter's callback,
        // which is empty.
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
                    // The all toggle uses the same tag rule as the location dialog, applied to
                    // colorSimp_mast.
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
                    // Selected codes go into strColor and names into the label text, in list
                    // order.
                    for (FillMaster fillMaster : colorSimp_mast) {
                        if (fillMaster.getSelection()){
                            strColor += (fillMaster.getCode() + ",");
                            strName += (fillMaster.getName() + ",");
                        }
                    }
                    if (strColor.endsWith(",")){
                        strColor = strColor.substring(0,strColor.length()-1);
                        strName = strName.substring(0,strName.length()-1);
                    }
                    // The label shows names while the request gets codes; with nothing selected
                    // strColor is empty and the label reads select.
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
     * The same dialog over eyeclean_mast. Done stores the joined codes in strEyeclean, sent as
     * EyeCleanList, and shows the joined names.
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
                    // The all toggle uses the same tag rule, applied to eyeclean_mast.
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
                    // Two selected entries coded X and Y give X,Y, before the trim and X,Y after
                    // it.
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
                    // An empty result returns the label to select and leaves strEyeclean empty, so
                    // no eye clean filter is sent.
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
     * The same dialog over tblOpnInc_mast. Done stores the joined codes in strTableOpnInc, sent as
     * TableOpenInclusion, and shows the joined names.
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
                    // The all toggle uses the same tag rule, applied to tblOpnInc_mast.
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
                    // Codes and names are collected in list order from the selected items.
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
                    // A non-empty code string shows the names; an empty one shows select.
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

    /**
     * The same dialog over tblWhtInc_mast. Done stores the joined codes in strTableWhiteInc, sent
     * as TableWhiteInclusion, and shows the joined names.
     */
    private void selectTblWhiteInc(){

        // Getting Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point loPoint = new Point();
        display.getSize(loPoint);

        // Dialog
        final Dialog location_dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        // Selections are read from the tblWhtInc_mast flags when done is pressed; the adapter
        // callback does nothing.
        FancyColorAdapter locationAdapter = new FancyColorAdapter(activity,tblWhtInc_mast,false ,false);
        locationAdapter.addOnColorChange(new FancyColorAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String value, String name) {

            }
        });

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
                    // The all toggle uses the same tag rule, applied to tblWhtInc_mast.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:tblWhtInc_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
                        locationAdapter.notifyDataSetChanged();
                    }else{
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("0");
                        for(FillMaster master:tblWhtInc_mast){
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

            ((AppCompatTextView)location_dialog.findViewById(R.id.actv_header)).setText(R.string.tablewhiteinc);

            // Done Button
            location_dialog.findViewById(R.id.actv_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location_dialog.dismiss();
                    strTableWhiteInc = "";
                    String strName = "";
                    for(FillMaster master:tblWhtInc_mast){
                        if(master.getSelection()){
                            // The code string is rebuilt on every done press, so items unselected
                            // since the last press drop out of it.
                            strTableWhiteInc = strTableWhiteInc+master.getCode()+",";
                            strName = strName+master.getName()+",";
                        }
                    }
                    // One selected item coded X gives X, before this trim and X after it.
                    if(strTableWhiteInc.endsWith(","))
                    {
                        strTableWhiteInc = strTableWhiteInc.substring(0,strTableWhiteInc.length()-1);

                        strName=strName.substring(0,strName.length()-1);
                    }
                    if(strTableWhiteInc.length()>0){
                        actv_tablewhiteinc.setText(strName);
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
            System.out.println("DiamondSearch -- selectLocation -- Exception --> "+e.getMessage());
        }
    }

    /**
     * The same dialog over tblBlck_mast. Done stores the joined codes in strTableBlackInc, sent as
     * TableBlackInclusion, and shows the joined names.
     */
    private void selectTblBlckInc(){

        // Getting Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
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
                    // The all toggle uses the same tag rule, applied to tblBlck_mast.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:tblBlck_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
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
                    location_dialog.dismiss();
                    strTableBlackInc = "";
                    String strName = "";
                    // Codes and names are collected in list order from the selected items.
                    for(FillMaster master:tblBlck_mast){
                        if(master.getSelection()){
                            strTableBlackInc = strTableBlackInc+master.getCode()+",";
                            strName = strName+master.getName()+",";
                        }
                    }
                    if(strTableBlackInc.endsWith(","))
                    {
                        strTableBlackInc = strTableBlackInc.substring(0,strTableBlackInc.length()-1);

                        strName=strName.substring(0,strName.length()-1);
                    }
                    // A non-empty code string shows the names; an empty one shows select.
                    if(strTableBlackInc.length()>0){
                        actv_tableblackinc.setText(strName);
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
     * The same dialog over sideOpnInc_mast. Done stores the joined codes in strSideOpnInc, sent as
     * SideOpenInclusion, and shows the joined names.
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
                    // The all toggle uses the same tag rule, applied to sideOpnInc_mast.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:sideOpnInc_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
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
                    location_dialog.dismiss();
                    strSideOpnInc = "";
                    String strName = "";
                    // Codes and names are collected in list order from the selected items.
                    for(FillMaster master:sideOpnInc_mast){
                        if(master.getSelection()){
                            strSideOpnInc = strSideOpnInc+master.getCode()+",";
                            strName = strName+master.getName()+",";
                        }
                    }
                    if(strSideOpnInc.endsWith(","))
                    {
                        strSideOpnInc = strSideOpnInc.substring(0,strSideOpnInc.length()-1);

                        strName=strName.substring(0,strName.length()-1);
                    }
                    // A non-empty code string shows the names; an empty one shows select.
                    if(strSideOpnInc.length()>0){
                        actv_sideopeninc.setText(strName);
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
     * The same dialog over sideWhtInc_mast. Done stores the joined codes in strSideWhiteInc, sent
     * as SideWhiteInclusion, and shows the joined names.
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
                    // The all toggle uses the same tag rule, applied to sideWhtInc_mast.
                    if(((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")){
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
                        for(FillMaster master:sideWhtInc_mast){
                            master.setSelection(true);
                        }
                        ((AppCompatCheckedTextView)location_dialog.findViewById(R.id.acct_all_location)).setCheckMarkDrawable(R.drawable.check);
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
                    location_dialog.dismiss();
                    strSideWhiteInc = "";
                    String strName = "";
                    // Codes and names are collected in list order from the selected items.
                    for(FillMaster master:sideWhtInc_mast){
                        if(master.getSelection()){
                            strSideWhiteInc = strSideWhiteInc+master.getCode()+",";
                            strName = strName+master.getName()+",";
                        }
                    }
                    if(strSideWhiteInc.endsWith(","))
                    {
                        strSideWhiteInc = strSideWhiteInc.substring(0,strSideWhiteInc.length()-1);

                        strName=strName.substring(0,strName.length()-1);
                    }
                    // A non-empty code string shows the names; an empty one shows select.
                    if(strSideWhiteInc.length()>0){
                        actv_sidewhiteinc.setText(strName);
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

    //Start: Show Location dialog
    private void selectSideBlckInc() {
        // The same dialog over sideBlck_mast. Done stores the joined codes in strSideBlackInc,
        // sent as SideBlackInclusion, and shows the joined names.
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
        try {

            location_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            location_dialog.setCancelable(true);
            location_dialog.setContentView(R.layout.dialog_location);
            // Width is the screen width less 100 px; the height wraps the content.
            location_dialog.getWindow().setLayout(size.x - 100, LinearLayout.LayoutParams.WRAP_CONTENT);


            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location);

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The all toggle uses the same tag rule, applied to sideBlck_mast.
                    if (((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).getTag().equals("0")) {
                        ((AppCompatCheckedTextView) location_dialog.findViewById(R.id.acct_all_location)).setTag("1");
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

                    location_dialog.dismiss();
                    strSideBlackInc = "";
                    String strName = "";
                    // Codes and names are collected in list order from the selected items.
                    for (FillMaster fillMaster : sideBlck_mast) {
                        if (fillMaster.getSelection()) {
                            strSideBlackInc += fillMaster.getCode() + ",";
                            strName += fillMaster.getName() + ",";
                        }
                    }
                    if (strSideBlackInc.endsWith(",")) {
                        strSideBlackInc = strSideBlackInc.substring(0, strSideBlackInc.length() - 1);
                        strName = strName.substring(0, strName.length() - 1);
                    }

                    // A non-empty code string shows the names; an empty one shows select.
                    if (strSideBlackInc.length() > 0) {
                        actv_sideblackinc.setText(strName);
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
     * The same dialog over bgm_mast. Done stores the joined codes in strBGM, sent as the NOBGM
     * parameter, shows the joined names, and then sets whether milky from can be clicked.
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
                    // The all toggle uses the same tag rule, applied to bgm_mast.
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
                    String strName = "";
                    // Codes and names are collected in list order from the selected items.
                    for (FillMaster fillMaster : bgm_mast) {
                        if (fillMaster.getSelection()) {
                            strBGM += fillMaster.getCode() + ",";
                            strName += fillMaster.getName() + ",";
                        }
                    }
                    if (strBGM.endsWith(",")) {
                        strBGM = strBGM.substring(0, strBGM.length() - 1);
                        strName = strName.substring(0, strName.length() - 1);
                    }

                    if (strBGM.length() > 0) {
                        actv_bgm.setText(strName);
                        actv_bgm.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_bgm.setTextColor(getResources().getColor(R.color.text));
                    }
                    else {
                        actv_bgm.setText("select");
                        actv_bgm.setBackgroundResource(R.drawable.diamond_edit_box_square_border);
                        actv_bgm.setTextColor(getResources().getColor(R.color.text));
                    }
                    // Milky from becomes unclickable only when exactly one entry is selected and
                    // its name is NONE. NONE,X or an empty selection leaves it clickable, and the
                    // comparison is exact and case-sensitive.
                    if(strName .equals("NONE")){
                        actv_milkyfrom.setClickable(false);
                    }else{
                        actv_milkyfrom.setClickable(true);
                    }
                    Log.e("CountryLocation", strBGM);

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
        // Closes any open popup so that it does not outlive the fragment's views, then hides the
        // keyboard.
        super.onDestroyView();
        if (popupWindow != null)
            popupWindow.dismiss();


        CommonUtility.hideKeyboard(activity);
    }

    /**
     * Gesture callbacks other than onFling do nothing and return false.
     */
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
        // A fling closes the open popup when the finger moved more than 120 px to the left, ended
        // higher on the screen than it started, and had a horizontal speed above 200. x from 600
        // to 400 (200 > 120) and y from 500 to 480 (20 > 0) at 900 px/s dismisses it.
        float x1, x2, y1, y2, diffX, diffY;
        try {

            // Raw screen coordinates are used, so the distances do not depend on which view
            // received the touch.
            x1 = e1.getRawX();
            x2 = e2.getRawX();

            y1 = e1.getRawY();
            y2 = e2.getRawY();

            diffY = Math.abs(y1) - Math.abs(y2);
            // Only the size of the horizontal velocity is tested, but the direction still comes
            // from diffX, which is positive only for leftward movement.
            velocityX = Math.abs(velocityX);
            diffX = Math.abs(x1) - Math.abs(x2);

            if (diffX > 120 && diffY > 0 && velocityX > 200) {
                //swipe right to left

                popupWindow.dismiss();
            }
        } catch (Exception e) {
            // With no popup created yet, popupWindow is null, so the dismiss call lands here and
            // the error is only printed.
            System.out.println("DiamondSearch -- onFling --> " + e.getMessage());

        }
        // Returning false leaves the fling unconsumed for other handlers.
        return false;
    }

    /**
     * Every touch on a popup's content or list goes to the gesture detector first. Views other
     * than the list return true and consume the touch; the list returns false, so it still gets
     * its own scrolling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gDetector.onTouchEvent(event);
        if (v.getId() != R.id.rv_list)
            return true;

        return false;
    }
}
