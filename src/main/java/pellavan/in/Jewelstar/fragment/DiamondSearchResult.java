/*
 * Shows a list of diamonds, either passed in through the fragment arguments or fetched from the
 * server, and lets the user select stones and act on them: add to or remove from the cart,
 * confirm, compare two, or share their links. The tag given to the constructor sets the screen
 * mode, which picks the visible buttons, the toolbar title, the service method used for reloads
 * and the list reloaded after a change. SearchResultAdapter holds the selection, and each change
 * recomputes the footer totals that cart and confirm requests send. Shape tiles and the shape
 * popup build shape code lists that are posted to reload the list. Confirm depends on the terms
 * flag that getTerm fetches when the view is created.
 */
package pellavan.in.Jewelstar.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.SearchResultAdapter;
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
 * The class implements the click, gesture and touch listener interfaces itself. One onClick switch
 * serves the buttons and shape tiles registered in onCreateView. Touches on the shape popup go
 * through onTouch into a GestureDetector, and onFling is the only gesture callback that acts.
 */
@SuppressLint("ValidFragment")
public class DiamondSearchResult extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    int type;
    /**
     * Both are public and static, so every instance shares them and other classes can read them;
     * each starts at -1.
     */
    public static int index = -1;
    public static int top = -1;
    private int shapes_counter = 0;
    /**
     * Set to true in onCreateView before any listener is attached; onClick ignores every click
     * while it is false.
     */
    private boolean gotData = false;
    /**
     * Comma-separated codes of the shape tiles selected now, for example R,O.
     * getSelectedShapesList rebuilds it, and it is empty when no tile is selected.
     */
    private String shapes_list = "";
    /**
     * Screen mode from the constructor. It is compared with string resources such as my_cart,
     * pairstone, new_arrival, offeratprice, my_cofirmation and Search_type to choose buttons,
     * titles, service methods and reloads.
     */
    private String tag = "";
    private String email_id = "";
    private int topView;
    private int positionIndex;
    private String remove_basket_message = "";
    /**
     * strTerm holds the IsTnC value from GetTNC and stays empty until that reply arrives. strShape
     * holds the codes the shape popup last reported. strBusinessType and strOnlyView gate Confirm
     * for view-only brokers. IP and strCompanyName go into cart and confirm requests.
     */
    private String strCompanyName = "", IP = "", strShape = "", strTerm = "", strBusinessType = "", strOnlyView = "";
    /**
     * Holds "1" or "0". The first adapter's onCheck writes it for memo-type statuses, and
     * Confirmandremove overwrites it from the adapter before testing it.
     */
    private String strMemo = "";
    private RecyclerView rv_diamonds_list;
    /**
     * Owns the rows and the selection. It is replaced whenever a list is reloaded, and the click
     * handlers and request callbacks read this field, so they act on the adapter set last.
     */
    private SearchResultAdapter result_adapter = null;
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private Bundle main_bundle = null;
    /**
     * Starts as an empty list and is replaced by the ResultArrayList argument; because the
     * instance is retained, it survives a rotation.
     */
    private ArrayList<DataListParamsGsonModel.Result> masters_list = new ArrayList<>();
    private Dialog emailDialog = null;
    /**
     * actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt and actv_t_Rap show the
     * selection totals. Their text is sent as TOTCARAT, TOTRATE, TOTAMT, TOTRAP and TOTDISC, so
     * changing how they are formatted changes what the server receives. The views ending in 1 are
     * their captions.
     */
    private AppCompatTextView actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_pcs1, actv_t_cts1, actv_a_disc1, actv_ct_rate1, actv_t_amt1, actv_t_Rap;
    private AppCompatTextView actv_round, actv_cushion, actv_oval, actv_emerald, actv_heart, actv_pear, actv_princess, actv_marquise, actv_sq_emerald, actv_radiant, actv_baguette, actv_cu_briliant, actv_cu_plasma, actv_l_radiant, actv_sq_radiant;
    private AppCompatTextView actv_round_font, actv_cushion_font, actv_oval_font, actv_emerald_font, actv_heart_font, actv_pear_font, actv_princess_font, actv_marquise_font, actv_sq_emerald_font, actv_radiant_font, actv_baguette_font, actv_cu_briliant_font, actv_cu_plasma_font, actv_l_radiant_font, actv_sq_radiant_font;
    private AppCompatTextView aciv_lblselectstone, actv_selectstone, actv_gridresult, actv_listresult, actv_textselect_all;
    private LinearLayout ll_select_disselect_all, ll_Addcart, ll_Removecart, ll_Confirmstone, ll_sharestone, ll_comparestone, ll_sharediam, ll_available, ll_stonecounnt, ll_layout11, ll_layout22, ll_footar, ll_stonecount, ll_Offer, ll_advance_serch;
    private LinearLayout ll_round, ll_cushion, ll_oval, ll_emerald, ll_heart, ll_pear, ll_princess, ll_marquise, ll_sq_emerald, ll_radiant, ll_baguette, ll_cu_briliant, ll_cu_plasma, ll_l_radiant, ll_sq_radiant, ll_new;
    private AppCompatImageView aciv_select_all;
    private AppCompatTextView tv_fAddcart, tv_fRemovecart, tv_fConfirmstone, tv_fsharestone, tv_fcomparestone, tv_fshare, tv_tAddcart, tv_tRemovecart, tv_tConfirmstone, tv_tshare, tv_tcomparestone, tv_fexport_ex, tv_texport_ex;
    private LinearLayout ll_Export_Exl;
    private String strGuestName, strGuestPass;
    private HorizontalScrollView scrview;
    private AppCompatTextView actv_filter;
    private int selectedStonesCount = 0;
    private AppCompatTextView txt_available, txt_memo, txt_new, txt_offer_price, txt_doll;
    private LinearLayoutManager layoutManager = null;
    private GridLayoutManager gridLayoutManager = null;
    private Resources resources;
    private Locale myLocale;
    /**
     * Fifteen name and code pairs built in onCreateView. setTagsForShapes reads it to tag the
     * tiles, and the shape popup shows it, so its selection flags are also the popup's selection
     * state.
     */
    ArrayList<FillMasterShape> arrayShape = null;


    /**
     * Null until the shape popup is first opened. Each opening replaces it, and onDestroyView and
     * onFling dismiss the current one.
     */
    private PopupWindow popupWindow = null;
    /**
     * Receives the popup's touch events from onTouch and calls back into this fragment's gesture
     * methods.
     */
    private GestureDetectorCompat gDetector = null;

    /**
     * The tag is set only here, and nothing else in the class changes it.
     */
    public DiamondSearchResult(String tag) {
        this.tag = tag;
    }

    /**
     * The instance is retained across configuration changes, so fields like tag and masters_list
     * survive a rotation; onCreateView takes the new activity. gDetector feeds this fragment's
     * onFling from the popup touches.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        //initialize gesture detector that collects all events that happen
        gDetector = new GestureDetectorCompat(getBaseActivity(), this);
        ((DrawerLocker) getActivity()).setDrawerEnabled(true);
    }

    /**
     * From API level 23 (M) on, storage permission is requested while the STORAGE preference is
     * empty or holds false_true. A user who refused is therefore asked again at each start, while
     * a stored true_false skips the request.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty() || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                checkForPermission();
            }
        }
    }

    /**
     * Uses REQUEST_CODE1, the code whose refusal raises a toast in onRequestPermissionsResult.
     */
    private void checkForPermission() {
        // Repeats the test from onStart so the method can be called on its own without asking
        // again after a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty() || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE1, preferenceUtility);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup sits on the activity's window rather than inside this view, so it is dismissed
        // here or it would stay on screen after the view is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        CommonUtility.hideKeyboard(activity);
        // A static flag, reset to false each time this view is destroyed.
        StaticDataUtility.isListRefreshed = false;
    }

    @SuppressLint("WrongViewCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is read again because the retained instance outlives the activity that was
        // current in onCreate.
        activity = getBaseActivity();
        try {
            // A bundle without ResultArrayList leaves masters_list as it was. Any exception in
            // this block is only printed, and the view is still built.
            main_bundle = getArguments();
            if (main_bundle != null && main_bundle.containsKey(StaticDataUtility.ResultArrayList)) {
                masters_list = (ArrayList<DataListParamsGsonModel.Result>) main_bundle.getSerializable(StaticDataUtility.ResultArrayList);
                rv_diamonds_list.setAdapter(result_adapter);
            }
        } catch (Exception e) {
            System.out.println("DiamondSearchResult -- onCreateView -- Exception --> " + e.getMessage());
        }
        gotData = true;
        View search_result = inflater.inflate(R.layout.diamond_search_result, container, false);
        resources = getResources();
        // The stored language is applied to the activity's resources before any text is set, so
        // languageTrans and the titles in onResume read strings in that language.
        // Locale.setDefault also changes the default locale for the whole process.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        rv_diamonds_list = search_result.findViewById(R.id.rv_diamonds_list);
        scrview = search_result.findViewById(R.id.scrview);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The list starts in vertical linear mode, one row per stone.
        rv_diamonds_list.setLayoutManager(layoutManager);
        ll_select_disselect_all = search_result.findViewById(R.id.ll_select_disselect_all);
        ll_select_disselect_all.setOnClickListener(this);

        ll_Addcart = search_result.findViewById(R.id.ll_Addcart);
        ll_Addcart.setOnClickListener(this);
        ll_Removecart = search_result.findViewById(R.id.ll_Removecart);
        ll_Removecart.setOnClickListener(this);
        ll_Confirmstone = search_result.findViewById(R.id.ll_Confirmstone);
        ll_Confirmstone.setOnClickListener(this);
        ll_comparestone = search_result.findViewById(R.id.ll_comparestone);
        ll_comparestone.setOnClickListener(this);
        ll_sharestone = search_result.findViewById(R.id.ll_sharestone);
        ll_sharestone.setOnClickListener(this);
        ll_footar = search_result.findViewById(R.id.ll_footar);
        ll_available = search_result.findViewById(R.id.ll_available);
        txt_available = search_result.findViewById(R.id.txt_available);
        txt_new = search_result.findViewById(R.id.txt_new);
        txt_memo = search_result.findViewById(R.id.txt_memo);
        ll_layout11 = search_result.findViewById(R.id.ll_layout11);
        ll_layout22 = search_result.findViewById(R.id.ll_layout22);
        actv_pcs = search_result.findViewById(R.id.actv_pcs);
        actv_t_cts = search_result.findViewById(R.id.actv_t_cts);
        actv_a_disc = search_result.findViewById(R.id.actv_a_disc);
        actv_ct_rate = search_result.findViewById(R.id.actv_ct_rate);
        actv_t_amt = search_result.findViewById(R.id.actv_t_amt);
        actv_pcs1 = search_result.findViewById(R.id.actv_pcs1);
        actv_t_cts1 = search_result.findViewById(R.id.actv_t_cts1);
        actv_a_disc1 = search_result.findViewById(R.id.actv_a_disc1);
        actv_ct_rate1 = search_result.findViewById(R.id.actv_ct_rate1);
        actv_t_amt1 = search_result.findViewById(R.id.actv_t_amt1);
        actv_t_Rap = search_result.findViewById(R.id.actv_t_Rap);
        ll_round = search_result.findViewById(R.id.ll_round);
        ll_round.setOnClickListener(this);
        ll_cushion = search_result.findViewById(R.id.ll_cushion);
        ll_cushion.setOnClickListener(this);
        ll_oval = search_result.findViewById(R.id.ll_oval);
        ll_oval.setOnClickListener(this);
        ll_emerald = search_result.findViewById(R.id.ll_emerald);
        ll_emerald.setOnClickListener(this);
        ll_heart = search_result.findViewById(R.id.ll_heart);
        ll_heart.setOnClickListener(this);
        ll_pear = search_result.findViewById(R.id.ll_pear);
        ll_pear.setOnClickListener(this);
        ll_princess = search_result.findViewById(R.id.ll_princess);
        ll_princess.setOnClickListener(this);
        ll_marquise = search_result.findViewById(R.id.ll_marquise);
        ll_marquise.setOnClickListener(this);
        ll_sq_emerald = search_result.findViewById(R.id.ll_sq_emerald);
        ll_sq_emerald.setOnClickListener(this);
        ll_radiant = search_result.findViewById(R.id.ll_radiant);
        ll_radiant.setOnClickListener(this);
        ll_baguette = search_result.findViewById(R.id.ll_baguette);
        ll_baguette.setOnClickListener(this);
        ll_cu_briliant = search_result.findViewById(R.id.ll_cu_briliant);
        ll_cu_briliant.setOnClickListener(this);
        ll_cu_plasma = search_result.findViewById(R.id.ll_cu_plasma);
        ll_cu_plasma.setOnClickListener(this);
        ll_l_radiant = search_result.findViewById(R.id.ll_l_radiant);
        ll_l_radiant.setOnClickListener(this);
        ll_sq_radiant = search_result.findViewById(R.id.ll_sq_radiant);
        ll_sq_radiant.setOnClickListener(this);
        // Each _font view shows a shape glyph in a typeface that CommonUtility applies; the
        // baguette glyph uses a different helper. getSelectedShapesList reads the selected state
        // of these font views, not of the tiles.
        actv_round_font = search_result.findViewById(R.id.actv_round_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_round_font);
        actv_cushion_font = search_result.findViewById(R.id.actv_cushion_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cushion_font);
        actv_oval_font = search_result.findViewById(R.id.actv_oval_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_oval_font);
        actv_emerald_font = search_result.findViewById(R.id.actv_emerald_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_emerald_font);
        actv_heart_font = search_result.findViewById(R.id.actv_heart_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_heart_font);
        actv_pear_font = search_result.findViewById(R.id.actv_pear_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_pear_font);
        actv_princess_font = search_result.findViewById(R.id.actv_princess_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_princess_font);
        actv_marquise_font = search_result.findViewById(R.id.actv_marquise_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_marquise_font);
        actv_sq_emerald_font = search_result.findViewById(R.id.actv_sq_emerald_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_emerald_font);
        actv_radiant_font = search_result.findViewById(R.id.actv_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_radiant_font);
        actv_baguette_font = search_result.findViewById(R.id.actv_baguette_font);
        CommonUtility.setArjivShapesFont_New(activity, actv_baguette_font);
        actv_cu_briliant_font = search_result.findViewById(R.id.actv_cu_briliant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_briliant_font);
        actv_cu_plasma_font = search_result.findViewById(R.id.actv_cu_plasma_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_cu_plasma_font);
        actv_l_radiant_font = search_result.findViewById(R.id.actv_l_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_l_radiant_font);
        actv_sq_radiant_font = search_result.findViewById(R.id.actv_sq_radiant_font);
        CommonUtility.setDiamondsShapesFont(activity, actv_sq_radiant_font);
        // These views hold the shape labels. setTagsForShapes matches them against arrayShape and
        // stores each shape code as the view's tag.
        actv_round = search_result.findViewById(R.id.actv_round);
        actv_cushion = search_result.findViewById(R.id.actv_cushion);
        actv_oval = search_result.findViewById(R.id.actv_oval);
        actv_emerald = search_result.findViewById(R.id.actv_emerald);
        actv_heart = search_result.findViewById(R.id.actv_heart);
        actv_pear = search_result.findViewById(R.id.actv_pear);
        actv_princess = search_result.findViewById(R.id.actv_princess);
        actv_marquise = search_result.findViewById(R.id.actv_marquise);
        actv_sq_emerald = search_result.findViewById(R.id.actv_sq_emerald);
        actv_radiant = search_result.findViewById(R.id.actv_radiant);
        actv_baguette = search_result.findViewById(R.id.actv_baguette);
        actv_cu_briliant = search_result.findViewById(R.id.actv_cu_briliant);
        actv_cu_plasma = search_result.findViewById(R.id.actv_cu_plasma);
        actv_l_radiant = search_result.findViewById(R.id.actv_l_radiant);
        actv_sq_radiant = search_result.findViewById(R.id.actv_sq_radiant);
        // actv_selectstone, aciv_select_all and actv_textselect_all are also passed to every
        // SearchResultAdapter built in this class.
        actv_selectstone = search_result.findViewById(R.id.actv_selectstone);
        aciv_select_all = search_result.findViewById(R.id.aciv_select_all);
        actv_textselect_all = search_result.findViewById(R.id.actv_textselect_all);
        CommonUtility.setDiamondsShapesFont(activity, actv_textselect_all);
        tv_fAddcart = search_result.findViewById(R.id.tv_fAddcart);
        CommonUtility.setDiamondsShapesFont(activity, tv_fAddcart);
        tv_fRemovecart = search_result.findViewById(R.id.tv_fRemovecart);
        CommonUtility.setDiamondsShapesFont(activity, tv_fRemovecart);
        tv_fConfirmstone = search_result.findViewById(R.id.tv_fConfirmstone);
        CommonUtility.setDiamondsShapesFont(activity, tv_fConfirmstone);
        tv_fcomparestone = search_result.findViewById(R.id.tv_fcomparestone);
        CommonUtility.setDiamondsShapesFont(activity, tv_fcomparestone);
        tv_fsharestone = search_result.findViewById(R.id.tv_fsharestone);
        CommonUtility.setDiamondsShapesFont(activity, tv_fsharestone);
        // The filter button opens the shape popup. The visibility blocks below hide it in both of
        // their branches.
        actv_filter = search_result.findViewById(R.id.actv_filter);
        CommonUtility.setDiamondsShapesFont(activity, actv_filter);
        actv_filter.setOnClickListener(this);
        ll_Offer = search_result.findViewById(R.id.ll_Offer);

        // These visibility blocks run in order, and a later block overrides an earlier one. For
        // pairstone, the pairstone block shows ll_available, then the offer block hides it again and
        // shows ll_Offer. For my_cart, the footer is shown here, the my_cart block swaps Add for
        // Remove, and ll_available stays visible because the offer block does not match.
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
        if (tag.equalsIgnoreCase(getString(R.string.my_cart))) {
            ll_Addcart.setVisibility(View.GONE);
            ll_Removecart.setVisibility(View.VISIBLE);
            ll_available.setVisibility(View.VISIBLE);
            ll_sharestone.setVisibility(View.VISIBLE);
        }

        if (tag.equalsIgnoreCase(getString(R.string.pairstone))) {
            ll_Addcart.setVisibility(View.VISIBLE);
            ll_Removecart.setVisibility(View.GONE);
            ll_available.setVisibility(View.VISIBLE);
            ll_sharestone.setVisibility(View.VISIBLE);
        }


        // Only pairstone, new_arrival and offeratprice show the shape strip scrview. These are the
        // three tags for which getDiamondList sends a shape code.
        if (tag.equalsIgnoreCase(getString(R.string.pairstone)) || tag.equalsIgnoreCase(getString(R.string.new_arrival)) || tag.equalsIgnoreCase(getString(R.string.offeratprice))) {
            actv_filter.setVisibility(View.GONE);
            scrview.setVisibility(View.VISIBLE);
        } else {
            actv_filter.setVisibility(View.GONE);
            scrview.setVisibility(View.GONE);
        }
        // Search_type and pairstone are compared case-sensitively here, unlike the blocks above,
        // so a tag that differs only in case falls into the else branch.
        if (tag.equalsIgnoreCase(getString(R.string.offeratprice))
                || tag.equals(getString(R.string.Search_type)) || tag.equals(getString(R.string.pairstone))) {
            ll_Offer.setVisibility(View.VISIBLE);
            ll_available.setVisibility(View.GONE);
        } else {
            ll_available.setVisibility(View.VISIBLE);
            ll_Offer.setVisibility(View.GONE);
        }
        // An empty incoming list still gets an adapter, so the actions find no selection.
        if (masters_list != null) {
            // onChangeCurrentFragment() gives the adapter the same fragment-switch callback that
            // the compare action uses.
            result_adapter = new SearchResultAdapter(activity, masters_list, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
            result_adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                    // A login of guest with password guest is the guest account, and its totals
                    // stay at zero. The list passed in is not used; the adapter's own selected
                    // list is read.
                    if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                        actv_pcs.setText("0");
                        actv_t_cts.setText("0.00");
                        actv_a_disc.setText("0.00");
                        actv_ct_rate.setText("0.00");
                        actv_t_amt.setText("0.00");
                    } else {
                        CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_t_Rap);
                    }
                }

                @Override
                public void onCheck(boolean select,  String status) {
                    // Only the statuses M, HL, H, O and S count as memo; any other status leaves
                    // strMemo untouched. Unchecking one memo stone sets "0" even if another is
                    // still selected, and Confirmandremove does not rely on this value because it
                    // reads the selection again.
                    if (status.equals("M") || status.equals("HL") || status.equals("H") || status.equals("O") || status.equals("S")) {
                        if (select) {
                            strMemo = "1";
                        } else {
                            strMemo = "0";

                        }
                    }
                }
            });
        }
        rv_diamonds_list.setAdapter(result_adapter);
        // With 25 stones the label reads "25  Stones " with two spaces; stonefound and the reload
        // methods write the same format.
        actv_selectstone.setText(String.valueOf(masters_list.size()) + "  Stones ");

        rv_diamonds_list.setHasFixedSize(true);

        // Both branches reset the totals to zero, and the item click listener fills them in once
        // stones are selected.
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
        // These preference values are read once per view creation. Confirmandremove and the
        // request bodies use these copies, so a preference change takes effect only when the view
        // is rebuilt.
        strBusinessType = getBasePreferenceUtility().getBusinessType();
        strOnlyView = getBasePreferenceUtility().getOnlyView();
        strCompanyName = getBasePreferenceUtility().getCompanyName();
        strGuestName = getBasePreferenceUtility().getLoginIDGuest();
        IP = preferenceUtility.getIPAddress();
        // A tile's label must equal one of these names, ignoring case, or setTagsForShapes finds
        // no code for it. For example, the label Cushion matches "Cushion" and the tile is tagged
        // "CU". The codes are what the shape requests send.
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
        // Tagging runs on a new single-thread executor, off the main thread; it only reads label
        // text and sets tags.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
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
        // strTerm keeps its previous value, empty on the first creation, until this reply arrives.
        getTerm();
        languageTrans();
        return search_result;
    }

    /**
     * Posts the stored LoginName and Password to GetTNC. On success "1" it reads IsTnC from the
     * first object of the RESULT array. optString gives an empty string when the key is missing,
     * and Confirmandremove treats that like terms not accepted. A reply with no SUCCESS key or
     * with an empty RESULT array throws inside the try and shows the went_wrong alert.
     */
    private void getTerm() {
        StringRequest get_term = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat("GetTNC"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString(StaticDataUtility.SUCCESS);
                    if (success.equals("1")) {
                        jsonObject = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).getJSONObject(0);
                        strTerm = jsonObject.optString("IsTnC");
                    }
                } catch (Exception e) {
                    System.out.println("Profile -- fillProfile -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is reported as no internet; any other failure goes to the shared error
                // dialog together with the VolleyError.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "Count -- dashboardcpunt -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("LoginName", preferenceUtility.getString(StaticDataUtility.LoginName));
                params.put("Password", preferenceUtility.getString(StaticDataUtility.Password));
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(get_term, "get_dashboardCount");
    }

    /**
     * Compares the label with every entry, so the last match wins, and a label that matches none
     * keeps its old tag, null on a fresh view. getSelectedShapesList calls getTag().toString() on
     * selected tiles, so every selectable tile needs a match.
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
     * Re-reads the captions from resources, the object captured in onCreateView just before the
     * locale update, so the texts follow the stored language. It is public and can be called
     * again.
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
     * The shared action bar and toolbar are set up on every resume: shown, with a white
     * background, a back arrow that pops the back stack immediately, and the drawer enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getBaseSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        ((DrawerLocker) getActivity()).setDrawerEnabled(true);
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
        // Uses exact equals, so matching here is case-sensitive, unlike the equalsIgnoreCase
        // checks in onCreateView. A tag that matches none leaves the toolbar text unchanged.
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
     * REQUEST_CODE and REQUEST_CODE1 are handled alike. Each storage result overwrites the STORAGE
     * flag, so with mixed results the last storage entry wins. For example, write granted and then
     * read denied leaves false_true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes other than the two storage codes go to the base class.
        switch (requestCode) {
            case StaticDataUtility.REQUEST_CODE:
            case StaticDataUtility.REQUEST_CODE1:
                // permissions and grantResults are parallel arrays: entry i of one belongs to
                // entry i of the other.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            preferenceUtility.setString(StaticDataUtility.STORAGE, getString(R.string.true_false));
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            preferenceUtility.setString(StaticDataUtility.STORAGE, getString(R.string.false_true));
                        }
                    }
                }
                // only the storage request reports a refusal
                if (requestCode == StaticDataUtility.REQUEST_CODE1 && !preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.true_false))) {
                    Toast.makeText(activity, getString(R.string.denied_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The gate comes first, so none of the cases below run before onCreateView has set
        // gotData.
        if (gotData) {
            switch (v.getId()) {
                case R.id.ll_select_disselect_all: {
                    // Toggles between all and none based on the image's selected state, swaps the
                    // image and the glyph letter drawn in the shapes font, and applies the choice
                    // to every row. Totals are then computed even for the guest login, unlike the
                    // item click path, which shows zeros for guests.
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
                    CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_t_Rap);
                    break;
                }
                case R.id.ll_Addcart: {
                    // performClick on the inner label runs that view's click handling before the
                    // action is checked.
                    ll_Addcart.findViewById(R.id.tv_fAddcart).performClick();
                    // The order of checks decides the message: no selection first, then no
                    // network, then the guest account, which is logged out instead of adding.
                    if (result_adapter.isAnyDiamondSelected()) {
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                            if (preferenceUtility.getLoginIDGuest().equals("guest")
                                    && preferenceUtility.getPasssword().equals("guest")) {
                                CommonUtility.logMeOut(activity);
                            } else {
                                addAndEmail(result_adapter.getSelectedDiamondsId(), getString(R.string.addcart), StaticDataUtility.URL.concat(StaticDataUtility.AddToCart_New));
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    } else {
                        // The shared selection message is reworded by replacing the word Confirm;
                        // a translation without that word is shown unchanged.
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error).replace("Confirm", "AddtoCart"), "", false, false);
                    }
                    break;
                }
                case R.id.ll_Confirmstone: {
                    ll_Confirmstone.findViewById(R.id.tv_fConfirmstone).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        // Logs the selected IDs under the ConfirmStone key before anything else is
                        // checked.
                        CommonUtility.Log(StaticDataUtility.ConfirmStone, result_adapter.getSelectedDiamondsId());
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                            if (preferenceUtility.getLoginIDGuest().equals("guest")
                                    && preferenceUtility.getPasssword().equals("guest")) {
                                CommonUtility.logMeOut(activity);
                            } else {
                                // Only the operation name is passed. Confirmandremove reads the
                                // selected IDs from the adapter when the user finally confirms.
                                Confirmandremove(getString(R.string.confstone));
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    } else {
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error), "", false, false);
                    }
                    break;
                }
                case R.id.ll_Removecart: {
                    ll_Removecart.findViewById(R.id.tv_fRemovecart).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                            if (preferenceUtility.getLoginIDGuest().equals("guest")
                                    && preferenceUtility.getPasssword().equals("guest")) {
                                CommonUtility.logMeOut(activity);
                            } else {
                                // Sends the plain selected IDs to RemoveFromCart.
                                // removebasketAndConfirm then refreshes the adapter and reloads
                                // the list for the current tag.
                                removebasketAndConfirm(result_adapter.getSelectedDiamondsId(), getString(R.string.remove), StaticDataUtility.URL.concat(StaticDataUtility.RemoveFromCart));
                            }
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    } else {
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error).replace("Confirm", "RemoveFromCart"), "", false, false);
                    }
                    break;
                }
                // Every shape tile runs the same three steps: toggle its selected state, rebuild
                // shapes_list from all tiles, and reload the list with that code list. Deselecting
                // the last tile sends an empty shape string.
                case R.id.ll_round: {
                    changeSelectedShapeColor(actv_round_font, actv_round, ll_round);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_cushion: {
                    changeSelectedShapeColor(actv_cushion_font, actv_cushion, ll_cushion);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_oval: {
                    changeSelectedShapeColor(actv_oval_font, actv_oval, ll_oval);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_emerald: {
                    changeSelectedShapeColor(actv_emerald_font, actv_emerald, ll_emerald);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_heart: {
                    changeSelectedShapeColor(actv_heart_font, actv_heart, ll_heart);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_pear: {
                    changeSelectedShapeColor(actv_pear_font, actv_pear, ll_pear);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_princess: {
                    changeSelectedShapeColor(actv_princess_font, actv_princess, ll_princess);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_marquise: {
                    changeSelectedShapeColor(actv_marquise_font, actv_marquise, ll_marquise);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_sq_emerald: {
                    changeSelectedShapeColor(actv_sq_emerald_font, actv_sq_emerald, ll_sq_emerald);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_radiant: {
                    changeSelectedShapeColor(actv_radiant_font, actv_radiant, ll_radiant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_baguette: {
                    changeSelectedShapeColor(actv_baguette_font, actv_baguette, ll_baguette);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_cu_briliant: {
                    changeSelectedShapeColor(actv_cu_briliant_font, actv_cu_briliant, ll_cu_briliant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_cu_plasma: {
                    changeSelectedShapeColor(actv_cu_plasma_font, actv_cu_plasma, ll_cu_plasma);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_l_radiant: {
                    changeSelectedShapeColor(actv_l_radiant_font, actv_l_radiant, ll_l_radiant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_sq_radiant: {
                    changeSelectedShapeColor(actv_sq_radiant_font, actv_sq_radiant, ll_sq_radiant);
                    getSelectedShapesList();
                    getDiamondList(shapes_list);
                    break;
                }
                case R.id.ll_comparestone: {
                    ll_comparestone.findViewById(R.id.tv_fcomparestone).performClick();
                    if (result_adapter.isAnyDiamondSelected()) {
                        // Exactly two stones are needed. With none selected the user sees
                        // diamondcom_selection_error; with one, or three or more,
                        // diamondcomone_selection_error. For example, three selected passes the
                        // first test and fails this one.
                        if (result_adapter.getSelectedItemsCount() == 2) {
                            if (NetworkStatus.getConnectivityStatusString(activity)) {
                                if (preferenceUtility.getLoginIDGuest().equals("guest")
                                        && preferenceUtility.getPasssword().equals("guest")) {
                                    CommonUtility.logMeOut(activity);
                                } else {
                                    String selectedSearchIds = result_adapter.getSelectedDiamondsId();
                                    CommonUtility.Log("RESULTFRAG_SELECTEDID", selectedSearchIds);
                                    Bundle bundle = new Bundle();
                                    if (bundle != null) {
                                        Comapre_stones comapre_stones = new Comapre_stones();
                                        // The compare screen gets the selected IDs as
                                        // getSelectedDiamondsId formats them, plus this screen's
                                        // tag under OPERATIONTAG.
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
                }
                case R.id.ll_sharestone: {
                    sharedetails();
                    break;
                }
                case R.id.actv_filter:
                    // Opens the shape popup over arrayShape. Its apply button reloads through
                    // getDiamondList as the tiles do, but with the codes ShapeAdapter reported
                    // instead of shapes_list.
                    shapePopUp(getString(R.string.shape), arrayShape, false);
                    break;

            }
        }
    }

    /**
     * Builds plain text of a fixed header line followed by one RapLink line per selected stone, in
     * the order getSelectedDiamondsList returns them, and hands it to the system chooser. With two
     * stones selected the text has three lines. With nothing selected, nothing is shared and the
     * reworded selection message is shown instead.
     */
    public void sharedetails() {
        if (result_adapter.isAnyDiamondSelected()) {
            String shareBody = "";
            StringBuilder sb = new StringBuilder();
            sb.append("stoneshop.example  \n");
            ArrayList<DataListParamsGsonModel.Result> selectedDiamonds = result_adapter.getSelectedDiamondsList();
            for (DataListParamsGsonModel.Result resultBean : selectedDiamonds) {
                sb.append("RapLink : " + resultBean.getRapLink() + "\n");
            }
            shareBody = sb.toString();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ":Diamonds Info");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
        } else {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.diamond_selection_error).replace("Confirm", "Share"), "", false, false);
        }
    }


    /**
     * Decides what happens on Confirm. If the terms flag from getTerm is "True", a broker account
     * with view-only access only gets a contact message. Otherwise a selection holding any
     * memo-type stone gets a "Stones in Memo" notice, and every other selection gets a
     * Confirm/Cancel dialog. If the flag is anything else, including the empty string left when
     * GetTNC has not answered yet, the terms dialog is shown first and accepting it leads to the
     * same checks.
     */
    private void Confirmandremove(final String operation) {
        Log.e("", strTerm);
        // The comparison with "True" is case-sensitive; "true" or any other value leads to the
        // terms dialog branch below.
        if (strTerm.equals("True")) {
            // The account is blocked only when the business type is exactly "Broker" and the
            // view-only flag is exactly "True". It gets a contact message and no request is sent.
            if (strBusinessType.equals("Broker") && strOnlyView.equals("True")) {
                CommonUtility.commomAlert(activity, getString(R.string.ok), "Please Contact to Stone Shop - Admin", "", false, false);
            } else {

                // Scans the stones selected in the list shown now, whichever request loaded it.
                strMemo = result_adapter.getSelectedDiamondsIdMemo();
                // A selection with a memo stone gets a single-button notice and nothing is sent.
                // The Confirm and Cancel dialog appears only when getSelectedDiamondsIdMemo does
                // not return "1".
                if (strMemo.equals("1")) {
                    final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                    final AppCompatButton tv_dialog_ok = inf.findViewById(R.id.acbtn_dialog_ok);
                    tv_dialog_ok.setText("Ok");
                    final AppCompatTextView tv_error_string = inf.findViewById(R.id.actv_error_string);
                    tv_error_string.setText("Stones in Memo");
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 10, 0, 0);
                    AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                    tv_thank_you.setVisibility(View.VISIBLE);
                    tv_thank_you.setText(activity.getString(R.string.app_name));
                    tv_thank_you.setLayoutParams(params);

                    final Dialog dialog = new Dialog(activity);
                    // The dialog is not cancelable, so back or an outside tap cannot close it;
                    // only its Ok button does.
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
                } else {
                    final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                    final AppCompatButton tv_dialog_ok = inf.findViewById(R.id.acbtn_dialog_ok);
                    tv_dialog_ok.setText("Confirm");
                    final AppCompatButton acbtn_delete = (AppCompatButton) inf.findViewById(R.id.acbtn_delete);
                    acbtn_delete.setVisibility(View.VISIBLE);
                    acbtn_delete.setText("Cancel");
                    final AppCompatTextView tv_error_string = inf.findViewById(R.id.actv_error_string);
                    // The message is set only for confstone, the only operation this method is
                    // called with here; any other operation would show the layout's default text.
                    if (operation.equals(getString(R.string.confstone))) {
                        tv_error_string.setText("Are You Sure Want to Confirm Stone ?");
                    }
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
                            // The dialog closes before the request starts. The IDs come from
                            // getSelectedDiamondsIdConfrim, a separate adapter method from the
                            // getSelectedDiamondsId used for cart and remove.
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
        } else {
            // Shown whenever strTerm is not "True". Closing it sends nothing.
            final View infView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_term, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            final AppCompatButton aciv_accept = infView.findViewById(R.id.aciv_accept);
            final AppCompatButton aciv_close = infView.findViewById(R.id.aciv_close);
            final Dialog dialogTerm = new Dialog(activity);
            dialogTerm.setCancelable(false);
            dialogTerm.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogTerm.setContentView(infView);
            dialogTerm.getWindow().setBackgroundDrawableResource(R.drawable.roundedcornerborder);
            dialogTerm.show();
            // Accepting the terms does not change strTerm, so the next Confirm shows the terms
            // dialog again; the broker check and the selection scan run as above.
            aciv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTerm.dismiss();
                    // The selection is read when the user accepts, not when the dialog opened.
                    strMemo = result_adapter.getSelectedDiamondsIdMemo();
                    if (strBusinessType.equals("Broker") && strOnlyView.equals("True")) {
                        CommonUtility.commomAlert(activity, getString(R.string.ok), "Please Contact to Stone Shop - Admin", "", false, false);
                    } else if (strMemo.equals("1")) {
                        final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                        final AppCompatButton tv_dialog_ok = inf.findViewById(R.id.acbtn_dialog_ok);
                        tv_dialog_ok.setText("Ok");
                        final AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                        tv_error_string.setText("Stones in Memo");
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
                    } else {
                        final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                        final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                        tv_dialog_ok.setText("Confirm");
                        final AppCompatButton acbtn_delete = (AppCompatButton) inf.findViewById(R.id.acbtn_delete);
                        acbtn_delete.setVisibility(View.VISIBLE);
                        acbtn_delete.setText("Cancel");
                        final AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                        if (operation.equals(getString(R.string.confstone))) {
                            tv_error_string.setText("Are You Sure Want to Confirm Stone ?");
                        }
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
            aciv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTerm.dismiss();
                }
            });
        }
    }

    /**
     * The selected flag on textShapeFont is the real state; the colours and tile background only
     * mirror it. shapes_counter counts selected tiles and is floored at 0, so it never goes below
     * zero even if the flags and the counter disagree.
     */
    private void changeSelectedShapeColor(AppCompatTextView textShapeFont, AppCompatTextView textShapeName, LinearLayout ll_shapbackround) {
        if (textShapeFont.isSelected()) {

            int id = textShapeFont.getId();
            shapes_counter -= 1;
            if (shapes_counter < 0) {
                shapes_counter = 0;
            }
            textShapeFont.setSelected(false);
            textShapeFont.setTextColor(getResources().getColor(R.color.text_shape));
            textShapeName.setTextColor(getResources().getColor(R.color.text_shape));
            ll_shapbackround.setBackgroundResource(R.drawable.shap_background);
        } else {
            shapes_counter += 1;
            int id = textShapeFont.getId();
            textShapeFont.setSelected(true);
            textShapeFont.setTextColor(getResources().getColor(R.color.white));
            textShapeName.setTextColor(getResources().getColor(R.color.white));
            ll_shapbackround.setBackgroundResource(R.drawable.background_shp);

        }
    }

    /**
     * Builds the list in fixed tile order, adding each code followed by a comma, then drops the
     * last comma. With Round and Oval selected, "R," becomes "R,O," and then "R,O". With nothing
     * selected the list stays empty and the substring step is skipped. The result is both stored
     * in shapes_list and returned.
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
        if (!shapes_list.isEmpty()) {
            shapes_list = shapes_list.substring(0, (shapes_list.length()) - 1);
        }
        return shapes_list;
    }

    private void shapePopUp(String title, ArrayList<FillMasterShape> masterList, boolean isFromToCarat) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        // Height is the screen height minus 2.27 toolbar heights; width is five sevenths of the
        // screen width, with the integer division done first. On a 1080 by 1920 screen with a 168
        // pixel toolbar: 1920 - 381.36 = 1538.64, cast to 1538, and 1080 / 7 = 154, times 5 gives
        // 770.
        final int popupHeight = (int) (displaySize.y - (getBaseToolBar().getHeight() * 2.27));
        final int popupWidth = displaySize.x / 7 * 5;
        setPopupForShape(title, isFromToCarat, masterList, popupWidth, popupHeight);
    }

    /**
     * Builds the popup: a ShapeAdapter over masterList whose callback stores the chosen codes, a
     * reset button, an apply button that dismisses the popup and reloads the list, and a close
     * button. Touches on the layout and on the list both go to onTouch, where a fling can dismiss
     * the popup.
     */
    private void setPopupForShape(final String title, boolean isFromToCarat, final ArrayList<FillMasterShape> masterList, final int popupWidth, int popupHeight) {
        LinearLayout ll_pop_up = (LinearLayout) activity.findViewById(R.id.ll_pop_up);
        View popup_layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shape_popup_layout, ll_pop_up);
        popup_layout.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        AppCompatTextView tv_reset = (AppCompatTextView) popup_layout.findViewById(R.id.aciv_reset);
        tv_reset.setVisibility(View.VISIBLE);

        AppCompatTextView tv_update = (AppCompatTextView) popup_layout.findViewById(R.id.aciv_apply);
        tv_update.setVisibility(View.VISIBLE);
        final ShapeAdapter adapter = new ShapeAdapter(activity, masterList, false, isFromToCarat);
        adapter.addOnColorChange(new ShapeAdapter.OnColorSelectionListener() {
            @Override
            public void onColorSelected(String selectedColors, String locationName) {
                // Because of the title check, only the shape popup writes strShape. strShape keeps
                // the last reported codes across openings, and reset does not clear it.
                if (title.equals(activity.getString(R.string.shape))) {
                    strShape = selectedColors;
                }
            }
        });

        popup_layout.findViewById(R.id.aciv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetListsShape clears arrayShape, the same list the adapter shows when the
                // popup is opened from the filter button, so notifyDataSetChanged redraws the rows
                // as unselected.
                resetListsShape(arrayShape);
                adapter.notifyDataSetChanged();
            }

        });
        popup_layout.findViewById(R.id.aciv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                getDiamondList(strShape);
            }

        });
        // A new PopupWindow replaces the field on each opening, so close, apply and onFling act on
        // the latest one.
        popupWindow = new PopupWindow(getActivity());
        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(title);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        // With outside touches enabled and a background drawable set, a tap outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.background)));
        // The popup is placed at the left edge, 1.42 measured toolbar heights from the top. With a
        // 168 pixel toolbar, 238.56 becomes 238.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));
        CommonUtility.Log("Y", String.valueOf((int) (getBaseToolBar().getMeasuredHeight() * 1.42)));
    }

    /**
     * Reloads the list for the shape-strip screens. The service method defaults to FillPairStones
     * and switches to FillNewArrival or FillOfferAtYourPrice by tag. A success replaces the
     * adapter and the count; any other reply installs an empty adapter and shows no_basket.
     */
    private void getDiamondList(final String strShape) {
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        String method = StaticDataUtility.FillPairStones;
        if (tag.equalsIgnoreCase(getString(R.string.new_arrival))) {
            method = StaticDataUtility.FillNewArrival;
        } else if (tag.equalsIgnoreCase(getString(R.string.offeratprice))) {
            method = StaticDataUtility.FillOfferAtYourPrice;
        }
        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + method, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(getClass().getSimpleName() + ":Response" + response);
                // The progress dialog is dismissed before parsing, so a parse error does not leave
                // the spinner up.
                if (progress != null) {
                    progress.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.optString(StaticDataUtility.SUCCESS);
                    if (success.equals("1")) {
                        Gson gson = new Gson();
                        ArrayList<DataListParamsGsonModel.Result> resultBeen = gson.fromJson(response, DataListParamsGsonModel.class).getResult();
                        // This adapter's onCheck does nothing, so from now on only
                        // Confirmandremove sets strMemo. Its onItemClick computes totals with no
                        // guest check.
                        result_adapter = new SearchResultAdapter(activity, resultBeen, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        result_adapter.notifyDataSetChanged();
                        actv_selectstone.setText(String.valueOf(resultBeen.size()) + "  Stones ");
                        rv_diamonds_list.setAdapter(result_adapter);
                    } else {
                        // This local list shadows the field, so masters_list keeps the list that
                        // came from the arguments.
                        ArrayList<DataListParamsGsonModel.Result> masters_list = new ArrayList<>();
                        result_adapter = new SearchResultAdapter(activity, masters_list, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_basket), "", false, false);
                        result_adapter.notifyDataSetChanged();
                        rv_diamonds_list.setAdapter(result_adapter);
                    }
                } catch (final Exception e) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null) {
                    progress.dismiss();
                }
                // Any Volley failure, timeouts included, gets the went_wrong alert here.
                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so the stored login is read at send
                // time. The codes go under S_Code for pairstone and S_CODE for new_arrival and
                // offeratprice; any other tag sends only the login and password.
                Map<String, String> params = new HashMap<>();
                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
                params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                if (tag.equalsIgnoreCase(getString(R.string.pairstone))) {
                    params.put(StaticDataUtility.S_Code, strShape);
                } else if (tag.equalsIgnoreCase(getString(R.string.new_arrival))) {
                    params.put(StaticDataUtility.S_CODE, strShape);

                } else if (tag.equalsIgnoreCase(getString(R.string.offeratprice))) {
                    params.put(StaticDataUtility.S_CODE, strShape);

                }
                System.out.println(getClass().getSimpleName() + "- params" + params.keySet().toString());
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");
    }

    /**
     * Maps listType to a service method: RESULT_TYPE_MYCART is the cart, RESULT_TYPE_NEW_ARRIVAL
     * new arrivals and RESULT_TYPE_PAIR_STOONE pair stones. Any other value leaves the method
     * empty, so the request goes to the bare service path.
     */
    private void getDiamondCartList(final int listType) {
        // The spinner stays up until the reply or an error arrives, and both listeners dismiss it.
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        String method = "";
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
        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + method, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(getClass().getSimpleName() + ":Response" + response);
                if (progress != null) {
                    progress.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.optString(StaticDataUtility.SUCCESS);
                    // Success handling matches getDiamondList: the adapter is replaced, the count
                    // label is rewritten and the list is reset to the new adapter.
                    if (success.equals("1")) {
                        Gson gson = new Gson();
                        ArrayList<DataListParamsGsonModel.Result> resultBeen = gson.fromJson(response, DataListParamsGsonModel.class).getResult();
                        result_adapter = new SearchResultAdapter(activity, resultBeen, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        result_adapter.notifyDataSetChanged();
                        actv_selectstone.setText(String.valueOf(resultBeen.size()) + "  Stones ");
                        rv_diamonds_list.setAdapter(result_adapter);
                    } else {
                        ArrayList<DataListParamsGsonModel.Result> masters_list = new ArrayList<>();
                        result_adapter = new SearchResultAdapter(activity, masters_list, tag, onChangeCurrentFragment(), aciv_select_all, actv_textselect_all, actv_selectstone);
                        result_adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedDiamondsList) {
                                CommonUtility.stoneCalculation(preferenceUtility, result_adapter.getSelectedDiamondsList(), actv_pcs, actv_t_cts, actv_a_disc, actv_ct_rate, actv_t_amt, actv_t_Rap);
                            }

                            @Override
                            public void onCheck(boolean select, String status) {

                            }
                        });
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_basket), "", false, false);
                        result_adapter.notifyDataSetChanged();
                        rv_diamonds_list.setAdapter(result_adapter);
                    }
                } catch (final Exception e) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null) {
                    progress.dismiss();
                }
                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Every branch sends the password. The pair-stone and new-arrival branches also
                // send an empty shape code, under the two different key names.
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

                System.out.println(getClass().getSimpleName() + "- params" + params.keySet().toString());
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");
    }

    /**
     * Only clears the selection flags; the caller must notify the adapter for the rows to redraw.
     */
    private void resetListsShape(ArrayList<FillMasterShape> list) {
        int size = list.size();

        for (int index = 0; index < size; index++) {
            list.get(index).setSelection(false);
        }
    }

    /**
     * Posts the IDs with the common parameters to URL. On success with a RESULT it refreshes the
     * adapter, shows the message and updates the count, then reloads the list for my_cart,
     * new_arrival or pairstone. Other tags keep the refreshed adapter.
     */
    private void removebasketAndConfirm(final String stoneIdList, final String operationName, final String URL) {
        final String totCarat = actv_t_cts.getText().toString();
        final String totRate = actv_ct_rate.getText().toString();
        final String totAmount = actv_t_amt.getText().toString();
        final String totRap = actv_t_Rap.getText().toString();
        final String totDisc = actv_a_disc.getText().toString();
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        final StringRequest add_to_basket = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("SearchDiamond -- response --> " + response);
                    JSONObject object = new JSONObject(response);
                    String success = object.getString(StaticDataUtility.SUCCESS);
                    // progress is dismissed only after SUCCESS has been read. A reply without
                    // SUCCESS throws first, and the catch block dismisses the spinner instead.
                    progress.dismiss();
                    if (success.equals("1")) {
                        if (object.has(StaticDataUtility.RESULT)) {
                            String message = object.optString(StaticDataUtility.RESULT);
                            // For addcart this success branch shows nothing. Remove and confirm
                            // change the list, so they refresh it.
                            if (!operationName.equals(getString(R.string.addcart))) {
                                result_adapter.refreslist();
                                // When refreslist leaves no rows, the alert is created with its
                                // fifth argument set to true; otherwise it is false.
                                if (result_adapter.itemcount() <= 0) {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, false);
                                } else {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                                }
                                stonefound();
                                // The reload runs right after the local refresh. The list is
                                // fetched again, and the adapter is replaced when that reply
                                // arrives.
                                if (tag.equalsIgnoreCase(getString(R.string.my_cart))) {
                                    getDiamondCartList(StaticDataUtility.RESULT_TYPE_MYCART);
                                } else if (tag.equalsIgnoreCase(getString(R.string.new_arrival))) {
                                    getDiamondCartList(StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL);
                                } else if (tag.equalsIgnoreCase(getString(R.string.pairstone))) {
                                    getDiamondCartList(StaticDataUtility.RESULT_TYPE_PAIR_STOONE);
                                }

                            }
                        }
                    } else {
                        // A failure reply is shown only when SUCCESS is exactly "0" and RESULT is
                        // present; with any other code the spinner closes without a message.
                        if (object.has(StaticDataUtility.RESULT)) {
                            String message = object.optString(StaticDataUtility.RESULT);
                            if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                            }
                        }
                    }
                } catch (final Exception e) {
                    progress.dismiss();
                    System.out.println("DiamondSearchResult -- addToBasket -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is reported as no internet, and every other error as went_wrong.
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
                // Starts from CommonUtility's shared parameters and adds the ID list under
                // STONEIDLIST.
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put(StaticDataUtility.STONEIDLIST, stoneIdList);
                // For confstone the body also carries an empty Offer, the IP, the app code, the
                // company name and the five footer totals. The totals are read from the text views
                // when Volley builds the body; a remove sends only the IDs and the common
                // parameters.
                if (operationName.equalsIgnoreCase(getString(R.string.confstone))) {
                    params.put("Offer", "");
                    params.put(StaticDataUtility.IP, IP);
                    params.put(StaticDataUtility.Apps_Code, CommonUtility.AppsCode);
                    params.put("CompanyName", strCompanyName);
                    params.put("TOTRATE", actv_ct_rate.getText().toString());
                    params.put("TOTAMT", actv_t_amt.getText().toString());
                    params.put("TOTRAP", actv_t_Rap.getText().toString());
                    params.put("TOTDISC", actv_a_disc.getText().toString());
                    params.put("TOTCARAT", actv_t_cts.getText().toString());
                }
                CommonUtility.Log("removecartConf", params.toString());
                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(add_to_basket, "add_to_basket");
    }

    /**
     * Posts the selected IDs to the cart URL without refreshing the list. On success, or on a
     * failure with code "0", the server's RESULT text is shown; other replies close the spinner
     * without a message.
     */
    private void addAndEmail(final String stoneIdList, final String operationName, final String URL) {
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        final StringRequest add_to_basket = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("SearchDiamond -- response --> " + response);
                    JSONObject object = new JSONObject(response);
                    String success = object.getString(StaticDataUtility.SUCCESS);
                    progress.dismiss();
                    if (success.equals("1")) {
                        if (object.has(StaticDataUtility.RESULT)) {
                            String message = object.optString(StaticDataUtility.RESULT);
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                        }
                    } else {
                        if (object.has(StaticDataUtility.RESULT)) {
                            String message = object.optString(StaticDataUtility.RESULT);
                            if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                            }
                        }
                    }
                } catch (final Exception e) {
                    progress.dismiss();
                    System.out.println("DiamondSearchResult -- addToBasket -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
                // Only the addcart operation adds the IP, app code, company name and the five
                // footer totals, read from the text views at send time.
                if (operationName.equalsIgnoreCase(getString(R.string.addcart))) {
                    params.put(StaticDataUtility.IP, IP);
                    params.put(StaticDataUtility.Apps_Code, CommonUtility.AppsCode);
                    params.put("CompanyName", strCompanyName);
                    params.put("TOTRATE", actv_ct_rate.getText().toString());
                    params.put("TOTAMT", actv_t_amt.getText().toString());
                    params.put("TOTRAP", actv_t_Rap.getText().toString());
                    params.put("TOTDISC", actv_a_disc.getText().toString());
                    params.put("TOTCARAT", actv_t_cts.getText().toString());
                }
                CommonUtility.Log("ADDcartMAil", params.toString());
                return params;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(add_to_basket, "add_to_basket");
    }

    /**
     * Only for the Search_type tag and only when the adapter has rows, writes the search_result
     * caption with the row count in brackets; 12 rows gives the caption followed by (12).
     */
    public void settitlebar() {
        if (result_adapter.itemcount() > 0) {
            if (tag.equals(getString(R.string.Search_type))) {
                actv_selectstone.setText(getString(R.string.search_result).concat("(").concat(String.valueOf(result_adapter.itemcount())).concat(")"));

            }
        }
    }

    /**
     * Rewrites the count label from the adapter's current row count, in the same "N  Stones "
     * format used in onCreateView.
     */
    public void stonefound() {
        actv_selectstone.setText(String.valueOf(result_adapter.itemcount()) + "  Stones ");
    }

    /**
     * Shows the common alert layout in one of two modes: an email field when isMessage is false,
     * or message as plain text when it is true. The dialog is cancelable, so back closes it
     * without storing anything.
     */
    private void emailDialog(boolean isMessage, final String message) {
        final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
        final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
        tv_dialog_ok.setText(getString(R.string.ok));
        final AppCompatEditText acet_email = (AppCompatEditText) inf.findViewById(R.id.acet_email);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
        tv_thank_you.setLayoutParams(params);
        tv_thank_you.setVisibility(View.VISIBLE);
        tv_thank_you.setText(getString(R.string.app_name));
        emailDialog = new Dialog(activity);
        emailDialog.setCancelable(true);
        emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emailDialog.setContentView(inf);
        emailDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
        inf.requestFocus();
        // In input mode the subtitle and email field are shown, and dismissing the dialog clears
        // focus and hides the keyboard.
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
                // OK always dismisses. In input mode it stores the untrimmed text in email_id, but
                // only when the trimmed text is not empty.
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
     * This and the other no-op gesture callbacks return false; only onFling acts.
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

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
        try {
            // The absolute raw coordinates are subtracted, start minus end, so a positive diffX
            // means the finger moved left, and a positive diffY means it ended higher than it
            // started.
            float diffX = Math.abs(motionEvent.getRawX()) - Math.abs(motionEvent1.getRawX());
            float diffY = Math.abs(motionEvent.getRawY()) - Math.abs(motionEvent1.getRawY());
            float velocity = Math.abs(velocityX);
            // All three tests must pass. For example, a start at (500, 400), an end at (300, 390)
            // and velocityX -900 give diffX 200, diffY 10 and velocity 900, so the popup is
            // dismissed. The same swipe ending lower, at y 410, does not dismiss it.
            if (diffX > 120) {
                if (diffY > 0)
                    if (velocity > 200)
                        popupWindow.dismiss();
            }
        } catch (Exception e) {
            System.out.println("DiamondSearch -- onFling --> " + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch reaches the gesture detector first, so a fling over the list can also
        // dismiss the popup.
        gDetector.onTouchEvent(event);
        // Touches on the list return false so it keeps scrolling, while touches on the rest of the
        // popup are consumed.
        return v.getId() != R.id.rv_list;
    }
}
