/*
 * Shows a user profile fetched from the server and lets the user edit it. onCreateView applies the
 * stored language and binds the form. When online, it loads the saved profile through fillProfile
 * while getCountry and getBusinessType preload lookup lists. Gender, country, state, city, zip and
 * business type are picked from popups built on one shared layout. State, city and zip lists are
 * fetched on each tap using codes picked earlier, so picks run country, then state, then city,
 * then zip. Each pick sets code fields that changeProfile posts with the typed text once
 * checkForValidations finds no error.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.BusinessTypeAdapter;
import pellavan.in.Jewelstar.adapter.CityAdapter;
import pellavan.in.Jewelstar.adapter.CountryAdapter;
import pellavan.in.Jewelstar.adapter.KeytoSymbolAdapter;
import pellavan.in.Jewelstar.adapter.StateAdapter;
import pellavan.in.Jewelstar.adapter.ZipAdapter;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.model.BusinesstypeFillData;
import pellavan.in.Jewelstar.model.CityFillData;
import pellavan.in.Jewelstar.model.CountryFillData;
import pellavan.in.Jewelstar.model.FillKeyToSymbol;
import pellavan.in.Jewelstar.model.RegistrationFillData;
import pellavan.in.Jewelstar.model.StateFillData;
import pellavan.in.Jewelstar.model.ZipFillData;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * A fragment that is its own click, gesture and touch listener. onClick routes every form tap,
 * onTouch feeds popup touches to gDetector, and onFling closes the open popup. All popups,
 * requests and picked codes live in this one instance, so its state lasts only as long as the
 * fragment does.
 */
public class Profile extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Label views whose text languageTrans sets from string resources, so they follow the language
     * applied in onCreateView.
     */
    private AppCompatTextView txt_Address, txt_whatsapp, txt_wechat, txt_skype, txt_qq, txt_persnal_detail, txt_login_detail,
            txt_username, txt_password, txt_conf_password, txt_email, txt_company_name, txt_firstname, txt_last_name, txt_mobileno,
            txt_phoneno, txt_city, txt_state, txt_country, txt_delivery_type, txt_gender, actv_mobile_country_code, txt_zipcode,
            actv_business_type, actv_country, actv_country_code, actv_how_do_you_know_us;
    /**
     * aciv_done triggers validation and submit through onClick, and languageTrans gives it the
     * sign_in label.
     */
    private AppCompatButton acbtn_submit, aciv_done, aciv_reset;
    /**
     * Editable fields that fillProfile fills from the stored profile and changeProfile reads back,
     * each as its current text, into the submit parameters. acet_zipcode also receives the code
     * picked in the zip popup.
     */
    private AppCompatEditText acet_user_name, acet_email, acet_zipcode, acet_first_name,
            acet_last_name, acet_skype, acet_qq, acet_wechat, acet_whatsapp, acet_phone_no,
            acet_address, acet_mobile_no, acet_comapy_name;

    /**
     * Holds only the most recently created popup. Each setPopupFor method replaces it before
     * showing, so close buttons, item picks and onFling act on the popup opened last. It stays
     * null until the first popup opens.
     */
    private PopupWindow popupWindow;

    private AppCompatRadioButton acrb_male, acrb_female;
    /**
     * Picker views that show the chosen display names and act as tap targets; each opens its popup
     * through onClick, and fillProfile writes Select into them when the stored value is empty.
     */
    private AppCompatTextView tv_country, tv_city, tv_state, tv_zipcode, tv_gender, tv_businesstype;
    /**
     * Each lookup pick is held as a pair, such as countryCode and strCountryCode, and the popup
     * item handlers always assign both together. An empty string means nothing has been picked.
     * fillProfile starts them from the stored profile, so a submit without new picks keeps it.
     */
    private String strCountryCode = "", bussiness_image_name = "", countryCode = "", stateCode = "", strStateCode = "",
            cityCode = "", zipCode = "", strCityCode = "", strZipCode = "", strGender="";
    /**
     * The business type pair, set together by fillProfile and by the business type popup;
     * changeProfile posts strBusinesstypeCode.
     */
    private String strBusinesstypeCode = "", businessCode = "";
    /**
     * Each lookup list is replaced wholesale by a successful response. The country and business
     * type taps open a popup only when their list is non-empty; the state, city and zip replies
     * open theirs when they hold entries.
     */
    private ArrayList<CountryFillData> country_data = new ArrayList<>();
    private ArrayList<CountryFillData> bussinesstype_data = new ArrayList<>();
    private ArrayList<CountryFillData> how_do_you_know_us_data = new ArrayList<>();
    private ArrayList<StateFillData> state_data = new ArrayList<>();
    private ArrayList<CityFillData> city_data = new ArrayList<>();
    private ArrayList<ZipFillData> zip_data = new ArrayList<>();
    /**
     * Filled only by getBusinessType. The business type tap opens its popup from this list and
     * does nothing while it is empty, for example before that reply arrives.
     */
    private ArrayList<BusinesstypeFillData> business_data = new ArrayList<>();
    /**
     * The host activity, taken in onCreate. Popups, dialogs, alerts and inflation all run against
     * it, so it must be set before onCreateView runs.
     */
    private Activity activity;
    /**
     * Resources used by languageTrans and onResume for every label; it is assigned in
     * onCreateView, so those calls must come after that assignment.
     */
    private Resources resources;
    /**
     * The two fixed gender choices, built in onCreateView and shown by the gender popup; the
     * picked text becomes strGender.
     */
    ArrayList<FillKeyToSymbol> arraygender = null;
    /**
     * Built from the stored language code and made the default locale in onCreateView.
     */
    private Locale myLocale;
    private LinearLayout ll_how_to_know_other, ll_suserconf_location, ll_kam_code, ll_kam_person;

    /**
     * Preference helper taken from the base fragment; it supplies the language and stores the IP
     * address.
     */
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * Turns raw touches passed in by onTouch into callbacks on this fragment, of which onFling is
     * the only one that acts.
     */
    private GestureDetectorCompat gDetector = null;
    /**
     * Public address read from preferences in onCreateView and posted as IPLocation on submit.
     */
    private String IP;

    /**
     * Captures the activity and preference helper once, and binds gDetector to this fragment as
     * its gesture listener, before any view or popup exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        gDetector = new GestureDetectorCompat(getActivity(), this);
    }

    /**
     * Inflates the form, applies the stored language to the activity configuration, and binds
     * every view and listener. It then fills the gender list and labels, and starts the profile
     * and lookup requests when a connection exists. The IP address request is sent whatever the
     * connectivity result.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View profile = inflater.inflate(R.layout.profile, container, false);
        // A tap on the bare background reaches onClick, where no case matches its id, so it does
        // nothing.
        profile.setOnClickListener(this);

        resources = getResources();

        // The stored language code becomes the default locale and the activity configuration, so
        // string resources fetched after this point, including those read by languageTrans,
        // resolve in that language.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        // Binding must finish before languageTrans or the fillProfile reply run, since both write
        // into these views.
        txt_login_detail = (AppCompatTextView) profile.findViewById(R.id.txt_login_detail);
        txt_username = (AppCompatTextView) profile.findViewById(R.id.txt_username);
        acet_user_name = (AppCompatEditText) profile.findViewById(R.id.acet_user_name);
        txt_email = (AppCompatTextView) profile.findViewById(R.id.txt_email);
        acet_email = (AppCompatEditText) profile.findViewById(R.id.acet_email);
        txt_persnal_detail = (AppCompatTextView) profile.findViewById(R.id.txt_persnal_detail);
        txt_firstname = (AppCompatTextView) profile.findViewById(R.id.txt_firstname);
        acet_first_name = (AppCompatEditText) profile.findViewById(R.id.acet_first_name);
        txt_last_name = (AppCompatTextView) profile.findViewById(R.id.txt_last_name);
        acet_last_name = (AppCompatEditText) profile.findViewById(R.id.acet_last_name);
        txt_company_name = (AppCompatTextView) profile.findViewById(R.id.txt_company_name);
        acet_comapy_name = (AppCompatEditText) profile.findViewById(R.id.acet_comapy_name);

        acet_zipcode = (AppCompatEditText) profile.findViewById(R.id.acet_zipcode);
        txt_mobileno = (AppCompatTextView) profile.findViewById(R.id.txt_mobileno);

        acet_mobile_no = (AppCompatEditText) profile.findViewById(R.id.acet_mobile_no);
        txt_Address = (AppCompatTextView) profile.findViewById(R.id.txt_Address);
        acet_address = (AppCompatEditText) profile.findViewById(R.id.acet_address);
        txt_phoneno = (AppCompatTextView) profile.findViewById(R.id.txt_phoneno);
        acet_phone_no = (AppCompatEditText) profile.findViewById(R.id.acet_phone_no);
        txt_whatsapp = (AppCompatTextView) profile.findViewById(R.id.txt_whatsapp);
        acet_whatsapp = (AppCompatEditText) profile.findViewById(R.id.acet_whatsapp);
        txt_wechat = (AppCompatTextView) profile.findViewById(R.id.txt_wechat);
        acet_wechat = (AppCompatEditText) profile.findViewById(R.id.acet_wechat);
        txt_skype = (AppCompatTextView) profile.findViewById(R.id.txt_skype);
        acet_skype = (AppCompatEditText) profile.findViewById(R.id.acet_skype);
        txt_qq = (AppCompatTextView) profile.findViewById(R.id.txt_qq);
        acet_qq = (AppCompatEditText) profile.findViewById(R.id.acet_qq);

        // Each picker view is both display and tap target; the click goes to onClick, which opens
        // the matching popup or sends the matching request.
        txt_gender = (AppCompatTextView) profile.findViewById(R.id.txt_gender);
        tv_gender = (AppCompatTextView) profile.findViewById(R.id.tv_gender);
        tv_gender.setOnClickListener(this);
        txt_country = (AppCompatTextView) profile.findViewById(R.id.txt_country);
        tv_country = (AppCompatTextView) profile.findViewById(R.id.tv_country);
        tv_country.setOnClickListener(this);
        txt_state = (AppCompatTextView) profile.findViewById(R.id.txt_state);
        tv_state = (AppCompatTextView) profile.findViewById(R.id.tv_state);
        tv_state.setOnClickListener(this);
        txt_city = (AppCompatTextView) profile.findViewById(R.id.txt_city);
        tv_city = (AppCompatTextView) profile.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);

        txt_zipcode = (AppCompatTextView) profile.findViewById(R.id.txt_zipcode);
        tv_zipcode = (AppCompatTextView) profile.findViewById(R.id.tv_zipcode);
        tv_zipcode.setOnClickListener(this);
        tv_businesstype = (AppCompatTextView) profile.findViewById(R.id.tv_businesstype);
        tv_businesstype.setOnClickListener(this);

        profile.findViewById(R.id.aciv_done).setOnClickListener(this);
        profile.findViewById(R.id.aciv_reset).setOnClickListener(this);
        aciv_done = (AppCompatButton) profile.findViewById(R.id.aciv_done);
        aciv_reset = (AppCompatButton) profile.findViewById(R.id.aciv_reset);

        // The gender choices are fixed English labels, not server data, so the gender popup needs
        // no request and opens at once.
        FillKeyToSymbol gender_key_male = new FillKeyToSymbol("Male");
        FillKeyToSymbol gender_key_female = new FillKeyToSymbol("Female");
        arraygender = new ArrayList<>();
        arraygender.add(gender_key_male);
        arraygender.add(gender_key_female);
        languageTrans();

        // Without a connection only an alert is shown. The fields keep their hints and the lookup
        // lists stay empty, so the country and business type taps do nothing.
        if (NetworkStatus.getConnectivityStatusString(activity)) {
            // The spinner is handed to fillProfile, whose reply, error and exception paths each
            // dismiss it; the lookup requests run without it.
            final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
            fillProfile(progress);
            // getCountry and getBusinessType run alongside fillProfile with no ordering between
            // their replies; they only fill lists for later taps.
            getCountry();

            getBusinessType();
        } else
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);


        // Sent whether or not the device is online. Its reply is written to preferences later, so
        // the read on the next line returns the address stored before this call.
        getIpAddress();
        IP = preferenceUtility.getIPAddress();
        languageTrans();

        return profile;
    }

    /**
     * Writes every label, hint and default picker text from resources. It resets the picker views
     * to the select text, so any call made after fillProfile's reply would overwrite the values
     * that reply wrote.
     */
    private void languageTrans() {
        txt_login_detail.setText(resources.getText(R.string.login_detail));
        txt_username.setText(resources.getText(R.string.username));
        acet_user_name.setHint(resources.getText(R.string.username));
        txt_email.setText(resources.getText(R.string.email));
        acet_email.setHint(resources.getText(R.string.email));
        txt_persnal_detail.setText(resources.getText(R.string.personal_detail));
        txt_firstname.setText(resources.getText(R.string.firstname));
        acet_first_name.setHint(resources.getText(R.string.firstname));
        txt_last_name.setText(resources.getText(R.string.last_name));
        acet_last_name.setHint(resources.getText(R.string.last_name));
        txt_gender.setText(resources.getText(R.string.gender));
        tv_gender.setText(resources.getText(R.string.select));
        txt_country.setText(resources.getText(R.string.country));
        tv_country.setText(resources.getText(R.string.select));
        txt_state.setText(resources.getText(R.string.state));
        tv_state.setText(resources.getText(R.string.select));
        txt_city.setText(resources.getText(R.string.city));
        tv_city.setText(resources.getText(R.string.select));

        acet_zipcode.setHint(resources.getString(R.string.zipcode));
        txt_zipcode.setText(resources.getText(R.string.zipcode));
        txt_company_name.setText(resources.getText(R.string.company_name));
        acet_comapy_name.setHint(resources.getText(R.string.company_name));
        txt_mobileno.setText(resources.getText(R.string.mobile_no));
        acet_mobile_no.setHint(resources.getText(R.string.mobile_no));
        txt_Address.setText(resources.getText(R.string.address));
        acet_address.setHint(resources.getText(R.string.address));
        txt_phoneno.setText(resources.getText(R.string.phone_no));
        acet_phone_no.setHint(resources.getText(R.string.phone_no));
        txt_whatsapp.setText(resources.getText(R.string.whatsapp));
        acet_whatsapp.setHint(resources.getText(R.string.whatsapp));
        txt_wechat.setText(resources.getText(R.string.wechat));
        acet_wechat.setHint(resources.getText(R.string.wechat));
        txt_skype.setText(resources.getText(R.string.skype));
        acet_skype.setHint(resources.getText(R.string.skype));
        txt_qq.setText(resources.getText(R.string.qq));
        acet_qq.setHint(resources.getText(R.string.qq));

        // The submit button reuses the sign_in label.
        aciv_done.setText(resources.getText(R.string.sign_in));

    }

    /**
     * Each time the fragment resumes, shows the action bar and sets this screen's back icon, title
     * and back handling on the activity's toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        // Change toolbar in this fragment specially
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        setToolBarText().setText(resources.getString(R.string.profile));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Back on the toolbar pops the fragment back stack at once, leaving the form without
        // sending it.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }


    /**
     * Queues a GET to a public service that answers with the caller's address as plain text, and
     * stores the reply through preferenceUtility. Errors are ignored, which leaves the stored
     * value as it was.
     */
    public String getIpAddress() {
        // A one-element array lets the anonymous listener write to a local variable that must stay
        // effectively final.
        final String[] ip = {null};
        // A new request queue built from the fragment context serves just this call, while the
        // other requests go through the ApplicationLoader queue.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        String urlip = "http://checkip.amazonaws.com/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlip, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ip[0] = response;
                // The raw response body is stored unchanged, and this stored value is what later
                // reads of the IP address see.
                preferenceUtility.setIPAddress(ip[0]);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        queue.add(stringRequest);
        // The request runs asynchronously, so this element is read before any reply can arrive;
        // the preference is where the result lands.
        return ip[0];
    }


    /**
     * Dispatches taps from the form. Submit runs only when online and only when
     * checkForValidations reports no error. Each lookup picker either opens a popup from a list
     * already loaded or sends a request whose reply opens it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aciv_done:
                if (NetworkStatus.getConnectivityStatusString(activity)) {
                    // checkForValidations returns true when it found an error, so the profile is
                    // sent only when it returns false.
                    if (!checkForValidations())
                        changeProfile();
                } else CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                break;
            // Country and business type popups open only when their list already holds data.
            case R.id.tv_businesstype:
                // An empty list, for instance before getBusinessType has answered or after it
                // failed, leaves the tap without effect.
                if (business_data.size() > 0)
                    setPopupForBusinesstype(getString(R.string.businesstype), business_data);
                break;
            case R.id.tv_city:
                // getCity replaces city_data when its response arrives and opens the popup with it.
                getCity();
                break;
            case R.id.tv_country:
                // The same rule as business type: the popup needs country_data from getCountry to
                // hold at least one entry.
                if (country_data.size() > 0)
                    setPopupForCountry(getString(R.string.country), country_data);
                break;
            case R.id.tv_gender:
                // Gender needs nothing from the server, so its popup opens straight away from
                // arraygender.
                setPopupForGender(getString(R.string.gender), arraygender);
                break;
            case R.id.tv_state:
                // The state request carries the country code picked so far; its reply opens the
                // popup.
                getState();
                break;
            case R.id.tv_zipcode:

                // The zip request carries the city code picked so far; its reply opens the
                // popup.
                getZipCode();
                break;
        }
    }

    /**
     * Builds and shows the gender picker: a popup with a title, a close button and a filterable
     * list from KeytoSymbolAdapter. A pick sets strGender and the gender text, then dismisses the
     * popup.
     */
    private void setPopupForGender(String titleTag, ArrayList<FillKeyToSymbol> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Height is the screen height less 2.27 toolbar heights, and width is five sevenths of the
        // screen width with integer division first. On a 1080 by 1920 screen with a 168 pixel
        // toolbar, width is 1080 / 7 = 154, times 5 = 770, and height is 1920 - 381.36, truncated
        // to 1538.
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = size.x / 7 * 5;

        // Looked up in the activity rather than in this fragment's view, and passed as the parent
        // to inflate below; LayoutInflater attaches the inflated layout to a non-null parent and
        // returns that parent.
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = li.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        // Touches on the popup go to onTouch, which feeds gDetector so that a fling can close the
        // popup.
        popup_layout.setOnTouchListener(this);

        // The adapter filters masterList for the search box and reports picks through the listener
        // set below.
        final KeytoSymbolAdapter adapter = new KeytoSymbolAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);

        // Each keystroke refilters the list with the whole current text; the before and after
        // callbacks have no work.
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Created before the pick listener is set, and stored in the shared field that the
        // listener, the close button and onFling all dismiss.
        popupWindow = new PopupWindow(activity);
        adapter.setOnClickListener(new KeytoSymbolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                // An empty name clears the pick and shows the tag text instead.
                if (TextUtils.isEmpty(name)) {
                    strGender = "";
                    tv_gender.setText(tag);
                } else {
                    // Only the text before any colon is kept, and a name without one, such as
                    // Female, is kept whole, so strGender holds the label itself.
                    String[] nameCode = name.split(":");
                    strGender = nameCode[0];
                    tv_gender.setText(nameCode[0]);
                }
                popupWindow.dismiss();
            }
        });



        // The search box is shown only when the title equals the hintcountry string; this popup is
        // called with the gender string.
        if (titleTag.equals(getString(R.string.hintcountry)))
            acet_search_country.setVisibility(View.VISIBLE);

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        // The title is fixed English text; titleTag is used only for the search box check and for
        // the adapter.
        actv_title.setText("Gender");
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        // Fixed size lets the list skip relayout when filtering changes its items. Touches still
        // reach onTouch, which returns false for rv_list so scrolling and item clicks keep
        // working.
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);

        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        // Focusable so the search box can take typing; outside touches dismiss the popup, and the
        // keyboard pans the window rather than resizing it.
        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        // Placed at the left edge and 1.42 toolbar heights down: a 168 pixel toolbar gives an
        // offset of 238.56, truncated to 238.
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));

        // However the popup closes, by pick, close button, outside touch or fling, the activity's
        // keyboard state is then set to always hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Same popup as the gender one but backed by BusinessTypeAdapter, with the search box shown. A
     * pick stores the code in businessCode and strBusinesstypeCode and shows the name in
     * tv_businesstype.
     */
    private void setPopupForBusinesstype(String titleTag, ArrayList<BusinesstypeFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = size.x / 7 * 5;

        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = li.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);

        final BusinessTypeAdapter adapter = new BusinessTypeAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);

        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The listener dismisses popupWindow, which is assigned further down but before the popup
        // is shown, so by the time an item can be tapped the field holds this popup.
        adapter.setOnClickListener(new BusinessTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                // Picks apply only when the title is the business type string, which is the title
                // onClick passes.
                if (titleTag.equals(activity.getString(R.string.businesstype))) {
                    if (TextUtils.isEmpty(name)) {
                        businessCode = "";
                        strBusinesstypeCode = businessCode;
                        tv_businesstype.setText(tag);
                    } else {
                        // Names carry display text and code joined by a colon. Trace: a name of
                        // Retailer:7 gives nameCode = [Retailer, 7], so both codes become 7 and
                        // the view shows Retailer.
                        String[] nameCode = name.split(":");
                        businessCode = nameCode[1];
                        strBusinesstypeCode = businessCode;
                        tv_businesstype.setText(nameCode[0]);
                    }
                }
                popupWindow.dismiss();
            }
        });

        // The search box starts hidden in the shared layout and is shown here for the business
        // type title.
        if (titleTag.equals(getString(R.string.businesstype)))
            acet_search_country.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(activity);

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Country variant of the popup, backed by CountryAdapter. A pick sets countryCode,
     * strCountryCode and the country text, which later state and city requests send; the state and
     * city fields keep their earlier values until picked again.
     */
    private void setPopupForCountry(String titleTag, ArrayList<CountryFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = size.x / 7 * 5;

        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = li.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);

        final CountryAdapter adapter = new CountryAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);

        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adapter.setOnClickListener(new CountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                if (titleTag.equals(activity.getString(R.string.country))) {
                    if (TextUtils.isEmpty(name)) {
                        countryCode = "";
                        strCountryCode = countryCode;
                        tv_country.setText(tag);
                    } else {
                        // Example: a name of Kenya:12 puts 12 in both country fields and Kenya in
                        // tv_country.
                        String[] nameCode = name.split(":");
                        countryCode = nameCode[1];
                        strCountryCode = countryCode;
                        tv_country.setText(nameCode[0]);
                    }
                }
                popupWindow.dismiss();
            }
        });

        if (titleTag.equals(getString(R.string.country)))
            acet_search_country.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(activity);

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * State variant, backed by StateAdapter. A pick sets stateCode, strStateCode and the state
     * text; getCity sends strStateCode, so the city list follows this pick.
     */
    private void setPopupForState(String titleTag, ArrayList<StateFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = size.x / 7 * 5;

        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = li.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);

        final StateAdapter adapter = new StateAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);

        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Applied only under the state title, which getState's reply always passes.
        adapter.setOnClickListener(new StateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                if (titleTag.equals(activity.getString(R.string.state))) {
                    if (TextUtils.isEmpty(name)) {
                        stateCode = "";
                        strStateCode = stateCode;
                        tv_state.setText(tag);
                    } else {
                        String[] nameCode = name.split(":");
                        stateCode = nameCode[1];
                        strStateCode = stateCode;
                        tv_state.setText(nameCode[0]);
                    }
                }
                popupWindow.dismiss();
            }
        });

        if (titleTag.equals(getString(R.string.state)))
            acet_search_country.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(activity);

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * City variant, backed by CityAdapter. A pick sets cityCode, strCityCode and the city text;
     * getZipCode sends strCityCode.
     */
    private void setPopupForCity(String titleTag, ArrayList<CityFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = size.x / 7 * 5;

        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = li.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);

        final CityAdapter adapter = new CityAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);

        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adapter.setOnClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                if (titleTag.equals(activity.getString(R.string.city))) {
                    if (TextUtils.isEmpty(name)) {
                        cityCode = "";
                        strCityCode = cityCode;
                        tv_city.setText(tag);
                    } else {
                        String[] nameCode = name.split(":");
                        cityCode = nameCode[1];
                        strCityCode = cityCode;
                        tv_city.setText(nameCode[0]);
                    }
                }
                popupWindow.dismiss();
            }
        });

        if (titleTag.equals(getString(R.string.city)))
            acet_search_country.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(activity);

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Zip variant, backed by ZipAdapter. It has no picker view: the picked code is written into
     * the editable zip field, where the user can still change it, and changeProfile posts that
     * field's text.
     */
    private void setPopupForZip(String titleTag, ArrayList<ZipFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int popupHeight = (int) (size.y - (getBaseToolBar().getHeight() * 2.27));
        int popupWidth = size.x / 7 * 5;

        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup_layout = li.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);

        final ZipAdapter adapter = new ZipAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = (AppCompatEditText) popup_layout.findViewById(R.id.acet_search_country);

        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adapter.setOnClickListener(new ZipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, String name) {
                if (titleTag.equals(activity.getString(R.string.zipcode))) {
                    if (TextUtils.isEmpty(name)) {
                        zipCode = "";
                        strZipCode = zipCode;

                    } else {
                        // Here the code part, not the display part, is what ends up in the form: a
                        // name of Central:560001 leaves 560001 in the field.
                        String[] nameCode = name.split(":");
                        zipCode = nameCode[1];
                        strZipCode = zipCode;

                    }
                }
                // Runs after either branch, so an empty pick also clears the zip field.
                acet_zipcode.setText(strZipCode);
                popupWindow.dismiss();
            }
        });

        if (titleTag.equals(getString(R.string.zipcode)))
            acet_search_country.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(activity);

        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = (RecyclerView) popup_layout.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        rv_list.setOnTouchListener(this);
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);

        popupWindow.setHeight(popupHeight);
        popupWindow.setWidth(popupWidth);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background)));
        popupWindow.showAtLocation(popup_layout, Gravity.NO_GRAVITY, 0, (int) (getBaseToolBar().getMeasuredHeight() * 1.42));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Loads the business type list with a POST that has no parameters. On success business_data is
     * replaced with the parsed RESULT array for later taps; no popup opens.
     */
    private void getBusinessType() {
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.FillBusinessType), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    // SUCCESS is compared as the string 1; getString throws when the key is
                    // missing, and the catch below logs that.
                    if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                        if (new JSONObject(response).getJSONArray(StaticDataUtility.RESULT) != null) {
                            business_data = CommonUtility.parseDataBusiness(object.getJSONArray(StaticDataUtility.RESULT));
                            Log.d("", "" + String.valueOf(country_data));
                        }
                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        if (message.equals(getString(R.string.invalid_password)))
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and the list keeps its previous content.
                    System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors go to the shared error dialog.
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
        };

        // Added under the change_profile tag, which the other lookup and submit requests here use
        // as well.
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }

    /**
     * Loads the country list the same way as getBusinessType, replacing country_data for the
     * country tap; no popup opens from this reply.
     */
    private void getCountry() {
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.BindCountry), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                        if (new JSONObject(response).getJSONArray(StaticDataUtility.RESULT) != null) {
                            country_data = CommonUtility.parseDataCountry(object.getJSONArray(StaticDataUtility.RESULT));
                            Log.d("", "" + String.valueOf(country_data));
                        }
                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        if (message.equals(getString(R.string.invalid_password)))
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                    }
                } catch (Exception e) {
                    System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }

    /**
     * Sends CON_CODE from strCountryCode, the stored or last picked country. On success,
     * state_data is replaced and, when it holds entries, shown in the state popup.
     */
    private void getState() {

        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.BindState), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    // On success the list is swapped and the popup opens from this reply, so each
                    // tap shows the states for the current strCountryCode.
                    if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                        if (new JSONObject(response).getJSONArray(StaticDataUtility.RESULT) != null) {
                            state_data = CommonUtility.parseDataState(object.getJSONArray(StaticDataUtility.RESULT));
                            Log.d("", "" + String.valueOf(country_data));
                            // An empty list opens nothing, so a tap with no country picked, or
                            // with a country that has no states, shows no popup.
                            if (state_data.size() > 0)
                                setPopupForState(getString(R.string.state), state_data);
                        }
                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        if (message.equals(getString(R.string.invalid_password)))
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                    }
                } catch (Exception e) {
                    System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            // Sent as form parameters; an empty strCountryCode goes out as an empty value.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("CON_CODE", strCountryCode);

                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }

    /**
     * Sends CITY_CODE from strCityCode. On success, zip_data is replaced and, when it holds
     * entries, shown in the zip popup.
     */
    private void getZipCode() {

        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.BindZipCode), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                        if (new JSONObject(response).getJSONArray(StaticDataUtility.RESULT) != null) {
                            zip_data = CommonUtility.parseDataZip(object.getJSONArray(StaticDataUtility.RESULT));
                            Log.d("", "" + String.valueOf(country_data));
                            // As with states, an empty list opens no popup and the zip field is
                            // left as it was.
                            if (zip_data.size() > 0)
                                setPopupForZip(getString(R.string.zipcode), zip_data);
                        }
                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        if (message.equals(getString(R.string.invalid_password)))
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                    }
                } catch (Exception e) {
                    System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            // Only the city code is sent, so the zip list depends on the city pick alone.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("CITY_CODE", strCityCode);

                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }

    /**
     * Sends the picked country and state codes. On success, city_data is replaced and, when it
     * holds entries, shown in the city popup.
     */
    private void getCity() {
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.Bindcity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                        if (new JSONObject(response).getJSONArray(StaticDataUtility.RESULT) != null) {
                            city_data = CommonUtility.parseDataCity(object.getJSONArray(StaticDataUtility.RESULT));
                            Log.d("", "" + String.valueOf(country_data));
                            // The city popup opens only for a non-empty reply, from the list just
                            // stored.
                            if (city_data.size() > 0)
                                setPopupForCity(getString(R.string.city), city_data);
                        }
                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        if (message.equals(getString(R.string.invalid_password)))
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                    }
                } catch (Exception e) {
                    System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            // Both codes come from the stored profile until new picks replace them.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("CON_CODE", strCountryCode);
                params.put("REG_CODE", strStateCode);

                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");

    }


    /**
     * Sends the edited profile. A spinner covers the call. Success shows a non-cancelable dialog
     * with the server's message, whose Ok button leaves the screen; failure shows the server
     * message as an alert.
     */
    private void changeProfile() {
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();

        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.ChangeProfile), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed first, so the spinner is gone before either dialog shows.
                    progress.dismiss();
                    if (new JSONObject(response).getString(StaticDataUtility.SUCCESS).equals("1")) {
                        // Inflated with no parent, since Dialog.setContentView attaches it.
                        final View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);

                        final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                        tv_dialog_ok.setText("Ok");
                        AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                        // The server's RESULT text becomes the dialog message.
                        tv_error_string.setText(new JSONObject(response).getString(StaticDataUtility.RESULT));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Puts 10 pixels above the app name line shown under the message.
                        params.setMargins(0, 10, 0, 0);

                        AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                        tv_thank_you.setVisibility(View.VISIBLE);
                        tv_thank_you.setText(activity.getString(R.string.app_name));
                        tv_thank_you.setLayoutParams(params);

                        final Dialog dialog = new Dialog(activity);
                        // Not cancelable, so back and outside touches cannot close it; only Ok
                        // does.
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(inf);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                        dialog.show();

                        // Ok pops the back stack first and then closes the dialog, returning to
                        // the previous screen in one step.
                        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
                                dialog.dismiss();
                            }
                        });

                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        // Unlike the lookup requests, a message other than invalid_password is
                        // still shown here, with different alert flags.
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        if (message.equals(getString(R.string.invalid_password)))
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                        else CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                    }
                } catch (Exception e) {
                    // A parse error closes the spinner and is only printed, so the user sees no
                    // message.
                    if (progress != null) progress.dismiss();
                    System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner is closed before the error dialog opens.
                progress.dismiss();
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the common parameters, then adds each form field as text. Volley
                // calls getParams when it builds the body, so the values sent are those in the
                // fields at that moment.
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put("UserId", acet_user_name.getText().toString());
                params.put("EMailId", acet_email.getText().toString());
                params.put("FirstName", acet_first_name.getText().toString());
                params.put("LastName", acet_last_name.getText().toString());
                params.put("Gender", strGender);
                // Con_Code takes countryCode while the other codes take their str copies; every
                // assignment sets both members of a pair to the same value.
                params.put("Con_Code", countryCode);
                params.put("Reg_Code", strStateCode);
                params.put("City_Code", strCityCode);
                params.put("PinCode", acet_zipcode.getText().toString());
                params.put("CompanyName", acet_comapy_name.getText().toString());
                params.put("Address", acet_address.getText().toString());

                // The country and area code fields are sent as empty values.
                params.put("MobileCCode", "");
                params.put("MobileNo", acet_mobile_no.getText().toString());
                params.put("TeleCCode", "");
                params.put("TeleACode", "");
                params.put("TelephoneNo", acet_phone_no.getText().toString());
                // IP is the address read from preferences in onCreateView.
                params.put("IPLocation", IP);
                params.put("WhatsApp", acet_whatsapp.getText().toString());
                params.put("WeChat", acet_wechat.getText().toString());
                params.put("QQID", acet_qq.getText().toString());
                params.put("SkypeId", acet_skype.getText().toString());
                params.put("TrackType", "Android");

                // Carries the business type code from fillProfile or from the last pick, never the
                // shown name.
                params.put("BusinessType", strBusinesstypeCode);
                return params;
            }
        };
        // Shares the change_profile tag with the lookup requests.
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, so one submit marks at most
     * one field, and returns true when an error was found. Example: with an empty first name and a
     * malformed email, only the first name gets an error.
     */
    private boolean checkForValidations() {
        boolean hasError;
        if (TextUtils.isEmpty(acet_user_name.getText().toString().trim())) {
            // The shared validation message has its user_name1 text replaced by the field's label,
            // giving one message per field from one resource.
            acet_user_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1), getString(R.string.username)));
            hasError = true;
        }

        else if (TextUtils.isEmpty(acet_first_name.getText().toString().trim())) {
            acet_first_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1),
                    getString(R.string.firstname)));
            hasError = true;
        }  else if (TextUtils.isEmpty(acet_last_name.getText().toString().trim())) {
            acet_last_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1),
                    getString(R.string.last_name)));
            hasError = true;
        } else if (TextUtils.isEmpty(acet_comapy_name.getText().toString().trim())) {
            acet_comapy_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1),
                    getString(R.string.company_name)));
            hasError = true;
        }  else if (TextUtils.isEmpty(acet_email.getText().toString().trim())) {
            acet_email.setError(getString(R.string.email_hint_error));
            hasError = true;
        } else if (!CommonUtility.isValidEmailId(acet_email.getText().toString().trim())) {
            acet_email.setError(getString(R.string.email_validation));
            hasError = true;
        } else if (tv_businesstype.getText().toString().trim().equals("Select")) {
            CommonUtility.commomAlert(activity, getString(R.string.ok), "BusinessType is required.", "",
                    false, false);
            hasError = true;
        }
        else hasError = false;
        return hasError;
    }

    /**
     * Fetches the stored profile with the common parameters and fills every field, picker text and
     * code pair from the first RESULT entry. The spinner passed in is dismissed on every path, and
     * failures after the fragment has left its activity show nothing.
     */
    private void fillProfile(final CustomProgressDialog progress) {
        StringRequest fill_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.FillProfile), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    if (new JSONObject(response).getString(StaticDataUtility.SUCCESS).equals("1")) {
                        // The stored lookup codes are read as well, so a submit without new picks
                        // posts them back unchanged.
                        JSONObject jsonObject = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).getJSONObject(0);

                        // optString returns an empty string for a missing key, so each missing
                        // value clears its field.
                        String data = jsonObject.optString(StaticDataUtility.UserId);
                        acet_user_name.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.EMailId);
                        acet_email.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.FirstName);
                        acet_first_name.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.LastName);
                        acet_last_name.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.CompanyName);
                        acet_comapy_name.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.MobileNo);
                        acet_mobile_no.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.EMailId);
                        acet_email.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.Address);
                        acet_address.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.TelephoneNo);
                        acet_phone_no.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.WhatsApp);
                        acet_whatsapp.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.WeChat);
                        acet_wechat.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.SkypeId);
                        acet_skype.setText((data == null || data.equals("")) ? "" : data);
                        data = jsonObject.optString(StaticDataUtility.QQID);
                        acet_qq.setText((data == null || data.equals("")) ? "" : data);
                        // A stored F shows Female, any other non-empty value shows Male, and an
                        // empty value shows Select.
                        data = jsonObject.optString(StaticDataUtility.Gender);
                        if (data.equals(""))
                            tv_gender.setText("Select");
                        else if(data.equals("F"))
                            tv_gender.setText("Female");
                        else tv_gender.setText("Male");
                        // strGender takes the shown label, Female or Male, not the stored letter,
                        // matching what the gender popup sets; it stays empty when nothing is
                        // stored.
                        strGender = data.equals("") ? "" : tv_gender.getText().toString();

                        // Country, state and city names fill the display text, and an empty value
                        // shows "Select".
                        data = jsonObject.optString(StaticDataUtility.Country);
                        if (data.equals(""))
                            tv_country.setText("Select");
                        else tv_country.setText((data == null || data.equals("")) ? "" : data);

                        data = jsonObject.optString(StaticDataUtility.State);
                        if (data.equals(""))
                            tv_state.setText("Select");
                        else tv_state.setText((data == null || data.equals("")) ? "" : data);

                        data = jsonObject.optString(StaticDataUtility.CityName);
                        if (data.equals(""))
                            tv_city.setText("Select");
                        else tv_city.setText((data == null || data.equals("")) ? "" : data);

                        // The business type name is read under the literal key BusinessType1,
                        // while its code comes from the StaticDataUtility.BusinessType key below.
                        data = jsonObject.optString("BusinessType1");
                        if (data.equals(""))
                            tv_businesstype.setText("Select");
                        else tv_businesstype.setText((data == null || data.equals("")) ? "" : data);

                        // The zip code goes into the editable field; zipCode and strZipCode stay
                        // empty until the zip popup sets them.
                        data = jsonObject.optString(StaticDataUtility.PinCode);
                        acet_zipcode.setText((data == null || data.equals("")) ? "" : data);

                        // Each pair starts from the stored codes, so the state, city and zip
                        // requests, and a submit without new picks, use them.
                        countryCode = jsonObject.optString(StaticDataUtility.CON_CODE);
                        strCountryCode = countryCode;
                        stateCode = jsonObject.optString(StaticDataUtility.REG_CODE);
                        strStateCode = stateCode;
                        cityCode = jsonObject.optString(StaticDataUtility.CITY_CODE);
                        strCityCode = cityCode;
                        businessCode = jsonObject.optString(StaticDataUtility.BusinessType);
                        strBusinesstypeCode = businessCode;

                        // The spinner closes only after every field has been written.
                        progress.dismiss();
                    } else {
                        progress.dismiss();
                        // Once the fragment is no longer attached nothing more is shown, since
                        // getString needs the fragment's context.
                        if (getBaseActivity() == null || !isAdded()) return;
                        if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                            String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                            if (message.equals(getString(R.string.invalid_password)))
                                CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, including an empty RESULT array, dismisses the spinner and
                    // shows the generic went_wrong alert.
                    progress.dismiss();
                    System.out.println("Profile -- fillProfile -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                // Returns early once the fragment is detached, since getString below needs its
                // context.
                if (getBaseActivity() == null || !isAdded()) return;
                // A timeout shows the no-connection message. Any other error goes to the generic
                // dialog.
                if (error instanceof TimeoutError)
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                else
                    CommonUtility.showSomethingWentWrongDialog(activity, "Profile -- fillProfile -- onErrorResponse --> ", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only the common parameters are sent.
                return CommonUtility.getCommonParameters();
            }
        };
        // Queued under its own tag, fill_profile.
        ApplicationLoader.getAppLoader().addRequestToQueue(fill_profile, "fill_profile");
    }

    private void setUpLists(ArrayList<RegistrationFillData> customList, String name, boolean countryLoaded) {
        if (customList != null)
            for (RegistrationFillData registrationFillData : customList) {
                if (registrationFillData.getNAME().equals(name)) {
                    registrationFillData.setSelection(true);
                    if (countryLoaded)
                        countryCode = registrationFillData.getCODE();
                }
            }
    }

    private void resetAllList(ArrayList<RegistrationFillData> arrayList) {
        for (RegistrationFillData fillData : arrayList)
            if (fillData.getSelection()) fillData.setSelection(false);
    }

    /**
     * onDown, onShowPress, onSingleTapUp and onLongPress take no action.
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

    /**
     * Reports scrolls as handled but triggers nothing.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * Dismisses the open popup on a fast leftward swipe that also ends higher than it began.
     * Example: from 600,900 to 400,850 at 900 px/s gives swipeX 200 > 120, slope 50 > 0 and xVel
     * 900 > 200, so the popup closes. A rightward swipe gives a negative swipeX and is ignored.
     * Any exception is printed, and the gesture is reported as unhandled.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        try {
            float startX = motionEvent.getRawX();
            float endX = motionEvent1.getRawX();
            float startY = motionEvent.getRawY();
            float endY = motionEvent1.getRawY();
            float slope = Math.abs(startY) - Math.abs(endY);
            float xVel = Math.abs(v);
            float swipeX = Math.abs(startX) - Math.abs(endX);
            if ((swipeX > 120) && slope > 0 && xVel > 200) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            System.out.println("DiamondSearch -- onFling --> " + e.getMessage());
        }
        return false;
    }

    /**
     * Every touch on the popup or its list goes to gDetector first. Touches are consumed
     * everywhere except on rv_list, so the list still scrolls and handles item taps while its
     * flings reach onFling too.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gDetector.onTouchEvent(motionEvent);
        return view.getId() != R.id.rv_list;
    }
    /**
     * Hides the keyboard as the view is torn down, so it does not stay open over the next screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonUtility.hideKeyboard(activity);
    }

}
