/*
 * Contact screen whose entries hand off to the dialer, a mail app, and several messaging and
 * social apps. onCreate caches the activity and preferences. onCreateView applies the stored
 * language, binds the clickable entries, gives the icon views the shared icon font, and starts a
 * background lookup of the public IP that is saved to preferences. onClick switches on the tapped
 * view's id and builds the matching intent, falling back to a browser link or an alert when no app
 * can take it. onResume sets up the host's toolbar with a back arrow.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Locale;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

public class ContactDetail extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate, so it is ready before onCreateView and the click handlers use it.
     */
    private Activity activity;
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * The views ending in _send, plus the two call entries, take clicks; the _font views only show
     * glyphs in the shared icon font.
     */
    private AppCompatTextView acet_call1, acet_call2, acet_email_send, acet_email_font, acet_call_font1, acet_skype_send,
            acet_skype_font, acet_wechat_send, acet_wechat_font, acet_whatsapp_send, acet_whatsapp_font, acet_facebook_send,
            acet_facebook_font, acet_instagram_send, acet_instagram_font, acet_linkedin_send, acet_linkedin_font;
    /**
     * Read right after getIpAddress queues its request, so it holds the value stored earlier, not
     * the result of this lookup.
     */
    private String IP;
    private Resources resources;
    private Locale myLocale;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contact_detail = inflater.inflate(R.layout.contact_detail, container, false);
        contact_detail.setOnClickListener(this);
        resources = getResources();
        // Makes the stored language the JVM default and applies it to the activity's resources
        // before onResume reads the toolbar title from resources.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        acet_call1 = (AppCompatTextView) contact_detail.findViewById(R.id.acet_call1);
        acet_call1.setOnClickListener(this);
        acet_call2 = (AppCompatTextView) contact_detail.findViewById(R.id.acet_call2);
        acet_call2.setOnClickListener(this);
        acet_skype_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_skype_send);
        acet_skype_send.setOnClickListener(this);
        acet_wechat_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_wechat_send);
        acet_wechat_send.setOnClickListener(this);
        acet_whatsapp_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_whatsapp_send);
        acet_whatsapp_send.setOnClickListener(this);
        acet_facebook_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_facebook_send);
        acet_facebook_send.setOnClickListener(this);
        acet_instagram_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_instagram_send);
        acet_instagram_send.setOnClickListener(this);
        acet_email_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_email_send);
        acet_email_send.setOnClickListener(this);

        acet_email_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_email_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_email_font);
        acet_call_font1 = (AppCompatTextView) contact_detail.findViewById(R.id.acet_call_font1);
        CommonUtility.setDiamondsShapesFont(activity, acet_call_font1);
        acet_skype_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_skype_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_skype_font);
        acet_wechat_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_wechat_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_wechat_font);
        acet_whatsapp_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_whatsapp_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_whatsapp_font);
        acet_facebook_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_facebook_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_facebook_font);
        acet_instagram_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_instagram_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_instagram_font);

        acet_linkedin_send = (AppCompatTextView) contact_detail.findViewById(R.id.acet_linkedin_send);
        acet_linkedin_send.setOnClickListener(this);
        acet_linkedin_font = (AppCompatTextView) contact_detail.findViewById(R.id.acet_linkedin_font);
        CommonUtility.setDiamondsShapesFont(activity, acet_linkedin_font);

        // The lookup is only queued here; its answer reaches preferences later, after the read on
        // the next line.
        getIpAddress();
        IP = preferenceUtility.getIPAddress();
        languageTrans();
        return contact_detail;
    }

    /**
     * Empty, so this screen's texts are the ones set in the layout plus the toolbar title set in
     * onResume.
     */
    private void languageTrans() {
    }


    /**
     * Reapplies the toolbar's title, back arrow and navigation listener on every resume, since the
     * toolbar belongs to the host activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        setToolBarText().setText(resources.getString(R.string.contact_detail1));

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

    // Fetches the public IP asynchronously and stores it in preferences; the returned value is set only after the response arrives.
    public String getIpAddress() {
        final String ip[] = {null};
        // Builds a new Volley queue on each call instead of using the app loader's queue that
        // Change_Password uses.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        String urlip = "http://checkip.amazonaws.com/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlip, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stores the response body as it arrives, without trimming.
                ip[0] = response;
                preferenceUtility.setIPAddress(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue.add(stringRequest);
        return ip[0];
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.acet_call1:
                CommonUtility.call1(activity);
                break;

            case R.id.acet_call2:
                CommonUtility.call2(activity);
                break;

            case R.id.acet_email_send:
                // Pins the send intent to one mail app's package and fills in the recipient, then
                // wraps it in a chooser titled "Send mail...".
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                emailIntent.setType("plain/text");
                emailIntent.setPackage("com.google.android.gm");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@gemstore.example"});
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                break;

            case R.id.acet_skype_send:
                Intent sky = new Intent(Intent.ACTION_VIEW);
                sky.setData(Uri.parse("https://join.skype.com/invite/INVITE_ID"));
                try {
                    activity.startActivity(sky);
                } catch (ActivityNotFoundException e) {
                    Log.d("error", e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), e.getMessage(), "", false, false);
                }
                break;

            // When the Facebook app is not installed, getPackageInfo throws before anything opens;
            // the catch then opens the web page and shows an alert. When it is installed, the web
            // page opens first and, 2000 ms later, the profile deep link starts, but only if the
            // fragment is still attached.
            case R.id.acet_facebook_send:
                try {
                    Intent followIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/samplegems/"));
                    activity.getPackageManager().getPackageInfo(
                            "com.facebook.katana", 0);
                    startActivity(followIntent);
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        public void run() {
                            Intent followIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("fb://profile/@samplegems"));
                            // The delayed task can run after the user has left, so it checks the
                            // fragment is still attached before calling startActivity.
                            if (getBaseActivity() != null && isAdded())
                                startActivity(followIntent);
                        }
                    }, 2000);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://www.facebook.com/@samplegems")));
                    // getMessage can return null, so a fixed text is used instead and the alert
                    // always gets a message.
                    String message;
                    if (e.getMessage() == null) {
                        message = "Message is empty";
                    } else {
                        message = e.getMessage();
                    }
                    CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                }
                break;

            case R.id.acet_instagram_send:
                // Pinning the intent to the app's package makes startActivity throw when the app
                // is absent. The catch then opens the plain web profile with no package set, so a
                // browser can handle it.
                Uri uri = Uri.parse("http://instagram.com/_u/samplegems");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/samplegems")));
                }
                break;

            case R.id.acet_linkedin_send:
                // Nothing checks whether an app is installed here. The company page opens, and
                // 2000 ms later the same page opens again if the fragment is still attached; the
                // catch runs only if the first startActivity throws.
                try {
                    Intent followIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.linkedin.com/company/samplegems"));
                    startActivity(followIntent);
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        public void run() {
                            Intent followIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.linkedin.com/company/samplegems"));
                            if (getBaseActivity() != null && isAdded())
                                startActivity(followIntent);
                        }
                    }, 2000);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://www.linkedin.com/company/samplegems")));
                    String message;
                    if (e.getMessage() == null) {
                        message = "Message is empty";
                    } else {
                        message = e.getMessage();
                    }
                    CommonUtility.commomAlert(activity, getString(R.string.ok), message, "", false, false);
                }
                break;


            case R.id.acet_wechat_send:
                Intent wechat = new Intent(Intent.ACTION_VIEW);
                // Uses the app's own URI scheme; with no app to handle it, startActivity throws
                // and the exception message is shown.
                wechat.setData(Uri.parse("weixin:samplegems?chat"));
                try {
                    activity.startActivity(wechat);
                } catch (ActivityNotFoundException e) {
                    Log.d("error", e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), e.getMessage(), "", false, false);
                }
                break;

            case R.id.acet_whatsapp_send:
                String contact = "+910000000000";
                // Builds the web send link from the fixed number and pins it to the app's package,
                // so without the app the tap ends in the alert rather than in a browser.
                String url = "https://api.whatsapp.com/send?phone=" + contact;
                Intent whatsapp = new Intent(Intent.ACTION_VIEW);
                whatsapp.setData(Uri.parse(url));
                whatsapp.setPackage("com.whatsapp");
                try {
                    activity.startActivity(whatsapp);
                } catch (ActivityNotFoundException e) {
                    Log.d("error", e.getMessage());
                    CommonUtility.commomAlert(activity, getString(R.string.ok), e.getMessage(), "", false, false);
                }
                break;

            // Taps on any other view, including the root view that also has this listener, do
            // nothing.
            default:
                break;
        }
    }
}
