/*
 * Shows two stones side by side for comparison. onCreate caches the host activity and preferences,
 * and onCreateView relies on that having happened. onCreateView then reads the stone list and
 * operation tag from the arguments, applies the saved language to the activity resources, binds
 * the views and, when the network is up, posts one CompareStone request. The response is parsed
 * into the shared static Detail_arrayList, and entries 0 and 1 fill the first and second columns.
 * onResume restores the action bar, the title and a back arrow that pops this fragment.
 */
package pellavan.in.Jewelstar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.model.StoneDetailParameter;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

import static pellavan.in.Jewelstar.model.StoneDetailParameter.CARAT;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.CERTNO;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.CR_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.CT_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.C_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.DEPTH;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.FS_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.IMAGEPATH;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.MEASUREMENT;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.PID;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.PL_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.Q_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.SY_NAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.S_FULLNAME;
import static pellavan.in.Jewelstar.model.StoneDetailParameter.TABLEPER;
import static pellavan.in.Jewelstar.util.CommonUtility.Detail_arrayList;
import static pellavan.in.Jewelstar.util.StaticDataUtility.CompareStone;
import static pellavan.in.Jewelstar.util.StaticDataUtility.LoginName;
import static pellavan.in.Jewelstar.util.StaticDataUtility.OPERATIONTAG;
import static pellavan.in.Jewelstar.util.StaticDataUtility.Password;
import static pellavan.in.Jewelstar.util.StaticDataUtility.RESULT;
import static pellavan.in.Jewelstar.util.StaticDataUtility.SUCCESS;
import static pellavan.in.Jewelstar.util.StaticDataUtility.StoneId;

/**
 * Paired fields follow one naming rule: a name ending in "one" or containing "1" belongs to the
 * first stone, which is result index 0, and "two" or "2" belongs to the second stone, which is
 * index 1.
 */
@SuppressLint("ValidFragment")
public class Comapre_stones extends BaseFragment {

    /**
     * Built from the stored language code in onCreateView and installed as the process default
     * locale.
     */
    private Locale myLocale;
    /**
     * Captured in onCreateView. languageTrans and onResume read their label and title text through
     * it after the locale has been applied.
     */
    private Resources resources;
    /**
     * Each web view loads its stone's image path, and is hidden when the response gives no path
     * for that stone.
     */
    private WebView wv_Stone1Img, wv_Stone2Img;
    /**
     * Placeholders shown in place of the matching web view when a stone has no image path.
     */
    private AppCompatImageView aciv_image_not_availableone, aciv_image_not_availabletwo;

    /**
     * Value cells filled from the parsed response: the first cell of each pair from entry 0 and
     * the second from entry 1.
     */
    private AppCompatTextView actv_stone_idone, actv_stone_idtwo, actv_shapeone, actv_shapetwo, actv_caratone,
            actv_carattwo, actv_symmone, actv_symmtwo, actv_Colorone, actv_Colortwo, actv_clarityone, actv_claritytwo,
            actv_Labone, actv_Labtwo, actv_Certificateone, actv_Certificatetwo, actv_Cutone, actv_Cuttwo, actv_polishone,
            actv_polishtwo, actv_fluoreone, actv_fluoretwo, actv_measureone, actv_measuretwo, actv_tdepthone, actv_tdepthtwo,
            actv_tableone, actv_tabletwo;

    /**
     * Row and section headings; their text is set in languageTrans.
     */
    private AppCompatTextView tv_basicdetail, tv_parameter_detail, tv_inclusion_detail, tv_stoneid, tv_shape, tv_carat,
            tv_color, tv_clarity, tv_cut, tv_polish, tv_sym, tv_flour, tv_lab, tv_certificate_no, tv_measure,
            tv_table, tv_depth;

    /**
     * stone_id comes from the StoneId argument and is sent unchanged as the StoneList form
     * parameter. oprtationtag is read from the OPERATIONTAG argument and logged.
     */
    private String stone_id = "", image_url = "", tag = "", oprtationtag="", type = "", operation = "", url = "";
    /**
     * Set in onCreate and used as the context for dialogs, the network check and the locale
     * update, so it must be non-null before onCreateView runs.
     */
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private Bundle main_bundle = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        try {
            // Without arguments, stone_id stays "" and the request goes out with an empty
            // StoneList.
            Bundle bundleextra = getArguments();
            if (bundleextra != null) {
                stone_id = bundleextra.getString(StoneId);
                oprtationtag = bundleextra.getString(OPERATIONTAG);
                CommonUtility.Log("OPERATION", oprtationtag);
            }
        } catch (Exception e) {
            // A failure while reading the arguments is only printed; inflation continues with
            // whatever values were already read.
            System.out.println("DiamondDetail -- onCreateView -- Exception --> " + e.getMessage());
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View diamondComparedetails = inflater.inflate(R.layout.stone_compare, container, false);
        resources = getResources();
        String lang = getBasePreferenceUtility().getLanguage();


        // Setting the default locale and pushing a configuration with it into the activity
        // resources makes later string lookups resolve to the stored language.
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());


        wv_Stone1Img = (WebView) diamondComparedetails.findViewById(R.id.wv_Stone1Img);
        wv_Stone1Img.getSettings().setBuiltInZoomControls(true);
        // An initial scale of 1, together with a wide viewport and overview mode, starts the page
        // fully zoomed out so the image fits the view width. Built-in zoom allows pinch zoom,
        // while the on-screen zoom buttons stay hidden.
        wv_Stone1Img.setInitialScale(1);
        wv_Stone1Img.getSettings().setLoadsImagesAutomatically(true);
        wv_Stone1Img.getSettings().setUseWideViewPort(true);
        wv_Stone1Img.getSettings().setLoadWithOverviewMode(true);
        wv_Stone1Img.getSettings().setJavaScriptEnabled(true);
        wv_Stone1Img.getSettings().setDisplayZoomControls(false);
        wv_Stone1Img.getSettings().supportZoom();
        wv_Stone1Img.getSettings().setBuiltInZoomControls(true);
        // Overlay scrollbars are drawn over the content, so they take no layout width from the
        // image.
        wv_Stone1Img.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Configured exactly like the first web view so both images scale the same way.
        wv_Stone2Img = (WebView) diamondComparedetails.findViewById(R.id.wv_Stone2Img);
        wv_Stone2Img.getSettings().setBuiltInZoomControls(true);
        wv_Stone2Img.setInitialScale(1);
        wv_Stone2Img.getSettings().setLoadsImagesAutomatically(true);
        wv_Stone2Img.getSettings().setUseWideViewPort(true);
        wv_Stone2Img.getSettings().setLoadWithOverviewMode(true);
        wv_Stone2Img.getSettings().setJavaScriptEnabled(true);
        wv_Stone2Img.getSettings().setDisplayZoomControls(false);
        wv_Stone2Img.getSettings().supportZoom();
        wv_Stone2Img.getSettings().setBuiltInZoomControls(true);
        wv_Stone2Img.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        aciv_image_not_availableone = (AppCompatImageView) diamondComparedetails.findViewById(R.id.aciv_image_not_availableone);
        aciv_image_not_availabletwo = (AppCompatImageView) diamondComparedetails.findViewById(R.id.aciv_image_not_availabletwo);

        tv_basicdetail = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_basicdetail);
        tv_parameter_detail = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_parameter_detail);
        tv_inclusion_detail = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_inclusion_detail);
        tv_stoneid = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_stoneid);
        tv_shape = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_shape);
        tv_carat = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_carat);
        tv_color = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_color);
        tv_clarity = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_clarity);
        tv_lab = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_lab);
        tv_certificate_no = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_certificate_no);
        tv_cut = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_cut);
        tv_polish = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_polish);
        tv_sym = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_sym);
        tv_flour = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_flour);
        tv_measure = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_measure);
        tv_table = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_table);
        tv_depth = (AppCompatTextView) diamondComparedetails.findViewById(R.id.tv_depth);


        // The anonymous Runnable is invoked directly with run(), so these lookups happen
        // synchronously on the current thread before the request starts; nothing is posted or
        // deferred.
        new Runnable() {
            @Override
            public void run() {


                actv_stone_idone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_stone_idone);
                actv_stone_idtwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_stone_idtwo);
                actv_shapeone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_shapeone);
                actv_shapetwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_shapetwo);
                actv_caratone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_caratone);
                actv_carattwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_carattwo);
                actv_Colorone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Colorone);
                // Selection is what lets a TextView with marquee ellipsizing scroll long text; it
                // takes effect only if the layout gives these cells that ellipsize mode.
                actv_Colorone.setSelected(true);
                actv_Colortwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Colortwo);
                actv_Colortwo.setSelected(true);
                actv_clarityone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_clarityone);
                actv_claritytwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_claritytwo);
                actv_Labone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Labone);
                actv_Labtwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Labtwo);
                actv_Certificateone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Certificateone);
                actv_Certificatetwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Certificatetwo);
                actv_Cutone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Cutone);
                actv_Cuttwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_Cuttwo);
                actv_polishone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_polishone);
                actv_polishtwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_polishtwo);
                actv_symmone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_symmone);
                actv_symmtwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_symmtwo);
                actv_fluoreone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_fluoreone);
                actv_fluoretwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_fluoretwo);
                actv_measureone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_measureone);
                actv_measureone.setSelected(true);
                actv_measuretwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_measuretwo);
                actv_measuretwo.setSelected(true);
                actv_tdepthone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_tdepthone);
                actv_tdepthtwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_tdepthtwo);
                actv_tableone = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_tableone);
                actv_tabletwo = (AppCompatTextView) diamondComparedetails.findViewById(R.id.actv_tabletwo);


            }
        }.run();

        // When offline, only the alert is shown and no request is made, so the value cells keep
        // whatever text the layout gives them.
        if (NetworkStatus.getConnectivityStatusString(activity)) {

            comparestoneDetails();

        } else {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
        }

        // The request is only queued at this point and its response arrives later, so the headings
        // are always set before any values are filled.
        languageTrans();
        return diamondComparedetails;
    }

    /**
     * Sets every heading from resources so that, after the locale update, the labels match the
     * stored language rather than the language the layout was inflated in.
     */
    private void languageTrans() {

        tv_basicdetail.setText(resources.getText(R.string.basic_detail1));
        tv_parameter_detail.setText(resources.getText(R.string.side_inc));
        tv_inclusion_detail.setText(resources.getText(R.string.inc_detail));
        tv_stoneid.setText(resources.getText(R.string.stoneid_detail));
        tv_shape.setText(resources.getText(R.string.shape));
        tv_carat.setText(resources.getText(R.string.carat));
        tv_color.setText(resources.getText(R.string.color));
        tv_cut.setText(resources.getText(R.string.cut_detail));
        tv_polish.setText(resources.getText(R.string.polish_detail));
        tv_clarity.setText(resources.getText(R.string.purity));
        tv_polish.setText(resources.getText(R.string.polish_detail));
        tv_sym.setText(resources.getText(R.string.sym_detail));
        tv_lab.setText(resources.getText(R.string.lab));
        tv_flour.setText(resources.getText(R.string.flourencence));
        tv_certificate_no.setText(resources.getText(R.string.certificate_no));
        tv_measure.setText(resources.getText(R.string.measurement));
        tv_table.setText(resources.getText(R.string.table_detail));
        tv_depth.setText(resources.getText(R.string.depth));
    }


    /**
     * Runs on every resume, so returning from another screen restores the action bar, the back
     * arrow and the Comparestone title.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        setToolBarText().setText(resources.getString(R.string.Comparestone));

        // The listener is replaced on each resume. It casts the host to MainActivity, so the
        // fragment must be hosted there or the tap throws ClassCastException.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();

            }
        });
    }

    /**
     * Shows a spinner, posts the compare request and fills both columns from the reply. Every
     * callback path dismisses the spinner.
     */
    private void comparestoneDetails() {
        // A dim amount of 0.5 half-darkens the screen behind the spinner.
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        // The endpoint is the base URL with CompareStone appended. The form body comes from
        // getParams below.
        StringRequest stone_details = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(CompareStone), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields "" when the key is missing, so a reply without SUCCESS
                    // falls through to the else branch.
                    String success = jsonObject.optString(SUCCESS);
                    // Dismissing before the lifecycle check closes the dialog even if the fragment
                    // was detached while the request was in flight.
                    progress.dismiss();
                    // Once the fragment is detached, getString and the views can't be used, so the
                    // reply is dropped.
                    if (getBaseActivity() == null || !isAdded()) return;
                    if (success.equals("1")) {
                        // getJSONArray throws when RESULT is absent or not an array, and the catch
                        // below turns that into the went_wrong alert. A reply of "1" with an empty
                        // array dismisses the spinner and changes nothing on screen.
                        if (jsonObject.getJSONArray(RESULT).length() > 0) {

                            // Detail_arrayList is a static field of CommonUtility, so the list
                            // replaced here is what any other code reading that field sees
                            // afterwards.
                            Detail_arrayList = new ArrayList<>();
                            // Each parsed entry is read below with get(key) using
                            // StoneDetailParameter names, yielding one string per field.
                            CommonUtility.parseResult(jsonObject.getJSONArray(RESULT), Detail_arrayList, StoneDetailParameter.stoneArrayList);

                            progress.dismiss();

                            // The two compared stones are at index 0 and 1 of the result
                            int i = 0;
                            // The check covers index 0 only. If the result holds a single stone,
                            // get(1) throws IndexOutOfBoundsException, and the catch shows the
                            // went_wrong alert after the first image has been handled.
                            if (i < Detail_arrayList.size()) {

                                // A null or empty path shows the placeholder and hides the web
                                // view; otherwise the path is loaded as a URL. For example, "" →
                                // placeholder visible, web view GONE.
                                if (Detail_arrayList.get(i).get(IMAGEPATH) == null || Detail_arrayList.get(i).get(IMAGEPATH).isEmpty()) {
                                    aciv_image_not_availableone.setVisibility(View.VISIBLE);
                                    wv_Stone1Img.setVisibility(View.GONE);
                                } else {
                                    aciv_image_not_availableone.setVisibility(View.GONE);
                                    wv_Stone1Img.setVisibility(View.VISIBLE);
                                    wv_Stone1Img.loadUrl(Detail_arrayList.get(i).get(IMAGEPATH));
                                }
                                if (Detail_arrayList.get(1).get(IMAGEPATH) == null || Detail_arrayList.get(1).get(IMAGEPATH).isEmpty()) {
                                    aciv_image_not_availabletwo.setVisibility(View.VISIBLE);
                                    wv_Stone2Img.setVisibility(View.GONE);
                                } else {
                                    aciv_image_not_availabletwo.setVisibility(View.GONE);
                                    wv_Stone2Img.setVisibility(View.VISIBLE);
                                    wv_Stone2Img.loadUrl(Detail_arrayList.get(1).get(IMAGEPATH));
                                }
                                // Each row below sets the first cell from entry 0 and the second
                                // from entry 1 for the same key, keeping the two columns aligned
                                // field by field.
                                actv_stone_idone.setText(Detail_arrayList.get(i).get(PID));
                                actv_stone_idtwo.setText(Detail_arrayList.get(1).get(PID));

                                actv_shapeone.setText(Detail_arrayList.get(i).get(S_FULLNAME));
                                actv_shapetwo.setText(Detail_arrayList.get(1).get(S_FULLNAME));
                                actv_caratone.setText(Detail_arrayList.get(i).get(CARAT));
                                actv_carattwo.setText(Detail_arrayList.get(1).get(CARAT));
                                actv_Colorone.setText(Detail_arrayList.get(i).get(C_NAME));
                                actv_Colortwo.setText(Detail_arrayList.get(1).get(C_NAME));
                                actv_clarityone.setText(Detail_arrayList.get(i).get(Q_NAME));
                                actv_claritytwo.setText(Detail_arrayList.get(1).get(Q_NAME));
                                actv_Labone.setText(Detail_arrayList.get(i).get(CR_NAME));
                                actv_Labtwo.setText(Detail_arrayList.get(1).get(CR_NAME));
                                actv_Certificateone.setText(Detail_arrayList.get(i).get(CERTNO));
                                actv_Certificatetwo.setText(Detail_arrayList.get(1).get(CERTNO));
                                actv_Cutone.setText(Detail_arrayList.get(i).get(CT_NAME));
                                actv_Cuttwo.setText(Detail_arrayList.get(1).get(CT_NAME));
                                actv_polishone.setText(Detail_arrayList.get(i).get(PL_NAME));
                                actv_polishtwo.setText(Detail_arrayList.get(1).get(PL_NAME));
                                actv_symmone.setText(Detail_arrayList.get(i).get(SY_NAME));
                                actv_symmtwo.setText(Detail_arrayList.get(1).get(SY_NAME));
                                actv_fluoreone.setText(Detail_arrayList.get(i).get(FS_NAME));
                                actv_fluoretwo.setText(Detail_arrayList.get(1).get(FS_NAME));
                                actv_measureone.setText(Detail_arrayList.get(i).get(MEASUREMENT));
                                actv_measuretwo.setText(Detail_arrayList.get(1).get(MEASUREMENT));
                                actv_tdepthone.setText(Detail_arrayList.get(i).get(DEPTH));
                                actv_tdepthtwo.setText(Detail_arrayList.get(1).get(DEPTH));
                                actv_tableone.setText(Detail_arrayList.get(i).get(TABLEPER));
                                actv_tabletwo.setText(Detail_arrayList.get(1).get(TABLEPER));
                            }
                        }
                    } else if (jsonObject.has(RESULT)) {
                        String result = jsonObject.optString(RESULT);
                        if (jsonObject.getString(SUCCESS).equals("0")) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), result, "", true, false);
                        }
                    }
                } catch (Exception e) {
                    // This dismissal covers a parse failure in the JSONObject constructor, which
                    // happens before the dismiss in the normal path.
                    progress.dismiss();
                    System.out.println("CustomLogger -- DiamondDetail -- stoneDetails -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", true, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in the success path, the dialog is closed before the detach check.
                progress.dismiss();
                if (getBaseActivity() == null || !isAdded()) return;

                // A timeout is reported with the no-internet message; every other Volley error
                // goes to the shared something-went-wrong dialog with this log tag.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "CustomLogger -- DiamondDetail -- stoneDetails -- onErrorResponse -->", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put(LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
                params.put(Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                params.put("StoneList", stone_id);
                CommonUtility.Log("COMPAREPARA", params.keySet().toString());
                return params;
            }
        };
        // Queued under the tag "stone_details". Volley runs the request off the main thread and
        // delivers both listeners back on the main thread.
        ApplicationLoader.getAppLoader().addRequestToQueue(stone_details, "stone_details");
    }

}
