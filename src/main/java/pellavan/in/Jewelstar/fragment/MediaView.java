/*
 * Shows a stone's media in a web view after asking the server whether that media exists. The
 * arguments give the media type, URL, stone id and detail array. onCreateView opens a blocking
 * progress dialog and posts the URL to the existence check. Its reply fills strMediaUrl and
 * strflg, and then setImageVideoCert either shows the placeholder image or loads the page.
 * Download and share taps read a stored storage-permission flag: when it says granted they call
 * downloadOrShare at once, otherwise they request permission and onRequestPermissionsResult
 * records the answer and resumes the saved operation.
 */
package pellavan.in.Jewelstar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.HashMap;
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

public class MediaView extends BaseFragment implements View.OnClickListener{

    private WebView wv_media_loader;
    private AppCompatImageView aciv_image_not_available;
    private Activity activity;
    /**
     * type picks the certificate wrapping and goes to downloadOrShare. url is posted to the
     * existence check and later used for download or share. strflg and strMediaUrl are filled from
     * the server reply. operation keeps the tapped button's content description so it survives a
     * permission request.
     */
    private String type = "", url = "", stone_id = "", operation = "", strflg = "", strMediaUrl = "";
    private CustomProgressDialog progress;
    private SharedPreferenceUtility preferenceUtility;
    private AppCompatTextView aciv_download, aciv_share;
    private LinearLayout ll_media_down_share;
    /**
     * Passed through unchanged to downloadOrShare; stays null when the arguments are missing.
     */
    private String[] details = null;

    private CircularProgressView progressView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are set here, before onCreateView, because the font setup, the permission checks
        // and the network callbacks all read them.
        activity = this.getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Any exception while reading the arguments is only logged; fields it did not reach keep
        // their empty-string defaults.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getString(StaticDataUtility.TYPE);
                url = bundle.getString(StaticDataUtility.MEDIAURL);
                stone_id = bundle.getString(StaticDataUtility.StoneId);
                details = bundle.getStringArray(StaticDataUtility.FillStoneDetail);
            }
        } catch (Exception e) {
            System.out.println("MediaView -- onCreateView -- Exception --> " + e.getMessage());
        }
        View media_view = inflater.inflate(R.layout.media_view, container, false);

        // Clicks on the root view also reach onClick, whose switch acts only on the download and
        // share ids.
        media_view.setOnClickListener(this);

        // The cast needs the layout's view to be a CustomWebView; after that it is used through
        // the plain WebView type.
        wv_media_loader = (CustomWebView) media_view.findViewById(R.id.wv_media_loader);
        aciv_image_not_available = (AppCompatImageView) media_view.findViewById(R.id.aciv_image_not_available);

        ll_media_down_share = (LinearLayout) media_view.findViewById(R.id.ll_media_down_share);
        progressView = (CircularProgressView) media_view.findViewById(R.id.progress_view);

        aciv_download = (AppCompatTextView) media_view.findViewById(R.id.aciv_download);
        CommonUtility.setDiamondsShapesFont(activity, aciv_download);
        aciv_download.setOnClickListener(this);
        aciv_share = (AppCompatTextView) media_view.findViewById(R.id.aciv_share);
        CommonUtility.setDiamondsShapesFont(activity, aciv_share);
        aciv_share.setOnClickListener(this);

        ll_media_down_share.setVisibility(View.GONE);

        // This dialog is dismissed by the WebViewClient callbacks in setImageVideoCert once a page
        // loads, or at once when there is no media, the request fails or its reply can't be handled.
        progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .show();

        // Runs on each view creation, so a view rebuilt from the back stack shows the dialog and
        // repeats the check.
        ImageVideoCertiURLExistsWS();

        return media_view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for storage access up front (REQUEST_CODE: the answer is only recorded) when it was
        // never recorded or was last recorded as denied.
        if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty()
                || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
            CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE, preferenceUtility);
        }

    }

    /**
     * Runs only from the existence check's reply, after strflg and strMediaUrl are set;
     * setMixedContentMode is why API 21 is required.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setImageVideoCert() {
        // A flag of "0" means no media is available for this stone
        if (strflg.equals("0")){
            // On this path no page is loaded and no WebViewClient is attached.
            progress.dismiss();
            progressView.setVisibility(View.GONE);
            aciv_image_not_available.setVisibility(View.VISIBLE);
            wv_media_loader.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.GONE);
            wv_media_loader.setVisibility(View.VISIBLE);
            if (type.equals(getString(R.string.certificate))){
                // Uri.encode percent-encodes the whole media URL, turning ':' into %3A and '/'
                // into %2F, so it travels as a single url query value to the embedded viewer.
                strMediaUrl = "https://docs.google.com/viewer?embedded=true&url="+Uri.encode(strMediaUrl);
            }

            WebSettings webSettings = wv_media_loader.getSettings();
            // Wide viewport plus overview mode fit the page to the screen width; zoom works by
            // pinch, with the on-screen zoom buttons hidden.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadsImagesAutomatically(true);
            wv_media_loader.getSettings().setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.supportZoom();
            wv_media_loader.getSettings().setBuiltInZoomControls(true);
            wv_media_loader.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv_media_loader.loadUrl(strMediaUrl);

            wv_media_loader.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Every handler hides the inline spinner; only a finished page or a followed link also
        // dismisses the blocking dialog.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedError ( WebView view, WebResourceRequest request, WebResourceError error) {
                // A load error hides only the inline spinner and leaves the rest of the error
                // handling to the base class.
                progressView.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progress.dismiss();
                progressView.setVisibility(View.GONE);
                view.loadUrl(url);
                progressView.setIndeterminate(false);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.setVisibility(View.GONE);
                progress.dismiss();
            }
        };
            wv_media_loader.setWebViewClient(webViewClient);

        }
    }

    /**
     * Posts the common parameters plus "url" and branches on the reply's SUCCESS string. Example:
     * SUCCESS "1" with RESULT R loads R. SUCCESS "0" with RESULT R also copies R into url and
     * shows the placeholder. A reply that is not JSON or lacks SUCCESS throws into the catch,
     * which clears both indicators.
     */
    private void ImageVideoCertiURLExistsWS() {
        StringRequest url_exists = new StringRequest(Request.Method.POST,
                StaticDataUtility.URL.concat(StaticDataUtility.ImageVideoCertiURLExists),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("CustomLogger -- DashBoard -- getProfileData -- onResponse" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString(StaticDataUtility.SUCCESS);
                            if (success.equals("1")) {
                                jsonObject.optJSONArray(StaticDataUtility.RESULT);
                                strMediaUrl = jsonObject.getString(StaticDataUtility.RESULT);
                                strflg = jsonObject.getString(StaticDataUtility.SUCCESS);
                                setImageVideoCert();
                            } else  if (success.equals("0")){
                                // From here on url holds the RESULT value, and download and share
                                // pass that value to downloadOrShare.
                                url = jsonObject.getString(StaticDataUtility.RESULT);
                                strMediaUrl = jsonObject.getString(StaticDataUtility.RESULT);
                                strflg = jsonObject.getString(StaticDataUtility.SUCCESS);
                                setImageVideoCert();
                            }else if (jsonObject.has(StaticDataUtility.RESULT)) {
                                String message = jsonObject.optString(StaticDataUtility.RESULT);
                                if (jsonObject.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok)
                                            , message, "", true, true);
                                } else {
                                    CommonUtility.commomAlert(activity, getString(R.string.ok)
                                            , message, "", false, false);
                                }
                            }
                        } catch (Exception e) {
                            progress.dismiss();
                            progressView.setVisibility(View.GONE);
                            System.out.println("CustomLogger -- Dashboard -- getProfileData -- onResponse --> " + e.getMessage());
                        }

                        // Checked after the reply is handled, so the no-internet alert can appear
                        // on top of the media or the placeholder.
                        if (!NetworkStatus.getConnectivityStatusString(activity)) {
                            CommonUtility.commomAlert(activity, getString(R.string.ok)
                                    , getString(R.string.no_internet), "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport or server error clears both progress indicators before the error
                // dialog opens.
                progress.dismiss();
                progressView.setVisibility(View.GONE);
                CommonUtility.showSomethingWentWrongDialog(activity
                        , "CustomLogger -- DashBoard -- getProfileData -- onErrorResponse -->", error);

                if (NetworkStatus.getConnectivityStatusString(activity)) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hmParams = CommonUtility.getCommonParameters();
                // url is read when Volley builds the request body, so it is the value taken from
                // the arguments.
                hmParams.put("url", url);
                return hmParams;
            }
        };

        ApplicationLoader.getAppLoader().addRequestToQueue(url_exists, "profile_data");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aciv_download:
            case R.id.aciv_share:
                // The content description tells downloadOrShare which operation to run, and it is
                // saved so onRequestPermissionsResult can repeat it.
                operation = view.getContentDescription().toString();
                // Before Android 6.0 storage permission is granted at install time, so no runtime
                // check is made.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    // An empty or denied stored flag means permission must be asked for first;
                    // REQUEST_CODE1 makes the result handler resume the download or share.
                    if (preferenceUtility.getString(StaticDataUtility.STORAGE).isEmpty()
                            || preferenceUtility.getString(StaticDataUtility.STORAGE).equals(getString(R.string.false_true))) {
                        CommonUtility.checkPermission(activity, StaticDataUtility.REQUEST_CODE1, preferenceUtility);
                    }else {
                        CommonUtility.downloadOrShare(activity, type, stone_id, operation, url,details);
                    }
                }else {
                    CommonUtility.downloadOrShare(activity, type, stone_id, operation, url,details);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title, action bar and back arrow are set again on every resume, so they are right after
        // returning from another screen.
        setToolBarText().setText(getString(R.string.media_view));
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        this.getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        // The back arrow pops this fragment off the back stack at once; the host activity must be
        // a MainActivity for the cast.
        this.getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // REQUEST_CODE and REQUEST_CODE1 both update the stored storage flag; only REQUEST_CODE1,
        // used by the download and share taps, resumes download/share.
        switch (requestCode) {
            case StaticDataUtility.REQUEST_CODE:
            case StaticDataUtility.REQUEST_CODE1: {

                // Each storage permission in the result overwrites the flag, so the last one wins:
                // write granted then read denied leaves it denied.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")
                                || permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE")) {
                            preferenceUtility.setString(StaticDataUtility.STORAGE,
                                    getString(R.string.true_false));
                        }

                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")
                                || permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE")) {
                            preferenceUtility.setString(StaticDataUtility.STORAGE,
                                    getString(R.string.false_true));
                        }
                    }

                }

                // Uses the operation, url and details saved before the request, so the tapped
                // action resumes without another tap.
                if (preferenceUtility.getString(StaticDataUtility.STORAGE)
                        .equals(getString(R.string.true_false)) && (requestCode == StaticDataUtility.REQUEST_CODE1)) {
                    CommonUtility.downloadOrShare(activity, type, stone_id, operation, url,details);
                } else if (requestCode == StaticDataUtility.REQUEST_CODE1) {
                    Toast.makeText(activity, getString(R.string.denied_permission), Toast.LENGTH_SHORT).show();
                }

                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
