/*
 * Presents the sign-in form, the language switches, guest entry and links to the forgot-password
 * and registration screens. onCreate binds the views, routes the keyboard Done action on the
 * password field to the sign-in button, and starts a lookup of the public IP, which getIpAddress
 * stores in preferences when it completes. Signing in validates the two fields, and then logMeIn
 * posts the credentials, the stored IP and the app code. A success flag of "1" saves the login id
 * and password and replaces this screen with MainActivity. The language buttons change the locale
 * and resource configuration, save the choice, and re-label the views through languageTrans.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener
{
    private Activity activity = null;
    private AppCompatEditText acet_login_id = null;
    private AppCompatEditText acet_password = null;
    private AppCompatTextView btn_sign_in = null;
    private AppCompatTextView tv_forgot_password = null;
    private AppCompatTextView tv_new_registration = null;
    private AppCompatTextView tv_guest=null;
    private AppCompatTextView tv_english=null;
    private AppCompatTextView tv_chinese=null;

    /**
     * Preferences wrapper from the application loader that holds the saved login, language and IP;
     * the guest and login-success paths reassign it from the same accessor.
     */
    SharedPreferenceUtility preferenceUtility;

    private AppCompatTextView tv_username, tv_password, tv_login;
    private Resources resources;
    /**
     * Public IP sent with each login request; read once in onCreate from preferences.
     */
    private String IP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);



        activity = this;
        resources=getResources();
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();

        acet_login_id = (AppCompatEditText) findViewById(R.id.acet_login_id);
        acet_password = (AppCompatEditText) findViewById(R.id.acet_password);

        btn_sign_in = (AppCompatTextView) findViewById(R.id.btn_sign_in);
        btn_sign_in.setOnClickListener(this);

        tv_forgot_password = (AppCompatTextView) findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setOnClickListener(this);

        tv_new_registration = (AppCompatTextView) findViewById(R.id.tv_new_registration);
        tv_new_registration.setOnClickListener(this);

        tv_forgot_password = (AppCompatTextView) findViewById(R.id.tv_forgot_password);

        tv_guest = (AppCompatTextView) findViewById(R.id.tv_guest);
        tv_guest.setOnClickListener(this);

        tv_english = (AppCompatTextView) findViewById(R.id.tv_english);
        tv_english.setOnClickListener(this);

        tv_chinese = (AppCompatTextView) findViewById(R.id.tv_chinese);
        tv_chinese.setOnClickListener(this);

        tv_username = (AppCompatTextView) findViewById(R.id.tv_username);
        tv_password = (AppCompatTextView) findViewById(R.id.tv_password);
        tv_login = (AppCompatTextView) findViewById(R.id.tv_login);

        // Pressing Done in the password field performs the sign-in button's click, so the same
        // network and empty-field checks apply. Other editor actions return false, so their
        // default handling still runs.
        acet_password.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                     btn_sign_in.performClick();
                     handled = true;
                }
                return handled;
            }
        });

        getIpAddress();

        // Volley posts the lookup's response to the main thread only after onCreate returns, so
        // this read cannot see the request queued just above. It gets the address stored by an
        // earlier completed lookup.
        IP= preferenceUtility.getIPAddress();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_sign_in:

                // Checks run network, then login id, then password. Each empty field gets both an
                // inline error and an alert with the same message, and logMeIn runs only when both
                // fields are filled.
                if(NetworkStatus.getConnectivityStatusString(activity))
                {
                    if(acet_login_id.getText().toString().isEmpty())
                    {
                        acet_login_id.setError(getString(R.string.empty_loginid));

                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.empty_loginid), "", false,false);
                    }

                    else if(acet_password.getText().toString().isEmpty())
                    {
                        acet_password.setError(getString(R.string.empty_password));

                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.empty_password), "", false,false);
                    }
                    else
                    {
                        logMeIn();
                    }
                }
                else
                {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false,false);
                }

                break;

            case R.id.tv_chinese:{

                // Replaces the default locale and pushes a configuration with that locale into the
                // base context's resources, then saves "zh" so that screens such as
                // TermsAndCondition can reapply it when they are created.
                Locale localeCh = new Locale("zh");
                Locale.setDefault(localeCh);
                Configuration configch = new Configuration();
                configch.locale = localeCh;
                getBaseContext().getResources().updateConfiguration(configch, getBaseContext().getResources().getDisplayMetrics());
                // This local variable hides the field of the same name for the rest of the block.
                SharedPreferenceUtility preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
                String strLang="zh";
                preferenceUtility.setLanguage(strLang);
                preferenceUtility.getLanguage();
                // Re-reads each label from resources so the visible text follows the new
                // configuration without recreating the activity.
                languageTrans();

                break;
            }
            case R.id.tv_english:{

                   // Same steps as the Chinese case, with "en".
                   Locale locale = new Locale("en");
                   Locale.setDefault(locale);
                   Configuration config = new Configuration();
                   config.locale = locale;
                   getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                   SharedPreferenceUtility preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
                   String strLang="en";
                   preferenceUtility.setLanguage(strLang);
                   languageTrans();
                   break;
            }
            case R.id.tv_guest:

                // Guest entry makes no server call: it stores "guest" through the guest-id setter
                // and as the password, opens MainActivity, and finishes this screen so Back does
                // not return to it.
                preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
                preferenceUtility.setLoginIDGuest("guest");
                preferenceUtility.setPassword("guest");


                startActivity(new Intent(activity, MainActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
                break;
            case R.id.tv_forgot_password:

                // The forgot-password and registration screens open on top of this one without
                // finishing it, so Back returns here.
                startActivity(new Intent(activity, ForgotPasswordActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.tv_new_registration:
                startActivity(new Intent(activity, Registartion.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    /**
     * Only the views listed here are re-labelled; the inputs keep the hints they were inflated
     * with.
     */
    private void languageTrans()
    {
        btn_sign_in.setText(resources.getText(R.string.sign_in));
        tv_guest.setText(resources.getText(R.string.guest_login));
        tv_username.setText(resources.getText(R.string.username));
        tv_password.setText(resources.getText(R.string.password));
        tv_forgot_password.setText(resources.getText(R.string.forgot_password));
        tv_new_registration.setText(resources.getText(R.string.new_registration));
        tv_login.setText(resources.getText(R.string.loginnow));

    }

    private void logMeIn() {

        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        StringRequest login = new StringRequest(Request.Method.POST, StaticDataUtility.URL+StaticDataUtility.CheckLoginInfo,
                new Response.Listener<String>()
                {
                    @Override

                    public void onResponse(String response) {
                        System.out.println("CustomLogger -- LoginActivity -- logMeIn -- onResponse --> " + response);
                        Log.e("LOGIN RESPONSE",response);

                        try
                        {
                            JSONObject object = new JSONObject(response);
                            // getString throws when the SUCCESS key is missing, and the
                            // constructor above throws on a non-JSON body. Both cases fall to the
                            // catch below, which closes the dialog and prints the message but
                            // shows the user no alert.
                            String success = object.getString(StaticDataUtility.SUCCESS);

                            progress.dismiss();

                            // The flag is compared as text, so a value such as "true" or "0" takes
                            // the failure branch.
                            if (success.equals("1")) {
                                preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
                                // The credentials are saved only after the server accepts them;
                                // SplashScreen later checks the saved login id to decide whether
                                // to skip this screen.
                                preferenceUtility.setLoginID(acet_login_id.getText().toString());
                                preferenceUtility.setPassword(acet_password.getText().toString());

                                startActivity(new Intent(activity, MainActivity.class));
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                finish();
                            }
                            else
                            {
                                // optString yields an empty string when RESULT is absent, so the
                                // alert can have no message; the app name is passed alongside it.
                                // Afterwards both fields are cleared and focus returns to the
                                // login id.
                                CommonUtility.commomAlert(activity, getString(R.string.ok), object.optString(StaticDataUtility.RESULT), getString(R.string.app_name), false,false);
                                acet_login_id.requestFocus();
                                acet_login_id.getText().clear();
                                acet_password.getText().clear();
                            }

                        }
                        catch (Exception ex)
                        {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            System.out.println("CustomLogger -- LoginActivity -- logMeIn -- onResponse --> " + ex.getMessage());
                        }

                    }
                }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                progress.dismiss();
                // HTTP errors and timeouts end here; the shared helper gets the error and a tag
                // naming this callback.
                CommonUtility.showSomethingWentWrongDialog(activity,"CustomLogger -- LoginActivity -- logMeIn -- onErrorResponse -->", error);

            }
        }) {
            // Sends four form parameters: the two field texts as they are when Volley builds the
            // body, the IP stored at onCreate, and the app code from CommonUtility.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(StaticDataUtility.LoginName, acet_login_id.getText().toString());
                params.put(StaticDataUtility.Password, acet_password.getText().toString());
                params.put(StaticDataUtility.IP,IP);
                params.put(StaticDataUtility.Apps_Code, CommonUtility.AppsCode);
                return params;
            }
        };

        // Queued on the application's shared queue under the tag "log_me_in", unlike the IP
        // lookup, which uses its own queue.
        ApplicationLoader.getAppLoader().addRequestToQueue(login, "log_me_in");
    }

    // Fetches the public IP asynchronously and stores it in the preferences;
    // the returned value is still null because the request has not completed yet.
    public String getIpAddress()
     {
        // A one-element array lets the anonymous listener write the result, because captured
        // locals must be effectively final.
        final String[] ip = {null};
        // Each call builds a new queue of its own instead of using the application's shared one.
        RequestQueue queue = Volley.newRequestQueue(this);
        String urlip = "http://checkip.amazonaws.com/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlip, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                ip[0] = response;
                // The raw response body is stored unchanged as the IP address.
                preferenceUtility.setIPAddress(response);

            }
        }, new Response.ErrorListener() {
            // Failures are ignored, which leaves any previously stored address in place.
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });
        queue.add(stringRequest);
        return ip[0];
    }

}
