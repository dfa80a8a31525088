/*
 * Shows the dashboard's grid of tiles and sends each tap to a diamond result list, the search
 * screen or another fragment. onCreateView applies the saved language and builds the tile list.
 * The list depends on whether the stored credentials are the guest pair. When the device is
 * online, it starts four Volley POSTs: master data, cart count, version check and profile fill.
 * Whatever the connectivity, it also sends a GET whose body is saved as the IP address. The
 * responses are written into SharedPreferenceUtility, and later taps read them back; for example,
 * the search tile refetches master data only when the stored copy is empty.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.DashBoarditemAdapter;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.interfaces.DrawerLocker;
import pellavan.in.Jewelstar.model.DashBoarditem;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.ui.AboutUs;
import pellavan.in.Jewelstar.ui.TermsAndCondition;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * The fragment is the click listener for the two footer texts, while tile taps go through the
 * adapter's own listener. activity, preferenceUtility and resources are captured in onCreateView
 * and read by every request callback, so the request methods depend on onCreateView having run
 * first.
 */
public class DashBoard extends BaseFragment implements View.OnClickListener{
    private DrawerLayout mDrawerlayout;
    private Locale myLocale;
    private Resources resources;

    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private AppCompatTextView ac_version,ac_termncondition,ac_aboutus;
    private RecyclerView recyclerview;
    private GridLayoutManager  layoutManager;
    /**
     * Tiles in grid order. Each carries the string id that setselectedmenu dispatches on, a
     * localized label and a second string resource given as the third constructor argument.
     */
    private ArrayList<DashBoarditem> itemlist;
    private DashBoarditemAdapter adapter;


    private String strGuestName, strGuestPass;
    private RelativeLayout rl_diamond_search;
    private String IP;
    private String master_data;
    int version;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) makes the framework call onCreateOptionsMenu and
        // onPrepareOptionsMenu below. The cast needs the host activity to implement DrawerLocker;
        // otherwise a ClassCastException is thrown here.
        setHasOptionsMenu(true);
        ((DrawerLocker)getActivity()).setDrawerEnabled(true);

    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu and needs toolbar_menu to be inflated already.
        // findItem returns null for an id missing from the menu, and setVisible would then throw.
        menu.findItem(R.id.toggle_menu).setVisible(true);
        menu.findItem(R.id.sign_out).setVisible(false);
    }

    private Toolbar toolbar = null;

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // These three are captured first because the tile labels, the alerts and every request
        // callback read them.
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        resources = getResources();

        ((DrawerLocker)getActivity()).setDrawerEnabled(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View dashboard = inflater.inflate(R.layout.dashboard, container, false);

        mDrawerlayout = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);

        SharedPreferenceUtility preferencesUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
        preferencesUtility.getLanguage();

        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);

        // Setting the default locale and pushing the configuration into the activity's resources
        // makes later getString calls resolve in the saved language. This must come before the
        // tile labels are read below.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        strGuestName =  preferenceUtility.getLoginIDGuest();
        strGuestPass = preferenceUtility.getPasssword();

        ac_version = (AppCompatTextView) dashboard.findViewById(R.id.ac_version);
        ac_termncondition = (AppCompatTextView) dashboard.findViewById(R.id.ac_termncondition);
        ac_termncondition.setOnClickListener(this);
        ac_aboutus = (AppCompatTextView) dashboard.findViewById(R.id.ac_aboutus);
        ac_aboutus.setOnClickListener(this);

        itemlist=new ArrayList<>();

        // Only the exact pair "guest"/"guest" gets the three basic tiles (search, new arrivals,
        // pair stones); every other pair gets nine. Both getters must return non-null strings for
        // this check.
        if (preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest")){
            itemlist.add(new DashBoarditem ("1",resources.getString(R.string.search),getString(R.string.search_font)));
            itemlist.add(new DashBoarditem ("2",resources.getString(R.string.new_arrival),getString(R.string.new_arrival_font)));
            itemlist.add(new DashBoarditem ("3",resources.getString(R.string.pairstone),getString(R.string.pairstone_font)));
        }else {
            // The ids are not in display order: after 1 to 3 come 11 and 10, then 4, 5, 6 and 9.
            // Ids 7 and 8 have branches in setselectedmenu but no tile in this list.
            itemlist.add(new DashBoarditem ("1",resources.getString(R.string.search),getString(R.string.search_font)));
            itemlist.add(new DashBoarditem ("2",resources.getString(R.string.new_arrival),getString(R.string.new_arrival_font)));
            itemlist.add(new DashBoarditem ("3",resources.getString(R.string.pairstone),getString(R.string.pairstone_font)));
            itemlist.add(new DashBoarditem ("11",resources.getString(R.string.offeratprice),getString(R.string.contact_font)));
            itemlist.add(new DashBoarditem ("10",resources.getString(R.string.myoffer),getString(R.string.contact_font)));
            itemlist.add(new DashBoarditem ("4",resources.getString(R.string.mycart),getString(R.string.mycart_font)));
            itemlist.add(new DashBoarditem ("5",resources.getString(R.string.myconfrimation),getString(R.string.myconfrimation_font)));
            itemlist.add(new DashBoarditem ("6",resources.getString(R.string.savesearch),getString(R.string.savesearch_font)));
            itemlist.add(new DashBoarditem ("9",resources.getString(R.string.contact_detail1),getString(R.string.contact_font)));
        }

        // languageTrans overwrites this text and the About Us text below. Because getText keeps
        // spans, an underline then remains only if R.string.tc and R.string.about carry their own
        // styling.
        String mystring=new String("T&C");
        SpannableString content = new SpannableString(mystring);
        content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
        ac_termncondition.setText(content);

        String aboutstring=new String("About Us");
        SpannableString content1 = new SpannableString(aboutstring);
        content1.setSpan(new UnderlineSpan(), 0, aboutstring.length(), 0);
        ac_aboutus.setText(content1);

        recyclerview=(RecyclerView) dashboard.findViewById(R.id.rv_dashborditem);
        // setHasFixedSize says adapter changes don't alter the RecyclerView's own size. With three
        // columns, the nine member tiles fill three rows and the guest tiles fill one.
        recyclerview.setHasFixedSize(true);
        layoutManager=new GridLayoutManager(activity, 3);
        recyclerview.setLayoutManager(layoutManager);

        // The adapter reports the tapped tile's id string, which setselectedmenu maps to an
        // action.
        adapter=new DashBoarditemAdapter(activity,itemlist,new DashBoarditemAdapter.OnItemClickListener() {
            @Override
            public void onClick(String itemid) {

                setselectedmenu(itemid);
            }
        });
        recyclerview.setAdapter(adapter);

            // The four POSTs run only when online. When offline, a single no-internet alert
            // appears and the grid still shows its locally built tiles.
            if (NetworkStatus.getConnectivityStatusString(activity)) {

                // The spinner is handed to getMasterData, whose success, parse-failure and error
                // paths each dismiss it. The other three requests never touch it, so it tracks
                // only the master-data call.
                CustomProgressDialog progress = new CustomProgressDialog(activity)
                        .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f)
                        .show();

                // Passing R.string.yes as isShown means a successful load only caches the master
                // data; it neither navigates nor enables the error dialog.
                getMasterData(progress, getString(R.string.yes));
                GetDashboardCountWS();
                checkversioncode();
                FillProfile();

            } else {


                CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
            }
            // Runs whether or not the device is online. IP is read straight back from preferences,
            // so it holds whatever address was stored when this line executes.
            getIpAddress();
            IP = preferenceUtility.getIPAddress();

            // Must follow the underlined texts set above, because it replaces both footer texts
            // with localized resources.
            languageTrans();


           version = 29;
             String version_name = "13.6";
            // The footer shows the literal 13.6, which is the same value checkversioncode parses
            // and compares with the server's version. The two literals must change together, or
            // every launch will offer an update.
            ac_version.setText(version_name);


        return  dashboard;
    }

    /**
     * Uses getText rather than getString so that any styling spans stored in the two resources
     * reach the views.
     */
    public void languageTrans(){

        ac_termncondition.setText(resources.getText(R.string.tc));
        ac_aboutus.setText(resources.getText(R.string.about));


    }


    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        // Each time the fragment returns to the foreground, the activity's shared action bar is
        // restyled: white background, no up arrow, dashboard title. These bars belong to the
        // activity and keep whatever state the last fragment left.
        getBaseSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setToolBarText().setText(resources.getString(R.string.dashboard1));

        ((DrawerLocker)getActivity()).setDrawerEnabled(true);

       // Replacing the adapter rebinds every tile from scratch on each resume, so anything the
       // adapter reads while binding is taken afresh. It uses the same itemlist built in
       // onCreateView.
       adapter=new DashBoarditemAdapter(activity,itemlist,new DashBoarditemAdapter.OnItemClickListener() {
            @Override
            public void onClick(String itemid) {

                setselectedmenu(itemid);
            }
        });
        recyclerview.setAdapter(adapter);



    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {

        super.onCreateOptionsMenu(menu,inflater);
        // Inflates toolbar_menu into the activity's menu. The same visibility is set again in
        // onPrepareOptionsMenu, which runs before every display.
        inflater.inflate(R.menu.toolbar_menu, menu);
        menu.findItem(R.id.sign_out).setVisible(false);
        menu.findItem(R.id.toggle_menu).setVisible(true);
    }

    /**
     * Builds a new Volley queue rather than using the app-wide one and issues a plain GET. On
     * success, the raw response body is saved through setIPAddress; errors are ignored and leave
     * the previously stored address in place. The stored preference is where the result can be
     * read.
     */
    public String getIpAddress(){


        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; the array lets it write a value back.
        final String[] ip = {null};

        RequestQueue queue = Volley.newRequestQueue(getContext());
        String urlip = "http://checkip.amazonaws.com/";


        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlip,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ip[0] = response;
                        preferenceUtility.setIPAddress(ip[0]);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue.add(stringRequest);


        return ip[0];
    }

    /**
     * POSTs the login name and password read from preference keys. It stores the MYCART field of
     * the first result row as the dashboard count. Example: a result of [{"MYCART":"3"}] stores
     * "3", while [{"MYCART":"0"}] stores "". Zero and an absent field (optString gives "")
     * therefore look the same to readers of the stored count.
     */
    private void GetDashboardCountWS() {
        final StringRequest get_dashboardCount = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.UserpanelCount),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            String cart_cnt = "";
                            JSONObject object = new JSONObject(response);
                            String status = object.getString(StaticDataUtility.SUCCESS);
                            if (status.equals("1")) {
                                 // Parses the response a second time instead of reusing object;
                                 // both parses yield the same tree. A missing or empty result
                                 // array throws here and lands in the catch.
                                 cart_cnt = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).getJSONObject(0).optString("MYCART");
                                if (cart_cnt.equals("0")){
                                    cart_cnt="";
                                }
                                preferenceUtility.setDashboardCount(cart_cnt);
                                // Makes the grid rebind its tiles after the stored count changes.
                                // It notifies whichever adapter the field holds at that moment,
                                // which may be the one onResume created.
                                adapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            System.out.println("Profile -- fillProfile -- onResponse --> " + e.getMessage());
                            // Malformed JSON, a missing success key or an empty result array all
                            // end in the went_wrong alert.
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getString throws IllegalStateException when the fragment is detached, so the
                // callback returns early if the user has already left this screen.
                if (getBaseActivity() == null || !DashBoard.this.isAdded()) return;
                // A Volley TimeoutError is reported with the no-internet text. Any other error
                // goes to the generic dialog, with a tag string passed as its second argument.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "Count -- dashboardcpunt -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("LoginName", preferenceUtility.getString(StaticDataUtility.LoginName));
                params.put("Password", preferenceUtility.getString(StaticDataUtility.Password));
                return params;
            }
        };


        ApplicationLoader.getAppLoader().addRequestToQueue(get_dashboardCount, "get_dashboardCount");

    }

    /**
     * POSTs the common parameters. On success, it copies Sales_code, the company name,
     * BusinessType1 and ONLYVIEW from the first result row into preferences. Any non-success
     * reply, parse failure or network error resets both discounts to "0.00", while a success
     * leaves the stored discounts as they were.
     */
    private void FillProfile(){
        StringRequest profile_data = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat(StaticDataUtility.FillProfile),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        System.out.println("CustomLogger -- DashBoard -- getProfileData -- onResponse" + response);
                        String message;
                        try{

                            JSONObject object = new JSONObject(response);
                            String success =object.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                JSONArray result = object.optJSONArray(StaticDataUtility.RESULT);

                                // A success with an empty or absent result array stores nothing
                                // and shows nothing.
                                if (result != null && result.length() > 0) {
                                    object = result.getJSONObject(0);
                                    // getString throws if any of these four fields is missing,
                                    // which lands in the catch and resets the discounts. Fields
                                    // stored before the missing one remain written.
                                    String cust_id=object.getString("Sales_code");
                                    preferenceUtility.setCustomerID(cust_id);
                                    String company_name=object.getString(StaticDataUtility.CompanyName);
                                    preferenceUtility.setCompanyName(company_name);

                                    String brokerType = object.getString("BusinessType1");
                                    preferenceUtility.setBusinessType(brokerType);

                                    String onlyView = object.getString("ONLYVIEW");
                                    preferenceUtility.setOnlyView(onlyView);



                                }

                            } else {

                                // Example: a reply with success code "0" and a result message
                                // zeroes both discounts and shows that message with both flags
                                // true. Any other non-"1" code shows it with both flags false. If
                                // there is no result key, no alert appears.
                                preferenceUtility.setOnlineDiscount("0.00");
                                preferenceUtility.setCashDiscount("0.00");
                                if (object.has(StaticDataUtility.RESULT)) {
                                    message = object.optString(StaticDataUtility.RESULT);
                                    if ((object.getString(StaticDataUtility.SUCCESS)).equals("0")) {
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                                    } else {
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                                    }
                                }
                            }
                        }

                        catch (Exception e)
                        {
                            preferenceUtility.setOnlineDiscount("0.00");
                            preferenceUtility.setCashDiscount("0.00");
                            System.out.println("CustomLogger -- Dashboard -- getProfileData -- onResponse --> "+ e.getMessage());

                        }

                        // Runs after every response, whether parsed or not. A device that is
                        // offline by the time the callback runs also gets the no-internet alert.
                        if(!NetworkStatus.getConnectivityStatusString(activity)){
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The generic dialog is shown first, and then both discounts are reset to
                        // "0.00", matching the non-success path above.
                        CommonUtility.showSomethingWentWrongDialog(activity, "CustomLogger -- DashBoard -- getProfileData -- onErrorResponse -->", error);
                        preferenceUtility.setOnlineDiscount("0.00");
                        preferenceUtility.setCashDiscount("0.00");
                        if (NetworkStatus.getConnectivityStatusString(activity)) {
                        }

                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends only the shared parameter map from CommonUtility; no login fields are
                // added here.
                HashMap<String, String> params =  CommonUtility.getCommonParameters();
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(profile_data, "profile_data");

    }


    /**
     * Posts the platform code, the displayed version and fixed fields, then compares the server's
     * version with the literal 13.6. Any difference, higher or lower, opens an update dialog. A
     * ForceUpdate value of "True" gives a dialog with only an Update button; anything else adds a
     * Not Now button. Both dialogs are non-cancelable, so neither back presses nor outside taps
     * close them.
     */
    private void checkversioncode() {
        StringRequest Version = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat(StaticDataUtility.Version),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println("Checkversion_Code_Response" + response);
                            JSONObject object = new JSONObject(response);
                            String status =object.getString(StaticDataUtility.SUCCESS);
                            if (status.equals("1")) {

                                JSONArray result = object.optJSONArray(StaticDataUtility.RESULT);
                                String forcestatus="";

                                // Example: a server version of "13.7" parses to 13.7, differs from
                                // 13.6 and opens a dialog. "13.60" parses to 13.6 and shows
                                // nothing. A non-numeric version throws NumberFormatException,
                                // which is caught below, so no dialog appears.
                                double versionName = Double.parseDouble("13.6");

                                if (result != null && result.length() > 0) {

                                    // The loop reassigns object on every row, so both ForceUpdate
                                    // and VERSION come from the last row of the array. getString
                                    // on a row without ForceUpdate throws and ends the check
                                    // without a dialog.
                                    for(int i = 0; i < result.length(); i++) {
                                        object = result.getJSONObject(i);
                                        forcestatus = object.getString("ForceUpdate");
                                    }
                                    String strVer =object.getString(StaticDataUtility.VERSION);

                                    double versionw = Double.parseDouble(strVer);

                                    Log.e("version", ""+versionw);

                                    if (versionName != versionw)
                                    {
                                        // The comparison is case-sensitive, so "true" or "TRUE"
                                        // gets the optional dialog with Not Now.
                                        if (forcestatus.equals("True")){


                                            // Inflated with a null parent because setContentView
                                            // attaches the view to the dialog. The app-name text
                                            // is made visible, full width, with zero margins.
                                            final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                                            final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                                            tv_dialog_ok.setText("Update");
                                            final AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                                            tv_error_string.setText("New Update Available");
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(0, 0, 0, 0);
                                            final AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                                            tv_thank_you.setVisibility(View.VISIBLE);
                                            tv_thank_you.setText(activity.getString(R.string.app_name));
                                            tv_thank_you.setLayoutParams(params);
                                            final Dialog dialog = new Dialog(activity);
                                            // With cancel disabled and only one button shown,
                                            // Update is the only way out. requestWindowFeature
                                            // must be called before setContentView, or Android
                                            // throws.
                                            dialog.setCancelable(false);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(inf);
                                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                                            dialog.show();
                                            tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    dialog.dismiss();
                                                    // Dismisses first, then opens the app's store
                                                    // listing through a VIEW intent. Once dismissed, the
                                                    // dialog does not return until checkversioncode runs
                                                    // again.
                                                    activity.startActivity(new Intent("android.intent.action.VIEW",
                                                            Uri.parse("https://play.google.com/store/apps/details?id=pellavan.in.Jewelstar&hl=en")));

                                                }
                                            });


                                        }else {

                                            final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                                            final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                                            tv_dialog_ok.setText("Update");
                                            // acbtn_delete is relabelled Not Now and made visible.
                                            // Its handler only dismisses the dialog, leaving the
                                            // dashboard as it was.
                                            final AppCompatButton acbtn_delete = (AppCompatButton) inf.findViewById(R.id.acbtn_delete);
                                            acbtn_delete.setText("Not Now");
                                            acbtn_delete.setVisibility(View.VISIBLE);
                                            final AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                                            tv_error_string.setText("New Update Available");
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(0, 0, 0, 0);
                                            final AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                                            tv_thank_you.setVisibility(View.VISIBLE);
                                            tv_thank_you.setText(activity.getString(R.string.app_name));
                                            tv_thank_you.setLayoutParams(params);
                                            final Dialog dialog = new Dialog(activity);
                                            dialog.setCancelable(false);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(inf);
                                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                                            dialog.show();
                                            acbtn_delete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    dialog.dismiss();

                                                }
                                            });
                                            tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    activity.startActivity(new Intent("android.intent.action.VIEW",
                                                            Uri.parse("https://play.google.com/store/apps/details?id=pellavan.in.Jewelstar&hl=en")));
                                                }
                                            });

                                        }
                                    }


                                }

                            }
                        } catch (Exception e) {
                            // Any parse or missing-field failure is logged, and the dashboard
                            // carries on without a dialog.
                            System.out.println("checkversioncode -- checkversioncode -- onResponse -- Exception --> "+ e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures of the version check show nothing to the user.
                        Activity activity = getBaseActivity();
                        if (activity != null && DashBoard.this.isAdded()) {
                        }
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put("LoginName", "demo_user");
                params.put("Password", "YOUR_API_PASSWORD");
                // Added to the shared map: the platform code, the version text read from
                // ac_version when Volley dispatches, an empty review flag, the Fill type and
                // ForceUpdate "0". A put on a key already in the common map replaces its value.
                params.put(StaticDataUtility.PlatForm, CommonUtility.AppsCode);
                params.put(StaticDataUtility.Version, ac_version.getText().toString());
                params.put(StaticDataUtility.IsReview, "");
                params.put(StaticDataUtility.Type, CommonUtility.Fill);
                params.put("ForceUpdate", "0");
                Log.e("versioncode", String.valueOf(params.keySet()));
                return params; }

        };
        ApplicationLoader.getAppLoader().addRequestToQueue(Version, "Version");
    }

    /**
     * Sends the same parameter set as checkversioncode to the same endpoint. The reply is only
     * parsed and logged, and the result of the success comparison is discarded, so no app state
     * changes.
     */
    private void updateVersion() {
        StringRequest Version = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat(StaticDataUtility.Version),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {


                        try {
                            System.out.println("Checkversion_Code_Response" + response);
                            JSONObject object = new JSONObject(response);
                            object.getString(StaticDataUtility.SUCCESS).equals("1");
                        } catch (Exception e) {
                            System.out.println("checkversioncode -- checkversioncode -- onResponse -- Exception --> "+ e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Activity activity = getBaseActivity();
                        if (activity != null && DashBoard.this.isAdded()) {
                        }
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put("LoginName", "demo_user");
                params.put("Password", "YOUR_API_PASSWORD");
                params.put(StaticDataUtility.PlatForm, CommonUtility.AppsCode);
                params.put(StaticDataUtility.Version, ac_version.getText().toString());
                params.put(StaticDataUtility.IsReview, "");
                params.put(StaticDataUtility.Type, CommonUtility.Fill);
                params.put("ForceUpdate", "0");
                Log.e("versioncode", String.valueOf(params.keySet()));
                return params; }

        };
        ApplicationLoader.getAppLoader().addRequestToQueue(Version, "Version");
    }


    /**
     * isShown selects the follow-up. R.string.next navigates to Specific_Diamond after a
     * successful load; R.string.no enables the error dialog; any other value, such as
     * R.string.yes, only caches. The stored response is either the full successful body or ""
     * after any failure, and setselectedmenu treats "" as not loaded.
     */
    private void getMasterData(final CustomProgressDialog progress, final String isShown) {

        final StringRequest fill_master = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat(StaticDataUtility.FillMaster),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("CustomLogger -- DashBoard -- getMasterData -- onResponse --> " + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString(StaticDataUtility.SUCCESS);



                            // Dismissed before the status check so the spinner closes for both
                            // success and failure replies. A parse failure before this line is
                            // handled by the catch, which dismisses it too.
                            progress.dismiss();


                            if (status.equals("1")) {


                                // Cached before the navigation check, so the stored copy is
                                // already in place when Specific_Diamond is created.
                                preferenceUtility.setMasterDataResponse(response);
                                if (isShown.equals(getString(R.string.next))) {
                                    onChangeCurrentFragment().onFragmentChangeListener(new Specific_Diamond(), getString(R.string.search));
                                }

                            } else {
                                // Clearing to "" makes the next search-tile tap reload master data
                                // instead of navigating.
                                preferenceUtility.setMasterDataResponse("");
                                if (object.has(StaticDataUtility.RESULT)) {
                                    String message = object.optString(StaticDataUtility.RESULT);
                                    if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);

                                    } else {
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            preferenceUtility.setMasterDataResponse("");
                            System.out.println("CustomLogger -- Dashboard -- getMasterData -- onResponse --> " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dismiss and the reset run before the attachment guard. That way the
                        // spinner closes and stale master data is dropped even when the user has
                        // left the screen.
                        progress.dismiss();
                        preferenceUtility.setMasterDataResponse("");
                        if (getBaseActivity() == null || !DashBoard.this.isAdded()) return;
                        // With the values passed in this fragment (yes and next), this condition
                        // is false, so failed loads end silently.
                        if (isShown.equals(getString(R.string.no))) {
                            CommonUtility.showSomethingWentWrongDialog(activity, "CustomLogger -- DashBoard -- getProfileData -- onErrorResponse --> ", error);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(fill_master, "fill_master");
    }


    /**
     * Serves six list types. The first switch picks the endpoint name, and the request sends
     * credentials plus, for four of the types, an empty code field. On success, it opens
     * DiamondSearchResult with a type-specific title and the Gson-parsed rows. The spinner is
     * shown before the request is built and dismissed at the start of either callback.
     */
    private void getDiamondList(final int listType) {
        CustomProgressDialog progress = new CustomProgressDialog(activity)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .show();

        String method = "";
        // Example: RESULT_TYPE_MYCART maps to FillMyCart, so the POST goes to URL + FillMyCart.
        // Case labels require these StaticDataUtility members to be compile-time constants.
        switch (listType) {

            case StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL:
                method=StaticDataUtility.FillNewArrival;
                break;
            case StaticDataUtility.RESULT_TYPE_PAIR_STOONE:
                method=StaticDataUtility.FillPairStones;
                break;
            case StaticDataUtility.RESULT_TYPE_OFFER_RESULT:
                method=StaticDataUtility.FillOfferFillResultUser;
                break;
            case StaticDataUtility.RESULT_TYPE_OFFER_AT_PICE:
                method=StaticDataUtility.FillOfferAtYourPrice;
                break;
            case StaticDataUtility.RESULT_TYPE_MYCART:
                method=StaticDataUtility.FillMyCart;
                break;
            case StaticDataUtility.RESULT_TYPE_MYCONFIRM:
                method=StaticDataUtility.FillMyConfirm;
                break;
            default:
                break;
        }
        // A final copy so the anonymous callbacks can capture the spinner.
        final CustomProgressDialog finalProgress = progress;
        final StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + method,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(getClass().getSimpleName() + ":Response" + response);
                        // Dismissed before the attachment guard so the spinner never outlives a
                        // screen the user has left.
                        if (finalProgress != null) {
                            finalProgress.dismiss();
                        }
                        if (getBaseActivity() == null || !DashBoard.this.isAdded()) return;
                        try {

                            String message = "";
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns "" for a missing code, which leads to the failure
                            // branch instead of throwing.
                            String resultCode = jsonObject.optString(StaticDataUtility.SUCCESS);
                            if (resultCode.equals("1")) {

                                ArrayList<DataListParamsGsonModel.Result> resultBeen = null;


                                    Gson gson = new Gson();

                                    // Gson maps the whole body onto DataListParamsGsonModel, and
                                    // its result list becomes the Bundle payload below. The raw
                                    // body is also stored through setDiamondList.
                                    DataListParamsGsonModel gsonModel = gson.fromJson(response, DataListParamsGsonModel.class);
                                    resultBeen = gsonModel.getResult();


                                preferenceUtility.setDiamondList(response);


                                StaticDataUtility.isListRefreshed = false;
                                DiamondSearchResult searchResult = null;
                                // The title given to DiamondSearchResult follows the list type;
                                // for example, RESULT_TYPE_PAIR_STOONE gives the pairstone string.
                                // Note that my_cart and my_cofirmation are used here, while the
                                // tiles use mycart and myconfrimation.
                                switch (listType) {

                                    case StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL:
                                        searchResult = new DiamondSearchResult(getString(R.string.new_arrival));
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_PAIR_STOONE:
                                        searchResult = new DiamondSearchResult(getString(R.string.pairstone));
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_OFFER_RESULT:
                                        searchResult = new DiamondSearchResult(getString(R.string.myoffer));
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_OFFER_AT_PICE:
                                        searchResult = new DiamondSearchResult(getString(R.string.offeratprice));
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_MYCART:
                                        searchResult = new DiamondSearchResult(getString(R.string.my_cart));
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_MYCONFIRM:
                                        searchResult = new DiamondSearchResult(getString(R.string.my_cofirmation));
                                        break;
                                    default:
                                        break;
                                }
                                Bundle bundle = new Bundle();
                                // Saving the fragment state writes this list out, which requires
                                // DataListParamsGsonModel.Result to be Serializable.
                                bundle.putSerializable(StaticDataUtility.ResultArrayList, resultBeen);
                                searchResult.setArguments(bundle);

                                onChangeCurrentFragment().onFragmentChangeListener(searchResult, getString(R.string.result));

                            } else {
                                // Every listed type resolves to the no_basket text. A type
                                // matching no case leaves message empty, so the alert opens with
                                // no text.
                                switch (listType) {
                                    case StaticDataUtility.RESULT_TYPE_MYCART:
                                        message = getString(R.string.no_basket);
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_MYCONFIRM:
                                        message = getString(R.string.no_basket);
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL:
                                        message = getString(R.string.no_basket);
                                        break;
                                    case StaticDataUtility.RESULT_TYPE_PAIR_STOONE:
                                        message = getString(R.string.no_basket);
                                    case StaticDataUtility.RESULT_TYPE_OFFER_RESULT:
                                        message = getString(R.string.no_basket);
                                    case StaticDataUtility.RESULT_TYPE_OFFER_AT_PICE:
                                        message = getString(R.string.no_basket);
                                    default:
                                        break;
                                }
                                CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                            }

                        } catch (Exception e) {
                            // Catches malformed JSON, a Gson mapping failure, and a listType that
                            // matches no case (searchResult then stays null and setArguments
                            // throws).
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (finalProgress != null) {
                    finalProgress.dismiss();
                }
                // The same detach guard as above: getContext returns null and getString throws
                // once the fragment is detached.
                if (getBaseActivity() == null || !DashBoard.this.isAdded()) return;
                CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Built fresh on each dispatch. LoginName always comes from getLoginID, and
                // Password is added for every listed type. PAIR_STOONE sends an empty S_Code
                // constant, NEW_ARRIVAL an empty S_CODE constant, and the two offer types the
                // literal key "S_CODE".
                Map<String, String> params = new HashMap<>();
                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());

                if (listType == StaticDataUtility.RESULT_TYPE_MYCART || listType == StaticDataUtility.RESULT_TYPE_MYCONFIRM) {
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());

                }
                else if ((listType == StaticDataUtility.RESULT_TYPE_PAIR_STOONE)){
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put(StaticDataUtility.S_Code, "");

                }


                else  if ((listType == StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL)){
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put(StaticDataUtility.S_CODE, "");
                }

                else if ((listType == StaticDataUtility.RESULT_TYPE_OFFER_RESULT)){
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put("S_CODE", "");

                }else if ((listType == StaticDataUtility.RESULT_TYPE_OFFER_AT_PICE)){
                    params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                    params.put("S_CODE", "");
                }


                // Only the key names are printed, so the password value does not reach the log.
                System.out.println(getClass().getSimpleName() + "- params" + params.keySet().toString());


                return params;

            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");
    }

    /**
     * Maps a tile id to an action. Ids 2, 3, 4, 5, 10 and 11 fetch a diamond list; ids 6 to 9 open
     * fragments directly. Every branch except id 1 first checks connectivity and shows the
     * no-internet alert when offline. An id matching no branch does nothing.
     */
    private void setselectedmenu(String id) {

        if (id=="1"){

            String master = preferenceUtility.getMasterDataResponse();
            // Any non-empty cached body counts as loaded; its contents are not checked here.
            if (!master.equals("") && master.length() > 0){
                onChangeCurrentFragment().onFragmentChangeListener(new Specific_Diamond(), getString(R.string.search));
            }else {

                // Id 1 does not check connectivity first. With no network, the request fails,
                // getMasterData's error path dismisses this spinner, and because isShown is next,
                // no dialog appears.
                CustomProgressDialog progressDialog = new CustomProgressDialog(activity)
                        .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                        .setDimAmount(0.5f)
                        .show();

                // R.string.next tells the success handler to open Specific_Diamond once the master
                // data is cached, so the tap completes after the download.
                getMasterData(progressDialog, getString(R.string.next));
            }
            }

        else if (id=="2"){

            if (NetworkStatus.getConnectivityStatusString(activity)) {

                // Example: tapping the New Arrival tile online calls
                // getDiamondList(RESULT_TYPE_NEW_ARRIVAL), which posts to FillNewArrival and, on
                // success, opens the results titled new_arrival.
                getDiamondList(StaticDataUtility.RESULT_TYPE_NEW_ARRIVAL);

            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }

        else if (id=="3"){

            if (NetworkStatus.getConnectivityStatusString(activity)) {

                getDiamondList(StaticDataUtility.RESULT_TYPE_PAIR_STOONE);

            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }
        else if (id=="4"){

            if (NetworkStatus.getConnectivityStatusString(activity)) {

                // The My Cart tile. Its request sends only login name and password, with no code
                // field.
                getDiamondList(StaticDataUtility.RESULT_TYPE_MYCART);

            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }
        else if (id=="5"){

            if (NetworkStatus.getConnectivityStatusString(activity)) {
                getDiamondList(StaticDataUtility.RESULT_TYPE_MYCONFIRM);
            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }

        else if (id=="6") {

            if (NetworkStatus.getConnectivityStatusString(activity)) {
                // Ids 6 to 9 navigate without prefetching anything; the connectivity check only
                // decides whether navigation happens.
                onChangeCurrentFragment().onFragmentChangeListener(new Savesearch(), getString(R.string.savesearchtitle));
            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }

        else if (id=="7") {

            if (NetworkStatus.getConnectivityStatusString(activity)) {
                onChangeCurrentFragment().onFragmentChangeListener(new Profile(), getString(R.string.profile));
            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }
        else if (id=="8") {

            if (NetworkStatus.getConnectivityStatusString(activity)) {
                onChangeCurrentFragment().onFragmentChangeListener(new Change_Password(), getString(R.string.changepassword));
            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }
        else if (id=="9") {

            if (NetworkStatus.getConnectivityStatusString(activity)) {
                onChangeCurrentFragment().onFragmentChangeListener(new ContactDetail(), getString(R.string.contact_detail1));
            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }
        }else if (id=="10"){

            if (NetworkStatus.getConnectivityStatusString(activity)) {

                // Id 10 is the My Offer tile and fetches FillOfferFillResultUser. Id 11 below is
                // Offer At Price and fetches FillOfferAtYourPrice.
                getDiamondList(StaticDataUtility.RESULT_TYPE_OFFER_RESULT);

            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }

        }else if (id=="11"){

            if (NetworkStatus.getConnectivityStatusString(activity)) {

                getDiamondList(StaticDataUtility.RESULT_TYPE_OFFER_AT_PICE);

            } else { CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false); }

        }

    }

    @Override
    public void onClick(View view) {

        // Handles only the two footer texts registered in onCreateView. Each opens its own
        // activity with a plain explicit intent and no extras.
        switch (view.getId())
        {
            case R.id.ac_aboutus:
                Intent intent1 = new Intent(activity,AboutUs.class);
                startActivity(intent1);
                break;
            case R.id.ac_termncondition:
                Intent intent = new Intent(activity,TermsAndCondition.class);
                startActivity(intent);
                break;
        }

    }
}
