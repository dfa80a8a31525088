/*
 * Collects a login name and an email address, validates them when the submit button is pressed,
 * and posts them to the server's forgot-password endpoint through the application-wide Volley
 * queue. onCreate wires the toolbar arrow and the three buttons to this activity, then
 * languageTrans fills the labels from the current resources. onClick runs the checks in order and
 * calls forgotPassword only when all of them pass. The request reads both fields again when Volley
 * builds the POST body, and its callbacks dismiss the progress dialog and report the outcome in an
 * alert.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener
{
    private Activity activity = null;
    private AppCompatTextView actv_header_name = null;
    private AppCompatEditText acet_user_id = null;
    private AppCompatEditText acet_email_id = null;
    private AppCompatButton acbtn_login = null;
    private AppCompatButton acbtn_submit = null;
    private AppCompatButton acbtn_cancel = null;

    private AppCompatTextView tv_mailid, tv_userid;
    private AppCompatTextView txt_forgot;
    private Resources resources;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);

        activity = this;
        resources=getResources();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation arrow finishes this activity, returning to whichever screen
        // started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        actv_header_name = (AppCompatTextView) toolbar.findViewById(R.id.actv_header_name);
        actv_header_name.setText(getText(R.string.forgot));

        acet_user_id = (AppCompatEditText) findViewById(R.id.acet_username);
        acet_email_id = (AppCompatEditText) findViewById(R.id.acet_email);
        txt_forgot=(AppCompatTextView) findViewById(R.id.txt_forgot);

        acbtn_login = (AppCompatButton) findViewById(R.id.acbtn_login);
        acbtn_submit = (AppCompatButton) findViewById(R.id.acbtn_submit);
        acbtn_cancel = (AppCompatButton) findViewById(R.id.acbtn_cancel);

        findViewById(R.id.acbtn_login).setOnClickListener(this);
        findViewById(R.id.acbtn_submit).setOnClickListener(this);
        findViewById(R.id.acbtn_cancel).setOnClickListener(this);

        // languageTrans overwrites the labels, hints and button texts with strings from the
        // resources fetched above, so it must run after every view field it touches has been
        // assigned, or it would dereference a null field.
        languageTrans();


    }
    private void languageTrans() {

        actv_header_name.setText(resources.getText(R.string.forgot));
        txt_forgot.setText(resources.getText(R.string.forgottxt));
        acet_user_id.setHint((resources.getText(R.string.username1)));
        acet_email_id.setHint((resources.getText(R.string.email1)));
        acbtn_login.setText((resources.getText(R.string.loginForgot)));
        acbtn_submit.setText((resources.getText(R.string.sign_in)));
        acbtn_cancel.setText((resources.getText(R.string.cancel1)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.acbtn_login:
                // The login button opens LoginActivity on top of this screen without finishing it.
                startActivity(new Intent(activity, LoginActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.acbtn_submit:
                // Checks run in this order: network, then login name present, then email present,
                // then email format. Only the first failing check is reported, so an empty login
                // name with a malformed email shows just the login-name error.
                if(NetworkStatus.getConnectivityStatusString(activity))
                {
                    if(!TextUtils.isEmpty(acet_user_id.getText().toString()))
                    {
                        if(!TextUtils.isEmpty(acet_email_id.getText().toString()))
                        {
                            if(CommonUtility.isValidEmailId(acet_email_id.getText().toString()))
                            {
                                forgotPassword();
                            }
                            else
                            {
                                acet_email_id.setError(getString(R.string.email_validation));
                            }
                        }
                        else
                        {
                            // The generic email error text has its literal word "Email" replaced
                            // by the localized email-field label; if the resource text lacks that
                            // exact word, it is shown unchanged.
                            String errorString = getString(R.string.email_hint_error).replace("Email", getString(R.string.email_id2));
                            acet_email_id.setError(errorString);
                        }
                    }
                    else
                    {
                        // The message is the fixed text "Enter " followed by the localized user-id
                        // label.
                        acet_user_id.setError("Enter ".concat(getString(R.string.user_id1)));
                    }
                }
                else
                {
                    // With no connectivity only an alert is shown; nothing is queued and the
                    // fields keep their text.
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false,false);
                }

                break;

            case R.id.acbtn_cancel:

                // Cancel only empties both inputs; the screen stays open.
                acet_user_id.getText().clear();
                acet_email_id.getText().clear();
                break;
        }
    }

    private void forgotPassword()
    {

        // The dialog is shown before the request is queued, and each of the two callbacks
        // dismisses it; 0.5 dims the background halfway.
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        // POST to the base URL joined with the forgot-password path; Volley delivers both the
        // success and the failure listener on the main thread, so the views below can be touched
        // directly.
        StringRequest forgot_password = new StringRequest(com.android.volley.Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.ForgotPassword),
                new Response.Listener<String>() {

                    @Override

                    public void onResponse(String response) {
                        try
                        {
                            progress.dismiss();

                            // Only when the parsed response carries the RESULT key is its text
                            // shown; otherwise the dialog simply closes.
                            if(new JSONObject(response).has(StaticDataUtility.RESULT)) {
                                CommonUtility.commomAlert(activity, getString(R.string.ok), new JSONObject(response).getString(StaticDataUtility.RESULT), "", false,false);
                            }
                            // Both fields are cleared after any parsable response, whether or not
                            // RESULT was present.
                            acet_email_id.getText().clear();
                            acet_user_id.getText().clear();
                        }
                        catch (Exception ex)
                        {
                            // A body that is not valid JSON lands here and is reported with the
                            // generic went-wrong alert.
                            if (progress != null) {
                                progress.dismiss();
                            }
                            System.out.println("ForgotPasswordActivity -- forgotPassword " +
                                    " -- onResponse -- Exception --> " + ex.getMessage());
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false,false);
                        }
                    }
                }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network failures and error HTTP statuses arrive here; the shared helper receives
                // the error together with a tag naming this callback.
                progress.dismiss();
                CommonUtility.showSomethingWentWrongDialog(activity,"ForgotPasswordActivity -- forgotPassword" +
                        " -- onErrorResponse --> ", error);

            }
        }) {
            // Volley calls getParams when it encodes the POST body, so both values are read from
            // the fields at send time, not when forgotPassword ran.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(StaticDataUtility.LoginName, acet_user_id.getText().toString());
                params.put(StaticDataUtility.Emailid, acet_email_id.getText().toString());
                return params;
            }
        };

        // Queued on the application's shared queue under the tag "forgot_password".
        ApplicationLoader.getAppLoader().addRequestToQueue(forgot_password, "forgot_password");

    }
}
