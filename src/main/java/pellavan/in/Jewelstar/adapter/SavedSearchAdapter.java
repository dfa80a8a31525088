/*
 * Shows a user's saved diamond searches in a RecyclerView and lets each row be run or deleted
 * through Volley POST requests. Every row lists the search name, clarity, color, shape and carat
 * range. Tapping the name or the search icon loads that search's results, stores the raw reply in
 * shared preferences, and hands the parsed list to a new DiamondSearchResult fragment through the
 * ChangeCurrentFragment callback. Tapping the delete icon asks the server to delete the search
 * and, if it reports success, drops the row from the shared list. Each request shows a spinning
 * progress dialog, and both the success and error listeners dismiss it.
 */
package pellavan.in.Jewelstar.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;
import pellavan.in.Jewelstar.fragment.DiamondSearchResult;
import pellavan.in.Jewelstar.interfaces.ChangeCurrentFragment;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.model.FillSaveSearchResponse;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

public class SavedSearchAdapter extends RecyclerView.Adapter<SavedSearchAdapter.CustomViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's own list object, not a copy, so removing a deleted search here also
     * changes the caller's list.
     */
    private ArrayList<FillSaveSearchResponse.Result> mSavedSearchList;
    /**
     * Host callback that swaps in the results fragment; it must be non-null before a saved search
     * is run.
     */
    private ChangeCurrentFragment changeCurrentFragment=null;

    public SavedSearchAdapter(Context context, ArrayList<FillSaveSearchResponse.Result> savedSearchList,ChangeCurrentFragment currentFragment) {

        mContext = context;
        mSavedSearchList = savedSearchList;
        changeCurrentFragment=currentFragment;
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_savedsearch_list, viewGroup, false);
        return new CustomViewHolder(v);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position){

        // Each line is a localized label, then " : ", then the raw value from the server record.
        holder.tv_search_name.setText(mContext.getString(R.string.list_search_name)+" : "+ mSavedSearchList.get(position).getSEARCHNAME());
        holder.tv_clarity.setText(mContext.getString(R.string.clarity1)+" : "+ mSavedSearchList.get(position).getCLARITYLIST());
        holder.tv_color.setText(mContext.getString(R.string.color)+" : "+ mSavedSearchList.get(position).getCOLORLISTNAME());
        holder.tv_shape.setText(mContext.getString(R.string.shape)+" : "+ mSavedSearchList.get(position).getSHPLIST());
        // Joins both carat bounds, so bounds 0.5 and 1.0 give "<label> : 0.5 - 1.0".
        holder.tv_carat.setText(mContext.getString(R.string.carat)+" : "+mSavedSearchList.get(position).getFCARAT()+" - "+mSavedSearchList.get(position).getTCARAT());
    }


    @Override
    public int getItemCount() {
        return mSavedSearchList.size();
    }

    /**
     * Looks up the five text views and two icon views once per holder and routes clicks on the
     * name and both icons to onClick. As an inner class it reads the adapter's list and context
     * directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView  tv_search_name,tv_clarity,tv_color,tv_shape,tv_carat;
        AppCompatTextView img_delete,img_search;

        public CustomViewHolder(View v) {
            super(v);
            tv_search_name = (AppCompatTextView) v.findViewById(R.id.tv_search_name);
            tv_search_name.setOnClickListener(this);
            tv_clarity = (AppCompatTextView) v.findViewById(R.id.tv_clarity);
            tv_color = (AppCompatTextView) v.findViewById(R.id.tv_color);
            tv_shape = (AppCompatTextView) v.findViewById(R.id.tv_shape);
            tv_carat = (AppCompatTextView) v.findViewById(R.id.tv_carat);

            img_delete = (AppCompatTextView) v.findViewById(R.id.img_delete);
            img_search = (AppCompatTextView) v.findViewById(R.id.img_search);

            CommonUtility.setDiamondsShapesFont(mContext,img_search);
            CommonUtility.setDiamondsShapesFont(mContext,img_delete);

            img_delete.setOnClickListener(this);
            img_search.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Picks the action by view id. The name text and the search icon share one case, so
            // either runs the saved search. The search id comes from the list at the holder's
            // current adapter position.
            switch (v.getId()){
                case R.id.img_delete:
                    // The position is passed along so the row can be removed once the server
                    // confirms the delete.
                    deleteSavedSearch(mSavedSearchList.get(getAdapterPosition()).getSEARCHID(),getAdapterPosition());
                    break;
                case R.id.img_search:
                case R.id.tv_search_name:
                    getDiamondListBySearchId(mSavedSearchList.get(getAdapterPosition()).getSEARCHID());
                    break;

            }
        }
    }


    /**
     * Runs the saved search with the given id on the server and, on success, opens the results
     * screen. The dialog is shown before the request is queued, so it stays up until one of the
     * listeners dismisses it.
     */
    private void getDiamondListBySearchId(final String id) {


        final CustomProgressDialog progress = new CustomProgressDialog(mContext)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f).show();

        StringRequest getDetailRequestsavesearch = new StringRequest(Request.Method.POST, StaticDataUtility.URL + StaticDataUtility.GetSaveSearchResultByID,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(getClass().getSimpleName() + ":" + "Response" + response);
                        if (progress != null) {
                            progress.dismiss();
                        }
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Only a success field equal to the string "1" counts as a hit; any
                            // other value, or no field, shows the no-stone dialog instead.
                            if (jsonObject.optString(StaticDataUtility.SUCCESS).equals("1")) {


                                SharedPreferenceUtility sharedPreferenceUtility=new SharedPreferenceUtility(mContext);
                                // The whole raw reply is stored in shared preferences as well as
                                // being parsed here.
                                sharedPreferenceUtility.setDiamondList(response);
                                Gson gson=new Gson();
                                DataListParamsGsonModel dataListParamsGsonModel =  gson.fromJson(response, DataListParamsGsonModel.class);
                                ArrayList<DataListParamsGsonModel.Result> resultBeen=  dataListParamsGsonModel. getResult();
                                progress.dismiss();
                                StaticDataUtility.isListRefreshed=false;
                                DiamondSearchResult diamondSearchResult = new DiamondSearchResult(mContext.getString(R.string.Search_type));
                                Bundle data=new Bundle();
                                // The result list reaches the fragment as a Serializable bundle
                                // argument under the ResultArrayList key, so the fragment reads it
                                // from its arguments rather than from this adapter.
                                data.putSerializable(StaticDataUtility.ResultArrayList, resultBeen);
                                diamondSearchResult.setArguments(data);
                                changeCurrentFragment.onFragmentChangeListener(diamondSearchResult,mContext.getString(R.string.search_result));
                            } else {
                                CommonUtility.showSingleButtonDialog(mContext,mContext.getString(R.string.no_stone),mContext.getString(R.string.sorry),mContext.getString(R.string.ok));
                            }
                        } catch (Exception e) {
                            CommonUtility.commomAlert(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.went_wrong), "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error also closes the spinner before the alert, so the
                // dialog never stays up after a failed request.
                if (progress != null) {
                    progress.dismiss();
                }
                CommonUtility.commomAlert(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.went_wrong), "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                SharedPreferenceUtility sharedPreferenceUtility=new SharedPreferenceUtility(mContext);
                Map<String, String> params = new HashMap<String, String>();
                params.put(StaticDataUtility.LoginName, sharedPreferenceUtility.getLoginID());
                params.put(StaticDataUtility.Password, sharedPreferenceUtility.getPasssword());
                params.put(StaticDataUtility.SEARCH_ID, id);
                CommonUtility.Log("SAVESEARCHID",id);
                return params;
            }
        };
        // Sent through the application's shared request queue under a fixed tag. Volley delivers
        // the listener calls on the main thread, which lets them touch dialogs and fragments
        // directly.
        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequestsavesearch, "getDetailRequestsavesearch");
    }



   /**
    * Asks the server to delete one saved search. Only after the server reports success is the row
    * at position removed from the list and the removal animated.
    */
   private void deleteSavedSearch(final String id, final int position) {


        final CustomProgressDialog progress = new CustomProgressDialog(mContext)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f).show();

        StringRequest deletesavesearch_request = new StringRequest(Request.Method.POST, StaticDataUtility.URL + StaticDataUtility.DeleteSaveSearch,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(getClass().getSimpleName() + ":" + "Response" + response);
                        if (progress != null) {
                            progress.dismiss();
                        }
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if (jsonObject.optString(StaticDataUtility.SUCCESS).equals("1")) {

                                mSavedSearchList.remove(position);
                                // Unlike a full refresh, notifyItemRemoved lets RecyclerView
                                // animate only this row and move each later row up by one.
                                notifyItemRemoved(position);
                                CommonUtility.commomAlert(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.delete_success), "", false, false);
                            } else {
                                // On failure the alert shows the server's own RESULT message.
                                CommonUtility.commomAlert(mContext, mContext.getString(R.string.ok), jsonObject.optString(StaticDataUtility.RESULT), "", false, false);
                            }
                        } catch (Exception e) {
                            CommonUtility.commomAlert(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.went_wrong), "", false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null) {
                    progress.dismiss();
                }
                CommonUtility.commomAlert(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.went_wrong), "", false, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

               // Starts from the app-wide common parameters, then adds the single id under the
               // SEARCH_ID_LIST key.
               HashMap<String,String> params=CommonUtility.getCommonParameters();

                params.put(StaticDataUtility.SEARCH_ID_LIST,id);
                System.out.println(getClass().getSimpleName() + "- params" + params.toString());
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(deletesavesearch_request, "deletesavesearch_request");
    }


}
