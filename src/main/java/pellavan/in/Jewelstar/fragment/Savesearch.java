/*
 * Lists the user's saved searches fetched from the server. onCreateView applies the stored
 * language to the default Locale and the activity's resource configuration, sets up a vertical
 * list and, when online, calls getSavedSearchList. That method shows a blocking dialog and posts
 * the common parameters. A SUCCESS of "1" is parsed with Gson into FillSaveSearchResponse and
 * bound through SavedSearchAdapter; any other value shows a no-saved-search dialog with the
 * empty-state text. onResume sets the toolbar title from the resources captured at creation and
 * wires the back arrow.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.SavedSearchAdapter;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.model.FillSaveSearchResponse;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.NetworkStatus;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class Savesearch extends BaseFragment {
    private RecyclerView rvSavedSearchList;
    private SavedSearchAdapter savedSearchAdapter;
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private AppCompatTextView tv_nostone;
    private Resources resources;
    private Locale myLocale;
    private FrameLayout flayout_savesearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        View savesearchlist = inflater.inflate(R.layout.save_search_layout, container, false);
        resources = getResources();
        // Example: a stored language "fr" makes Locale("fr") the default and updates the
        // activity's resources, so strings looked up afterwards resolve from the French resources
        // where they exist.
        String lang = getBasePreferenceUtility().getLanguage();
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        rvSavedSearchList = (RecyclerView) savesearchlist.findViewById(R.id.rv_listing);
        tv_nostone = (AppCompatTextView) savesearchlist.findViewById(R.id.tv_nostone);
        flayout_savesearch = (FrameLayout) savesearchlist.findViewById(R.id.flayout_savesearch);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvSavedSearchList.setLayoutManager(llm);
        // When offline, no request is sent and the list stays empty behind the alert.
        if (NetworkStatus.getConnectivityStatusString(activity)) {
            getSavedSearchList();
        } else {
            CommonUtility.commomAlert(activity, getString(R.string.ok)
                    , getString(R.string.no_internet), "", false, false);
        }

        return savesearchlist;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        this.getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        // resources was taken in onCreateView, so the title follows the locale applied there.
        setToolBarText().setText(resources.getString(R.string.savesearchtitle));
        this.getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            // The back arrow pops this fragment immediately; the activity must be a MainActivity
            // for the cast.
            public void onClick(View view) {

                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    public void getSavedSearchList() {
        // Final so both callbacks can dismiss it; each callback dismisses it before doing anything
        // else.
        final CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .show();

        StringRequest Requestsavesearch = new StringRequest(Request.Method.POST, StaticDataUtility.URL + StaticDataUtility.FillSaveSearch, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(getClass().getSimpleName() + ":Response" + response);
                if (progress != null) {
                    progress.dismiss();
                }
                // Dismissing before this guard keeps the dialog from staying up when the fragment
                // has left; getString and the views need an attached fragment.
                if (getBaseActivity() == null || !isAdded()) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when SUCCESS is missing, so such a reply
                    // takes the no-saved-search branch rather than throwing.
                    if (jsonObject.optString(StaticDataUtility.SUCCESS).equals("1")) {
                        Gson gson = new Gson();
                        // The whole raw reply is parsed again by Gson; its result list and the
                        // callback from onChangeCurrentFragment go to the adapter.
                        FillSaveSearchResponse fillSaveSearchResponse = gson.fromJson(response, FillSaveSearchResponse.class);
                        savedSearchAdapter = new SavedSearchAdapter(getContext(), fillSaveSearchResponse.getResult(), onChangeCurrentFragment());
                        rvSavedSearchList.setAdapter(savedSearchAdapter);
                        flayout_savesearch.setVisibility(View.VISIBLE);
                        tv_nostone.setVisibility(View.GONE);
                    } else {
                        CommonUtility.showSingleButtonDialog(getContext(), getString(R.string.no_saved_search),
                                getString(R.string.sorry), getString(R.string.ok));
                        flayout_savesearch.setVisibility(View.GONE);
                        tv_nostone.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A malformed reply or a binding failure shows the generic error alert; the
                    // catch itself changes no visibility.
                    CommonUtility.commomAlert(getContext(), getString(R.string.ok)
                            , getContext().getString(R.string.went_wrong), "", false, false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null) {
                    progress.dismiss();
                }
                // Same guard as on the success path, applied after the dialog is gone.
                if (getBaseActivity() == null || !isAdded()) return;
                CommonUtility.commomAlert(getContext(), getContext().getString(R.string.ok)
                        , getContext().getString(R.string.went_wrong), "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only the common parameters are sent; no other fields are added.
                HashMap<String, String> hmParms = CommonUtility.getCommonParameters();
                System.out.println(getClass().getSimpleName() + "- params" + hmParms.toString());
                return hmParms;
            }
        };
        // Queued through the application loader under the "Requestsavesearch" tag.
        ApplicationLoader.getAppLoader().addRequestToQueue(Requestsavesearch, "Requestsavesearch");
    }
}
