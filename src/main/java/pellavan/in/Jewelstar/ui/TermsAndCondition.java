/*
 * Shows the terms screen with two call links, an email link and a close control, after reapplying
 * the language saved in preferences to this activity's resources. Every click goes through
 * onClick. The call links delegate to CommonUtility, the email link opens a chooser for a send
 * intent addressed to a fixed recipient, and close finishes the activity.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import java.util.Locale;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

public class TermsAndCondition extends AppCompatActivity implements View.OnClickListener {

    private Activity activity = null;
    private AppCompatTextView acet_call1 = null;
    private AppCompatTextView acet_call2 = null;
    private AppCompatTextView acet_email_send = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private AppCompatTextView aciv_close;
    private Locale myLocale;
    private Resources resources;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termcondition);
        activity = this;
        resources=getResources();
        // The language code saved by LoginActivity's language buttons becomes the default locale
        // and this activity's resource configuration. Because setContentView has already run, the
        // change affects only strings loaded from resources after this point.
        String lang = ApplicationLoader.getAppLoader().getPreferencesUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config,activity.getResources().getDisplayMetrics());

        acet_call1 = (AppCompatTextView) findViewById(R.id.acet_call1);
        acet_call1.setOnClickListener(this);

        acet_call2 = (AppCompatTextView) findViewById(R.id.acet_call2);
        acet_call2.setOnClickListener(this);

        acet_email_send = (AppCompatTextView) findViewById(R.id.acet_email_send);
        acet_email_send.setOnClickListener(this);
        // languageTrans has an empty body, so this call changes no text.
        languageTrans();

        aciv_close=(AppCompatTextView)findViewById(R.id.aciv_close);
        aciv_close.setOnClickListener(this);


    }
    public void languageTrans()
    {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Both call links pass the activity to CommonUtility helpers, which act on their
            // behalf.
            case R.id.acet_call1:
                CommonUtility.call1(activity);
                break;
            case R.id.aciv_close:
                finish();
                break;
            case R.id.acet_call2:
                CommonUtility.call2(activity);
                break;
            case R.id.acet_email_send:

                // The send intent is restricted to a single mail app's package through setPackage
                // and wrapped in a chooser titled "Send mail...". The recipient goes into
                // EXTRA_EMAIL as a one-element array.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                emailIntent.setType("plain/text");
                emailIntent.setPackage("com.google.android.gm");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@store.example"});
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                break;
        }


    }
}
