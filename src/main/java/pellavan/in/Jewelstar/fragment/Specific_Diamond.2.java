package pellavan.in.Jewelstar.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.model.FillMasterKTS;
import pellavan.in.Jewelstar.model.FillMasterShape;
import pellavan.in.Jewelstar.util.CommonUtility;

/**
 * Builds the diamond search form: the shape toggles, the range inputs, the list pickers and the
 * search, reset, new-arrival and save-search buttons. Every clickable view routes through this
 * fragment's onClick.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    private AppCompatRadioButton acrb_contains, acrb_does_contains;
    private LinearLayout ll_Submit_Search, ll_Reset_Search, ll_newarrival, ll_ssave_search, ll_advance_serch;
    private AppCompatTextView actv_expand, actv_location, actv_eyeclean, actv_milkyfrom,
            actv_tableopeninc, actv_tablewhiteinc, actv_tableblackinc, actv_sideopeninc,
            actv_sidewhiteinc, actv_sideblackinc;
    private ScrollView nested_scrollview;

    /**
     * The fields come in from/to pairs per measure, plus a single stone id. Each pair is bound to
     * its own layout id further down.
     */
    private AppCompatEditText edt_from_carat, edt_to_carat,
            edt_from_price_ct, edt_to_price_ct,
            edt_stoneid, edt_from_length, edt_to_length, edt_from_width, edt_to_width, edt_from_height, edt_to_height,
            edt_from_table, edt_to_table, edt_from_totaldepth, edt_to_totaldepth,
            edt_from_discount, edt_to_discount, edt_from_ratio, edt_to_ratio,
            edt_from_value, edt_to_value;

    private RecyclerView rv_clarity, rv_white_color_list, rv_cut,
            rv_polish, rv_sym, rv_flourescence, rv_lab, rvsize;
    private AppCompatTextView actv_white_color,
            actv_kettosymbol, actv_fancy_color, actv_simple_carat, actv_intensity, actv_overtone,
            actv_carat, actv_advance_search, actv_bgm, actv_color, actv_fancy_color_in;
    /**
     * Every shape has three views: this label, a glyph in the matching *_font field, and a
     * clickable ll_ container. Adding a shape means adding all three, binding them, and adding a
     * FillMasterShape entry.
     */
    private AppCompatTextView actv_round, actv_cushion, actv_oval, actv_emerald,
            actv_heart, actv_pear, actv_princess, actv_marquise, actv_sq_emerald,
            actv_radiant, actv_baguette,actv_cu_briliant,actv_cu_plasma,
            actv_l_radiant,actv_sq_radiant;
    private AppCompatTextView actv_round_font, actv_cushion_font, actv_oval_font, actv_emerald_font,
            actv_heart_font, actv_pear_font, actv_princess_font, actv_marquise_font, actv_sq_emerald_font,
            actv_radiant_font, actv_baguette_font,actv_cu_briliant_font,actv_cu_plasma_font,
            actv_l_radiant_font,actv_sq_radiant_font;
    private LinearLayout ll_round, ll_cushion, ll_oval,ll_size, ll_emerald, ll_heart,
              ll_pear, ll_princess, ll_marquise, ll_sq_emerald, ll_radiant,ll_baguette,ll_cu_briliant,
            ll_cu_plasma,ll_l_radiant,ll_sq_radiant,ll_fancy_color,ll_carat;

    private Resources resources;
    /**
     * Kept so the locale applied in onCreateView stays referenced by the fragment.
     */
    private Locale myLocale;

    /**
     * Inflates diamond_search and applies the saved language. It then builds the fixed
     * key-to-symbol and shape lists, binds and wires every view, starts master-data parsing off
     * the UI thread, and hides save-search for guest users. Each call rebuilds the lists and
     * rebinds the fields, replacing any earlier values.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View diamondsearch = inflater.inflate(R.layout.diamond_search, container, false);

        // This is captured before the locale update below.
        resources = getResources();

        // The stored language becomes the JVM-wide default locale and the activity's resource
        // locale. This happens before languageTrans, so labels, number formatting and string
        // lookups elsewhere in the process follow this choice.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        // A fresh Configuration is used with only its locale set. Every other field is left at the
        // Configuration defaults when it is handed to updateConfiguration.
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        // The key-to-symbol list is rebuilt from scratch on every view creation. Its order is the
        // add order below, with "ALL" always at index 0.
        FillMasterKTS strKeytoSym = new FillMasterKTS("ALL");
        FillMasterKTS strKeytoSym1 = new FillMasterKTS("Bearding");
        FillMasterKTS strKeytoSym2 = new FillMasterKTS("Brown patch of color");
        FillMasterKTS strKeytoSym3 = new FillMasterKTS("Bruise");
        FillMasterKTS strKeytoSym4 = new FillMasterKTS("Cavity");
        FillMasterKTS strKeytoSym5 = new FillMasterKTS("Chip");
        FillMasterKTS strKeytoSym6 = new FillMasterKTS("Cleavager");
        FillMasterKTS strKeytoSym7 = new FillMasterKTS("Cloud");
        FillMasterKTS strKeytoSym8 = new FillMasterKTS("Crystal");
        FillMasterKTS strKeytoSym9 = new FillMasterKTS("Crystal Surface");
        FillMasterKTS strKeytoSym10 = new FillMasterKTS("Etch Channel");
        FillMasterKTS strKeytoSym11 = new FillMasterKTS("Extra Facet");
        FillMasterKTS strKeytoSym12 = new FillMasterKTS("Feather");
        FillMasterKTS strKeytoSym13 = new FillMasterKTS("Flux Remnant");
        FillMasterKTS strKeytoSym14 = new FillMasterKTS("Indented Natural");
        FillMasterKTS strKeytoSym15 = new FillMasterKTS("Internal Graining");
        FillMasterKTS strKeytoSym16 = new FillMasterKTS("Internal Inscription");
        FillMasterKTS strKeytoSym17 = new FillMasterKTS("Internal Laser Drilling");
        FillMasterKTS strKeytoSym18 = new FillMasterKTS("Knot");
        FillMasterKTS strKeytoSym19 = new FillMasterKTS("Laser Drill Hole");
        FillMasterKTS strKeytoSym20 = new FillMasterKTS("Manufacturing Remnant");
        FillMasterKTS strKeytoSym21 = new FillMasterKTS("Minor Details of Polish");
        FillMasterKTS strKeytoSym22 = new FillMasterKTS("Natural");
        FillMasterKTS strKeytoSym23 = new FillMasterKTS("Needle");
        FillMasterKTS strKeytoSym24 = new FillMasterKTS("No Inclusion");
        FillMasterKTS strKeytoSym25 = new FillMasterKTS("Pinpoint");
        FillMasterKTS strKeytoSym26 = new FillMasterKTS("Reflecting Surface Graining");
        FillMasterKTS strKeytoSym27 = new FillMasterKTS("Surface Graining");
        FillMasterKTS strKeytoSym28 = new FillMasterKTS("Twinning Wisp");

        // A new list replaces the previous one, so entries from an earlier view are never carried
        // over.
        arrayKeyToSym = new ArrayList<>();

        arrayKeyToSym.add(strKeytoSym);
        arrayKeyToSym.add(strKeytoSym1);
        arrayKeyToSym.add(strKeytoSym2);
        arrayKeyToSym.add(strKeytoSym3);
        arrayKeyToSym.add(strKeytoSym4);
        arrayKeyToSym.add(strKeytoSym5);
        arrayKeyToSym.add(strKeytoSym6);
        arrayKeyToSym.add(strKeytoSym7);
        arrayKeyToSym.add(strKeytoSym8);
        arrayKeyToSym.add(strKeytoSym9);
        arrayKeyToSym.add(strKeytoSym10);
        arrayKeyToSym.add(strKeytoSym11);
        arrayKeyToSym.add(strKeytoSym12);
        arrayKeyToSym.add(strKeytoSym13);
        arrayKeyToSym.add(strKeytoSym14);
        arrayKeyToSym.add(strKeytoSym15);
        arrayKeyToSym.add(strKeytoSym16);
        arrayKeyToSym.add(strKeytoSym17);
        arrayKeyToSym.add(strKeytoSym18);
        arrayKeyToSym.add(strKeytoSym19);
        arrayKeyToSym.add(strKeytoSym20);
        arrayKeyToSym.add(strKeytoSym21);
        arrayKeyToSym.add(strKeytoSym22);
        arrayKeyToSym.add(strKeytoSym23);
        arrayKeyToSym.add(strKeytoSym24);
        arrayKeyToSym.add(strKeytoSym25);
        arrayKeyToSym.add(strKeytoSym26);
        arrayKeyToSym.add(strKeytoSym27);
        arrayKeyToSym.add(strKeytoSym28);

        // Each cast assumes diamond_search defines the id with this view type. A missing id
        // returns null and fails at the next setOnClickListener, and a mismatched type throws
        // ClassCastException.
        nested_scrollview = (ScrollView) diamondsearch.findViewById(R.id.nested_scrollview);

        ll_Submit_Search = (LinearLayout) diamondsearch.findViewById(R.id.ll_Submit_Search);
        ll_Submit_Search.setOnClickListener(this);

        ll_Reset_Search = (LinearLayout) diamondsearch.findViewById(R.id.ll_Reset_Search);
        ll_Reset_Search.setOnClickListener(this);

        ll_newarrival = (LinearLayout) diamondsearch.findViewById(R.id.ll_newarrival);
        ll_newarrival.setOnClickListener(this);

        ll_ssave_search = (LinearLayout) diamondsearch.findViewById(R.id.ll_ssave_search);
        ll_ssave_search.setOnClickListener(this);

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

        ll_fancy_color = (LinearLayout)diamondsearch.findViewById(R.id.ll_fancy_color);
        ll_fancy_color.setOnClickListener(this);

        ll_carat = (LinearLayout)diamondsearch.findViewById(R.id.ll_carat);
        ll_carat.setOnClickListener(this);

        // ll_advance_serch, ll_size and actv_expand are bound without a click listener, so taps on
        // them never reach onClick.
        ll_advance_serch = (LinearLayout)diamondsearch.findViewById(R.id.ll_advance_serch);

        ll_size = (LinearLayout)diamondsearch.findViewById(R.id.ll_size);

        tv_fsearch_Dimond = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fsearch_Dimond);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsearch_Dimond);

        tv_fsave_search = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fsave_search);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsave_search);

        tv_fsearch_reset = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fsearch_reset);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsearch_reset);

        tv_fnewarrival = (AppCompatTextView) diamondsearch.findViewById(R.id.tv_fnewarrival);
        CommonUtility.setDiamondsShapesFont(activity, tv_fnewarrival);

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

        actv_baguette_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_baguette_font);
        // Baguette alone uses setArjivShapesFont_New, while every other shape glyph uses
        // setDiamondsShapesFont.
        CommonUtility.setArjivShapesFont_New(activity, actv_baguette_font);

        actv_cu_briliant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_cu_briliant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_briliant_font);

        actv_cu_plasma_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_cu_plasma_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_plasma_font);

        actv_l_radiant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_l_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_l_radiant_font);

        actv_sq_radiant_font = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_sq_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_radiant_font);

        rv_clarity = (RecyclerView) diamondsearch.findViewById(R.id.rv_clarity);
        rv_white_color_list = (RecyclerView) diamondsearch.findViewById(R.id.rv_white_color_list);
        rv_cut = (RecyclerView) diamondsearch.findViewById(R.id.rv_cut);
        rv_polish = (RecyclerView) diamondsearch.findViewById(R.id.rv_polish);
        rv_sym = (RecyclerView) diamondsearch.findViewById(R.id.rv_sym);
        // The field names differ from the layout ids: rv_flourescence binds rv_fluor and rv_lab
        // binds rv_gia. Renaming either side requires updating the other.
        rv_flourescence = (RecyclerView) diamondsearch.findViewById(R.id.rv_fluor);
        rv_lab = (RecyclerView) diamondsearch.findViewById(R.id.rv_gia);

        rvsize = (RecyclerView) diamondsearch.findViewById(R.id.rv_size);

        actv_white_color = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_white_color);
        actv_white_color.setOnClickListener(this);

        actv_fancy_color = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_fancy_color);
        actv_fancy_color.setOnClickListener(this);

        actv_carat = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_carat);
        actv_carat.setOnClickListener(this);

        actv_simple_carat = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_simple_carat);
        actv_simple_carat.setOnClickListener(this);

        actv_overtone = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_overtone);
        actv_overtone.setOnClickListener(this);

        actv_intensity = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_intensity);
        actv_intensity.setOnClickListener(this);

        actv_fancy_color_in = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_fancy_color_in);
        actv_fancy_color_in.setOnClickListener(this);


        actv_advance_search = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_advance_search);
        actv_advance_search.setOnClickListener(this);

        actv_expand = (AppCompatTextView) diamondsearch.findViewById(R.id.actv_expand);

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

        // "Contains" starts checked. Both radio buttons report to this fragment's onClick, so any
        // switching between them happens there rather than through a RadioGroup listener.
        acrb_contains = (AppCompatRadioButton) diamondsearch.findViewById(R.id.acrb_contains);
        acrb_does_contains = (AppCompatRadioButton) diamondsearch.findViewById(R.id.acrb_does_contains);
        acrb_contains.setChecked(true);
        acrb_contains.setOnClickListener(this);
        acrb_does_contains.setOnClickListener(this);

        // Each shape holds a display name and a short code, and the codes do not always follow the
        // name. For example, "L RADIANT" maps to "D" and "SQ RADIANT" maps to "RS". All fifteen
        // codes are distinct, which keeps a code traceable back to a single shape.
        FillMasterShape strshape0 = new FillMasterShape("Round","R");
        FillMasterShape strshape1 = new FillMasterShape("Cushion","CU");
        FillMasterShape strshape2 = new FillMasterShape("Oval","O");
        FillMasterShape strshape3 = new FillMasterShape("Emerald","E");
        FillMasterShape strshape4 = new FillMasterShape("Heart","H");
        FillMasterShape strshape5 = new FillMasterShape("Pear","PE");
        FillMasterShape strshape6 = new FillMasterShape("Princess","P");
        FillMasterShape strshape7 = new FillMasterShape("Marquise","M");
        FillMasterShape strshape8 = new FillMasterShape("SQUARE EMERALD","SE");
        FillMasterShape strshape9 = new FillMasterShape("Radiant","RD");
        FillMasterShape strshape10 = new FillMasterShape("BAG","BG");
        FillMasterShape strshape11 = new FillMasterShape("CUSHION BRILLIANT","CB");
        FillMasterShape strshape12 = new FillMasterShape("CU PLASMA","CP");
        FillMasterShape strshape13 = new FillMasterShape("L RADIANT","D");
        FillMasterShape strshape14 = new FillMasterShape("SQ RADIANT","RS");

        // List order equals add order: index 0 is Round and index 14 is SQ RADIANT. This matches
        // the order of the ll_, actv_ and actv_*_font shape fields.
        shp_mast = new ArrayList<>();

        shp_mast.add(strshape0);
        shp_mast.add(strshape1);
        shp_mast.add(strshape2);
        shp_mast.add(strshape3);
        shp_mast.add(strshape4);
        shp_mast.add(strshape5);
        shp_mast.add(strshape6);
        shp_mast.add(strshape7);
        shp_mast.add(strshape8);
        shp_mast.add(strshape9);
        shp_mast.add(strshape10);
        shp_mast.add(strshape11);
        shp_mast.add(strshape12);
        shp_mast.add(strshape13);
        shp_mast.add(strshape14);

        // This is declared final so the Runnable below can capture it.
        final String master_response = preferenceUtility.getMasterDataResponse();

        // Only a non-empty stored master response is parsed, and an empty one skips parsing
        // entirely. The value must not be null, because calling equals on null throws before any
        // check runs.
        if (!master_response.equals("") && master_response.length() > 0) {

            // parse the stored master data off the UI thread
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    pasreAndFillData(master_response);
                }
            });
        }

        // is_fancy is reset to "0" each time the view is built, discarding any value from a
        // previous view.
        is_fancy = "0";

        // The sales code and guest credentials are read once here. Later preference changes are
        // not seen until the view is recreated.
        strsalesCode = getBasePreferenceUtility().getCustomerID();
        strGuestName = preferenceUtility.getLoginIDGuest();
        strGuestPass = preferenceUtility.getPasssword();

        // check if its a guest user
        if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
            tv_fsave_search.setVisibility(View.GONE);
        } else {
            tv_fsave_search.setVisibility(View.VISIBLE);
        }

        // This must stay last. It runs after the locale has been applied and after every label
        // field has been bound, so moving it earlier would read fields that are still null.
        languageTrans();

        return diamondsearch;
    }

}
