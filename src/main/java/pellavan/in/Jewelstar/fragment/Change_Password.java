/*
 * Screen where a logged-in user changes their password through a remote service. onCreateView
 * applies the stored language to the activity's resources, binds the three password fields and two
 * buttons, and caches the stored IP and company name. Tapping submit checks the fields locally,
 * then changePassword posts them along with the stored login and password. A success reply leads
 * to logoutMe, which clears preferences and returns to the login screen; other replies show the
 * server's message. onResume sets up the host's toolbar with a back arrow that pops this fragment.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class Change_Password extends BaseFragment implements View.OnClickListener {

    /**
     * Used by languageTrans, which runs after the locale update below, to fetch its texts.
     */
    private Resources resources;
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private AppCompatTextView txt_detail;
    private AppCompatEditText edt_oldpass, edt_newpass, edt_confirmpass;
    private AppCompatButton acbtn_submit, acbtn_cancel;
    /**
     * Read from preferences in onCreateView and sent with every change request; it stays empty
     * until then.
     */
    private String ip = "";
    /**
     * Company name from preferences, sent as the CompanyName parameter.
     */
    private String strComapnayName = "";
    private Locale myLocale;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached because the Volley callbacks and the dialog in logoutMe use these fields later,
        // after this method has returned.
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        View changepass = inflater.inflate(R.layout.change_password, container, false);
        resources = getResources();
        // Makes the stored language the JVM default and applies it to the activity's resources
        // before any string is read, so languageTrans and later getString calls use that language.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        edt_oldpass = (AppCompatEditText) changepass.findViewById(R.id.acet_old_password);
        edt_newpass = (AppCompatEditText) changepass.findViewById(R.id.acet_new_password);
        edt_confirmpass = (AppCompatEditText) changepass.findViewById(R.id.acet_confirm_password);

        txt_detail = (AppCompatTextView) changepass.findViewById(R.id.txt_forgot);

        acbtn_submit = (AppCompatButton) changepass.findViewById(R.id.acbtn_submit);
        acbtn_submit.setOnClickListener(this);
        acbtn_cancel = (AppCompatButton) changepass.findViewById(R.id.acbtn_cancel);
        acbtn_cancel.setOnClickListener(this);

        ip = getBasePreferenceUtility().getIPAddress();
        strComapnayName = getBasePreferenceUtility().getCompanyName();
        // Runs last because it writes into the views found above; calling it earlier would hit
        // null fields.
        languageTrans();

        return changepass;
    }

    /**
     * Sets the header, the three field hints and both button labels from string resources,
     * replacing whatever text the layout gave them.
     */
    private void languageTrans() {
        txt_detail.setText(resources.getText(R.string.chang_pass));
        edt_oldpass.setHint(resources.getText(R.string.old_password));
        edt_newpass.setHint(resources.getText(R.string.new_password));
        edt_confirmpass.setHint(resources.getText(R.string.confirm_password));
        acbtn_submit.setText(resources.getText(R.string.sign_in));
        acbtn_cancel.setText(resources.getText(R.string.cancel1));

    }

    /**
     * Reapplies the title, back arrow and navigation listener on every resume, since the toolbar
     * belongs to the host activity rather than to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        setToolBarText().setText(getString(R.string.changepassword));
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow pops the back stack at once; the cast requires the host to be a
        // MainActivity.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });

    }

    /**
     * Shows a dimmed spinner, then queues the POST on the app-wide loader; every listener path
     * dismisses the spinner before doing anything else.
     */
    private void changePassword() {
        final CustomProgressDialog progress = new CustomProgressDialog(activity);
        progress.setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE);
        progress.setDimAmount(0.5f);
        progress.show();
        StringRequest change_passowrd = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.ChangePassword), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Change Password Response ====" + response);
                try {
                    progress.dismiss();
                    // Stops here if the fragment was detached while the request was in flight,
                    // since the alerts below need an attached context and getString.
                    if (getBaseActivity() == null || !isAdded()) return;
                    // A SUCCESS value of "1" means the password was changed, and the user is sent
                    // through logoutMe to log in again.
                    if (new JSONObject(response).getString(StaticDataUtility.SUCCESS).equals("1")) {
                        logoutMe();
                    } else if (new JSONObject(response).has(StaticDataUtility.RESULT)) {
                        String message = new JSONObject(response).optString(StaticDataUtility.RESULT);
                        // Code "2" shows the message with both alert flags true and keeps the
                        // typed fields; any other code clears all three fields first so the user
                        // retypes them.
                        if (new JSONObject(response).getString(StaticDataUtility.SUCCESS).equals("2")) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", true, true);
                        } else {
                            edt_oldpass.getText().clear();
                            edt_newpass.getText().clear();
                            edt_confirmpass.getText().clear();
                            CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks SUCCESS ends up here and gets the generic
                    // error alert.
                    progress.dismiss();
                    System.out.println("ChangePassword -- changePassword -- onResponse --> " + e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.went_wrong), "", false, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                if (getBaseActivity() == null || !isAdded()) return;
                // A timeout is reported as a connectivity problem; every other Volley error goes
                // to the shared error dialog under this tag.
                if (error instanceof TimeoutError) {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
                } else {
                    CommonUtility.showSomethingWentWrongDialog(activity, "ChangePassword -- changePassword -- onErrorResponse --> ", error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put(StaticDataUtility.LoginName, preferenceUtility.getLoginID());
                params.put(StaticDataUtility.Password, preferenceUtility.getPasssword());
                params.put(StaticDataUtility.OldPassword, edt_oldpass.getText().toString().trim());
                params.put(StaticDataUtility.NewPassword, edt_newpass.getText().toString().trim());
                params.put(StaticDataUtility.ConfirmPassword, edt_confirmpass.getText().toString().trim());
                params.put(StaticDataUtility.IP, ip);
                params.put(StaticDataUtility.Apps_Code, CommonUtility.AppsCode);
                params.put("CompanyName", strComapnayName);
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(change_passowrd, "change_passowrd");
    }

    /**
     * Shows a success dialog that cannot be cancelled; only its OK button leaves. That button
     * clears all stored preferences, finishes the host activity and opens the login screen with a
     * slide animation.
     */
    private void logoutMe() {

        View inf = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);

        AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
        tv_dialog_ok.setText(getString(R.string.ok));

        AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
        tv_error_string.setText(getString(R.string.password_change_success));

        AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
        tv_thank_you.setText(getString(R.string.app_name));
        tv_thank_you.setVisibility(View.VISIBLE);

        final Dialog dialog = new Dialog(activity);
        // Not cancellable, so a back press or an outside tap cannot skip the logout step.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inf);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
        dialog.show();

        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Preferences are cleared before leaving, so the login screen starts without the
                // stored login and password.
                preferenceUtility.clearAll();
                dialog.dismiss();
                activity.finish();
                startActivity(new Intent(activity, LoginActivity.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.acbtn_cancel:
                // The fields are cleared before the pop, so the typed passwords do not stay in the
                // views.
                edt_oldpass.getText().clear();
                edt_newpass.getText().clear();
                edt_confirmpass.getText().clear();
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.acbtn_submit:
                // Input made only of spaces counts as empty, which matches the trimmed values that
                // getParams sends.
                if (!edt_oldpass.getText().toString().trim().isEmpty()) {
                    if (!edt_newpass.getText().toString().trim().isEmpty()) {
                        if (edt_newpass.getText().toString().trim().equals(edt_confirmpass.getText().toString().trim())) {
                            changePassword();
                        } else {
                            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.password_not_match), "", false, false);
                        }
                    } else {
                        // Reuses the old-password message for an empty new field by replacing
                        // "Old" with "New"; for a language whose text has no "Old", the message
                        // shows unchanged.
                        CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.old_password_error).replace("Old", "New"), "", false, false);
                    }
                } else {
                    CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.old_password_error), "", false, false);
                }
                break;
        }
    }
}
