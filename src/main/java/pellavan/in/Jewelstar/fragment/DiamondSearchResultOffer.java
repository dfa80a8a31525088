/*
 * Shows a list of diamond stones in a fragment whose mode comes from the tag string given to its
 * constructor. The user selects rows and sends the selection to the cart, to removal from the
 * cart, to confirmation, to a two-stone comparison or to a share intent, while running totals for
 * the selection are shown. Rows arrive either through the fragment arguments or from Volley POST
 * requests; those responses are mapped with Gson into DataListParamsGsonModel results and wrapped
 * in a fresh SearchResultAdapterOffer on each fetch. onCreateView must run before any click,
 * because it binds every view, builds the shape table, sets gotData and starts the GetTNC request
 * whose answer in strTerm decides whether confirming first shows a terms dialog. The totals text
 * views filled by stoneCalculation are also the source of the TOT values posted with cart and
 * confirm requests.
 */
package pellavan.in.Jewelstar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.SearchResultAdapterOffer;
import pellavan.in.Jewelstar.adapter.ShapeAdapter;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.interfaces.DrawerLocker;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.model.FillMasterShape;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * Lint is silenced for a fragment with a non-default constructor. The tag that selects the screen
 * mode reaches the fragment only through that constructor and is never read from the arguments.
 * The class is its own click, gesture and touch listener: onClick serves the footer buttons, the
 * select-all row, the filter label and the shape tiles, while the gesture and touch callbacks
 * serve only the shape popup.
 */
@SuppressLint("ValidFragment")
public class DiamondSearchResultOffer extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    public static int index = -1;
    public static int top = -1;
    private LinearLayout ll_layout11, ll_layout22, ll_Confirmstone, ll_Addcart, ll_available, ll_new, ll_comparestone, ll_Removecart, ll_sharestone;
    private LinearLayout ll_pear, ll_round, ll_cushion, ll_oval, ll_emerald, ll_heart, ll_princess, ll_marquise, ll_sq_emerald, ll_radiant, ll_baguette, ll_cu_briliant, ll_cu_plasma, ll_l_radiant, ll_sq_radiant, ll_select_disselect_all, ll_stonecounnt;
    private LinearLayout ll_footar, ll_Export_Exl, ll_advance_serch, ll_sharediam, ll_stonecount;
    private AppCompatTextView actv_selectstone, actv_textselect_all, actv_filter, txt_available, txt_new, txt_memo, actv_gridresult, actv_listresult, aciv_lblselectstone;
    private AppCompatTextView actv_round_font, actv_cushion_font, actv_oval_font, actv_emerald_font, actv_heart_font, actv_pear_font, actv_princess_font, actv_marquise_font, actv_sq_emerald_font, actv_radiant_font, actv_baguette_font, actv_cu_briliant_font, actv_cu_plasma_font, actv_l_radiant_font, actv_sq_radiant_font;
    private AppCompatTextView actv_round, actv_cushion, actv_oval, actv_emerald, actv_heart, actv_pear, actv_princess, actv_marquise, actv_sq_emerald, actv_radiant, actv_baguette, actv_cu_briliant, actv_cu_plasma, actv_l_radiant, actv_sq_radiant;
    private AppCompatTextView tv_fAddcart, tv_fRemovecart, tv_fConfirmstone, tv_fcomparestone, tv_fexport_ex, tv_fsharestone;
    private AppCompatTextView tv_tAddcart, tv_tRemovecart, tv_tConfirmstone, tv_tcomparestone, tv_texport_ex,tv_tshare,tv_fshare;

    private AppCompatTextView actv_pcs, actv_pcs1, actv_t_cts, actv_t_cts1, actv_ct_rate, actv_ct_rate1, actv_a_disc, actv_a_disc1, actv_t_amt, actv_t_amt1  , actv_t_Rap;
    /**
     * Number of shape tiles toggled on. changeSelectedShapeColor raises and lowers it by one and
     * clamps it at zero, so an extra deselect cannot drive it negative.
     */
    private int shapes_counter = 0;
    int type;
    /**
     * Set to true inside onCreateView, before the layout is inflated. onClick ignores every click
     * while it is false, so no handler runs before the fields it touches exist.
     */
    private boolean gotData = false;

    private AppCompatImageView aciv_select_all;
    /**
     * strTerm holds IsTnC from GetTNC and stays empty until that reply arrives. strMemo is written
     * by the adapter callback and by Confirmandremove. strShape holds the comma-joined codes
     * chosen in the shape popup. strBusinessType, strOnlyView, strCompanyName and IP are read from
     * preferences in onCreateView.
     */
    private String shapes_list = "", tag = "", email_id = "", remove_basket_message = "", strCompanyName = "", IP = "",strShape = "" , strTerm="", strBusinessType="", strOnlyView="", strGuestName, strGuestPass, strMemo="";
    /**
     * Replaced by a new instance on every list fetch. Every handler reads this field, so after
     * each fetch it is the adapter attached to rv_diamonds_list.
     */
    private SearchResultAdapterOffer result_adapter = null;
    private RecyclerView rv_diamonds_list ;
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private Bundle main_bundle = null;
    /**
     * Starts as an empty list. It is replaced by the list stored under ResultArrayList in the
     * fragment arguments, when that key is present.
     */
    private ArrayList<DataListParamsGsonModel.Result> masters_list = new ArrayList<>();
    private Dialog emailDialog = null;
    private int selectedStonesCount = 0;
    private LinearLayoutManager layoutManager = null;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Fifteen name and code pairs built in onCreateView. They are used to tag the shape name
     * labels and as the data of the shape popup. resetListsShape clears their selection flags.
     */
    ArrayList<FillMasterShape> arrayShape = null;
    /**
     * Kept so that onDestroyView, onFling and the popup's own Close and Apply buttons can dismiss
     * whichever popup is shown.
     */
    private PopupWindow popupWindow = null;
    /**
     * Created in onCreate with this fragment as its listener. onTouch passes it the popup's
     * touches so that onFling can detect the closing swipe.
     */
    private GestureDetectorCompat gDetector = null;
    private HorizontalScrollView scrview;
    private int positionIndex, topView;
    /**
     * The tag is compared with string resources such as my_cart, pairstone and new_arrival. It
     * chooses the visible buttons, the toolbar title, the fetch method and the reload that follows
     * a removal or confirmation.
     */
    public DiamondSearchResultOffer(String tag) {
        this.tag = tag;
    }

    /**
     * setRetainInstance keeps this instance, its tag and its fields across a configuration change,
     * so onCreate runs once while onCreateView rebuilds the view. The host activity must implement
     * DrawerLocker, or the cast throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // activity and preferenceUtility are cached here. The request listeners and dialogs use
        // these fields rather than looking them up again.
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        gDetector = new GestureDetectorCompat(getBaseActivity(), this);
        ((DrawerLocker)getActivity()).setDrawerEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runtime permissions exist only from API 23. The STORAGE preference is empty before any
        // answer and false_true after a denial, so the request is repeated on every start until
        // true_false is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty() || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                checkForPermission();
            }
        }
    }

    /**
     * Repeats the version and preference test from onStart, so any caller still skips the request
     * once storage access is recorded as granted. The request code passed is REQUEST_CODE1, which
     * onRequestPermissionsResult handles together with REQUEST_CODE.
     */
    private void checkForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty() || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE1, preferenceUtility);
            }
        }
    }

    /**
     * The popup is shown in the activity's window, not inside this view, so it is dismissed here
     * so that it does not stay on screen after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (popupWindow != null)
            popupWindow.dismiss();
        // The keyboard is hidden and the shared isListRefreshed flag is reset to false each time
        // the view is torn down.
        CommonUtility.hideKeyboard(activity);
        StaticDataUtility.isListRefreshed = false;
    }

    /**
     * Runs in a fixed order: read the list from the arguments, inflate, apply the saved language,
     * bind views and listeners, set visibility by tag, attach the first adapter, build the shape
     * table, tag the shape labels in the background, start GetTNC and set the translated headings.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getBaseActivity();
        // Any exception in this block is only printed. masters_list is assigned before the adapter
        // call that follows it, so the list from the arguments is kept even when that call throws,
        // and setup continues below.
        try {
            main_bundle = getArguments();
            if (main_bundle != null) {
                if (main_bundle.containsKey(StaticDataUtility.ResultArrayList)) {
                    // The raw cast relies on the caller having stored an ArrayList of
                    // DataListParamsGsonModel.Result under ResultArrayList.
                    masters_list = (ArrayList) main_bundle.getSerializable(StaticDataUtility.ResultArrayList);
                    rv_diamonds_list.setAdapter(result_adapter);
                }
            }
        } catch (Exception e) {
            System.out.println("DiamondSearchResult -- onCreateView -- Exception --> " + e.getMessage());
        }

        gotData = true;
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View search_result = inflater.inflate(R.layout.diamond_search_result, container, false);

        resources = getResources();
        // The saved language becomes the JVM default locale and is pushed into the activity's
        // resource configuration before any text is set. The getString and resources.getText calls
        // later in this class then return strings in that language.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        rv_diamonds_list = (RecyclerView) search_result.findViewById(R.id.rv_diamonds_list);
        scrview = (HorizontalScrollView) search_result.findViewById(R.id.scrview);
        // Rows are laid out vertically. The same manager stays attached when later fetches swap
        // the adapter.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_diamonds_list.setLayoutManager(layoutManager);
        // Each footer button, the select-all row and each shape tile sends its click to this
        // fragment's onClick, which switches on the view id.
        ll_select_disselect_all = (LinearLayout) search_result.findViewById(R.id.ll_select_disselect_all);
        ll_select_disselect_all.setOnClickListener(this);
        ll_Addcart = (LinearLayout) search_result.findViewById(R.id.ll_Addcart);
        ll_Addcart.setOnClickListener(this);
        ll_Removecart = (LinearLayout) search_result.findViewById(R.id.ll_Removecart);
        ll_Removecart.setOnClickListener(this);
        ll_Confirmstone = (LinearLayout) search_result.findViewById(R.id.ll_Confirmstone);
        ll_Confirmstone.setOnClickListener(this);
        ll_comparestone = (LinearLayout) search_result.findViewById(R.id.ll_comparestone);
        ll_comparestone.setOnClickListener(this);
        ll_sharestone = (LinearLayout) search_result.findViewById(R.id.ll_sharestone);
        ll_sharestone.setOnClickListener(this);
        ll_footar = (LinearLayout) search_result.findViewById(R.id.ll_footar);
        ll_available = (LinearLayout) search_result.findViewById(R.id.ll_available);
        txt_available = (AppCompatTextView) search_result.findViewById(R.id.txt_available);
        txt_new = (AppCompatTextView) search_result.findViewById(R.id.txt_new);
        txt_memo = (AppCompatTextView) search_result.findViewById(R.id.txt_memo);

        ll_layout11 = (LinearLayout) search_result.findViewById(R.id.ll_layout11);
        ll_layout22 = (LinearLayout) search_result.findViewById(R.id.ll_layout22);

        actv_pcs = (AppCompatTextView) search_result.findViewById(R.id.actv_pcs);
        actv_t_cts = (AppCompatTextView) search_result.findViewById(R.id.actv_t_cts);
        actv_a_disc = (AppCompatTextView) search_result.findViewById(R.id.actv_a_disc);
        actv_ct_rate = (AppCompatTextView) search_result.findViewById(R.id.actv_ct_rate);
        actv_t_amt = (AppCompatTextView) search_result.findViewById(R.id.actv_t_amt);

        actv_pcs1 = (AppCompatTextView) search_result.findViewById(R.id.actv_pcs1);
        actv_t_cts1 = (AppCompatTextView) search_result.findViewById(R.id.actv_t_cts1);
        actv_a_disc1 = (AppCompatTextView) search_result.findViewById(R.id.actv_a_disc1);
        actv_ct_rate1 = (AppCompatTextView) search_result.findViewById(R.id.actv_ct_rate1);
        actv_t_amt1 = (AppCompatTextView) search_result.findViewById(R.id.actv_t_amt1);
        actv_t_Rap = (AppCompatTextView) search_result.findViewById(R.id.actv_t_Rap);

        // Each tile toggles its own highlight on click, rebuilds shapes_list and refetches the
        // list for the selected codes.
        ll_round = (LinearLayout) search_result.findViewById(R.id.ll_round);
        ll_round.setOnClickListener(this);
        ll_cushion = (LinearLayout) search_result.findViewById(R.id.ll_cushion);
        ll_cushion.setOnClickListener(this);
        ll_oval = (LinearLayout) search_result.findViewById(R.id.ll_oval);
        ll_oval.setOnClickListener(this);
        ll_emerald = (LinearLayout) search_result.findViewById(R.id.ll_emerald);
        ll_emerald.setOnClickListener(this);
        ll_heart = (LinearLayout) search_result.findViewById(R.id.ll_heart);
        ll_heart.setOnClickListener(this);
        ll_pear = (LinearLayout) search_result.findViewById(R.id.ll_pear);
        ll_pear.setOnClickListener(this);
        ll_princess = (LinearLayout) search_result.findViewById(R.id.ll_princess);
        ll_princess.setOnClickListener(this);
        ll_marquise = (LinearLayout) search_result.findViewById(R.id.ll_marquise);
        ll_marquise.setOnClickListener(this);
        ll_sq_emerald = (LinearLayout) search_result.findViewById(R.id.ll_sq_emerald);
        ll_sq_emerald.setOnClickListener(this);
        ll_radiant = (LinearLayout) search_result.findViewById(R.id.ll_radiant);
        ll_radiant.setOnClickListener(this);
        ll_baguette = (LinearLayout) search_result.findViewById(R.id.ll_baguette);
        ll_baguette.setOnClickListener(this);
        ll_cu_briliant = (LinearLayout) search_result.findViewById(R.id.ll_cu_briliant);
        ll_cu_briliant.setOnClickListener(this);
        ll_cu_plasma = (LinearLayout) search_result.findViewById(R.id.ll_cu_plasma);
        ll_cu_plasma.setOnClickListener(this);
        ll_l_radiant = (LinearLayout) search_result.findViewById(R.id.ll_l_radiant);
        ll_l_radiant.setOnClickListener(this);
        ll_sq_radiant = (LinearLayout) search_result.findViewById(R.id.ll_sq_radiant);
        ll_sq_radiant.setOnClickListener(this);


        // The _font views show shape glyphs in a special typeface. Their selected state is the
        // only record of which shapes are chosen; getSelectedShapesList reads it.
        actv_round_font = (AppCompatTextView) search_result.findViewById(R.id.actv_round_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_round_font);

        actv_cushion_font = (AppCompatTextView) search_result.findViewById(R.id.actv_cushion_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cushion_font);

        actv_oval_font = (AppCompatTextView) search_result.findViewById(R.id.actv_oval_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_oval_font);

        actv_emerald_font = (AppCompatTextView) search_result.findViewById(R.id.actv_emerald_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_emerald_font);

        actv_heart_font = (AppCompatTextView) search_result.findViewById(R.id.actv_heart_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_heart_font);

        actv_pear_font = (AppCompatTextView) search_result.findViewById(R.id.actv_pear_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_pear_font);

        actv_princess_font = (AppCompatTextView) search_result.findViewById(R.id.actv_princess_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_princess_font);

        actv_marquise_font = (AppCompatTextView) search_result.findViewById(R.id.actv_marquise_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_marquise_font);

        actv_sq_emerald_font = (AppCompatTextView) search_result.findViewById(R.id.actv_sq_emerald_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_emerald_font);

        actv_radiant_font = (AppCompatTextView) search_result.findViewById(R.id.actv_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_radiant_font);

        actv_baguette_font = (AppCompatTextView) search_result.findViewById(R.id.actv_baguette_font);
        // The baguette glyph uses setArjivShapesFont_New, while every other shape glyph uses
        // setDiamondsShapesFont.
        CommonUtility.setArjivShapesFont_New(activity, actv_baguette_font);

        actv_cu_briliant_font = (AppCompatTextView) search_result.findViewById(R.id.actv_cu_briliant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_briliant_font);

        actv_cu_plasma_font = (AppCompatTextView) search_result.findViewById(R.id.actv_cu_plasma_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_plasma_font);

        actv_l_radiant_font = (AppCompatTextView) search_result.findViewById(R.id.actv_l_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_l_radiant_font);

        actv_sq_radiant_font = (AppCompatTextView) search_result.findViewById(R.id.actv_sq_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_radiant_font);


        // These name labels receive a shape code as their tag from setTagsForShapes, and
        // getSelectedShapesList reads those tags.
        actv_round = (AppCompatTextView) search_result.findViewById(R.id.actv_round);
        actv_cushion = (AppCompatTextView) search_result.findViewById(R.id.actv_cushion);
        actv_oval = (AppCompatTextView) search_result.findViewById(R.id.actv_oval);
        actv_emerald = (AppCompatTextView) search_result.findViewById(R.id.actv_emerald);
        actv_heart = (AppCompatTextView) search_result.findViewById(R.id.actv_heart);
        actv_pear = (AppCompatTextView) search_result.findViewById(R.id.actv_pear);
        actv_princess = (AppCompatTextView) search_result.findViewById(R.id.actv_princess);
        actv_marquise = (AppCompatTextView) search_result.findViewById(R.id.actv_marquise);
        actv_sq_emerald = (AppCompatTextView) search_result.findViewById(R.id.actv_sq_emerald);
        actv_radiant = (AppCompatTextView) search_result.findViewById(R.id.actv_radiant);

        actv_baguette = (AppCompatTextView) search_result.findViewById(R.id.actv_baguette);

        actv_cu_briliant = (AppCompatTextView) search_result.findViewById(R.id.actv_cu_briliant);
        actv_cu_plasma = (AppCompatTextView) search_result.findViewById(R.id.actv_cu_plasma);
        actv_l_radiant = (AppCompatTextView) search_result.findViewById(R.id.actv_l_radiant);
        actv_sq_radiant = (AppCompatTextView) search_result.findViewById(R.id.actv_sq_radiant);

        actv_selectstone = (AppCompatTextView) search_result.findViewById(R.id.actv_selectstone);

        // The selected state of aciv_select_all records whether the select-all row is on. This
        // view and the two text views beside it are also passed to each adapter that is created.
        aciv_select_all = (AppCompatImageView) search_result.findViewById(R.id.aciv_select_all);
        actv_textselect_all = (AppCompatTextView) search_result.findViewById(R.id.actv_textselect_all);
        CommonUtility.setDiamondsShapesFont(activity, actv_textselect_all);

        // The tv_f labels sit inside the footer buttons. The button handlers call performClick on
        // them before doing their own work.
        tv_fAddcart = (AppCompatTextView) search_result.findViewById(R.id.tv_fAddcart);
        CommonUtility.setDiamondsShapesFont(activity, tv_fAddcart);

        tv_fRemovecart = (AppCompatTextView) search_result.findViewById(R.id.tv_fRemovecart);
        CommonUtility.setDiamondsShapesFont(activity, tv_fRemovecart);

        tv_fConfirmstone = (AppCompatTextView) search_result.findViewById(R.id.tv_fConfirmstone);
        CommonUtility.setDiamondsShapesFont(activity, tv_fConfirmstone);

        tv_fcomparestone = (AppCompatTextView) search_result.findViewById(R.id.tv_fcomparestone);
        CommonUtility.setDiamondsShapesFont(activity, tv_fcomparestone);

        tv_fsharestone = (AppCompatTextView) search_result.findViewById(R.id.tv_fsharestone);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsharestone);

        // The filter label opens the shape popup through onClick.
        actv_filter = (AppCompatTextView) search_result.findViewById(R.id.actv_filter);
        CommonUtility.setDiamondsShapesFont(activity, actv_filter);
        actv_filter.setOnClickListener(this);

        // On the confirmation screen the add-to-cart, compare, confirm and share buttons are shown
        // and their inner labels are hidden. On every other screen the footer row is made visible.
        // The tag checks below are separate ifs, so a later match overrides the visibility set by
        // an earlier one.
        if (tag.equalsIgnoreCase(getString(R.string.my_cofirmation))) {

            ll_Addcart.setVisibility(View.VISIBLE);
            ll_Removecart.setVisibility(View.GONE);

            ll_comparestone.setVisibility(View.VISIBLE);
            ll_Confirmstone.setVisibility(View.VISIBLE);
            ll_sharestone.setVisibility(View.VISIBLE);

            tv_fAddcart.setVisibility(View.GONE);
            tv_fConfirmstone.setVisibility(View.GONE);
            tv_fcomparestone.setVisibility(View.GONE);
            tv_fsharestone.setVisibility(View.GONE);

        } else {
            ll_footar.setVisibility(View.VISIBLE);
        }
        // The cart screen replaces add with remove and shows the availability row.
        if (tag.equalsIgnoreCase(getString(R.string.my_cart))) {
            ll_Addcart.setVisibility(View.GONE);
            ll_Removecart.setVisibility(View.VISIBLE);
            ll_available.setVisibility(View.VISIBLE);
            ll_sharestone.setVisibility(View.VISIBLE);
        }
        // The pair-stone screen keeps add-to-cart and shows the availability row.
        if (tag.equalsIgnoreCase(getString(R.string.pairstone))) {
            ll_Addcart.setVisibility(View.VISIBLE);
            ll_Removecart.setVisibility(View.GONE);
            ll_available.setVisibility(View.VISIBLE);
            ll_sharestone.setVisibility(View.VISIBLE);
        }
        // actv_filter is hidden in both branches. Only the scrolling row of shape tiles depends on
        // the tag; it is shown for pairstone and new_arrival.
        if (tag.equalsIgnoreCase(getString(R.string.pairstone)) || tag.equalsIgnoreCase(getString(R.string.new_arrival))) {
            actv_filter.setVisibility(View.GONE);
            scrview.setVisibility(View.VISIBLE);
        } else {
            actv_filter.setVisibility(View.GONE);
            scrview.setVisibility(View.GONE);
        }

        // The first adapter wraps the argument list. Its item callback recomputes the totals from
        // the selected rows, except for a guest login, where the totals stay at zero.
        if (masters_list != null) {
            result_adapter = new SearchResultAdapterOffer(activity, masters_list, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
            result_adapter.setOnItemClickListener(new SearchResultAdapterOffer.OnItemClickListener() {
                @Override
                public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                    // A guest is recognised when both the stored login ID and the stored password
                    // equal the literal guest. The same test gates every server action in onClick.
                    if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                        actv_pcs.setText("0");
                        actv_t_cts.setText("0.00");
                        actv_a_disc.setText("0.00");
                        actv_ct_rate.setText("0.00");
                        actv_t_amt.setText("0.00");
                    } else {
                        // stoneCalculation fills the five total views and actv_t_Rap from the
                        // selected rows. Those texts are posted later as TOTRATE, TOTAMT, TOTRAP,
                        // TOTDISC and TOTCARAT.
                        CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt,actv_t_Rap);
                    }
                }

                @Override
                public void onCheck(boolean select, String status) {
                    // For rows whose status is M, HL, H, O or S, the check state is written to
                    // strMemo as 1 or 0; other statuses leave it unchanged. Confirmandremove
                    // reassigns strMemo from the adapter before reading it.
                    if(status.equals("M") || status.equals("HL") || status.equals("H") || status.equals("O") || status.equals("S")){
                        if (select) {
                            strMemo = "1";
                        }else {
                            strMemo = "0";
                        }

                    }
                }
            });
        }

        rv_diamonds_list.setAdapter(result_adapter);
        // The count label shows the number of rows; for example 12 rows give 12 followed by two
        // spaces and Stones.
        actv_selectstone.setText(String.valueOf(masters_list.size()) + "  Stones ");
        // Tells RecyclerView that content changes do not change its own size, so adapter updates
        // do not trigger a relayout of the list's bounds.
        rv_diamonds_list.setHasFixedSize(true);

        // The totals start at zero for guests and for everyone else, because no row has been
        // selected yet.
        if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
            actv_pcs.setText("0");
            actv_t_cts.setText("0.00");
            actv_a_disc.setText("0.00");
            actv_ct_rate.setText("0.00");
            actv_t_amt.setText("0.00");
        } else {
            actv_pcs.setText("0");
            actv_t_cts.setText("0.00");
            actv_a_disc.setText("0.00");
            actv_ct_rate.setText("0.00");
            actv_t_amt.setText("0.00");
        }

        // Business type and the only-view flag decide in Confirmandremove whether a broker may
        // confirm. Company name and IP are posted with cart and confirm requests.
        strBusinessType = getBasePreferenceUtility().getBusinessType();
        strOnlyView = getBasePreferenceUtility().getOnlyView();
        strCompanyName = getBasePreferenceUtility().getCompanyName();
        strGuestName = getBasePreferenceUtility().getLoginIDGuest();
        IP = preferenceUtility.getIPAddress();
        // Each entry pairs a display name with the code sent to the server. A label whose text
        // equals a name, ignoring case, gets that code as its tag; for example Pear gets PE and L
        // RADIANT gets D.
        FillMasterShape shapeRound = new FillMasterShape("Round", "R");
        FillMasterShape shapeCushion = new FillMasterShape("Cushion", "CU");
        FillMasterShape shapeOval = new FillMasterShape("Oval", "O");
        FillMasterShape shapeEmerald = new FillMasterShape("Emerald", "E");
        FillMasterShape shapeHeart = new FillMasterShape("Heart", "H");
        FillMasterShape shapePear = new FillMasterShape("Pear", "PE");
        FillMasterShape shapePrincess = new FillMasterShape("Princess", "P");
        FillMasterShape shapeMarquise = new FillMasterShape("Marquise", "M");
        FillMasterShape shapeSquareEmerald = new FillMasterShape("SQUARE EMERALD", "SE");
        FillMasterShape shapeRadiant = new FillMasterShape("Radiant", "RD");
        FillMasterShape shapeBaguette = new FillMasterShape("BAG", "BG");
        FillMasterShape shapeCushionBrilliant = new FillMasterShape("CUSHION BRILLIANT", "CB");
        FillMasterShape shapeCuPlasma = new FillMasterShape("CU PLASMA", "CP");
        FillMasterShape shapeLRadiant = new FillMasterShape("L RADIANT", "D");
        FillMasterShape shapeSqRadiant = new FillMasterShape("SQ RADIANT", "RS");
        arrayShape = new ArrayList<FillMasterShape>();
        arrayShape.add(shapeRound);
        arrayShape.add(shapeCushion);
        arrayShape.add(shapeOval);
        arrayShape.add(shapeEmerald);
        arrayShape.add(shapeHeart);
        arrayShape.add(shapePear);
        arrayShape.add(shapePrincess);
        arrayShape.add(shapeMarquise);
        arrayShape.add(shapeSquareEmerald);
        arrayShape.add(shapeRadiant);
        arrayShape.add(shapeBaguette);
        arrayShape.add(shapeCushionBrilliant);
        arrayShape.add(shapeCuPlasma);
        arrayShape.add(shapeLRadiant);
        arrayShape.add(shapeSqRadiant);

        // A new single-thread executor runs the tagging off the main thread. arrayShape is fully
        // built above before this task is submitted, and each call only compares text and sets a
        // tag.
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
        // Until GetTNC answers, strTerm stays empty and Confirmandremove takes the terms-dialog
        // path.
        getTerm();
        languageTrans();

        return search_result;
    }


    /**
     * Posts LoginName and Password from preferences, under literal keys, to GetTNC. On success 1
     * it stores the IsTnC field of the first result element in strTerm; optString gives an empty
     * string when that field is missing. Any other success value leaves strTerm as it was.
     */
    private void getTerm() {
        StringRequest get_term = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat("GetTNC"), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jo = new JSONObject(response);
                    String success = jo.getString(StaticDataUtility.SUCCESS);
                    if (success.equals("1")) {
                        JSONArray jsonArray = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT);
                        // An empty result array throws here, and the catch shows the went-wrong
                        // alert.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        strTerm = jsonObject.optString("IsTnC");
                    }
                } catch (Exception e) {
                    System.out.println("Profile -- fillProfile -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is reported as no internet. Every other Volley error goes to the
                // generic error dialog.
                if (error instanceof TimeoutError)
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                else
                    CommonUtility.showSomethingWentWrongDialog(activity, "Count -- dashboardcpunt -- onErrorResponse --> ", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoginName", preferenceUtility.getString(StaticDataUtility.LoginName));
                params.put("Password",preferenceUtility.getString(StaticDataUtility.Password));
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(get_term, "get_dashboardCount");
    }


    private Locale myLocale;
    private Resources resources;

    /**
     * Scans all fifteen entries and tags the label with the code of every entry whose name equals
     * its text, ignoring case. Each selected shape's label must match a name here, because
     * getSelectedShapesList calls toString on its tag.
     */
    private void setTagsForShapes(TextView shapeTextView) {
        int shapes_list_count = arrayShape.size();
        for (int i = 0; i < shapes_list_count; i++) {
            if (shapeTextView.getText().toString().toUpperCase().equalsIgnoreCase(arrayShape.get(i).getName())) {
                shapeTextView.setTag(arrayShape.get(i).getCode());
            }
        }
    }

    /**
     * Reads through the resources field captured in onCreateView after the locale update, so the
     * availability, memo, new and total headings appear in the stored language.
     */
    public void languageTrans() {
        txt_available.setText(resources.getText(R.string.available));
        txt_memo.setText(resources.getText(R.string.memo));
        txt_new.setText(resources.getText(R.string.new_staus));
        actv_pcs1.setText(resources.getText(R.string.pcs));
        actv_t_cts1.setText(resources.getText(R.string.t_cts));
        actv_a_disc1.setText(resources.getText(R.string.a_disc));
        actv_ct_rate1.setText(resources.getText(R.string.ct_rate));
        actv_t_amt1.setText(resources.getText(R.string.t_amt));
    }

    /**
     * Runs each time the fragment comes to the front. It shows the action bar with a back arrow on
     * a white background and enables the drawer again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getBaseSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        ((DrawerLocker)getActivity()).setDrawerEnabled(true);
        // The navigation click pops the back stack immediately, which returns to the entry below
        // this fragment.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });

        // The title is chosen by exact, case-sensitive comparison of the tag with seven string
        // resources. A tag that matches none leaves the toolbar text as it was.
        if (tag.equals(getString(R.string.Search_type))) {
            setToolBarText().setText(resources.getString(R.string.search_result));
        } else if (tag.equals(getString(R.string.my_cofirmation))) {
            setToolBarText().setText(resources.getString(R.string.my_cofirmation_header));
        } else if (tag.equals(getString(R.string.my_cart))) {
            setToolBarText().setText(resources.getString(R.string.my_cart_header));
        } else if (tag.equals(getString(R.string.new_arrival))) {
            setToolBarText().setText(resources.getString(R.string.new_arrival_search));
        } else if (tag.equals(getString(R.string.pairstone))) {
            setToolBarText().setText(resources.getString(R.string.pairstone_search));
        } else if (tag.equals(getString(R.string.myoffer))) {
            setToolBarText().setText(resources.getString(R.string.myoffer));
        } else if (tag.equals(getString(R.string.offeratprice))) {
            setToolBarText().setText(resources.getString(R.string.offeratprice));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both request codes share one branch. Each result for read or write storage overwrites the
     * STORAGE preference, so the last such entry decides; with write granted first and read denied
     * second, false_true is stored. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case StaticDataUtility.REQUEST_CODE:
            case StaticDataUtility.REQUEST_CODE1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE") || permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE"))
                            preferenceUtility.setString(StaticDataUtility.STORAGE, getString(R.string.true_false));

                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE") || permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE"))
                            preferenceUtility.setString(StaticDataUtility.STORAGE, getString(R.string.false_true));
                    }
                }
                // The denial toast appears only for REQUEST_CODE1, and only when the stored value
                // is not true_false after the loop.
                if (!preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.true_false)) && requestCode == StaticDataUtility.REQUEST_CODE1) {
                    Toast.makeText(activity, getString(R.string.denied_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Nothing happens until gotData is set. Server actions follow one pattern: at least one
     * selected row, a reachable network and a login that is not guest. Each failed check shows its
     * own alert, and a guest is logged out instead.
     */
    @Override
    public void onClick(View v) {
        if (gotData) {
            switch (v.getId()) {

                case R.id.actv_filter:
                    // The popup gets arrayShape itself and false for the carat flag.
                    shapePopUp(getString(R.string.shape), arrayShape, false);
                    break;
                case R.id.ll_Addcart:
                    // performClick on the inner label runs any click handling it has before the
                    // add-to-cart checks.
                    ll_Addcart.findViewById(R.id.tv_fAddcart).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                            if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                                CommonUtility.logMeOut(activity);
                            } else {
                                // Sends the adapter's selected ids to AddToCart_New. The current
                                // total texts are posted with them.
                                addAndEmail(result_adapter.getSelectedDiamondsId(), getString(R.string.addcart), StaticDataUtility.URL.concat(StaticDataUtility.AddToCart_New));
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    } else {
                        // The confirm selection message is reused by replacing the word Confirm
                        // with AddtoCart.
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error).replace("Confirm", "AddtoCart"), "", false, false);
                    }
                    break;
                case R.id.ll_Removecart:
                    ll_Removecart.findViewById(R.id.tv_fRemovecart).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                            if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                                CommonUtility.logMeOut(activity);
                            } else {
                                // Removal goes through removebasketAndConfirm. Its success path
                                // refreshes the adapter, updates the count label and reloads the
                                // list for the tag.
                                removebasketAndConfirm(result_adapter.getSelectedDiamondsId(), getString(R.string.remove), StaticDataUtility.URL.concat(StaticDataUtility.RemoveFromCart));
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    } else {
                        // The same selection message with RemoveFromCart in place of Confirm.
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error).replace("Confirm", "RemoveFromCart"), "", false, false);
                    }
                    break;
                case R.id.ll_sharestone:
                    // Sharing needs no network or login check; it only needs a selection.
                    sharedetails();
                    break;
                case R.id.ll_Confirmstone:
                    ll_Confirmstone.findViewById(R.id.tv_fConfirmstone).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        // The selected ids are logged under the ConfirmStone key before the
                        // network and guest checks.
                        CommonUtility.Log(StaticDataUtility.ConfirmStone, result_adapter.getSelectedDiamondsId());
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                            if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                                CommonUtility.logMeOut(activity);
                            } else {
                                // Confirmandremove chooses between the terms dialog, the broker
                                // block, the memo notice and the confirm prompt.
                                Confirmandremove(getString(R.string.confstone));
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    } else {
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error), "", false, false);
                    }
                    break;

                case R.id.ll_comparestone:
                    ll_comparestone.findViewById(R.id.tv_fcomparestone).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        // Comparison needs exactly two selected rows; one, or three or more,
                        // selected shows the diamondcomone error.
                        if (result_adapter.getSelectedItemsCount() == 2) {
                            if (NetworkStatus.getConnectivityStatusString(activity)) {
                                if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                                    CommonUtility.logMeOut(activity);
                                } else {
                                    // The selected ids and the current tag go to a new
                                    // Comapre_stones fragment in a fresh bundle, and the host
                                    // swaps to it through onChangeCurrentFragment under the
                                    // Comparestone title.
                                    String selectedSearchIds = result_adapter.getSelectedDiamondsId();
                                    CommonUtility.Log("RESULTFRAG_SELECTEDID", selectedSearchIds);
                                    Bundle bundle = new Bundle();
                                    if (bundle != null) {
                                        Comapre_stones comapre_stones = new Comapre_stones();
                                        bundle.putString(StaticDataUtility.StoneId, selectedSearchIds);
                                        bundle.putString("OPERATIONTAG", tag);
                                        comapre_stones.setArguments(bundle);
                                        onChangeCurrentFragment().onFragmentChangeListener(comapre_stones, getString(R.string.Comparestone));
                                    }
                                }
                            } else {
                                CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamondcomone_selection_error), "", false, false);
                        }

                    } else {
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamondcom_selection_error), "", false, false);
                    }
                    break;



                // Every tile case has three steps: toggle the tile, rebuild shapes_list from all
                // selected tiles, then refetch the list with those codes. Deselecting the last
                // tile leaves shapes_list empty, and the empty string is sent as the shape code.
                case R.id.ll_emerald:
                    changeSelectedShapeColor(actv_emerald_font, actv_emerald, ll_emerald);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_round:
                    changeSelectedShapeColor(actv_round_font, actv_round, ll_round);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_cushion:
                    changeSelectedShapeColor(actv_cushion_font, actv_cushion, ll_cushion);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_oval:
                    changeSelectedShapeColor(actv_oval_font, actv_oval, ll_oval);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_heart:
                    changeSelectedShapeColor(actv_heart_font, actv_heart, ll_heart);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_pear:
                    changeSelectedShapeColor(actv_pear_font, actv_pear, ll_pear);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_princess:
                    changeSelectedShapeColor(actv_princess_font, actv_princess, ll_princess);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_marquise:
                    changeSelectedShapeColor(actv_marquise_font, actv_marquise, ll_marquise);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_sq_emerald:
                    changeSelectedShapeColor(actv_sq_emerald_font, actv_sq_emerald, ll_sq_emerald);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_radiant:
                    changeSelectedShapeColor(actv_radiant_font, actv_radiant, ll_radiant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);

                    break;

                case R.id.ll_baguette:
                    changeSelectedShapeColor(actv_baguette_font, actv_baguette, ll_baguette);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_cu_briliant:
                    changeSelectedShapeColor(actv_cu_briliant_font, actv_cu_briliant, ll_cu_briliant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_cu_plasma:
                    changeSelectedShapeColor(actv_cu_plasma_font, actv_cu_plasma, ll_cu_plasma);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                case R.id.ll_l_radiant:
                    changeSelectedShapeColor(actv_l_radiant_font, actv_l_radiant, ll_l_radiant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                case R.id.ll_sq_radiant:
                    changeSelectedShapeColor(actv_sq_radiant_font, actv_sq_radiant, ll_sq_radiant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;

                // The selected state of the select-all icon flips. If it was on, every row is
                // deselected and the unchecked icon is shown; otherwise every row is selected. In
                // both cases the glyph text is replaced and the shape font applied again.
                case R.id.ll_select_disselect_all:
                    if (aciv_select_all.isSelected()) {
                        aciv_select_all.setSelected(false);
                        aciv_select_all.setImageResource(R.drawable.ic_ico_uncheckresult);
                        actv_textselect_all.setText("G");
                        CommonUtility.setDiamondsShapesFont(activity, actv_textselect_all);

                        result_adapter.selectDisSelectAll(false);
                    } else {
                        aciv_select_all.setSelected(true);
                        aciv_select_all.setImageResource(R.drawable.select);
                        actv_textselect_all.setText("u");
                        CommonUtility.setDiamondsShapesFont(activity, actv_textselect_all);
                        result_adapter.selectDisSelectAll(true);
                    }
                    // Totals are recomputed from the adapter's new selection without the guest
                    // check that the item callback uses.
                    CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt,actv_t_Rap);
                    break;
            }
        }
    }

    /**
     * Builds plain text from a fixed header line, followed by one RapLink line per selected row in
     * the order getSelectedDiamondsList returns them. The text goes to the system chooser as
     * ACTION_SEND, with the app name plus Diamonds Info as subject. With nothing selected it shows
     * the selection alert with Share in place of Confirm.
     */
    public void sharedetails() {
        if (result_adapter.isAnyDiamondSelected()) {
            StringBuilder sb = new StringBuilder();
            sb.append("gemshop.example  \n");
            ArrayList<DataListParamsGsonModel.Result> selectedDiamonds = result_adapter.getSelectedDiamondsList();

            for (DataListParamsGsonModel.Result resultBean : selectedDiamonds) {
                sb.append("RapLink : " + resultBean.getRapLink() + "\n");
            }
            String shareBody = sb.toString();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ":Diamonds Info");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));

        } else {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error).replace("Confirm", "Share"), "", false, false);
        }

    }

    /**
     * When strTerm is True, a broker account with only-view set to True gets an alert to contact
     * the admin. Otherwise the adapter's memo value decides: 1 shows a Stones in Memo notice with
     * only Ok, and anything else shows a Confirm and Cancel prompt. Any other strTerm, including
     * the empty value before GetTNC answers, first shows the terms dialog and runs the same checks
     * on Accept. Only Confirm sends the request.
     */
    private void Confirmandremove(final String operation) {
        Log.e("",strTerm);
        // Exact, case-sensitive match with True; the string true would take the terms path.
        if(strTerm.equals("True")){
            if(strBusinessType.equals("Broker") && strOnlyView.equals("True")){
                CommonUtility.commomAlert(activity, getString(R.string.ok), "Please Contact to Gem Shop - Admin", "", false, false);
            }else {
                // The adapter's memo value replaces whatever onCheck stored.
                strMemo = result_adapter.getSelectedDiamondsIdMemo();
                if(strMemo.equals("1")){
                    View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                    AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                    tv_dialog_ok.setText("Ok");
                    AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                    tv_error_string.setText("Stones in Memo");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 10, 0, 0);
                    AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                    tv_thank_you.setVisibility(View.VISIBLE);
                    tv_thank_you.setText(activity.getString(R.string.app_name));
                    tv_thank_you.setLayoutParams(params);
                    // The dialog cannot be cancelled, so only Ok closes it.
                    final Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inf);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                    dialog.show();
                    tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else {

                    View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                    AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                    tv_dialog_ok.setText("Confirm");
                    AppCompatButton acbtn_delete = (AppCompatButton) inf.findViewById(R.id.acbtn_delete);
                    acbtn_delete.setVisibility(View.VISIBLE);
                    acbtn_delete.setText("Cancel");
                    AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                    // Only the confstone operation sets a question; other operations keep the
                    // layout's default text.
                    if (operation.equals(getString(R.string.confstone))) {
                        tv_error_string.setText("Are You Sure Want to Confirm Stone ?");
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                    tv_thank_you.setLayoutParams(params);
                    tv_thank_you.setVisibility(View.VISIBLE);
                    tv_thank_you.setText(getString(R.string.app_name));
                    final Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inf);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                    dialog.show();
                    tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The operation is checked again, so only confstone sends the confirm
                            // request, which uses the adapter's confirm id list and
                            // AddToConfirm_New.
                            if (operation.equals(getString(R.string.confstone))) {
                                removebasketAndConfirm(result_adapter.getSelectedDiamondsIdConfrim(), getString(R.string.confstone), StaticDataUtility.URL.concat(StaticDataUtility.AddToConfirm_New));
                            }
                        }
                    });
                    acbtn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }else {
            // Built from alert_dialog_term, with a bordered background. Back and outside touches
            // cannot close it; only Accept or Close can.
            View infView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_term, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            AppCompatButton aciv_accept = (AppCompatButton) infView.findViewById(R.id.aciv_accept);
            AppCompatButton aciv_close = (AppCompatButton) infView.findViewById(R.id.aciv_close);
            final Dialog dialogTerm = new Dialog(activity);
            dialogTerm.setCancelable(false);
            dialogTerm.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogTerm.setContentView(infView);
            dialogTerm.getWindow().setBackgroundDrawableResource(R.drawable.roundedcornerborder);
            dialogTerm.show();

            aciv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTerm.dismiss();
                    // After Accept the checks run in the same order as on the True path: broker
                    // block first, then the memo value, then the confirm prompt.
                    strMemo = result_adapter.getSelectedDiamondsIdMemo();
                    if(strBusinessType.equals("Broker") && strOnlyView.equals("True")){
                        CommonUtility.commomAlert(activity, getString(R.string.ok), "Please Contact to Gem Shop - Admin", "", false, false);
                    }else if(strMemo.equals("1")){
                        View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                        AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                        tv_dialog_ok.setText("Ok");
                        AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                        tv_error_string.setText("Stones in Memo");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 10, 0, 0);
                        AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                        tv_thank_you.setVisibility(View.VISIBLE);
                        tv_thank_you.setText(activity.getString(R.string.app_name));
                        tv_thank_you.setLayoutParams(params);
                        final Dialog dialog = new Dialog(activity);
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(inf);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                        dialog.show();
                        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }else {
                        View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                        AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                        tv_dialog_ok.setText("Confirm");
                        AppCompatButton acbtn_delete = (AppCompatButton) inf.findViewById(R.id.acbtn_delete);
                        acbtn_delete.setVisibility(View.VISIBLE);
                        acbtn_delete.setText("Cancel");
                        AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                        if (operation.equals(getString(R.string.confstone))) {
                            tv_error_string.setText("Are You Sure Want to Confirm Stone ?");
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                        tv_thank_you.setLayoutParams(params);
                        tv_thank_you.setVisibility(View.VISIBLE);
                        tv_thank_you.setText(getString(R.string.app_name));
                        final Dialog dialog = new Dialog(activity);
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(inf);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                        dialog.show();
                        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (operation.equals(getString(R.string.confstone))) {
                                    removebasketAndConfirm(result_adapter.getSelectedDiamondsIdConfrim(), getString(R.string.confstone), StaticDataUtility.URL.concat(StaticDataUtility.AddToConfirm_New));
                                }
                            }
                        });

                        acbtn_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }


                }
            });


            // Close drops the whole action; nothing is sent.
            aciv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTerm.dismiss();
                }
            });
        }

    }

    /**
     * The selected state of the font view is the toggle. A selected tile becomes unselected, with
     * shape-coloured text and the plain background; an unselected tile becomes selected, with
     * white text and the highlighted background. For example, toggling on, on, then off leaves
     * shapes_counter at 1.
     */
    private void changeSelectedShapeColor(AppCompatTextView textShapeFont, AppCompatTextView textShapeName, LinearLayout ll_shapbackround) {
        if (textShapeFont.isSelected()) {
            int id = textShapeFont.getId();
            shapes_counter--;
            // Keeps the counter at zero or above.
            if (shapes_counter < 0)
                shapes_counter = 0;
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
     * Walks the fifteen tiles in a fixed order, appending the tag code of each selected one
     * followed by a comma, and then drops the last comma. For example, Round and Pear selected
     * give R,PE, which becomes R,PE. With nothing selected the result is the empty string. The
     * result is also left in shapes_list, which the callers pass on.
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
        // The trailing comma is removed only when something was appended, so an empty list does
        // not fail on substring.
        if (!shapes_list.isEmpty())
            shapes_list = shapes_list.substring(0, shapes_list.length() - 1);
        return shapes_list;
    }

    /**
     * Height is the screen height minus 2.27 toolbar heights; width is five sevenths of the screen
     * width, with the integer division done first. For a 1080 by 1920 screen and a 168 pixel
     * toolbar, height is 1920 minus 381.36, truncated to 1538, and width is 1080 / 7 = 154, times
     * 5 = 770.
     */
    private void shapePopUp(String title, ArrayList<FillMasterShape> masterList, boolean isFromToCarat) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int popupHeight = (int) (screenSize.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = (screenSize.x / 7 * 5);

        setPopupForShape(title, isFromToCarat, masterList, popupWidth, popupHeight);
    }

    /**
     * Inflates the shape layout into the activity's ll_pop_up container. With a non-null root,
     * inflate attaches the layout and returns that root, which then becomes the popup content.
     * ShapeAdapter reports the comma-joined selection, which is stored in strShape only when the
     * title is the shape string.
     */
    private void setPopupForShape(final String title, boolean isFromToCarat, ArrayList<FillMasterShape> masterList, int popupWidth, int popupHeight) {
        LinearLayout ll_pop_up = (LinearLayout) activity.findViewById(R.id.ll_pop_up);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.shape_popup_layout, ll_pop_up);
        // Touches on the content feed the gesture detector through onTouch, so a swipe can close
        // the popup.
        popup_layout.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((AppCompatTextView) popup_layout.findViewById(R.id.aciv_reset)).setVisibility(View.VISIBLE);
        ((AppCompatTextView) popup_layout.findViewById(R.id.aciv_apply)).setVisibility(View.VISIBLE);
        // onClick passes arrayShape itself, so resetListsShape clears flags on the same objects
        // that this adapter shows.
        final ShapeAdapter adapter = new ShapeAdapter(activity, masterList, false, isFromToCarat);
        adapter.addOnColorChange(new ShapeAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String locationName) {

                if (title.equals(activity.getString(R.string.shape)))
                    strShape = selectedColors;
            }
        });
        popup_layout.findViewById(R.id.aciv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every selection flag and redraws the list; strShape is not cleared
                // here.
                resetListsShape(arrayShape);
                adapter.notifyDataSetChanged();
            }
        });

        popup_layout.findViewById(R.id.aciv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply closes the popup and fetches with strShape. Before any choice is reported
                // strShape is empty, so Apply then fetches with an empty code.
                popupWindow.dismiss();
                getDiamondList(strShape);
            }
        });

        // A new PopupWindow is created on each opening, and the field then points to it.
        popupWindow = new PopupWindow(getActivity());
        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(title);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        // The list also reports to onTouch, which lets it keep scrolling.
        rv_list.setOnTouchListener(this);
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        // Outside touches may close the popup. On older platform versions that needs a background
        // drawable, and one is set below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.background)));
        // Shown at x 0 and at a y of 1.42 toolbar heights; for a 168 pixel toolbar the popup
        // starts at y 238. Gravity.NO_GRAVITY makes the offsets count from the window's top-left
        // corner.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        CommonUtility.Log("Y", String.valueOf((int) (getBaseToolBar().getMeasuredHeight() * 1.42)));
    }

    /**
     * Fetches a list filtered by shape codes. The method is FillNewArrival for the new_arrival tag
     * and FillPairStones for every other tag. A progress spinner is shown at once and dismissed in
     * both listeners.
     */
    private void getDiamondList(final String strShape) {
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        String method = StaticDataUtility.FillPairStones;
        if (tag.equalsIgnoreCase(getString(R.string.new_arrival))) {
            method = StaticDataUtility.FillNewArrival;
        }


        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + method, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(getClass().getSimpleName() + ":Response" + response);
                if (progress != null)
                    progress.dismiss();


                try {
                    // Parsing the fetched Json String to JSON Object
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when the key is missing, so such a reply
                    // takes the empty-list branch rather than the catch.
                    String success = jsonObject.optString(StaticDataUtility.SUCCESS);
                    if(success.equals("1"))
                    {

                        Gson gson = new Gson();

                        // The whole response is mapped onto DataListParamsGsonModel, and its
                        // result list becomes the rows.
                        DataListParamsGsonModel searchModel = gson.fromJson(response, DataListParamsGsonModel.class);

                        ArrayList<DataListParamsGsonModel.Result> resultBeen = searchModel.getResult();
                        // A new adapter replaces the old one, together with its selection. Its
                        // item callback recomputes the totals from the new adapter's selection.
                        result_adapter = new SearchResultAdapterOffer(activity, resultBeen, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapterOffer.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt,actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {
                            }
                        });
                        result_adapter.notifyDataSetChanged();
                        actv_selectstone.setText(String.valueOf(resultBeen.size()) + "  Stones ");
                        rv_diamonds_list.setAdapter(result_adapter);
                    }
                    else
                    {
                        // The local empty list shadows the field, so the masters_list field keeps
                        // the rows from the arguments.
                        ArrayList<DataListParamsGsonModel.Result> masters_list = new ArrayList<>();
                        result_adapter = new SearchResultAdapterOffer(activity, masters_list, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapterOffer.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt,actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        // An empty adapter is installed and the no_basket alert is shown for any
                        // success value other than 1.
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_basket), "", false, false);
                        result_adapter.notifyDataSetChanged();
                        rv_diamonds_list.setAdapter(result_adapter);
                    }
                } catch (Exception e) {
                    // A JSON or mapping failure shows the went-wrong alert; the spinner has
                    // already been dismissed above.
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null)
                    progress.dismiss();


                // Network failures of every kind show the same went-wrong alert.
                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Credentials come from the application-wide preferences here, not from the field
                // set in onCreate.
                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
                params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                // The shape code goes under S_Code for pairstone and under S_CODE for new_arrival.
                // Other tags send only login name and password, with no shape key.
                if (tag.equalsIgnoreCase(getString(R.string.pairstone))) {
                    params.put(StaticDataUtility.S_Code, strShape);
                }else if(tag.equalsIgnoreCase(getString(R.string.new_arrival))){
                    params.put(StaticDataUtility.S_CODE, strShape);
                }
                // only the keys are logged so the password stays out of the log
                System.out.println(getClass().getSimpleName() + "- params" + params.keySet().toString());
                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");

    }

    /**
     * Reloads the list for a list type with no shape filter. It runs after a removal or
     * confirmation succeeds.
     */
    private void getDiamondCartList(final int listType) {
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        String method = "";
        // MYCART maps to FillMyCart, NEW_ARRIVAL to FillNewArrival and PAIR_STOONE to
        // FillPairStones. Any other type leaves method empty, so the request goes to the base URL
        // itself.
        switch (listType) {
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


        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + method, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(getClass().getSimpleName() + ":Response" + response);
                if (progress != null)
                    progress.dismiss();


                try {
                    // Parsing the fetched Json String to JSON Object
                    JSONObject jsonObject = new JSONObject(response);
                    // The response is handled the same way as in getDiamondList: mapped rows with
                    // a new adapter on 1, otherwise an empty adapter and the no_basket alert.
                    String success = jsonObject.optString(StaticDataUtility.SUCCESS);
                    if(success.equals("1"))
                    {

                        Gson gson = new Gson();

                        DataListParamsGsonModel searchModel = gson.fromJson(response, DataListParamsGsonModel.class);

                        ArrayList<DataListParamsGsonModel.Result> resultBeen = searchModel.getResult();
                        result_adapter = new SearchResultAdapterOffer(activity, resultBeen, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapterOffer.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt,actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        result_adapter.notifyDataSetChanged();
                        actv_selectstone.setText(String.valueOf(resultBeen.size()) + "  Stones ");
                       rv_diamonds_list.setAdapter(result_adapter);
                    }
                    else
                    {
                        ArrayList<DataListParamsGsonModel.Result> masters_list = new ArrayList<>();
                        result_adapter = new SearchResultAdapterOffer(activity, masters_list, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapterOffer.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt,actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_basket), "", false, false);
                        result_adapter.notifyDataSetChanged();
                        rv_diamonds_list.setAdapter(result_adapter);
                    }
                } catch (Exception e) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null)
                    progress.dismiss();


                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
                // Every branch posts the password. Pair stones add an empty S_Code and new
                // arrivals an empty S_CODE.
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
                // only the keys are logged so the password stays out of the log
                System.out.println(getClass().getSimpleName() + "- params" + params.keySet().toString());
                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");

    }

    /**
     * Clears the selection flag on every entry; an empty list does nothing.
     */
    private void resetListsShape(ArrayList<FillMasterShape> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).setSelection(false);
        }
    }

    /**
     * Posts the stone id list, together with the common parameters from CommonUtility, to the
     * given URL. A success of 1 with a RESULT message refreshes the adapter for every operation
     * except addcart, alerts the message, updates the count label and reloads the list for cart,
     * new-arrival and pair-stone screens; other tags are not reloaded.
     */
    private void removebasketAndConfirm(String stoneIdList, final String operationName, String URL) {
        final String strCaret = actv_t_cts.getText().toString();
        final String strRate = actv_ct_rate.getText().toString();
        final String strAmt = actv_t_amt.getText().toString();
        final String strRap = actv_t_Rap.getText().toString();
        final String strDisc = actv_a_disc.getText().toString();
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        StringRequest add_to_basket = new StringRequest(Request.Method.POST, URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("SearchDiamond -- response --> " + response);

                    JSONObject object = new JSONObject(response);
                    String success = object.getString(StaticDataUtility.SUCCESS);
                    // The spinner is dismissed only after SUCCESS is read. A missing key throws
                    // into the catch, which also dismisses it.
                    progress.dismiss();

                    String message = "";
                    if (success.equals("1")) {
                        if (object.has(StaticDataUtility.RESULT)) {
                            message = object.optString(StaticDataUtility.RESULT);
                            if (!operationName.equals(getString(R.string.addcart))) {

                                result_adapter.refreslist();
                                // An empty list after the refresh passes true instead of false as
                                // the fifth argument to the alert.
                                if (result_adapter.itemcount() <= 0) {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, false);


                                } else {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);

                                }

                                stonefound();

                                if (tag.equalsIgnoreCase(getString(R.string.my_cart))) {
                                    getDiamondCartList(StaticDataUtility.RESULT_TYPE_MYCART);
                                }else if (tag.equalsIgnoreCase(getString(R.string.new_arrival))) {
                                    getDiamondCartList(StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL);
                                }else if (tag.equalsIgnoreCase(getString(R.string.pairstone))) {
                                    getDiamondCartList(StaticDataUtility.RESULT_TYPE_PAIR_STOONE);
                                }

                            }
                        }

                    } else if (object.has(StaticDataUtility.RESULT)) {
                        message = object.optString(StaticDataUtility.RESULT);
                        if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                        }
                    }
                } catch (Exception e) {
                    progress.dismiss();

                    System.out.println("DiamondSearchResult -- addToBasket -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                progress.dismiss();
                // A timeout is reported as no internet; every other error as went wrong.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);

                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The common parameters form the base map, and the stone ids are added for every
                // operation.
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put(StaticDataUtility.STONEIDLIST, stoneIdList);
                // For confstone, an empty Offer, the IP, the apps code, the company name and the
                // five totals are added. The totals are read from the text views when Volley
                // builds the body, not when the request is queued.
                if (operationName.equalsIgnoreCase(getString(R.string.confstone))) {
                    params.put("Offer", "");
                    params.put(StaticDataUtility.IP, IP);
                    params.put(StaticDataUtility.Apps_Code, CommonUtility.AppsCode);
                    params.put("CompanyName",strCompanyName);
                    params.put("TOTRATE", actv_ct_rate.getText().toString());
                    params.put("TOTAMT", actv_t_amt.getText().toString());
                    params.put("TOTRAP", actv_t_Rap.getText().toString());
                    params.put("TOTDISC", actv_a_disc.getText().toString());
                    params.put("TOTCARAT", actv_t_cts.getText().toString());
                }
                CommonUtility.Log("removecartConf",params.toString());
                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(add_to_basket, "add_to_basket");

    }

    /**
     * Works like removebasketAndConfirm but never refreshes or reloads the list; on success 1 it
     * only shows the RESULT message.
     */
    private void addAndEmail(String stoneIdList, final String operationName, String URL) {

        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        StringRequest add_to_basket = new StringRequest(Request.Method.POST, URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("SearchDiamond -- response --> " + response);
                    JSONObject object = new JSONObject(response);
                    String success = object.getString(StaticDataUtility.SUCCESS);
                    progress.dismiss();

                    String message = "";
                    if (success.equals("1")) {
                        if (object.has(StaticDataUtility.RESULT)) {
                            message = object.optString(StaticDataUtility.RESULT);
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                        }
                    } else if (object.has(StaticDataUtility.RESULT)) {
                        message = object.optString(StaticDataUtility.RESULT);
                        if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                        }
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    System.out.println("DiamondSearchResult -- addToBasket -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                progress.dismiss();
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);

                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put(StaticDataUtility.STONEIDLIST, stoneIdList);
                // The extra fields are added only when operationName equals addcart, ignoring
                // case.
                if (operationName.equalsIgnoreCase(getString(R.string.addcart))) {
                    params.put(StaticDataUtility.IP, IP);
                    params.put(StaticDataUtility.Apps_Code, CommonUtility.AppsCode);
                    params.put("CompanyName",strCompanyName);
                    params.put("TOTRATE", actv_ct_rate.getText().toString());
                    params.put("TOTAMT", actv_t_amt.getText().toString());
                    params.put("TOTRAP", actv_t_Rap.getText().toString());
                    params.put("TOTDISC", actv_a_disc.getText().toString());
                    params.put("TOTCARAT", actv_t_cts.getText().toString());
                }
                CommonUtility.Log("ADDcartMAil",params.toString());
                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(add_to_basket, "add_to_basket");
    }

    /**
     * On the search screen with at least one row, the count label shows the search_result text
     * followed by the count in brackets, so 7 rows give the title then (7). In every other case
     * the label is left as it is.
     */
    public void settitlebar(){
        if (result_adapter.itemcount()>0){
            if (tag.equals(getString(R.string.Search_type))){
                actv_selectstone.setText(getString(R.string.search_result).concat("(").concat(String.valueOf(result_adapter.itemcount())).concat(")"));
            }
        }

    }

    /**
     * Counts the adapter's current rows after a refresh; for example 3 rows give 3 followed by two
     * spaces and Stones.
     */
    public void stonefound(){
        actv_selectstone.setText(String.valueOf(result_adapter.itemcount()) + "  Stones ");

    }

    /**
     * With isMessage false the dialog asks for an email address: the subtitle and input are shown,
     * the error text is hidden, and dismissing clears focus and hides the keyboard. With isMessage
     * true it shows message instead of the input.
     */
    private void emailDialog(boolean isMessage, String message) {
        View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
        final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
        tv_dialog_ok.setText(getString(R.string.ok));
        final AppCompatEditText acet_email = (AppCompatEditText) inf.findViewById(R.id.acet_email);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
        tv_thank_you.setLayoutParams(params);
        tv_thank_you.setVisibility(View.VISIBLE);
        tv_thank_you.setText(getString(R.string.app_name));
        emailDialog = new Dialog(activity);
        // Cancellable, so back also closes it, and in input mode that runs the dismiss listener
        // too.
        emailDialog.setCancelable(true);
        emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emailDialog.setContentView(inf);
        emailDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
        inf.requestFocus();
        if (isMessage == false) {
            inf.findViewById(R.id.actv_sub_title).setVisibility(View.VISIBLE);
            inf.findViewById(R.id.actv_error_string).setVisibility(View.GONE);
            acet_email.setVisibility(View.VISIBLE);

            emailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    acet_email.clearFocus();
                    CommonUtility.hideKeyboard(activity);
                }
            });
        } else {
            inf.findViewById(R.id.actv_sub_title).setVisibility(View.GONE);
            AppCompatTextView actv_message = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
            actv_message.setText(message);
            actv_message.setVisibility(View.VISIBLE);
            acet_email.setVisibility(View.GONE);
        }

        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ok always dismisses. In input mode a non-blank entry is also stored in email_id
                // exactly as typed, surrounding spaces included; a blank entry leaves email_id as
                // it was.
                if (isMessage == false) {
                    if (!acet_email.getText().toString().trim().isEmpty()) {
                        emailDialog.dismiss();
                        email_id = acet_email.getText().toString();
                    } else {
                        emailDialog.dismiss();
                    }
                } else {
                    emailDialog.dismiss();
                }
            }
        });
        emailDialog.show();
    }

    /**
     * The gestures that are not used return false, which reports the event as not handled by this
     * listener.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * Dismisses the popup when the finger moves more than 120 pixels left, ends higher than it
     * started, and moves horizontally faster than 200 pixels per second. For example, a fling from
     * (500, 800) to (300, 790) with a horizontal velocity of -900 gives 200 > 120, 10 > 0 and 900
     * > 200.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        final int SWIPE_MIN_DISTANCE = 120;
        final int SWIPE_THRESHOLD_VELOCITY = 200;
        try {
            // Positive differences mean the end point is left of and above the start point.
            float diffAbs = Math.abs(e1.getRawX()) - Math.abs(e2.getRawX());
            float diffAbsR = Math.abs(e1.getRawY()) - Math.abs(e2.getRawY());

            // a fast horizontal swipe closes the shape popup
            if (diffAbs > SWIPE_MIN_DISTANCE && diffAbsR > 0 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                popupWindow.dismiss();

            }
        } catch (Exception e) {
            // Any exception, such as a missing start event or no popup created yet, is printed and
            // ignored; the method returns false either way.
            System.out.println("DiamondSearch -- onFling --> " + e.getMessage());
        }
        return false;
    }

    /**
     * Every touch on the popup content or on its list goes to the gesture detector first. The list
     * returns false so that the RecyclerView still receives its touches and scrolls; the content
     * view returns true and consumes them.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gDetector.onTouchEvent(motionEvent);
        if (view.getId() == R.id.rv_list)
            return false;
        return true;
    }
}
