/*
 * Android registration screen: it collects login, personal, address, contact and business details,
 * checks them, and posts them all in one request. On creation it loads the country and
 * business-type lists. State, city and zip lists are fetched when their pickers are tapped, and
 * each request carries the codes already chosen, so picks run country, then state, then city, then
 * zip. Every list opens in a searchable popup whose item click writes a code field and a label;
 * validation and the final request read those code fields. The popups and the swipe handler that
 * dismisses them share one popupWindow field.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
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
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * Acts as its own click, touch, focus and gesture listener. onClick dispatches on view id, onTouch
 * passes popup touches to the gesture detector, onFocusChange serves the two password fields, and
 * the gesture callbacks let a fling close the open popup.
 */
public class Registartion extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, GestureDetector.OnGestureListener {
    private Activity activity;
    private Toolbar toolbar;
    private Resources resources;
    private AppCompatTextView actv_header_name;
    private AppCompatTextView txt_persnal_detail, txt_conatact_detail, txt_photoproof, txt_mobileno, txt_phoneno, txt_whatsapp, txt_wechat, txt_skype, txt_qq;
    private AppCompatEditText acet_first_name, acet_last_name, acet_comapy_name, acet_phone_no, acet_mobile_no,acet_zipcode, acet_whatsapp, acet_wechat, acet_skype, acet_qq, acet_address;
    private AppCompatTextView tv_gender, tv_businesstype, tv_country, tv_state, tv_city,  tv_zipcode;
    private AppCompatButton aciv_done_reg, aciv_reset_reg;
    private AppCompatImageView aciv_business_proof;
    /**
     * Selection state is kept as pairs that each popup click sets to the same value: countryCode
     * and strCountryCode, stateCode and strStateCode, cityCode and strCityCode, zipCode and
     * strZipCode, businessCode and strBusinesstypeCode. Validation reads countryCode,
     * strStateCode, strCityCode and strBusinesstypeCode. The state and city requests read
     * strCountryCode and strStateCode, and the zip request reads strCityCode. strGender,
     * bussiness_image_name, stringBussinessImage and IP go only into the registration request. All
     * start empty, and the reset button empties each of them except IP and businessCode.
     */
    private String strCountryCode = "", bussiness_image_name = "", countryCode = "", stateCode = "", strStateCode = "", cityCode = "", zipCode = "", strCityCode = "", strZipCode = "", strGender = "", IP = "", stringBussinessImage = "", strBusinesstypeCode = "", businessCode = "";
    /**
     * Each successful list reply replaces its list whole and never appends to it. A list stays
     * empty until its request succeeds, and onClick uses that emptiness to skip the country and
     * business popups. The reset button clears only the selection flags, so loaded entries survive
     * a reset.
     */
    private ArrayList<CountryFillData> country_data = new ArrayList<>();
    private ArrayList<StateFillData> state_data = new ArrayList<>();
    private ArrayList<CityFillData> city_data = new ArrayList<>();
    private ArrayList<ZipFillData> zip_data = new ArrayList<>();
    private ArrayList<BusinesstypeFillData> business_data = new ArrayList<>();
    /**
     * Built once in onCreate with two fixed entries. It is the only picker list not loaded from
     * the server, so the gender picker works offline.
     */
    private ArrayList<FillKeyToSymbol> arraygender = null;
    private AppCompatTextView txt_login_detail, txt_username, txt_email, txt_password, txt_conf_password, txt_firstname, txt_last_name, txt_gender, txt_country, txt_state, txt_city, txt_zipcode, txt_company_name, txt_Address;
    private AppCompatEditText acet_user_name, acet_password, acet_conf_password, acet_email;
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * Holds whichever popup was created last. Each setPopupFor method overwrites it, and the close
     * buttons, item clicks and onFling all dismiss through this field, so they act on the most
     * recent popup. It stays null until the first popup is built.
     */
    private PopupWindow popupWindow = null;
    /**
     * Created in onCreate with this activity as its listener, so events that onTouch passes in
     * reach onFling here.
     */
    private GestureDetectorCompat gDetector = null;
    /**
     * onClick sets it to the tapped proof image just before the gallery opens, and
     * onActivityResult draws the chosen bitmap into it. It must therefore be assigned before any
     * gallery result arrives.
     */
    private AppCompatImageView image_setup = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Setup order matters. The gesture detector and the preference helper exist before any
        // listener or request that uses them. All views are found before languageTrans writes
        // their texts. The startup list replies are only stored for later clicks, not drawn at
        // once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        activity = this;
        resources = activity.getResources();
        gDetector = new GestureDetectorCompat(activity, this);
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation button closes the screen directly and does not go through
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actv_header_name = toolbar.findViewById(R.id.actv_header_name_reg);
        actv_header_name.setText(getString(R.string.registation));
        txt_login_detail = findViewById(R.id.txt_login_detail);
        txt_username = findViewById(R.id.txt_username);
        acet_user_name = findViewById(R.id.acet_user_name);
        // When the username field loses focus with non-blank text, the server is asked whether the
        // name is taken. The request reads the field again when it is sent, so the trimmed text at
        // that moment is what gets checked. Blank text sends nothing.
        acet_user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String user_name = ((AppCompatEditText) v).getText().toString().trim();
                    if (!TextUtils.isEmpty(user_name)) {
                        checkIsUsetExist();
                    }
                }
            }
        });
        txt_password = findViewById(R.id.txt_password);
        acet_password = findViewById(R.id.acet_password);
        // Both password fields send clicks to onClick, which has no case for them, and focus
        // changes to onFocusChange, which clears the error marks on both fields together.
        acet_password.setOnClickListener(this);
        acet_password.setOnFocusChangeListener(this);
        txt_conf_password = findViewById(R.id.txt_conf_password);
        acet_conf_password = findViewById(R.id.acet_conf_password);
        acet_conf_password.setOnClickListener(this);
        acet_conf_password.setOnFocusChangeListener(this);
        txt_email = findViewById(R.id.txt_email);
        acet_email = findViewById(R.id.acet_email);
        txt_persnal_detail = findViewById(R.id.txt_persnal_detail);
        txt_firstname = findViewById(R.id.txt_firstname);
        acet_first_name = findViewById(R.id.acet_first_name);
        txt_last_name = findViewById(R.id.txt_last_name);
        acet_last_name = findViewById(R.id.acet_last_name);
        txt_company_name = findViewById(R.id.txt_company_name);
        acet_comapy_name = findViewById(R.id.acet_comapy_name);
        txt_mobileno = findViewById(R.id.txt_mobileno);
        acet_mobile_no = findViewById(R.id.acet_mobile_no);
        acet_zipcode = findViewById(R.id.acet_zipcode);
        txt_Address = findViewById(R.id.txt_Address);
        acet_address = findViewById(R.id.acet_address);
        txt_phoneno = findViewById(R.id.txt_phoneno);
        acet_phone_no = findViewById(R.id.acet_phone_no);
        txt_whatsapp = findViewById(R.id.txt_whatsapp);
        acet_whatsapp = findViewById(R.id.acet_whatsapp);
        txt_wechat = findViewById(R.id.txt_wechat);
        acet_wechat = findViewById(R.id.acet_wechat);
        txt_skype = findViewById(R.id.txt_skype);
        acet_skype = findViewById(R.id.acet_skype);
        txt_qq = findViewById(R.id.txt_qq);
        acet_qq = findViewById(R.id.acet_qq);
        txt_photoproof = findViewById(R.id.txt_photoproof);
        txt_gender = findViewById(R.id.txt_gender);
        tv_gender = findViewById(R.id.tv_gender);
        tv_gender.setOnClickListener(this);
        txt_country = findViewById(R.id.txt_country);
        tv_country = findViewById(R.id.tv_country);
        tv_country.setOnClickListener(this);
        txt_state = findViewById(R.id.txt_state);
        tv_state = findViewById(R.id.tv_state);
        tv_state.setOnClickListener(this);
        txt_city = findViewById(R.id.txt_city);
        tv_city = findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        tv_businesstype = findViewById(R.id.tv_businesstype);
        tv_businesstype.setOnClickListener(this);
        txt_zipcode = findViewById(R.id.txt_zipcode);
        tv_zipcode = findViewById(R.id.tv_zipcode);
        tv_zipcode.setOnClickListener(this);
        txt_conatact_detail = findViewById(R.id.txt_conatact_detail);
        aciv_done_reg = findViewById(R.id.aciv_done_reg);
        findViewById(R.id.aciv_done_reg).setOnClickListener(this);
        aciv_reset_reg = findViewById(R.id.aciv_reset_reg);
        findViewById(R.id.aciv_reset_reg).setOnClickListener(this);
        aciv_business_proof = findViewById(R.id.aciv_business_proof);
        aciv_business_proof.setTag(getString(R.string.business_proof));
        aciv_business_proof.setOnClickListener(this);
        // Gender entries are plain labels. The gender picker's item click stores the part of the
        // chosen name before any ':' as strGender.
        FillKeyToSymbol gender_key_male = new FillKeyToSymbol("Male");
        FillKeyToSymbol gender_key_female = new FillKeyToSymbol("Female");
        arraygender = new ArrayList<>();
        arraygender.add(gender_key_male);
        arraygender.add(gender_key_female);
        // Connectivity is checked only here at startup. When offline, the country and business
        // lists stay empty for the life of the screen, and their pickers ignore taps because
        // onClick requires a non-empty list. State, city and zip fetch on every tap, so this check
        // does not affect them.
        if (NetworkStatus.getConnectivityStatusString(activity)) {
            getCountry();
            getBusinessType();
        } else
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);

        // getIpAddress only starts a request, and its reply is saved to preferences later. The
        // next line therefore reads whatever address was saved before, possibly on an earlier
        // visit. That value is what Register sends as IPLocation.
        getIpAddress();
        IP = preferenceUtility.getIPAddress();
        languageTrans();
    }

    /**
     * Writes every label, hint and button text from resources, overwriting the header text set in
     * onCreate. The pickers start with the resource select text, which the reset button later
     * replaces with a literal "Select".
     */
    private void languageTrans() {
        actv_header_name.setText(resources.getText(R.string.registation));
        txt_login_detail.setText(resources.getText(R.string.login_detail));
        txt_username.setText(resources.getText(R.string.username1));
        acet_user_name.setHint(resources.getText(R.string.username));
        txt_email.setText(resources.getText(R.string.email1));
        acet_email.setHint(resources.getText(R.string.email));
        txt_password.setText(resources.getText(R.string.password1));
        acet_password.setHint(resources.getText(R.string.password));
        txt_conf_password.setText(resources.getText(R.string.conf_password1));
        acet_conf_password.setHint(resources.getText(R.string.confirm_password));
        txt_persnal_detail.setText(resources.getText(R.string.personal_detail));
        txt_firstname.setText(resources.getText(R.string.firstname1));
        acet_first_name.setHint(resources.getText(R.string.firstname));
        txt_last_name.setText(resources.getText(R.string.last_name1));
        acet_last_name.setHint(resources.getText(R.string.last_name));
        txt_gender.setText(resources.getText(R.string.gender1));
        tv_gender.setText(resources.getText(R.string.select));
        tv_zipcode.setText(resources.getText(R.string.select));
        tv_businesstype.setText(resources.getText(R.string.select));
        txt_country.setText(resources.getText(R.string.country1));
        tv_country.setText(resources.getText(R.string.select));
        txt_state.setText(resources.getText(R.string.state1));
        tv_state.setText(resources.getText(R.string.select));
        txt_city.setText(resources.getText(R.string.city1));
        tv_city.setText(resources.getText(R.string.select));
        txt_zipcode.setText(resources.getText(R.string.zipcode));
        acet_zipcode.setHint(resources.getString(R.string.zipcode));
        txt_company_name.setText(resources.getText(R.string.company_name1));
        acet_comapy_name.setHint(resources.getText(R.string.company_name));
        txt_mobileno.setText(resources.getText(R.string.mobile_no1));
        acet_mobile_no.setHint(resources.getText(R.string.mobile_no));
        txt_Address.setText(resources.getText(R.string.address1));
        acet_address.setHint(resources.getText(R.string.address));
        txt_phoneno.setText(resources.getText(R.string.phone_no1));
        acet_phone_no.setHint(resources.getText(R.string.phone_no));
        txt_whatsapp.setText(resources.getText(R.string.whatsapp));
        acet_whatsapp.setHint(resources.getText(R.string.whatsapp));
        txt_wechat.setText(resources.getText(R.string.wechat));
        acet_wechat.setHint(resources.getText(R.string.wechat));
        txt_skype.setText(resources.getText(R.string.skype));
        acet_skype.setHint(resources.getText(R.string.skype));
        txt_qq.setText(resources.getText(R.string.qq));
        acet_qq.setHint(resources.getText(R.string.qq));
        txt_photoproof.setText(resources.getText(R.string.business_proof));
        aciv_done_reg.setText(resources.getText(R.string.sign_in));
        aciv_reset_reg.setText(resources.getText(R.string.cancel1));
        txt_conatact_detail.setText(resources.getString(R.string.contact_detail));
    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling and then closes the screen; typed data is discarded
        // without any prompt.
        super.onBackPressed();
        finish();
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id. The country and business pickers open only when their lists are
        // already loaded. State, city and zip always send a network request whose reply opens the
        // popup. Done validates before registering, and reset clears local state without any
        // request.
        switch (view.getId()) {
            case R.id.aciv_business_proof:
                // The tapped view is remembered so the gallery result, which arrives later in
                // onActivityResult, knows which image view to fill.
                image_setup = (AppCompatImageView) view;
                getImageFromGallery();
                break;
            case R.id.tv_gender:
                setPopupForGender(getString(R.string.gender), arraygender);
                break;
            case R.id.tv_businesstype:
                // An empty list means the startup request failed, returned no entries, or has not
                // answered yet. The tap then does nothing and nothing is retried.
                if (business_data.size() > 0)
                    setPopupForBusinesstype(getString(R.string.businesstype), business_data);
                break;
            case R.id.tv_country:
                if (country_data.size() > 0)
                    setPopupForCountry(getString(R.string.country), country_data);
                break;
            case R.id.tv_state:
                // State, city and zip lists depend on the parent selection. The request is sent
                // with the current code, and its reply opens the popup when the list it brings
                // holds entries.
                getState();
                break;
            case R.id.tv_city:
                getCity();
                break;
            case R.id.tv_zipcode:
                getZipCode();
                break;

            ////////////////////////////////////////////////////////////////
            //button for cancel  function for same task to remove all typed data
            ////////////////////////////////////////////////////////////////
            case R.id.aciv_reset_reg:
                // Clears every selection code, the gender, and the stored proof image name and
                // data, so validation and the request see empty values. The loaded lists are kept;
                // only their selection flags are cleared below.
                strBusinesstypeCode = "";
                stringBussinessImage = "";
                strGender = "";
                strZipCode = "";
                strCityCode = "";
                zipCode = "";
                cityCode = "";
                strStateCode = "";
                stateCode = "";
                countryCode = "";
                bussiness_image_name = "";
                strCountryCode = "";
                stringBussinessImage = "";
                // getText().clear() empties each field's Editable in place, so listeners on the
                // fields see the change as an ordinary edit.
                acet_user_name.getText().clear();
                acet_email.getText().clear();
                acet_password.getText().clear();
                acet_conf_password.getText().clear();
                acet_first_name.getText().clear();
                acet_last_name.getText().clear();
                acet_comapy_name.getText().clear();
                acet_mobile_no.getText().clear();
                acet_address.getText().clear();
                acet_phone_no.getText().clear();
                acet_whatsapp.getText().clear();
                acet_wechat.getText().clear();
                acet_skype.getText().clear();
                acet_qq.getText().clear();
                acet_zipcode.getText().clear();
                // Restores the placeholder drawable. stringBussinessImage was emptied above, so no
                // earlier picture is sent.
                aciv_business_proof.setImageResource(R.drawable.image_proof);
                if (country_data.size() > 0)
                    resetCountry(country_data);
                // The pickers show "Select" again; checkForValidations reads the codes cleared
                // above.
                tv_country.setText("Select");
                if (state_data.size() > 0)
                    resetState(state_data);
                tv_state.setText("Select");
                if (city_data.size() > 0)
                    resetCity(city_data);
                tv_city.setText("Select");
                if (zip_data.size() > 0)
                    resetZip(zip_data);
                tv_zipcode.setText("Select");
                if (arraygender.size() > 0)
                    resetGender(arraygender);
                tv_gender.setText("Select");
                if (business_data.size() > 0)
                    resetBusiness(business_data);
                tv_businesstype.setText("Select");
                break;


            ///////////////////////////////////////////
            //button for done used for all basic validation and after that call registration function
            ///////////////////////////////////////////
            case R.id.aciv_done_reg:
                // Connectivity is checked again on every Done tap. checkForValidations returns
                // true when a check failed, so the request is sent only on a false result. On
                // failure it has already marked the field or shown an alert.
                boolean isConnected = NetworkStatus.getConnectivityStatusString(activity);
                if (isConnected) {
                    if (!checkForValidations())
                        Register();
                } else
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                break;
        }
    }

    /////////////////////////////////////////////////
    //here is code for setup image as a bussiness proof
    ////////////////////////////////////////////////

    private void getImageFromGallery() {
        // Only KitKat uses ACTION_GET_CONTENT with an openable category. onActivityResult decodes
        // that result with the matching KitKat helper. GALLERY_IMAGE, the request code of every
        // gallery start, is what onActivityResult switches on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select File"), StaticDataUtility.GALLERY_IMAGE);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // On Android M a stored preference flag decides the path. When STORAGE matches the
            // true_false string, the picker opens at once. Otherwise CommonUtility.checkPermission
            // is called with REQUEST_CODE and no picker opens on this tap. onActivityResult
            // handles only the GALLERY_IMAGE code.
            String storage = preferenceUtility.getString(StaticDataUtility.STORAGE);
            if (!(TextUtils.isEmpty(storage)) && storage.equalsIgnoreCase(getString(R.string.true_false))) {
                Intent gallery_intent_newver_outside = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gallery_intent_newver_outside.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(gallery_intent_newver_outside, "Select File"), StaticDataUtility.GALLERY_IMAGE);
            } else
                CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE, preferenceUtility);
        } else {
            // All other versions pick from MediaStore external images with ACTION_PICK, and
            // onActivityResult decodes the result with the non-KitKat helper.
            Intent gallery_intent_unkownver_inside = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            gallery_intent_unkownver_inside.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(gallery_intent_unkownver_inside, "Select File"), StaticDataUtility.GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GALLERY_IMAGE, the gallery pick, is handled. resultCode is not read: a cancelled
        // pick returns null data and leaves everything unchanged.
        switch (requestCode) {
            case StaticDataUtility.GALLERY_IMAGE:
                if (data != null) {
                    Bitmap bitmap = null;
                    Uri selectedImageUri = null;
                    // The decoder choice follows the launch choice: KitKat results come from
                    // ACTION_GET_CONTENT and use the KitKat helper, and all others use the generic
                    // helper.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                        bitmap = CommonUtility.getSeletedImageFromKitkatGallery(activity, data);
                    else
                        bitmap = CommonUtility.getSelectedImageFromGallery(activity, data);
                    // A null bitmap means the helper could not decode the pick. The placeholder is
                    // shown again, but bussiness_image_name and stringBussinessImage keep any
                    // earlier pick's values.
                    if (bitmap != null) {
                        image_setup.setImageBitmap(bitmap);
                        selectedImageUri = data.getData();
                        String path = selectedImageUri.toString();
                        bussiness_image_name = path.substring(path.lastIndexOf("/") + 1);
                        // Register sends this string form from CommonUtility.bitmapToString as
                        // BussinessProof.
                        stringBussinessImage = CommonUtility.bitmapToString(bitmap);
                    } else
                        image_setup.setImageResource(R.drawable.image_proof);
                }
                break;
        }
    }

    private void setPopupForGender(String titleTag, ArrayList<FillKeyToSymbol> masterList) {
        // Builds and shows the gender picker. Size, position and dismissal behaviour match the
        // other setPopupFor methods. The differences are the adapter type, the fixed "Gender"
        // title, and that the window object is created before the item listener rather than after
        // it.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Height is the screen height minus 2.27 toolbar heights; width is five sevenths of the
        // screen width, with the integer division done first. Example: a 1080x1920 screen with a
        // 168 px toolbar gives a height of 1920 - 381.36 = 1538.64, cast to 1538, and a width of
        // (1080 / 7) * 5 = 154 * 5 = 770. The toolbar must already be laid out, which holds once
        // the screen is showing.
        int height = (int) (point.y - (toolbar.getHeight() * 2.270));
        int width = (point.x / 7) * 5;
        LayoutInflater layoutInflater = null;
        // inflate with a non-null root attaches the layout to that root and returns the root
        // itself. If this screen has no ll_filter_layout, the root is null and the newly inflated
        // layout is returned unattached. Either way, the returned view becomes the popup content.
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        // Touches on the popup body and on the list go to onTouch, which passes them to the
        // gesture detector so a left swipe can dismiss the popup.
        popup_layout.setOnTouchListener(this);
        KeytoSymbolAdapter adapter = new KeytoSymbolAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the adapter with the full current search text.
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The item listener reads popupWindow only when an item is clicked, so the window can be
        // created before or after the listener is set.
        popupWindow = new PopupWindow(activity);
        adapter.setOnClickListener(new KeytoSymbolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String tag, String name) {
                // An empty name clears the stored gender and shows the tag text instead. Otherwise
                // the name is split on ':' and its first part is both stored and shown; for
                // example, "Female:2" gives "Female". A name without ':' is used whole. The popup
                // closes in either case.
                if ((TextUtils.isEmpty(name))) {
                    strGender = "";
                    tv_gender.setText(tag);
                } else {
                    String[] nameCode = name.split(":");
                    strGender = nameCode[0];
                    tv_gender.setText(nameCode[0]);
                }
                popupWindow.dismiss();
            }
        });
        // The search box is made visible only for the hintcountry title, so with the gender title
        // it keeps the visibility the layout gives it.
        if (titleTag.equals(getString(R.string.hintcountry)))
            acet_search_country.setVisibility(View.VISIBLE);
        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText("Gender");
        popup_layout.findViewById(R.id.aciv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(adapter);
        // The list gets the same touch listener as the body, but onTouch returns false for it so
        // its own scrolling still works.
        rv_list.setOnTouchListener(this);
        popupWindow.setContentView(popup_layout);
        popupWindow.setAnimationStyle(R.style.WindowAnimation);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        // Focusable lets the search box take keyboard input. With outside touch enabled and a
        // background set, a tap outside closes the popup. SOFT_INPUT_ADJUST_PAN pans the popup
        // instead of resizing it when the keyboard shows.
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Drawable background_drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));
        popupWindow.setBackgroundDrawable(background_drawable);
        // Gravity 0 places the popup from the window's top-left corner, at x 0 and y equal to 1.42
        // toolbar heights. With a 168 px toolbar that is 238 px down (238.56 truncated).
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (toolbar.getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // On any dismissal (item, close button, outside tap or swipe), the keyboard is set
                // to stay hidden so it does not remain after the search box goes away.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


    //here for businesstype popup
    private void setPopupForBusinesstype(String titleTag, ArrayList<BusinesstypeFillData> masterList) {
        // Built the same way as the gender picker, with the same size arithmetic, position and
        // dismissal rules. Only the adapter, the title and the item handling differ.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = (int) (point.y - (toolbar.getHeight() * 2.270));
        int width = (point.x / 7) * 5;
        LayoutInflater layoutInflater = null;
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);
        BusinessTypeAdapter adapter = new BusinessTypeAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnClickListener(new BusinessTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String tag, String name) {
                // The unbraced outer if covers the whole if/else below, and dismiss runs in every
                // case. The name must have the form "label:code". The label goes to the picker
                // text, and the code goes to businessCode and strBusinesstypeCode, which
                // validation requires to be non-empty. An empty name clears both codes and shows
                // the tag.
                if (titleTag.equals(getString(R.string.businesstype)))
                    if ((TextUtils.isEmpty(name))) {
                        businessCode = "";
                        strBusinesstypeCode = businessCode;
                        tv_businesstype.setText(tag);
                    } else {
                        String[] nameCode = name.split(":");
                        businessCode = nameCode[1];
                        strBusinesstypeCode = businessCode;
                        tv_businesstype.setText(nameCode[0]);
                    }
                popupWindow.dismiss();
            }
        });

        // Search is shown only when the title is the businesstype string, which is the title
        // onClick passes.
        if (titleTag.equals(getString(R.string.businesstype))) {
            acet_search_country.setVisibility(View.VISIBLE);
        }
        // Created after the item listener. The listener reads the field only at click time, when
        // this window already exists.
        popupWindow = new PopupWindow(activity);
        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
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
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Drawable background_drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));
        popupWindow.setBackgroundDrawable(background_drawable);
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (toolbar.getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


    /////////////here for country popup
    private void setPopupForCountry(String titleTag, ArrayList<CountryFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = (int) (point.y - (toolbar.getHeight() * 2.270));
        int width = (point.x / 7) * 5;
        LayoutInflater layoutInflater = null;
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);
        CountryAdapter adapter = new CountryAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnClickListener(new CountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String tag, String name) {
                // A pick counts only when the title is the country string, which is what onClick
                // passes. For a name like "Alpha:12", countryCode and strCountryCode become "12"
                // and the picker shows "Alpha". The state and city requests send strCountryCode,
                // so this pick must come before them.
                if (titleTag.equals(getString(R.string.country))) {
                    if ((TextUtils.isEmpty(name))) {
                        countryCode = "";
                        strCountryCode = countryCode;
                        tv_country.setText(tag);
                    } else {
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
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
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
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Drawable background_drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));
        popupWindow.setBackgroundDrawable(background_drawable);
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (toolbar.getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


    ///////////////////////////here for state popup
    private void setPopupForState(String titleTag, ArrayList<StateFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = (int) (point.y - (toolbar.getHeight() * 2.270));
        int width = (point.x / 7) * 5;
        LayoutInflater layoutInflater = null;
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);
        StateAdapter adapter = new StateAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnClickListener(new StateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String tag, String name) {
                // The picked code goes to stateCode and strStateCode. getCity sends strStateCode,
                // and validation requires it to be non-empty. Names need a ':' followed by the
                // code.
                if (titleTag.equals(getString(R.string.state))) {
                    if ((TextUtils.isEmpty(name))) {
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
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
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
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Drawable background_drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));
        popupWindow.setBackgroundDrawable(background_drawable);
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (toolbar.getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    private void setPopupForCity(String titleTag, ArrayList<CityFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = (int) (point.y - (toolbar.getHeight() * 2.270));
        int width = (point.x / 7) * 5;
        LayoutInflater layoutInflater = null;
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);
        CityAdapter adapter = new CityAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String tag, String name) {
                // The picked code goes to cityCode and strCityCode. getZipCode sends strCityCode
                // as CITY_CODE, and validation requires it to be non-empty.
                if (titleTag.equals(getString(R.string.city))) {
                    if ((TextUtils.isEmpty(name))) {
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
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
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
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Drawable background_drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));
        popupWindow.setBackgroundDrawable(background_drawable);
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (toolbar.getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


    //////////////////////////////////here for zipcode master data
    private void setPopupForZip(String titleTag, ArrayList<ZipFillData> masterList) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = (int) (point.y - (toolbar.getHeight() * 2.270));
        int width = (point.x / 7) * 5;
        LayoutInflater layoutInflater = null;
        LinearLayout ll_filter_layout = (LinearLayout) activity.findViewById(R.id.ll_filter_layout);
        layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup_layout = layoutInflater.inflate(R.layout.registration_filter_layout, ll_filter_layout);
        popup_layout.setOnTouchListener(this);
        ZipAdapter adapter = new ZipAdapter(activity, titleTag, masterList);
        AppCompatEditText acet_search_country = popup_layout.findViewById(R.id.acet_search_country);
        acet_search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnClickListener(new ZipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String tag, String name) {
                // Unlike the other pickers, the result goes into an editable field: the code after
                // ':' is written into acet_zipcode, whose text Register sends as PinCode. If the
                // title check fails, strZipCode keeps its previous value and that value is written
                // instead. An empty name writes an empty field. The label tv_zipcode is not
                // changed here.
                if (titleTag.equals(getString(R.string.zipcode))) {
                    if ((TextUtils.isEmpty(name))) {
                        zipCode = "";
                        strZipCode = zipCode;
                    } else {
                        String[] nameCode = name.split(":");
                        zipCode = nameCode[1];
                        strZipCode = zipCode;
                    }
                }
                acet_zipcode.setText(strZipCode);
                popupWindow.dismiss();
            }
        });

        if (titleTag.equals(getString(R.string.zipcode)))
            acet_search_country.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(activity);
        AppCompatTextView actv_title = (AppCompatTextView) popup_layout.findViewById(R.id.actv_title);
        actv_title.setText(titleTag);
        RecyclerView rv_list = popup_layout.findViewById(R.id.rv_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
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
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Drawable background_drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background));
        popupWindow.setBackgroundDrawable(background_drawable);
        popupWindow.showAtLocation(popup_layout, 0, 0, (int) (toolbar.getMeasuredHeight() * 1.42));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    //////////////////////////////here api calling for businesstype and getting response as a ArrayList
    private void getBusinessType() {
        // Loads business types without parameters. On success ("1" in SUCCESS) the RESULT array is
        // parsed into business_data, replacing it. Nothing is shown, because the list is read only
        // when the picker is tapped. Any exception while parsing is caught and printed, and the
        // previous list stays.
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.FillBusinessType),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                String result = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).toString();
                                business_data = CommonUtility.parseDataBusiness(response_obj.getJSONArray(StaticDataUtility.RESULT));
                                Log.d("", "" + String.valueOf(country_data));
                            } else {
                                // On a non-success reply, an alert appears only if RESULT equals
                                // the invalid_password string; any other failure text produces no
                                // message.
                                if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                    String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                                    if (result_string.equals(getString(R.string.invalid_password)))
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", true, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors go to the shared error dialog.
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        });
        // Queued through the application-wide queue under the tag "change_profile", the same tag
        // the other list requests and Register use.
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }


    ////////////////////////////here for api calling bind country and getting response as a ArrayList
    private void getCountry() {
        // Follows the same flow as getBusinessType and fills country_data, which onClick requires
        // to be non-empty before the country picker opens.
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.BindCountry),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                String result = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).toString();
                                country_data = CommonUtility.parseDataCountry(response_obj.getJSONArray(StaticDataUtility.RESULT));
                                Log.d("", "" + String.valueOf(country_data));
                            } else {
                                if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                    String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                                    if (result_string.equals(getString(R.string.invalid_password)))
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", true, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        });
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }


    ////////////////////////////here for bind api calling state function after select the Country and get response as ArrayList
    private void getState() {
        // Unlike the startup lists, this reply both stores state_data and opens the picker, so
        // each tap on the state field sends a request.
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.BindState),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                String result = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).toString();
                                state_data = CommonUtility.parseDataState(response_obj.getJSONArray(StaticDataUtility.RESULT));
                                Log.d("", "" + String.valueOf(country_data));
                                // A successful but empty list opens nothing, and the user gets no
                                // message.
                                if (state_data.size() > 0)
                                    setPopupForState(getString(R.string.state), state_data);
                            } else {
                                if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                    String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                                    if (result_string.equals(getString(R.string.invalid_password)))
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", true, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            // Volley calls getParams when it builds the request body, so CON_CODE carries
            // strCountryCode as it is at send time. Before any country pick it is empty, and the
            // server's reply decides what follows.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("CON_CODE", strCountryCode);
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }

    /////////////////////////here for bind api call for zipcode function as per the city selection and get response as a ArrayList

    private void getZipCode() {
        // Fetches zip codes for strCityCode and opens the zip picker when the reply list is
        // non-empty; the pick fills the zip text field.
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.BindZipCode),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                String result = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).toString();
                                zip_data = CommonUtility.parseDataZip(response_obj.getJSONArray(StaticDataUtility.RESULT));
                                Log.d("", "" + String.valueOf(zip_data));
                                if (zip_data.size() > 0)
                                    setPopupForZip(getString(R.string.zipcode), zip_data);
                            } else {
                                if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                    String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                                    if (result_string.equals(getString(R.string.invalid_password)))
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", true, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("CITY_CODE", strCityCode);
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }


    ///////////////////////here for bind api calling for city and getting response as a ArrayList
    private void getCity() {
        // Sends both the country code and the state code, read when the body is built, and opens
        // the city picker when the reply list is non-empty.
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.Bindcity),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                String result = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).toString();
                                city_data = CommonUtility.parseDataCity(response_obj.getJSONArray(StaticDataUtility.RESULT));
                                Log.d("", "" + String.valueOf(country_data));
                                if (city_data.size() > 0)
                                    setPopupForCity(getString(R.string.city), city_data);
                            } else {
                                if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                    String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                                    if (result_string.equals(getString(R.string.invalid_password)))
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", true, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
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


    ///////////////////////api calling here for check username exists or not
    private void checkIsUsetExist() {
        // Asks the server whether the typed username exists. Only JSONException is caught here,
        // while the list requests catch every exception.
        StringRequest check_user_name = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.CheckRegistration),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                            if (success.equals("1")) {
                                // The first object of the RESULT array carries ISEXISTS. "1" means
                                // the name is taken, so an alert is shown and the field is
                                // emptied; validation then reports a missing username on Done. Any
                                // other value, or a non-success reply, leaves the field as typed.
                                JSONObject object = new JSONObject(response).getJSONArray(StaticDataUtility.RESULT).getJSONObject(0);
                                result_string = object.optString("ISEXISTS");
                                if (result_string.equals("1")) {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok), "UserName is Already Available.", "", false, false);
                                    acet_user_name.setText("");
                                }
                            }
                        } catch (JSONException e) {
                            System.out.println("RegistrationActivity -- checkIsUsetExist  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- checkIsUsetExist -- onErrorResponse --> ", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put(StaticDataUtility.LoginName, acet_user_name.getText().toString().trim());
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(check_user_name, "check_user_name");
    }

    private void Register() {
        // The spinner dims the screen by half and must be dismissed on every path. The success
        // reply, failure reply, exception and network error paths each dismiss it.
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        StringRequest change_profile = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.Registration),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a malformed reply still clears the
                            // spinner. The catch block dismisses it again.
                            progress.dismiss();
                            JSONObject response_obj = new JSONObject(response);
                            String success = response_obj.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                // On success, a custom dialog shows the server's RESULT text and
                                // the app name in the thank-you view. That view gets full width
                                // and a 10 px top margin.
                                final View view = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
                                AppCompatButton tv_dialog_ok = view.findViewById(R.id.acbtn_dialog_ok);
                                tv_dialog_ok.setText("Ok");
                                AppCompatTextView tv_error_string = view.findViewById(R.id.actv_error_string);
                                tv_error_string.setText(new JSONObject(response).getString(StaticDataUtility.RESULT));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 10, 0, 0);
                                AppCompatTextView tv_thank_you = view.findViewById(R.id.actv_thank_you);
                                tv_thank_you.setVisibility(View.VISIBLE);
                                tv_thank_you.setText(activity.getString(R.string.app_name));
                                tv_thank_you.setLayoutParams(params);
                                final Dialog dialog_custom = new Dialog(activity);
                                // The dialog cannot be cancelled, so its OK button is the only way
                                // to close it.
                                dialog_custom.setCancelable(false);
                                dialog_custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_custom.setContentView(view);
                                dialog_custom.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                                dialog_custom.show();
                                // OK opens the login screen with a slide transition. This activity
                                // is not finished, so it stays beneath the login screen.
                                tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog_custom.dismiss();
                                        startActivity(new Intent(activity, LoginActivity.class));
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }
                                });
                            } else {
                                // Failure replies show RESULT in an alert. The invalid_password
                                // text gets the alert flags true and true; any other text gets
                                // false and false.
                                if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                    String result_string = new JSONObject(response).optString(StaticDataUtility.RESULT);
                                    if (result_string.equals(getString(R.string.invalid_password)))
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", true, true);
                                    else
                                        CommonUtility.commomAlert(activity, getString(R.string.ok), result_string, "", false, false);
                                }
                            }
                        } catch (Exception e) {
                            if (progress != null)
                                progress.dismiss();
                            System.out.println("RegistrationActivity -- registerMe  -- onResponse -- Exception --> " + e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                CommonUtility.showSomethingWentWrongDialog(activity, "RegistrationActivity -- registerMe -- onErrorResponse --> ", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the shared common parameters and adds the form. Text fields are sent
                // as typed, without trimming, although the checks trim. The codes come from the
                // popup picks, PinCode from the zip field, and IPLocation from IP. Several keys
                // are sent as empty strings.
                HashMap<String, String> params = CommonUtility.getCommonParameters();
                params.put("UserId", acet_user_name.getText().toString());
                params.put("Password", acet_password.getText().toString());
                params.put("EMailId", acet_email.getText().toString());
                params.put("FirstName", acet_first_name.getText().toString());
                params.put("LastName", acet_last_name.getText().toString());
                params.put("Gender", strGender);
                params.put("Con_Code", countryCode);
                params.put("Reg_Code", strStateCode);
                params.put("City_Code", strCityCode);
                params.put("PinCode", acet_zipcode.getText().toString());
                params.put("CompanyName", acet_comapy_name.getText().toString());
                params.put("Address", acet_address.getText().toString());
                params.put("MobileCCode", "");
                params.put("MobileNo", acet_mobile_no.getText().toString());
                params.put("TeleCCode", "");
                params.put("TeleACode", "");
                params.put("TelephoneNo", acet_phone_no.getText().toString());
                params.put("RegistrationDate", "");
                params.put("IPLocation", IP);
                params.put("IsLocked", "");
                params.put("IsActive", "");
                params.put("UserType", "");
                params.put("ID_PROOF", "");
                params.put("BUSINESS_PROOF", "");
                params.put("WhatsApp", acet_whatsapp.getText().toString());
                params.put("WeChat", acet_wechat.getText().toString());
                params.put("QQID", acet_qq.getText().toString());
                params.put("SkypeId", acet_skype.getText().toString());
                params.put("BussinessFilename", bussiness_image_name);
                params.put("BussinessProof", stringBussinessImage);
                params.put("BusinessType", strBusinesstypeCode);
                params.put("AppCode", CommonUtility.AppsCode);
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_profile, "change_profile");
    }


    ///////////////////////here for all validation check that can be required username, password like that
    private boolean checkForValidations() {
        // The else-if chain stops at the first failure, so each Done tap marks one field or shows
        // one alert. The order is: username, email presence and format, address, password,
        // confirmation and their match, first and last name, company, phone, mobile, the country,
        // state and city codes, at least one social contact, then business type. Returns true when
        // a check failed.
        boolean has_error = false;
        if (TextUtils.isEmpty(acet_user_name.getText().toString().trim())) {
            // Reuses one message template by replacing its username label with this field's label,
            // so the same string serves first name, last name and company. Phone and mobile reuse
            // the address message the same way.
            acet_user_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1), getString(R.string.username)));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_email.getText().toString().trim())) {
            acet_email.setError(getString(R.string.email_hint_error));
            has_error = true;
        } else if (!CommonUtility.isValidEmailId(acet_email.getText().toString().trim())) {
            acet_email.setError(getString(R.string.email_validation));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_address.getText().toString().trim())) {
            acet_address.setError(getString(R.string.address_hint_error));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_password.getText().toString().trim())) {
            acet_password.setError(getString(R.string.empty_password));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_conf_password.getText().toString().trim())) {
            acet_conf_password.setError(getString(R.string.empty_password).replace(getString(R.string.password1), getString(R.string.confirm_password)));
            has_error = true;
        } else if (!(acet_password.getText().toString().trim().equals(acet_conf_password.getText().toString().trim()))) {
            // Both fields are marked on a mismatch. onFocusChange clears both marks the next time
            // either field gains or loses focus.
            acet_password.setError(getString(R.string.password_not_match));
            acet_conf_password.setError(getString(R.string.password_not_match));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_first_name.getText().toString().trim())) {
            acet_first_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1), getString(R.string.firstname)));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_last_name.getText().toString().trim())) {
            acet_last_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1), getString(R.string.last_name)));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_comapy_name.getText().toString().trim())) {
            acet_comapy_name.setError(getString(R.string.username_validation).replace(getString(R.string.user_name1), getString(R.string.company_name)));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_phone_no.getText().toString().trim())) {
            acet_phone_no.setError(getString(R.string.address_hint_error).replace(getString(R.string.address1), getString(R.string.phone_no)));
            has_error = true;
        } else if (TextUtils.isEmpty(acet_mobile_no.getText().toString().trim())) {
            acet_mobile_no.setError(getString(R.string.address_hint_error).replace(getString(R.string.address1), getString(R.string.mobile_no)));
            has_error = true;
        } else if (TextUtils.isEmpty(countryCode)) {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.select_country), "", false, false);
            has_error = true;
        } else if (TextUtils.isEmpty(strStateCode)) {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.select_state), "", false, false);
            has_error = true;
        } else if (TextUtils.isEmpty(strCityCode)) {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.select_city), "", false, false);
            has_error = true;
        } else if (TextUtils.isEmpty(acet_whatsapp.getText().toString().trim()) && TextUtils.isEmpty(acet_wechat.getText().toString().trim())
                && TextUtils.isEmpty(acet_skype.getText().toString().trim()) && TextUtils.isEmpty(acet_qq.getText().toString().trim())) {
            CommonUtility.commomAlert(activity, getString(R.string.ok), "Social Contact is required.", "", false, false);
            has_error = true;
        } else if (TextUtils.isEmpty(strBusinesstypeCode)) {
            CommonUtility.commomAlert(activity, getString(R.string.ok), "BusinessType is required.", "", false, false);
            has_error = true;
        }
        return has_error;
    }

    /**
     * Marks each item whose NAME equals lastselectedItem as selected; for country lists it also
     * copies that item's CODE into countryCode. A null list is skipped. With duplicate names,
     * every match is marked and countryCode ends with the last match's code. For example, names A,
     * B, A with "A" selected give the third item's code. Items that do not match keep their
     * previous flags.
     */
    private void setUpLists(ArrayList<RegistrationFillData> customList, String lastselectedItem, boolean isCountry) {
        if (customList != null) {
            for (RegistrationFillData item : customList) {
                if (item.getNAME().equals(lastselectedItem)) {
                    item.setSelection(true);
                    if (isCountry)
                        countryCode = item.getCODE();
                }
            }
        }
    }

    private void resetCountry(ArrayList<CountryFillData> customList) {
        // Clears the selection flag on each item. It runs on the same list objects that were
        // handed to the popup adapters. The caller skips empty lists, and the other reset methods
        // do the same for their own item types.
        for (CountryFillData item : customList) {
            if (item.getSelection()) {
                item.setSelection(false);
            }
        }
    }

    private void resetState(ArrayList<StateFillData> customList) {
        for (StateFillData item : customList) {
            if (item.getSelection()) {
                item.setSelection(false);
            }
        }
    }

    private void resetCity(ArrayList<CityFillData> customList) {
        for (CityFillData item : customList) {
            if (item.getSelection()) {
                item.setSelection(false);
            }
        }
    }

    private void resetZip(ArrayList<ZipFillData> customList) {
        for (ZipFillData item : customList) {
            if (item.getSelection()) {
                item.setSelection(false);
            }
        }
    }

    private void resetBusiness(ArrayList<BusinesstypeFillData> customList) {
        for (BusinesstypeFillData item : customList) {
            if (item.getSelection()) {
                item.setSelection(false);
            }
        }
    }

    private void resetGender(ArrayList<FillKeyToSymbol> customList) {
        // The gender list is reset like the server lists, although its two entries are built
        // locally in onCreate.
        for (FillKeyToSymbol item : customList) {
            if (item.getSelection()) {
                item.setSelection(false);
            }
        }
    }

    /**
     * Fetches the public IP address from a public lookup service, on a request queue created only
     * for this call rather than the application-wide one. The reply text is saved to preferences
     * without trimming, and errors leave the saved address unchanged. ip[0] is returned at once,
     * before the asynchronous reply arrives, so callers rely on the saved preference.
     */
    public String getIpAddress() {
        final String[] ip = {null};
        RequestQueue queue = Volley.newRequestQueue(this);
        String urlip = "http://checkip.amazonaws.com/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlip,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ip[0] = response;
                        preferenceUtility.setIPAddress(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(stringRequest);
        return ip[0];
    }

    /**
     * Of the gesture callbacks, only onFling does anything; the others satisfy the listener
     * interface and return defaults.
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
        // Reports scrolls as consumed, but onTouch ignores the detector's result, so onTouch's own
        // return value decides whether a touch passes on.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Closes the open popup on a fast leftward swipe that ends higher than it started. The
        // start x must exceed the end x by more than 120 px, the end y must be above the start y,
        // and the horizontal speed must exceed 200 px/s. Example: x from 600 to 400 (200 > 120), y
        // from 900 to 880, and velocityX -350 (abs 350 > 200) dismisses. If no popup was ever
        // built, popupWindow is null and the exception is caught and printed. Always returns
        // false.
        try {
            float SWIPE_MIN_DISTANCE = 120;
            float SWIPE_THRESHOLD_VELOCITY = 200;
            float x1 = e1.getRawX();
            float x2 = e2.getRawX();
            float y1 = e1.getRawY();
            float y2 = e2.getRawY();
            float valY = (Math.abs(y1) - Math.abs(y2));
            float valVel = Math.abs(velocityX);
            if (((Math.abs(x1) - Math.abs(x2)) > SWIPE_MIN_DISTANCE) && valY > 0 && valVel > SWIPE_THRESHOLD_VELOCITY) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            System.out.println("DiamondSearch -- onFling --> " + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch from the popup body or list reaches the gesture detector. Returning true
        // consumes touches on the popup body, while false for rv_list lets the RecyclerView handle
        // its own scrolling and item clicks.
        this.gDetector.onTouchEvent(motionEvent);
        return view.getId() != R.id.rv_list;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shared by both password fields: any focus gain or loss on either one clears the error
        // marks on both, including the mismatch marks set by validation.
        acet_password.setError(null);
        acet_conf_password.setError(null);

    }
}
