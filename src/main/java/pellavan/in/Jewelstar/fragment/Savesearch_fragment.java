/*
 * Shows the user's saved searches as a vertical list loaded from the server. Creating the view
 * sets up the list and, if the device is online, posts the stored login name and password through
 * a Volley string request. A reply whose success flag is "1" is parsed with Gson and given to a
 * new adapter along with the fragment-change callback. Any other reply shows a dialog and the
 * empty-state label. Resuming shows the toolbar with a title and a back arrow that pops this
 * fragment off the back stack.
 */
package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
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

public class Savesearch_fragment extends BaseFragment {
    boolean tabletSize;
    private AppCompatTextView img_search, img_delete, tv_nostone;
    private Activity activity = null;
    private RecyclerView rvSavedSearchList;
    private SharedPreferenceUtility preferenceUtility = null;
    private SavedSearchAdapter savedSearchAdapter;
    private CustomProgressDialog progress = null;

    private String refreshList = "";


    public Savesearch_fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options-menu callbacks from the host activity.
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity and preference helper must be set here, before getSavedSearchList runs,
        // because the request, the progress dialog and getParams all use them.
        activity = getBaseActivity();
        preferenceUtility = getBasePreferenceUtility();
        View savesearchlist = inflater.inflate(R.layout.save_search_layout, container, false);
        rvSavedSearchList = (RecyclerView) savesearchlist.findViewById(R.id.rv_listing);
        tv_nostone = (AppCompatTextView) savesearchlist.findViewById(R.id.tv_nostone);

        // The layout manager is vertical, so saved searches stack one per row.
        RecyclerView.LayoutManager llm = new LinearLayoutManager(activity);
        ((LinearLayoutManager) llm).setOrientation(LinearLayoutManager.VERTICAL);
        rvSavedSearchList.setLayoutManager(llm);
        // Offline, no request is sent, so the list stays empty and the empty-state label keeps
        // whatever visibility the layout gives it.
        if (NetworkStatus.getConnectivityStatusString(activity)) {
            getSavedSearchList();
        } else {
            CommonUtility.commomAlert(activity, getString(R.string.ok), getString(R.string.no_internet), "", false, false);
        }
        return savesearchlist;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        setToolBarText().setText(getString(R.string.search));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow pops the top back-stack entry at once, so the host must be a MainActivity
        // or the cast fails on click.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click", "click");
                ((MainActivity) activity).getSupportFragmentManager()
                        .popBackStackImmediate();
            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();

    }

    public void getSavedSearchList() {
        // The spinner is shown before the request starts and is dismissed first in both the
        // success and error listeners, so it closes whatever the outcome.
        CustomProgressDialog progress = new CustomProgressDialog(activity).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).show();
        StringRequest Requestsavesearch = new StringRequest(Request.Method.POST, StaticDataUtility.URL.concat(StaticDataUtility.FillSavedSearch),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(getClass().getSimpleName() + ":Response" + response);
                        if (progress != null)
                            progress.dismiss();
                        // The reply can arrive after the fragment has left the screen; in that
                        // case it is dropped before any view or string resource is touched.
                        if (getBaseActivity() == null || !isAdded()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives "" for a missing key, so a reply without the success
                            // flag takes the else branch, the same as "0".
                            if (jsonObject.optString(StaticDataUtility.SUCCESS).equals("1")) {
                                Gson gson = new Gson();
                                FillSaveSearchResponse fillSaveSearchResponse = gson.fromJson(response, FillSaveSearchResponse.class);
                                // A new adapter is built on every load and replaces any earlier
                                // one.
                                savedSearchAdapter = new SavedSearchAdapter(getContext(), fillSaveSearchResponse.getResult(), onChangeCurrentFragment());
                                rvSavedSearchList.setAdapter(savedSearchAdapter);
                                tv_nostone.setVisibility(View.GONE);
                            }else {
                                CommonUtility.showSingleButtonDialog(getContext(),getString(R.string.no_saved_search),"",getString(R.string.ok));
                                tv_nostone.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a Gson failure ends here with a generic alert, and
                            // the empty-state label is left unchanged.
                            CommonUtility.commomAlert(getContext(), getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progress != null)
                            progress.dismiss();
                        // Same detached-fragment guard as in the success path, placed after
                        // dismissing the spinner.
                        if (getBaseActivity() == null || !isAdded()) return;
                        CommonUtility.commomAlert(getContext(), getContext().getString(R.string.ok), getContext().getString(R.string.went_wrong), "", false, false);

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<>();
                param.put(StaticDataUtility.LoginName, preferenceUtility.getLoginID());
                param.put(StaticDataUtility.Password, preferenceUtility.getPasssword());
                // only the keys are logged so the password stays out of the log
                System.out.println(getClass().getSimpleName() + "- params" + param.keySet().toString());
                return param;
            }
        };
        // The request is queued under this tag, and the listeners above run later when the reply
        // or error comes back.
        ApplicationLoader.getAppLoader().addRequestToQueue(Requestsavesearch, "Requestsavesearch");

    }

}
