/*
 * Shows the full detail screen for one stone. It reads a stone id from its arguments and posts it
 * with the stored login to a stone-info web service. It then fills the value labels, under
 * captions localized to the saved language, and keeps the media links from the reply. The media
 * area is one WebView driven by three tabs (image, 360 movie, certificate). The response handler
 * clicks the image tab so that it opens by default. Download and share go through a
 * storage-permission check that records the grant in preferences and resumes the pending action
 * once a button-initiated request is granted.
 */
package pellavan.in.Jewelstar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.custom_views.CustomWebView;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * Lint is silenced because the fragment has a constructor that takes the tag; onCreateView
 * overwrites that tag from the arguments bundle when arguments are present.
 */
@SuppressLint("ValidFragment")
public class DiamondDetail extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity captured in onAttach; the views, network callbacks and alerts use it as their
     * context.
     */
    private Activity activity;
    /**
     * Value labels: the three media tabs and the share text button, then one label per stone
     * attribute, filled from the stone-info response.
     */
    private AppCompatTextView aciv_image, aciv_360movie, aciv_certificate,
            actv_stone_id, actv_shape, actv_carat, actv_cut, actv_color,
            actv_polish, actv_clarity, actv_symm, actv_lab, actv_flour, actv_certificate_no,
            actv_measure, actv_ratio, actv_cr_height,
            actv_depth_percent, actv_pv_angle, actv_table,
            actv_pv_height, actv_star_len, actv_low_half, actv_rap_disc, actv_rap_rate,
            actv_price_carat, actv_t_inc, actv_s_inc, actv_t_Black, actv_s_black, actv_t_open, actv_s_open,
            actv_shade, actv_extra_facet, actv_milky, actv_eyeclean, actv_key_to_symbol, actv_cr_angle;
    /**
     * Caption labels whose text languageTrans sets from string resources after the locale has been
     * applied.
     */
    private AppCompatTextView tv_diamondsetail, tv_stoneid, tv_carat, tv_cut, tv_sym,
            tv_color, tv_polish, tv_clarity, tv_lab, tv_flour, tv_certificate_no, tv_shape,
            tv_measure, tv_ratio, tv_cr_height,
            tv_depth_percent, tv_pv_angle, tv_table,
            tv_pv_height, tv_star_len, tv_low_half, tv_rap_disc, tv_rap_rate,
            tv_price_carat, tv_t_inc, tv_s_inc, tv_t_Black, tv_s_black, tv_t_open, tv_s_open,
            tv_shade, tv_extra_facet, tv_milky, tv_eyeclean, tv_key_to_symbol, tv_inc_detail,
            tv_pricedetail, tv_fshare;
    private AppCompatTextView tv_cr_angle, tv_para;
    /**
     * Working state shared between the response handlers and onClick. It starts as empty strings
     * so the isEmpty checks in onClick work before any response arrives. type, operation and url
     * hold the currently selected tab and button action for the permission flow.
     */
    private String stone_id = "", image_url = "", smovie_url = "",
            movie_url = "", certificate_url = "", verify_certi_url = "", tag = "",
            type = "", operation = "", url = "", image_link = "", video_link = "", certi_link = "",
            strflg = "", strRaplink = "", URL = "", chkUrl = "";
    private int oldbackground, oldImageResource;
    /**
     * Six summary strings built in stoneDetails and passed to downloadOrShare and MediaView; null
     * until a successful stone-info response.
     */
    private String[] details = null;
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * Single WebView that shows whichever media tab is selected; its URL is swapped on every tab
     * click.
     */
    private WebView cwv_digital_diamond;
    /**
     * Spinner shown while the WebView loads; the WebViewClient hides it on page finish or on
     * error.
     */
    private CircularProgressView progressView = null;
    private AppCompatTextView selected = null;
    private LinearLayout ll_selectedlllayout = null;
    private Resources resources;
    private Locale myLocale;
    /**
     * Guest credentials read once in onCreateView; strGuestName decides whether the share-text
     * button logs the user out.
     */
    private String strGuestName, strGuestPass;
    private AppCompatImageView aciv_verify_certi, aciv_download, aciv_share, aciv_image_not_available;

    /**
     * Runs before onCreateView, so activity and preferenceUtility are set by the time the view is
     * built and the request is sent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast assumes the fragment is attached to an Activity context.
        this.activity = (Activity) context;
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
    }

    /**
     * Stores the caller's tag; a tag in the arguments bundle replaces it in onCreateView.
     */
    public DiamondDetail(String tag) {
        this.tag = tag;
    }

    /**
     * RequiresApi matches setMixedContentMode below, which exists only from Lollipop on.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Arguments supply the stone id sent to the service and the screen tag; any exception
            // here is only printed, and the defaults stay in place.
            Bundle bundle = getArguments();
            if (bundle != null) {
                stone_id = bundle.getString(StaticDataUtility.StoneId);
                CommonUtility.Log("SINGLESTONID", stone_id);
                tag = bundle.getString(StaticDataUtility.TAG);
            }
        } catch (Exception e) {
            System.out.println("DiamondDetail -- onCreateView -- Exception --> " + e.getMessage());
        }
        View diamonddetails = inflater.inflate(R.layout.diamond_detail, container, false);
        resources = getResources();
        // Applies the language stored in preferences to the default locale and to the activity's
        // resources, so the later string lookups in languageTrans use that language.
        String lang = getBasePreferenceUtility().getLanguage();

        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        aciv_image = (AppCompatTextView) diamonddetails.findViewById(R.id.aciv_image);
        aciv_image.setOnClickListener(this);
        CommonUtility.setDiamondsShapesFont(activity, aciv_image);
        aciv_360movie = (AppCompatTextView) diamonddetails.findViewById(R.id.aciv_360movie);
        aciv_360movie.setOnClickListener(this);
        CommonUtility.setDiamondsShapesFont(activity, aciv_360movie);
        aciv_certificate = (AppCompatTextView) diamonddetails.findViewById(R.id.aciv_certifi);
        aciv_certificate.setOnClickListener(this);
        CommonUtility.setDiamondsShapesFont(activity, aciv_certificate);
        tv_fshare = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_fshare);
        tv_fshare.setOnClickListener(this);
        CommonUtility.setDiamondsShapesFont(activity, tv_fshare);
        aciv_image_not_available = (AppCompatImageView) diamonddetails.findViewById(R.id.aciv_image_not_available);
        // The WebView gets zoom without on-screen buttons, wide-viewport fitting and JavaScript,
        // so image, movie and document pages render scaled to the view.
        cwv_digital_diamond = (CustomWebView) diamonddetails.findViewById(R.id.cwv_digital_diamond);
        cwv_digital_diamond.getSettings().setBuiltInZoomControls(true);
        cwv_digital_diamond.getSettings().setLoadsImagesAutomatically(true);
        cwv_digital_diamond.getSettings().setUseWideViewPort(true);
        cwv_digital_diamond.getSettings().setLoadWithOverviewMode(true);
        cwv_digital_diamond.getSettings().setJavaScriptEnabled(true);
        cwv_digital_diamond.getSettings().setDisplayZoomControls(false);
        cwv_digital_diamond.getSettings().supportZoom();
        cwv_digital_diamond.getSettings().setBuiltInZoomControls(true);
        cwv_digital_diamond.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Lets an https page load http sub-resources in this WebView.
        cwv_digital_diamond.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        progressView = (CircularProgressView) diamonddetails.findViewById(R.id.progress_view);

        // The client keeps navigation inside this WebView and hides the spinner when a page
        // finishes or an error is reported.
        cwv_digital_diamond.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressView.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            // Loads every followed link in the same view and returns true so the system does not
            // hand the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                progressView.setIndeterminate(false);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.setVisibility(View.GONE);
            }
        });

        // run() is called directly on the new Runnable, so these lookups execute synchronously on
        // the UI thread, exactly as inline code would.
        new Runnable() {
            @Override
            public void run() {
                actv_stone_id = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_stone_id);
                actv_shape = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_shape);
                actv_carat = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_carat);
                actv_cut = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_cut);
                actv_color = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_color);
                actv_polish = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_polish);
                actv_clarity = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_clarity);
                actv_symm = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_symm);
                actv_lab = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_lab);
                actv_flour = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_flour);
                actv_certificate_no = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_certificate_no);
                actv_measure = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_measure);
                actv_cr_angle = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_cr_angle);
                actv_ratio = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_ratio);
                actv_cr_height = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_cr_height);
                actv_depth_percent = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_depth_percent);
                actv_pv_angle = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_pv_angle);
                actv_table = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_table);
                actv_pv_height = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_pv_height);
                actv_star_len = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_star_len);
                actv_low_half = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_low_half);
                actv_rap_disc = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_rap_disc);
                actv_rap_rate = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_rap_rate);
                actv_price_carat = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_price_carat);
                actv_t_inc = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_t_inc);
                actv_s_inc = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_s_inc);
                actv_t_Black = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_t_Black);
                actv_s_black = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_s_black);
                actv_t_open = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_t_open);
                actv_s_open = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_s_open);
                actv_shade = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_shade);
                actv_extra_facet = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_extra_facet);
                actv_milky = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_milky);
                actv_eyeclean = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_eyeclean);
                actv_key_to_symbol = (AppCompatTextView) diamonddetails.findViewById(R.id.actv_key_to_symbol);
            }
        }.run();


        aciv_download = (AppCompatImageView) diamonddetails.findViewById(R.id.aciv_download);
        aciv_download.setOnClickListener(this);
        aciv_share = (AppCompatImageView) diamonddetails.findViewById(R.id.aciv_share);
        aciv_share.setOnClickListener(this);
        tv_diamondsetail = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_diamondsetail);
        tv_stoneid = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_stoneid);
        tv_carat = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_carat);
        tv_cut = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_cut);
        tv_color = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_color);
        tv_polish = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_polish);
        tv_clarity = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_clarity);
        tv_sym = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_sym);
        tv_lab = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_lab);
        tv_flour = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_flour);
        tv_certificate_no = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_certificate_no);
        tv_para = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_para);
        tv_shape = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_shape);
        tv_measure = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_measure);
        tv_cr_angle = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_cr_angle);
        tv_ratio = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_ratio);
        tv_cr_height = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_cr_height);
        tv_depth_percent = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_depth_percent);
        tv_pv_angle = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_pv_angle);
        tv_table = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_table);
        tv_pv_height = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_pv_height);
        tv_star_len = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_star_len);
        tv_low_half = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_low_half);
        tv_pricedetail = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_pricedetail);
        tv_rap_disc = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_rap_disc);
        tv_rap_rate = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_rap_rate);
        tv_price_carat = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_price_carat);
        tv_t_inc = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_t_inc);
        tv_s_inc = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_s_inc);
        tv_t_Black = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_t_Black);
        tv_s_black = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_s_black);
        tv_t_open = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_t_open);
        tv_s_open = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_s_open);
        tv_shade = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_shade);
        tv_extra_facet = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_extra_facet);
        tv_milky = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_milky);
        tv_eyeclean = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_eyeclean);
        tv_key_to_symbol = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_key_to_symbol);
        tv_inc_detail = (AppCompatTextView) diamonddetails.findViewById(R.id.tv_inc_detail);


        // Read after onAttach has set preferenceUtility; used later by the share-text button.
        strGuestName = preferenceUtility.getLoginIDGuest();
        strGuestPass = preferenceUtility.getPasssword();

        // The stone request goes out only when the device reports connectivity; otherwise an alert
        // is shown and the value labels keep their layout defaults.
        if (NetworkStatus.getConnectivityStatusString(activity)) {
            if (tag.equals(getString(R.string.my_cofirmation))) {
            }
            stoneDetails();
        } else {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
        }

        // Runs after the locale update above, so captions come out in the saved language.
        languageTrans();
        return diamonddetails;
    }

    /**
     * Sets every caption label from string resources, using the resources object captured in
     * onCreateView.
     */
    public void languageTrans() {

        tv_diamondsetail.setText(resources.getText(R.string.diamond_details));
        tv_stoneid.setText(resources.getText(R.string.stoneid_detail));
        tv_carat.setText(resources.getText(R.string.carat));
        tv_shape.setText(resources.getText(R.string.shape));
        tv_cut.setText(resources.getText(R.string.cut_detail));
        tv_color.setText(resources.getText(R.string.color));
        tv_polish.setText(resources.getText(R.string.polish_detail));
        tv_clarity.setText(resources.getText(R.string.clarity1));
        tv_polish.setText(resources.getText(R.string.polish_detail));
        tv_sym.setText(resources.getText(R.string.sym_detail));
        tv_lab.setText(resources.getText(R.string.lab));
        tv_flour.setText(resources.getText(R.string.flourencence));
        tv_certificate_no.setText(resources.getText(R.string.certificate_no));
        tv_measure.setText(resources.getText(R.string.measurement));
        tv_para.setText(resources.getText(R.string.para_detail));
        tv_cr_angle.setText(resources.getText(R.string.cr_angle));
        tv_ratio.setText(resources.getText(R.string.av_dia));
        tv_cr_height.setText(resources.getText(R.string.cr_height));
        tv_depth_percent.setText(resources.getText(R.string.total_depth));
        tv_pv_angle.setText(resources.getText(R.string.pv_angle));
        tv_table.setText(resources.getText(R.string.table_detail));
        tv_pv_height.setText(resources.getText(R.string.pv_height));
        tv_star_len.setText(resources.getText(R.string.str_lenght));
        tv_low_half.setText(resources.getText(R.string.lower_half));
        tv_pricedetail.setText(resources.getText(R.string.pricedetail));
        tv_rap_disc.setText(resources.getText(R.string.rap_disc));
        tv_rap_rate.setText(resources.getText(R.string.rap_rate));
        tv_price_carat.setText(resources.getText(R.string.price_carat));
        tv_inc_detail.setText(resources.getText(R.string.inc_detail));
        tv_t_inc.setText(resources.getText(R.string.t_inc));
        tv_s_inc.setText(resources.getText(R.string.s_inc));
        tv_t_Black.setText(resources.getText(R.string.t_black));
        tv_s_black.setText(resources.getText(R.string.s_black));
        tv_t_open.setText(resources.getText(R.string.t_open));
        tv_s_open.setText(resources.getText(R.string.s_open));
        tv_shade.setText(resources.getText(R.string.shade));
        tv_extra_facet.setText(resources.getText(R.string.extra_facet));
        tv_milky.setText(resources.getText(R.string.milky));
        tv_eyeclean.setText(resources.getText(R.string.eyeclean1));
        tv_key_to_symbol.setText(resources.getText(R.string.kts));
    }


    /**
     * Each time the fragment resumes, it shows the action bar, puts a back arrow in it and sets
     * the title. The navigation click pops this fragment off the back stack immediately.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        setToolBarText().setText(resources.getString(R.string.diamond_details));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    /**
     * POSTs the stored login and stone id to the stone-info endpoint and fills the screen from the
     * first entry of the RESULT array. A spinner dialog blocks the UI until either listener
     * dismisses it.
     */
    private void stoneDetails() {
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        // The endpoint is the base URL joined with the GetStoneInfo path constant.
        StringRequest stone_details = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.GetStoneInfo), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    progress.dismiss();
                    // The dialog is dismissed before this guard so it never stays up. The early
                    // return skips view work when the fragment has been detached while the request
                    // was in flight.
                    if (getBaseActivity() == null || !isAdded()) return;
                    object = new JSONObject(response);
                    // A success of "1" with an empty RESULT array falls through silently, leaving
                    // the fields blank. A non-"1" reply that carries RESULT shows its message only
                    // when success is "0".
                    if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                        // Only the first stone in the RESULT array is used.
                        if (object.getJSONArray(StaticDataUtility.RESULT).length() > 0) {
                            object = object.getJSONArray(StaticDataUtility.RESULT).getJSONObject(0);
                            // Summary order is stone id, CR_NAME, shape, carat, clarity-colour,
                            // then cut-polish-symmetry-FS. For example, a Q_NAME of VS1 and a
                            // C_NAME of F give "VS1-F" at index 4.
                            details = new String[6];
                            String detail = object.optString("STONEID");
                            actv_stone_id.setText(detail);
                            details[0] = detail;
                            detail = object.optString("CR_NAME");
                            details[1] = detail;
                            detail = object.optString("S_NAME");
                            actv_shape.setText(detail);
                            details[2] = detail;
                            detail = object.optString("CARAT");
                            actv_carat.setText(detail);
                            details[3] = detail;
                            detail = object.optString(StaticDataUtility.Q_NAME).concat("-").concat(object.optString(StaticDataUtility.C_NAME));
                            details[4] = detail;
                            // Four fields are joined with dashes. Empty values still keep their
                            // dash; for example, cut EX, polish EX, an empty SY_NAME and FS NONE
                            // give "EX-EX--NONE".
                            detail = object.optString(StaticDataUtility.CT_NAME).concat("-").concat(object.optString(StaticDataUtility.PL_NAME)).concat("-").concat(object.optString(StaticDataUtility.SY_NAME)).concat("-").concat(object.optString(StaticDataUtility.FS_NAME));
                            details[5] = detail;
                            actv_cut.setText(object.optString("GCT_NAME"));
                            actv_color.setText(object.optString("C_NAME"));
                            actv_polish.setText(object.optString("GPO_NAME"));
                            actv_clarity.setText(object.optString("Q_NAME"));
                            actv_symm.setText(object.optString("GSY_NAME"));
                            actv_lab.setText(object.optString("CR_NAME"));
                            actv_flour.setText(object.optString("GFL_NAME"));
                            actv_certificate_no.setText(object.optString("CERTNO"));
                            actv_measure.setText(object.optString("MEASUREMENT"));
                            actv_cr_angle.setText(object.optString("CANGLE"));
                            actv_ratio.setText(object.optString("RATIO"));
                            actv_cr_height.setText(object.optString("CHEIGHT"));
                            actv_depth_percent.setText(object.optString("TOTDEPTH"));
                            actv_pv_angle.setText(object.optString("PANGLE"));
                            actv_table.setText(object.optString("TABLE1"));
                            actv_pv_height.setText(object.optString("PHEIGHT"));
                            actv_star_len.setText(object.optString("STRLN"));
                            actv_low_half.setText(object.optString("LRHALF"));
                            // Prices are hidden from guest logins
                            if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")) {
                                actv_rap_disc.setText("");
                                actv_rap_rate.setText("");
                                actv_price_carat.setText("");
                            } else {
                                actv_rap_disc.setText(object.optString("GPer"));
                                actv_rap_rate.setText(object.optString("GRap"));
                                actv_price_carat.setText(object.optString("GRate"));

                            }
                            actv_t_inc.setText(object.optString("TIN_Name"));
                            actv_s_inc.setText(object.optString("SI_NAME"));
                            actv_t_Black.setText(object.optString("TBIN_Name"));
                            actv_s_black.setText(object.optString("SBIN_Name"));
                            actv_t_open.setText(object.optString("TOIN_Name"));
                            actv_s_open.setText(object.optString("SOIN_Name"));
                            actv_shade.setText(object.optString("BS_NAME"));
                            actv_extra_facet.setText(object.optString("EF_Name"));
                            actv_milky.setText(object.optString("MLK_Name"));
                            actv_eyeclean.setText(object.optString("EC_Name"));
                            actv_key_to_symbol.setText(object.optString("KEYTOSYM"));
                            // RapLink is kept for the share-text button. The three media links
                            // feed the tab handlers in onClick.
                            strRaplink = object.optString("RapLink");
                            image_link = object.optString("ImageLink");
                            video_link = object.optString("VideoLink");
                            certi_link = object.optString("CertiLink");

                            image_url = object.optString("ImageLink");
                            CommonUtility.Log("image_url", image_url);

                            movie_url = object.optString("VideoLink");
                            CommonUtility.Log("movie_url", movie_url);

                            // A missing certificate link stays empty so the certificate tab shows
                            // the not-available image. Otherwise the link is percent-encoded with
                            // Uri.encode and appended as the url query parameter of an embedded
                            // document-viewer address, so the document renders inside the WebView.
                            certificate_url = certi_link.isEmpty() ? "" : "http://docs.google.com/viewer?embedded=true&url=" + Uri.encode(certi_link);
                            CommonUtility.Log("certipath", certificate_url);

                            // Selecting the image tab programmatically makes it the default media
                            // view. It runs onClick with the image URL that was just stored.
                            aciv_image.performClick();
                        }
                    } else if (object.has(StaticDataUtility.RESULT)) {
                        String message = object.optString(StaticDataUtility.RESULT);
                        if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, false);
                        }
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    System.out.println("CustomLogger -- DiamondDetail -- stoneDetails -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", true, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                // Same detached-fragment guard as the success path, checked after the dialog is
                // gone.
                if (getBaseActivity() == null || !isAdded()) return;
                // A timeout is reported with the no-internet message; every other Volley error
                // goes to the generic failure dialog.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "CustomLogger -- DiamondDetail -- stoneDetails -- onErrorResponse -->", error);
                }
            }
        }) {
            // Sends the stored login ID and password with the stone id as StoneList, all read from
            // preferences when Volley builds the request body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
                params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                params.put("StoneList", stone_id);
                return params;
            }
        };
        // Queued under the tag "stone_details" in the application-wide request queue.
        ApplicationLoader.getAppLoader().addRequestToQueue(stone_details, "stone_details");
    }

    /**
     * Asks the URL-exists endpoint whether a media URL is reachable. It records the answer in
     * chkUrl or URL and certificate_url together with strflg, re-clicks the tab for the current
     * type, and then lets setImageVideoCert set the final visibility.
     */
    private void ImageVideoCertiURLExistsWS(final String url) {
        StringRequest url_exists = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.ImageVideoCertiURLExists), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("CustomLogger -- DashBoard -- getProfileData -- onResponse" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString(StaticDataUtility.SUCCESS);
                    // On "1", RESULT is taken as the URL to load into the WebView.
                    if (success.equals("1")) {
                        object.optJSONArray(StaticDataUtility.RESULT);
                        chkUrl = object.getString(StaticDataUtility.RESULT);
                        strflg = object.getString(StaticDataUtility.SUCCESS);

                        // The tab re-click resets the tab colours and visibility in onClick first;
                        // setImageVideoCert runs after it so its visibility choice is the one that
                        // remains.
                        if (type.equals(getString(R.string.image))) {
                            aciv_image.performClick();
                        } else if (type.equals(getString(R.string.movie))) {
                            aciv_360movie.performClick();
                        } else if (type.equals(getString(R.string.certificate))) {
                            aciv_certificate.performClick();
                        }

                        setImageVideoCert();
                    } else if (success.equals("0")) {
                        URL = object.getString(StaticDataUtility.RESULT);
                        certificate_url = object.getString(StaticDataUtility.RESULT);
                        strflg = object.getString(StaticDataUtility.SUCCESS);

                        if (type.equals(getString(R.string.image))) {
                            aciv_image.performClick();
                        } else if (type.equals(getString(R.string.movie))) {
                            aciv_360movie.performClick();
                        } else if (type.equals(getString(R.string.certificate))) {
                            aciv_certificate.performClick();
                        }

                        setImageVideoCert();
                    } else if (object.has(StaticDataUtility.RESULT)) {
                        String message = object.optString(StaticDataUtility.RESULT);
                        if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("CustomLogger -- Dashboard -- getProfileData -- onResponse --> " + e.getMessage());
                }
                // Runs after every parsed or failed response. When the device has gone offline by
                // then, the no-internet alert is shown as well.
                if (!NetworkStatus.getConnectivityStatusString(activity)) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "CustomLogger -- DashBoard -- getProfileData -- onErrorResponse -->", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the shared common parameters and adds the URL being checked.
                Map<String, String> params = CommonUtility.getCommonParameters();
                params.put("url", url);
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(url_exists, "profile_data");
    }

    /**
     * strflg "0" swaps the WebView for the not-available image. Any other value shows the spinner
     * and loads chkUrl, and the WebViewClient hides the spinner when the page finishes or fails.
     */
    private void setImageVideoCert() {
        if (strflg.equals("0")) {
            aciv_image_not_available.setVisibility(View.VISIBLE);
            cwv_digital_diamond.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.VISIBLE);
            cwv_digital_diamond.setVisibility(View.VISIBLE);
            cwv_digital_diamond.loadUrl(chkUrl);
        }
    }



    /**
     * From Android M on, the app asks for storage permission each time the fragment starts, as
     * long as no decision has been stored yet or the stored value is the denial marker. It uses
     * REQUEST_CODE, so the result is only recorded and no action runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty() || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE, preferenceUtility);
            }
        }
    }

    /**
     * Runs the pending download or share when storage access is recorded. Any stored value that is
     * neither empty nor the denial marker counts as granted. Otherwise it requests the permission
     * with REQUEST_CODE1 so the result handler can resume the action. Below M there is no runtime
     * prompt and the action runs directly.
     */
    private void checkForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty() && !preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                CommonUtility.downloadOrShare(activity, type, stone_id, operation, url, details);
            } else {
                CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE1, preferenceUtility);
            }
        } else {
            CommonUtility.downloadOrShare(activity, type, stone_id, operation, url, details);
        }
    }

    /**
     * Both request codes share the recording logic. Only REQUEST_CODE1, the button-initiated
     * request, continues to downloadOrShare or shows the denied toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case StaticDataUtility.REQUEST_CODE:
            case StaticDataUtility.REQUEST_CODE1:
                // Read and write storage results write the same preference key, so when both are
                // present, the later entry in the array decides the stored value.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (permissions[i].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            preferenceUtility.setString(StaticDataUtility.STORAGE, getString(R.string.true_false));
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (permissions[i].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            preferenceUtility.setString(StaticDataUtility.STORAGE, getString(R.string.false_true));
                        }
                    }
                }
                // Uses the saved type, stone id, operation, url and details, so the action is the
                // one that was pending when the button was tapped.
                if (preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.true_false)) && requestCode == StaticDataUtility.REQUEST_CODE1) {
                    CommonUtility.downloadOrShare(activity, type, stone_id, operation, url, details);
                } else if (requestCode == StaticDataUtility.REQUEST_CODE1) {
                    Toast.makeText(activity, getString(R.string.denied_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Packs the media type, URL, stone id and summary array into arguments and asks the host to
     * switch to a MediaView fragment. details may still be null if no stone response has arrived.
     */
    private void startMediaFragment(String type, String url, String stoneId) {
        Bundle bundle = new Bundle();
        bundle.putString(StaticDataUtility.TYPE, type);
        bundle.putString(StaticDataUtility.MEDIAURL, url);
        bundle.putString(StaticDataUtility.StoneId, stoneId);
        bundle.putStringArray(StaticDataUtility.FillStoneDetail, details);
        MediaView mediaView = new MediaView();
        mediaView.setArguments(bundle);
        onChangeCurrentFragment().onFragmentChangeListener(mediaView, getString(R.string.media_view));
    }

    /**
     * Tab clicks record type and url for the download and share flow, toggle the WebView against
     * the not-available image, and highlight the chosen tab while resetting the other two.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The movie tab hides both download and share.
            case R.id.aciv_360movie:
                type = getString(R.string.movie);
                // Both null and empty links take the not-available branch. The WebView is still
                // asked to load the URL afterwards, but it is hidden in that case.
                if (movie_url != null && !movie_url.isEmpty()) {
                    url = movie_url;
                    aciv_download.setVisibility(View.GONE);
                    aciv_share.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    cwv_digital_diamond.setVisibility(View.VISIBLE);
                    aciv_image_not_available.setVisibility(View.GONE);
                } else {
                    aciv_image_not_available.setVisibility(View.VISIBLE);
                    aciv_image_not_available.setImageResource(R.drawable.image_not_found);
                    progressView.setVisibility(View.GONE);
                    cwv_digital_diamond.setVisibility(View.GONE);
                }
                cwv_digital_diamond.loadUrl(movie_url);
                // The selected tab gets the second colour and the other two the first; the
                // certificate and image tabs follow the same scheme.
                aciv_image.setTextColor(Color.parseColor("#36322D"));
                aciv_certificate.setTextColor(Color.parseColor("#36322D"));
                aciv_360movie.setTextColor(Color.parseColor("#CCA96A"));
                break;
            case R.id.aciv_certifi:
                type = getString(R.string.certificate);
                if (certificate_url != null && !certificate_url.isEmpty()) {
                    // The raw certificate link, not the viewer-wrapped address, is the one kept
                    // for download, while the WebView displays the viewer address.
                    url = certi_link;
                    aciv_download.setVisibility(View.VISIBLE);
                    aciv_share.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    cwv_digital_diamond.setVisibility(View.VISIBLE);
                    aciv_image_not_available.setVisibility(View.GONE);
                } else {
                    aciv_image_not_available.setVisibility(View.VISIBLE);
                    aciv_image_not_available.setImageResource(R.drawable.image_not_found);
                    aciv_download.setVisibility(View.GONE);
                    aciv_share.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    cwv_digital_diamond.setVisibility(View.GONE);
                }
                cwv_digital_diamond.loadUrl(certificate_url);
                aciv_image.setTextColor(Color.parseColor("#36322D"));
                aciv_certificate.setTextColor(Color.parseColor("#CCA96A"));
                aciv_360movie.setTextColor(Color.parseColor("#36322D"));
                break;
            // Download and share take the same path. The view's content description becomes the
            // operation, so the layout text decides which action downloadOrShare performs.
            case R.id.aciv_share:
            case R.id.aciv_download:
                operation = v.getContentDescription().toString();
                checkForPermission();
                break;
            // The image tab is the only one that offers both download and share; stoneDetails
            // clicks it once the data has loaded.
            case R.id.aciv_image:
                type = getString(R.string.image);
                if (image_url != null && !image_url.isEmpty()) {
                    url = image_url;
                    aciv_download.setVisibility(View.VISIBLE);
                    aciv_share.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    cwv_digital_diamond.setVisibility(View.VISIBLE);
                    aciv_image_not_available.setVisibility(View.GONE);
                } else {
                    aciv_image_not_available.setVisibility(View.VISIBLE);
                    aciv_image_not_available.setImageResource(R.drawable.image_not_found);
                    aciv_download.setVisibility(View.GONE);
                    aciv_share.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    cwv_digital_diamond.setVisibility(View.GONE);
                }
                cwv_digital_diamond.loadUrl(image_url);
                aciv_image.setTextColor(Color.parseColor("#CCA96A"));
                aciv_certificate.setTextColor(Color.parseColor("#36322D"));
                aciv_360movie.setTextColor(Color.parseColor("#36322D"));
                break;
            case R.id.tv_fshare:
                // Unlike the price check, either field matching "guest", ignoring case, is enough
                // to log the user out instead of sharing.
                if (strGuestName.equalsIgnoreCase("guest") || preferenceUtility.getPasssword().equalsIgnoreCase("guest")) {
                    CommonUtility.logMeOut(activity);
                } else {
                    // The plain-text share carries the RapLink from the stone-info response. The
                    // link is empty if the response has not arrived or did not include it.
                    String shareBody = "diamondshop.example" + "  " + "\n\n" + "RapLink : " + strRaplink + "\n\n";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ":Diamonds Info");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
                }
                break;
            default:
                break;
        }
    }

}
