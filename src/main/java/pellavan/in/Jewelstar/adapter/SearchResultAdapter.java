/*
 * Shows a list of stone results in a RecyclerView, where each row can be checked, opened in a
 * detail or media screen, or used to place a price offer through a dialog. onCreateViewHolder
 * picks a row layout from the tag string, SearchViewHolder looks up the views that layout holds,
 * and onBindViewHolder fills them from the shared result_list. Taps handled in
 * SearchViewHolder.onClick flip selection flags on the model rows, keep a running tally in
 * selectedStonesCount, update the optional select-all views and report to the OnItemClickListener.
 * The id getters record the chosen rows in selecteddiamond for refreslist to remove, and an
 * accepted offer post leads to FillData, which reloads the rows from the server.
 */
package pellavan.in.Jewelstar.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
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
import pellavan.in.Jewelstar.fragment.DiamondDetail;
import pellavan.in.Jewelstar.fragment.MediaView;
import pellavan.in.Jewelstar.interfaces.ChangeCurrentFragment;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * All row state lives in result_list: each Result carries its own selection flag, so a check
 * survives scrolling and rebinding, and every getter below scans that list rather than the views.
 * The adapter also holds views it does not own, the header check image and its two text views, and
 * writes to them whenever the selection changes.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller and this adapter see the same rows; refreslist
     * and FillData change this list in place, while setUpNewList swaps in another list object.
     */
    private ArrayList<DataListParamsGsonModel.Result> result_list;
    /**
     * Compared against string resources to choose the row layout, which holder views are looked
     * up, which columns are filled and which tag DiamondDetail receives. The holder constructor
     * and onBindViewHolder test it separately, so both must keep matching tag sets or binding will
     * touch views that were never looked up.
     */
    private String tag;
    private ChangeCurrentFragment changeCurrentFragment = null;
    /**
     * Must be set through setOnItemClickListener before a row's check image is tapped, because the
     * tap handler calls both of its methods without a null check.
     */
    private OnItemClickListener onItemClickListener = null;
    /**
     * Header check image, which may be null; taps and refreslist then skip every header update.
     * textall is only written inside that same guard, so it is never touched when this image is
     * absent.
     */
    private AppCompatImageView compatImageView;
    /**
     * selectedstone is cleared by refreslist after each removed row; textall shows the header text
     * that taps switch between two values.
     */
    private AppCompatTextView textall, selectedstone;
    /**
     * Rebuilt from an empty string by each id getter, so it holds the result of the most recent
     * such call only.
     */
    private String selected_diamonds_id = "";
    /**
     * Set to "1" by getSelectedDiamondsIdMemo when at least one flagged row has a memo-group
     * status, otherwise left empty.
     */
    private String strmemo = "";
    /**
     * Filled in onCreateViewHolder; binding and the offer requests read it, which works because
     * RecyclerView creates a holder before it binds any row.
     */
    private SharedPreferenceUtility preferenceUtility = null;
    /**
     * Running tally moved by taps and set by selectDisSelectAll, then compared with getItemCount
     * to decide the header state. It is not recounted from the row flags; getSelectedItemsCount
     * does that on its own.
     */
    private int selectedStonesCount;
    /**
     * strGuestName holds the login id read when a holder is created and is compared with "guest"
     * during every bind.
     */
    private String strGuestName, strGuestPass;
    /**
     * Shared by both offer dialogs: emptied each time a dialog opens and set to "1" while that
     * dialog's accept box is checked; the submit button posts only when it reads "1".
     */
    private String straccept;
    /**
     * Reloaded on every bind of an offer-capable row and started on that row's label; the field
     * only keeps the latest one.
     */
    private Animation animBlink;
    /**
     * Rows collected by the last id getter call; refreslist removes exactly these. It stays null
     * until one of those getters runs, so refreslist needs such a call first.
     */
    private ArrayList<DataListParamsGsonModel.Result> selecteddiamond;


    /**
     * selectall arrives as textall. Only references are stored: no list copy is made and no flags
     * are cleared, and the tally starts at 0 regardless of any selection flags already set on the
     * rows.
     */
    public SearchResultAdapter(Context context, ArrayList<DataListParamsGsonModel.Result> result_list, String tag, ChangeCurrentFragment changeCurrentFragment, AppCompatImageView compatImageView, AppCompatTextView selectall, AppCompatTextView selectedstone) {
        this.context = context;
        this.result_list = result_list;
        this.tag = tag;
        this.changeCurrentFragment = changeCurrentFragment;
        this.compatImageView = compatImageView;
        this.textall = selectall;
        this.selectedstone = selectedstone;

        this.selectedStonesCount = 0;
    }


    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag, parent, false);
        // Row layout follows tag: myoffer gets the offer layout with status, date and offer
        // columns; offeratprice, Search_type and pairstone get the price layout with the offer
        // label and offer field; any other tag gets the plain flag layout. The holder constructor
        // checks the same tag groups to decide which of these views to look up.
        if (tag.equals(context.getString(R.string.myoffer))) {
            custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag_offer, parent, false);
        } else if (tag.equals(context.getString(R.string.offeratprice)) || tag.equals(context.getString(R.string.Search_type)) || tag.equals(context.getString(R.string.pairstone))) {
            custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag_price, parent, false);
        } else {
            custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag, parent, false);
        }

        // Read for every created holder so that onBindViewHolder has both the preferences object
        // and the guest id before any row is filled.
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
        strGuestName = preferenceUtility.getLoginIDGuest();
        return new SearchViewHolder(custom_view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        // Check icon depends on the flag and the status: "A" and any status not listed share the
        // black icon, "N" has its own, and the memo group M, HL, H, O, S has another. The same
        // five codes form the memo group in getSelectedDiamondsIdConfrim,
        // getSelectedDiamondsIdMemo and the pair toggle. Each equals call here needs a non-null
        // status string.
        if (result_list.get(position).getSelection()) {
            if (result_list.get(position).getStatus().equals("A")) {
                holder.aciv_select_dis_select.setImageResource(R.drawable.select_black);
            } else if (result_list.get(position).getStatus().equals("N")) {
                holder.aciv_select_dis_select.setImageResource(R.drawable.select_new);
            } else if (result_list.get(position).getStatus().equals("M") || result_list.get(position).getStatus().equals("HL") || result_list.get(position).getStatus().equals("H") || result_list.get(position).getStatus().equals("O") || result_list.get(position).getStatus().equals("S")) {
                holder.aciv_select_dis_select.setImageResource(R.drawable.select_memo);
            } else {
                holder.aciv_select_dis_select.setImageResource(R.drawable.select_black);
            }
        } else {
            if (result_list.get(position).getStatus().equals("A")) {
                holder.aciv_select_dis_select.setImageResource(R.drawable.ic_ico_uncheckresult_black);
            } else if (result_list.get(position).getStatus().equals("N")) {
                holder.aciv_select_dis_select.setImageResource(R.drawable.ico_uncheck_new);
            } else if (result_list.get(position).getStatus().equals("M") || result_list.get(position).getStatus().equals("HL") || result_list.get(position).getStatus().equals("H") || result_list.get(position).getStatus().equals("O") || result_list.get(position).getStatus().equals("S")) {
                holder.aciv_select_dis_select.setImageResource(R.drawable.ico_uncheck_memo);
            } else {
                holder.aciv_select_dis_select.setImageResource(R.drawable.ic_ico_uncheckresult_black);
            }
        }

        // Text columns are copied straight from the model for every tag; the cut-polish-symmetry
        // column joins three names with hyphens, so names "a", "b" and "c" show as "a-b-c". Each
        // of the three getters must return a non-null string for concat.
        holder.actv_stone_id.setText(result_list.get(position).getPID());
        holder.actv_stone_shape.setText(result_list.get(position).getSFULLNAME());
        holder.actv_carat.setText(result_list.get(position).getCARAT());
        holder.actv_qua_c.setText(result_list.get(position).getQNAME());
        holder.actv_cut_pol_sym.setText(result_list.get(position).getCTNAME().concat("-").concat(result_list.get(position).getPLNAME()).concat("-").concat(result_list.get(position).getSYNAME()));
        holder.actv_color.setText(result_list.get(position).getCNAME());
        holder.actv_flourescence.setText(result_list.get(position).getFLNAME());
        holder.actv_certi.setText(result_list.get(position).getCRNAME());

        // Depth, table and bgm are shown for every tag, since every layout looks these views up.
        holder.actv_depth.setText(result_list.get(position).getDEPTH());
        holder.actv_table.setText(result_list.get(position).getTABLEPER());
        holder.actv_bgm.setText(result_list.get(position).getBgm());

        // Offer columns exist only in the offer layout and the holder finds them only for this
        // tag, so this block must keep the same test. A status of exactly "Pending" gets the first
        // colour and any other text the second, so a recycled row never keeps a stale colour.
        if (tag.equals(context.getString(R.string.myoffer))) {
            holder.actv_status.setText(result_list.get(position).getOfferStatus());
            if (result_list.get(position).getOfferStatus().equals("Pending")) {
                holder.actv_status.setTextColor(Color.parseColor("#8B9CC5"));
            } else {
                holder.actv_status.setTextColor(Color.parseColor("#36322D"));
            }
            // Offer date, offered discount, offer rate and offer amount come straight from the
            // model with no formatting or guest masking.
            holder.actv_offer_date.setText(result_list.get(position).getOFFERDATETIME());
            holder.actv_off_disc.setText(result_list.get(position).getOFFER());
            holder.actv_offer_price.setText(result_list.get(position).getO_GRATE());
            holder.actv_offer_amt.setText(result_list.get(position).getO_GAmount());
        }

        // Price columns are blanked when either the stored login id or the stored password equals
        // "guest" ignoring case, so a guest sees no rap, discount or per-carat rate. Both branches
        // write all three views, which also clears values left behind by a recycled row.
        if ((strGuestName.equalsIgnoreCase("guest")) || preferenceUtility.getPasssword().equalsIgnoreCase("guest")) {
            holder.actv_rap.setText("");
            holder.actv_off.setText("");
            holder.actv_d_ct.setText("");
        } else {
            holder.actv_rap.setText(result_list.get(position).getRAP());
            holder.actv_off.setText(result_list.get(position).getDISC());
            holder.actv_d_ct.setText(result_list.get(position).getGRATE());
        }


        // Measurement text is shown only for these three tags, built as the label, then " : ",
        // then a space, then the value; every other tag clears it so a recycled row shows none.
        if (tag.equals(context.getString(R.string.new_arrival)) || tag.equals(context.getString(R.string.my_cofirmation)) || tag.equals(context.getString(R.string.my_cart))) {
            holder.actv_mes.setText(context.getString(R.string.mesur).concat(" : ").concat(" ").concat(result_list.get(position).getMEASUREMENT()));
        } else {
            holder.actv_mes.setText("");
        }

        // The country is compared with equals, so it must be non-null whenever the tag check below
        // passes.
        String loaction = result_list.get(position).getCOUNTRY();

        // Flags are set only for these tags and only for the country names listed, matched
        // exactly. Any other name clears the image, so a recycled row shows no earlier flag.
        if (tag.equals(context.getString(R.string.Search_type)) || tag.equals(context.getString(R.string.new_arrival)) || tag.equals(context.getString(R.string.pairstone)) || tag.equals(context.getString(R.string.my_cofirmation)) || tag.equals(context.getString(R.string.my_cart)) || tag.equals(context.getString(R.string.offeratprice)) || tag.equals(context.getString(R.string.myoffer))) {
            // For these tags the lab text is cleared and hidden; for any other tag it keeps
            // whatever the layout gives it, and the flag image is not set at all.
            holder.actv_lab.setText("");
            holder.actv_lab.setVisibility(View.GONE);

            if (loaction.equals("INDIA")) {
                holder.aciv_country.setImageResource(R.drawable.one);
            } else if (loaction.equals("HONG KONG")) {
                holder.aciv_country.setImageResource(R.drawable.two);
            } else if (loaction.equals("CHINA")) {
                holder.aciv_country.setImageResource(R.drawable.eighteen);
            } else if (loaction.equals("USA")) {
                holder.aciv_country.setImageResource(R.drawable.six);
            } else if (loaction.equals("UAE")) {
                holder.aciv_country.setImageResource(R.drawable.seventeen);
            } else if (loaction.equals("U K")) {
                holder.aciv_country.setImageResource(R.drawable.sixteen);
            } else if (loaction.equals("ROMANIA")) {
                holder.aciv_country.setImageResource(R.drawable.fifteen);
            } else if (loaction.equals("JAPAN")) {
                holder.aciv_country.setImageResource(R.drawable.fourteen);
            } else if (loaction.equals("ISRAEL")) {
                holder.aciv_country.setImageResource(R.drawable.thirteen);
            } else if (loaction.equals("SWITZERLAND")) {
                holder.aciv_country.setImageResource(R.drawable.twelve);
            } else if (loaction.equals("GREECE")) {
                holder.aciv_country.setImageResource(R.drawable.eleven);
            } else if (loaction.equals("BANGKOK")) {
                holder.aciv_country.setImageResource(R.drawable.five);
            } else if (loaction.equals("VIETNAM")) {
                holder.aciv_country.setImageResource(R.drawable.nine);
            } else if (loaction.equals("CAMBODIA")) {
                holder.aciv_country.setImageResource(R.drawable.eight);
            } else if (loaction.equals("AUSTRALIA")) {
                holder.aciv_country.setImageResource(R.drawable.seven);
            } else {
                holder.aciv_country.setImageDrawable(null);
            }

        }


        // Offer label and field exist only for these three tags, matching the holder constructor.
        // The offer-stone branch below decides colour and text, while OFFEROPEN1 at the end of the
        // block has the last word on whether both views respond to taps.
        if (tag.equals(context.getString(R.string.offeratprice)) || tag.equals(context.getString(R.string.Search_type)) || tag.equals(context.getString(R.string.pairstone))) {
            String isOfferStone = result_list.get(position).getIsOfferStone();
            String offerOpen1 = result_list.get(position).getOFFEROPEN1();
            String offerOpen = result_list.get(position).getOFFEROPEN();

            if (!isOfferStone.equals("1") || !isOfferStone.equals("True")) {
                holder.actv_offer_disc.setClickable(false);
            }


            // For an offer stone, marked "1" or "True", OFFEROPEN equal to "0.00" shows the label
            // green with text "0" and puts the OFFER value in the field; any other OFFEROPEN shows
            // the label blue with "0" and an empty field. A stone that is not an offer stone gets
            // a white label with no text and an empty field.
            if (isOfferStone.equals("1") || isOfferStone.equals("True")) {
                if (offerOpen.equals("0.00")) {
                    holder.actv_offer_disc.setClickable(true);
                    holder.actv_offer_disc.setClickable(true);
                    holder.actv_offer_dsc_lbl.setTextColor(Color.parseColor("#008000"));
                    holder.actv_offer_dsc_lbl.setClickable(true);
                    holder.actv_offer_dsc_lbl.setText("0");
                    holder.actv_offer_disc.setText(result_list.get(position).getOFFER());
                } else {
                    holder.actv_offer_disc.setClickable(false);
                    holder.actv_offer_dsc_lbl.setTextColor(Color.parseColor("#1F1FFF"));
                    holder.actv_offer_dsc_lbl.setClickable(false);
                    holder.actv_offer_dsc_lbl.setText("0");
                    holder.actv_offer_disc.setText("");
                }
            } else {
                holder.actv_offer_disc.setClickable(false);
                holder.actv_offer_dsc_lbl.setTextColor(Color.parseColor("#FFFFFF"));
                holder.actv_offer_dsc_lbl.setClickable(false);
                holder.actv_offer_dsc_lbl.setText("");
                holder.actv_offer_disc.setText("");
            }

            // OFFEROPEN1 decides clickability last. Trace: offer stone "1", OFFEROPEN "0.00",
            // OFFEROPEN1 "1" first gives the green label and the OFFER text, then the next block
            // makes both views unclickable and blanks the field, leaving only the label text. With
            // OFFEROPEN1 "0" both views stay tappable whatever the branches above chose.
            if (offerOpen1.equals("0")) {
                holder.actv_offer_disc.setClickable(true);
                holder.actv_offer_dsc_lbl.setClickable(true);
            }

            if (!offerOpen1.equals("0")) {
                holder.actv_offer_disc.setClickable(false);
                holder.actv_offer_dsc_lbl.setClickable(false);
                holder.actv_offer_disc.setText("");
            }

            // Loaded anew for each bind so every offer row runs its own animation object on its
            // label.
            animBlink = AnimationUtils.loadAnimation(context, R.anim.animation_text);
            holder.actv_offer_dsc_lbl.startAnimation(animBlink);
        }

    }

    /**
     * Stores the value and rebinds every row.
     */
    public void changeType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return result_list.size();
    }

    /**
     * Swaps the list reference the adapter reads from, so later changes to the old list no longer
     * show and the caller's new list is shared, not copied. selectedStonesCount and
     * selecteddiamond keep their earlier values.
     */
    public void setUpNewList(ArrayList<DataListParamsGsonModel.Result> resultBeen) {
        result_list = resultBeen;
        notifyDataSetChanged();
    }


    /**
     * Stops at the first flagged row; an empty list returns false.
     */
    public boolean isAnyDiamondSelected() {
        boolean isAnyDiamondSelected = false;
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                isAnyDiamondSelected = true;
                break;
            }
        }
        return isAnyDiamondSelected;
    }


    /**
     * Written only by changeType.
     */
    private int type;

    /**
     * Builds a new list of the flagged rows in list order; the row objects themselves are the same
     * ones held in result_list, so changing one changes both.
     */
    public ArrayList<DataListParamsGsonModel.Result> getSelectedDiamondsList() {

        ArrayList<DataListParamsGsonModel.Result> beanList = new ArrayList<>();
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                beanList.add(result_list.get(i));
            }
        }

        return beanList;
    }

    /**
     * Same value as getItemCount.
     */
    public int itemcount() {
        return result_list.size();
    }


    /**
     * Joins the PIDs of flagged rows with commas and drops the final comma: PIDs "A1" and "B2"
     * give "A1,B2," and then "A1,B2". With nothing flagged the result is an empty string and
     * nothing is logged. It also records the same rows in selecteddiamond, so a refreslist call
     * after it removes them.
     */
    public String getSelectedDiamondsId() {
        selecteddiamond = new ArrayList<>();
        selected_diamonds_id = "";
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                selected_diamonds_id = selected_diamonds_id.concat(result_list.get(i).getPID()).concat(",");
                selecteddiamond.add(result_list.get(i));
            }
        }

        if (!selected_diamonds_id.isEmpty()) {
            selected_diamonds_id = selected_diamonds_id.substring(0, selected_diamonds_id.length() - 1);
            CommonUtility.Log("AdapterSELECTEDID", selected_diamonds_id);
        }
        return selected_diamonds_id;
    }

    /**
     * Same as getSelectedDiamondsId but skips flagged rows whose status is in the memo group, and
     * only the kept rows go into selecteddiamond. Example: flagged A1 with status "A" and B2 with
     * status "H" give "A1", and a later refreslist removes A1 alone.
     */
    public String getSelectedDiamondsIdConfrim() {
        selecteddiamond = new ArrayList<>();
        selected_diamonds_id = "";
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                if (!(result_list.get(i).getStatus().equals("M") || result_list.get(i).getStatus().equals("HL") || result_list.get(i).getStatus().equals("H") || result_list.get(i).getStatus().equals("O") || result_list.get(i).getStatus().equals("S"))) {

                    selected_diamonds_id = selected_diamonds_id.concat(result_list.get(i).getPID()).concat(",");

                    selecteddiamond.add(result_list.get(i));
                }
            }
        }

        if (!selected_diamonds_id.isEmpty()) {
            selected_diamonds_id = selected_diamonds_id.substring(0, selected_diamonds_id.length() - 1);
            CommonUtility.Log("AdapterSELECTEDID", selected_diamonds_id);
        }
        return selected_diamonds_id;
    }

    /**
     * Returns "1" when at least one flagged row has a memo-group status and an empty string
     * otherwise; no ids are collected. It resets selecteddiamond to an empty list and
     * selected_diamonds_id to empty, so a refreslist call straight after it removes nothing.
     */
    public String getSelectedDiamondsIdMemo() {
        selecteddiamond = new ArrayList<>();
        selected_diamonds_id = "";
        strmemo = "";
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                if (result_list.get(i).getStatus().equals("M") || result_list.get(i).getStatus().equals("HL") || result_list.get(i).getStatus().equals("H") || result_list.get(i).getStatus().equals("O") || result_list.get(i).getStatus().equals("S")) {

                    strmemo = "1";
                }
            }
        }

        if (!strmemo.isEmpty()) {
        }
        return strmemo;
    }

    /**
     * Removes each row recorded in selecteddiamond, located with indexOf and so by the model's
     * equals, and looked up anew on each pass because earlier removals shift later positions. Rows
     * no longer in the list are passed over. Each removal clears the selected-count text, resets
     * the tally to 0 and, when the header image exists, sets it to the unselected icon and colour.
     */
    public void refreslist() {
        for (int i = 0; i < selecteddiamond.size(); i++) {
            int index = result_list.indexOf(selecteddiamond.get(i));
            if (index >= 0) {
                result_list.remove(index);
                notifyItemRemoved(index);
                selectedstone.setText("");
                selected_diamonds_id = "";

                selectedStonesCount = 0;
                if (compatImageView != null) {
                    compatImageView.setSelected(false);
                    compatImageView.setImageResource(R.drawable.ic_ico_uncheckresult);
                    textall.setTextColor(Color.parseColor("#9AAAFE"));
                }
            }
        }
    }

    /**
     * Recounts flags straight from the rows, independent of the running tally kept in
     * selectedStonesCount.
     */
    public int getSelectedItemsCount() {
        int count = result_list.size();
        int counter = 0;
        for (int i = 0; i < count; i++) {
            if (result_list.get(i).getSelection()) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Sets every row's flag and sets the tally to the row count or to 0, so the next tap compares
     * against the right total. It rebinds every row but leaves the header image and texts for the
     * caller to update.
     */
    public void selectDisSelectAll(boolean isSelectAll) {
        int size = result_list.size();
        if (isSelectAll) {
            selectedStonesCount = getItemCount();
            for (int i = 0; i < size; i++) {
                result_list.get(i).setSelection(true);
            }
        } else {
            selectedStonesCount = 0;
            for (int i = 0; i < size; i++) {
                result_list.get(i).setSelection(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Packs six display strings for the media screen: PID, certificate name, SCODE, carat, quality
     * and colour joined by a hyphen, and cut, polish, symmetry and fluorescence joined by hyphens,
     * so names a, b, c, d give "a-b-c-d". The position must still be valid in result_list, which
     * onClick checks first.
     */
    private void startMediaFragment(String type, String url, String stoneId, int position) {


        String[] details = new String[]{result_list.get(position).getPID(), result_list.get(position).getCRNAME(), result_list.get(position).getSCODE(), result_list.get(position).getCARAT(), result_list.get(position).getQNAME().concat("-").concat(result_list.get(position).getCNAME()),result_list.get(position).getCTNAME().concat("-").concat(result_list.get(position).getPLNAME()).concat("-").concat(result_list.get(position).getSYNAME()).concat("-").concat(result_list.get(position).getFLNAME())};

        // Type, URL and stone id travel under separate keys beside the detail array, and the
        // fragment change is handed to changeCurrentFragment with the media view string as its
        // name.
        Bundle bundle = new Bundle();
        bundle.putString(StaticDataUtility.TYPE, type);
        bundle.putString(StaticDataUtility.MEDIAURL, url);
        bundle.putString(StaticDataUtility.StoneId, stoneId);
        bundle.putStringArray(StaticDataUtility.FillStoneDetail, details);
        MediaView mediaView = new MediaView();
        mediaView.setArguments(bundle);
        changeCurrentFragment.onFragmentChangeListener(mediaView, context.getString(R.string.media_view));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once and acts as the click listener for the check image, the stone
     * id, the three media texts and, for the price-layout tags, the offer label and offer field.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView aciv_select_dis_select, actv_gia;
        private AppCompatTextView actv_stone_shape,actv_stone_id, actv_carat, actv_qua_c, actv_cut_pol_sym, actv_color, actv_flourescence, actv_certi, actv_rap, actv_off, actv_d_ct, actv_depth, actv_table, actv_mes, actv_bgm, actv_status, actv_offer_date, actv_off_disc, actv_offer_price, actv_offer_amt;
        private AppCompatTextView actv_offer_disc, actv_offer_dsc_lbl;
        private AppCompatTextView actv_image, actv_video, actv_certificate;
        private AppCompatTextView actv_lab;
        private AppCompatImageView aciv_country;
        private LinearLayout ll_dimdetails, ll_detail_stone, ll_selected_result, ll_detail_flr, ll_detail_comt, ll_dimdetails_list;
        private LinearLayout ll_detail;

        public SearchViewHolder(View convertView) {
            super(convertView);
            aciv_select_dis_select = (AppCompatImageView) convertView.findViewById(R.id.aciv_select_dis_select);
            aciv_select_dis_select.setOnClickListener(this);
            actv_stone_shape = (AppCompatTextView) convertView.findViewById(R.id.actv_stone_shape);
            actv_stone_id = (AppCompatTextView) convertView.findViewById(R.id.actv_stone_id);
            actv_stone_id.setOnClickListener(this);
            actv_carat = (AppCompatTextView) convertView.findViewById(R.id.actv_carat);
            actv_qua_c = (AppCompatTextView) convertView.findViewById(R.id.actv_qua_c);
            actv_cut_pol_sym = (AppCompatTextView) convertView.findViewById(R.id.actv_cut_pol_sym);
            actv_color = (AppCompatTextView) convertView.findViewById(R.id.actv_color);
            actv_flourescence = (AppCompatTextView) convertView.findViewById(R.id.actv_flourescence);
            actv_certi = (AppCompatTextView) convertView.findViewById(R.id.actv_certi);

            actv_rap = (AppCompatTextView) convertView.findViewById(R.id.actv_rap);
            actv_off = (AppCompatTextView) convertView.findViewById(R.id.actv_off);
            actv_d_ct = (AppCompatTextView) convertView.findViewById(R.id.actv_d_ct);

            actv_depth = (AppCompatTextView) convertView.findViewById(R.id.actv_depth);
            actv_table = (AppCompatTextView) convertView.findViewById(R.id.actv_table);
            actv_bgm = (AppCompatTextView) convertView.findViewById(R.id.actv_bgm);

            actv_mes = (AppCompatTextView) convertView.findViewById(R.id.actv_mes);

            // These lookups run only for the myoffer tag, the one whose layout has these views;
            // binding reads them under the same test, and for other tags they stay null.
            if (tag.equals(context.getString(R.string.myoffer))) {
                actv_status = (AppCompatTextView) convertView.findViewById(R.id.actv_status);
                actv_offer_date = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_date);
                actv_off_disc = (AppCompatTextView) convertView.findViewById(R.id.actv_off_disc);
                actv_offer_price = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_price);
                actv_offer_amt = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_amt);
            }

            // Offer label and field are looked up and wired for taps only for the three
            // price-layout tags, the same test binding uses before touching them.
            if (tag.equals(context.getString(R.string.offeratprice)) || tag.equals(context.getString(R.string.Search_type)) || tag.equals(context.getString(R.string.pairstone))) {

                actv_offer_disc = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_disc);
                actv_offer_disc.setOnClickListener(this);

                actv_offer_dsc_lbl = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_dsc_lbl);
                actv_offer_dsc_lbl.setOnClickListener(this);
                CommonUtility.setDiamondsShapesFont(context, actv_offer_dsc_lbl);
            }

            // The three media texts are found in every layout and drawn in the font from
            // setDiamondsShapesFont, so each row layout must contain these three ids.
            actv_image = (AppCompatTextView) convertView.findViewById(R.id.actv_image);
            CommonUtility.setDiamondsShapesFont(context, actv_image);
            actv_image.setOnClickListener(this);

            actv_video = (AppCompatTextView) convertView.findViewById(R.id.actv_video);
            CommonUtility.setDiamondsShapesFont(context, actv_video);
            actv_video.setOnClickListener(this);

            actv_certificate = (AppCompatTextView) convertView.findViewById(R.id.actv_certificate);
            CommonUtility.setDiamondsShapesFont(context, actv_certificate);
            actv_certificate.setOnClickListener(this);

            // Lab text and country image are looked up for every layout, but binding fills them
            // only for the tags it lists.
            actv_lab = (AppCompatTextView) convertView.findViewById(R.id.actv_lab);
            aciv_country = (AppCompatImageView) convertView.findViewById(R.id.aciv_country);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects any removals since the row was
            // bound. A row being removed or rebound has none, and the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The PID is read before the switch, so each branch works on the row at the tapped
            // position, and a fresh bundle is made per tap.
            final String stone_id = result_list.get(position).getPID();
            Bundle bundle = new Bundle();

            switch (v.getId()) {
                case R.id.actv_certificate:

                    String certiurl = result_list.get(position).getCERTPATH();
                    CommonUtility.Log("SEGMAURl", certiurl);
                    // A null path shows an alert instead of opening the media screen; an empty
                    // path still opens it with that empty URL.
                    if (certiurl != null) {
                        startMediaFragment(context.getString(R.string.certificate), certiurl, stone_id, position);
                    } else {
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.Image_not_available), "", false, false);
                    }
                    break;

                case R.id.actv_image:

                    String imageurl = result_list.get(position).getIMAGEPATH();
                    CommonUtility.Log("SEGMAURl", imageurl);
                    // Same null rule as the certificate case, here for the image path.
                    if (imageurl != null) {
                        startMediaFragment(context.getString(R.string.image), imageurl, stone_id, position);
                    } else {
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.Image_not_available), "", false, false);
                    }
                    break;

                case R.id.actv_video:

                    String movieurl = result_list.get(position).getMOVIEPATH();
                    CommonUtility.Log("SEGMAURl", movieurl);
                    // Same null rule for the movie path, with the video message in the alert.
                    if (movieurl != null) {
                        startMediaFragment(context.getString(R.string.movie), movieurl, stone_id, position);
                    } else {
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.Video_not_available), "", false, false);
                    }
                    break;

                // Opens the detail fragment for this row, giving it the PID and the adapter's tag,
                // the tag both through the constructor and in the bundle.
                case R.id.actv_stone_id:
                    bundle.putString(StaticDataUtility.StoneId, result_list.get(position).getPID());
                    bundle.putString(StaticDataUtility.TAG, tag);
                    DiamondDetail diamondDetail = new DiamondDetail(tag);
                    diamondDetail.setArguments(bundle);
                    changeCurrentFragment.onFragmentChangeListener(diamondDetail, context.getString(R.string.diamond_details));
                    break;

                case R.id.aciv_select_dis_select:

                    // For the pairstone tag a tap sets every row sharing both the pair name and
                    // the full shape name with the tapped row to the opposite of the tapped row's
                    // flag, and the tally moves by 2, counting each pair as two rows. Example:
                    // rows 3 and 4 share pair "P1" and shape "ROUND", neither flagged; tapping row
                    // 3 flags both and adds 2. The tapped row's pair and shape names must be
                    // non-null, as equals is called on them.
                    if (tag.equals(context.getString(R.string.pairstone))) {
                        final String pairName = result_list.get(position).getPairName();
                        final String SName = result_list.get(position).getSFULLNAME();

                        if (result_list.get(position).getSelection()) {

                            int size = result_list.size();
                            selectedStonesCount = selectedStonesCount - 2;
                            for (int i = 0; i < size; i++) {
                                final String pair_name = result_list.get(i).getPairName();
                                final String s_name = result_list.get(i).getSFULLNAME();

                                if (pairName.equals(pair_name) && SName.equals(s_name)) {

                                    if ((result_list.get(position).getStatus().equals("M") || result_list.get(position).getStatus().equals("HL") || result_list.get(position).getStatus().equals("H") || result_list.get(position).getStatus().equals("O") || result_list.get(position).getStatus().equals("S"))) {

                                        result_list.get(i).setSelection(false);

                                    } else {
                                        result_list.get(i).setSelection(false);
                                    }
                                }
                            }
                        } else {
                            int size = result_list.size();
                            selectedStonesCount = selectedStonesCount + 2;
                            for (int i = 0; i < size; i++) {
                                final String pair_name = result_list.get(i).getPairName();
                                final String s_name = result_list.get(i).getSFULLNAME();

                                if (pairName.equals(pair_name) && SName.equals(s_name)) {
                                    if ((result_list.get(position).getStatus().equals("M") || result_list.get(position).getStatus().equals("HL") || result_list.get(position).getStatus().equals("H") || result_list.get(position).getStatus().equals("O") || result_list.get(position).getStatus().equals("S"))) {

                                        result_list.get(i).setSelection(true);

                                    } else {
                                        result_list.get(i).setSelection(true);
                                    }
                                }
                            }
                        }
                        // Pair toggling can change rows anywhere in the list, so all rows are
                        // rebound; the notifyItemChanged after this branch then rebinds the tapped
                        // row once more.
                        notifyDataSetChanged();
                    } else {

                        // Every other tag flips only the tapped row and moves the tally by exactly
                        // 1.
                        if (result_list.get(position).getSelection()) {
                            selectedStonesCount--;
                            result_list.get(position).setSelection(false);
                        } else {
                            selectedStonesCount++;
                            result_list.get(position).setSelection(true);
                        }

                    }
                    notifyItemChanged(position);
                    // The header shows the selected state only when the tally equals the row
                    // count, for example 5 of 5; 4 of 5 shows unselected. The texts "u" and "G"
                    // are drawn in the font set by setDiamondsShapesFont, which is applied again
                    // on each change.
                    if (compatImageView != null) {
                        if (selectedStonesCount == getItemCount()) {
                            compatImageView.setSelected(true);
                            compatImageView.setImageResource(R.drawable.select);
                            textall.setText("u");
                            CommonUtility.setDiamondsShapesFont(context, textall);
                        } else {
                            compatImageView.setSelected(false);
                            compatImageView.setImageResource(R.drawable.ic_ico_uncheckresult);
                            textall.setText("G");
                            CommonUtility.setDiamondsShapesFont(context, textall);
                        }
                    }
                    // The listener first gets a fresh list of every flagged row, then the tapped
                    // row's new flag and status; after a pair tap only the tapped row's values are
                    // reported.
                    onItemClickListener.onItemClick(getSelectedDiamondsList());
                    onItemClickListener.onCheck(result_list.get(position).getSelection(), result_list.get(position).getStatus());

                    break;
                // Offer dialog opened from the label. It shows the row's stone, grade and price
                // values, an empty offer entry and the stored offer rate and amount, and posts the
                // typed offer only once validation passes and the accept box is checked.
                case R.id.actv_offer_dsc_lbl: {

                    LayoutInflater inflaterdsc_lbl = LayoutInflater.from(context);
                    View infdsc_lbl = inflaterdsc_lbl.inflate(R.layout.alert_dialog_offer, null);

                    AppCompatTextView tv_dialog_okdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.acet_submit);
                    AppCompatTextView tv_dialog_canceldsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.acet_canel);
                    final AppCompatTextView actv_acceptdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_accept);
                    final LinearLayout ll_viewdsc_lbl = (LinearLayout) infdsc_lbl.findViewById(R.id.ll_view);

                    final AppCompatTextView actv_stonedsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_stone);
                    final AppCompatTextView actv_shapedsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_shape);
                    final AppCompatTextView actv_caratdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_carat);
                    final AppCompatTextView actv_colordsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_color);
                    final AppCompatTextView actv_claritydsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_clarity);
                    final AppCompatTextView actv_rapdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_rap);
                    final AppCompatTextView actv_discdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_disc);
                    final AppCompatTextView actv_price_ctdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_price_ct);
                    final AppCompatTextView actv_amountdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_amount);
                    final AppCompatEditText actv_offer_discdsc_lbl = (AppCompatEditText) infdsc_lbl.findViewById(R.id.actv_offer_disc);
                    final AppCompatTextView actv_offer_pricedsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_offer_price);
                    final AppCompatTextView actv_offer_amtdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_offer_amt);
                    final AppCompatTextView actv_termdsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_term);
                    final AppCompatTextView actv_off_detaildsc_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_off_detail);
                    final AppCompatTextView actv_off_text_lbl = (AppCompatTextView) infdsc_lbl.findViewById(R.id.actv_off_text);

                    actv_stonedsc_lbl.setText(result_list.get(position).getPID());
                    actv_shapedsc_lbl.setText(result_list.get(position).getSFULLNAME());
                    actv_caratdsc_lbl.setText(result_list.get(position).getCARAT());
                    actv_colordsc_lbl.setText(result_list.get(position).getCNAME());
                    actv_claritydsc_lbl.setText(result_list.get(position).getQNAME());
                    actv_rapdsc_lbl.setText(result_list.get(position).getRAP());
                    actv_discdsc_lbl.setText(result_list.get(position).getDISC());
                    actv_price_ctdsc_lbl.setText(result_list.get(position).getGRATE());
                    actv_amountdsc_lbl.setText(result_list.get(position).getGAmount());
                    actv_offer_discdsc_lbl.setText("");
                    actv_offer_pricedsc_lbl.setText(result_list.get(position).getO_GRATE());
                    actv_offer_amtdsc_lbl.setText(result_list.get(position).getO_GAmount());

                    LinearLayout.LayoutParams paramsdsc_lbl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    paramsdsc_lbl.setMargins(10, 10, 10, 0);

                    // Not cancelable, so it closes only through the cancel text or a valid submit.
                    final Dialog dialogdsc_lbl = new Dialog(context);
                    dialogdsc_lbl.setCancelable(false);
                    dialogdsc_lbl.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogdsc_lbl.setContentView(infdsc_lbl);
                    dialogdsc_lbl.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                    dialogdsc_lbl.show();
                    // The context is cast to Activity to read the screen size, so the adapter must
                    // be built with an Activity context. Width is 90 percent of the screen width
                    // and height a fixed 900 pixels; a 1080-pixel-wide screen gives a
                    // 972-pixel-wide dialog.
                    DisplayMetrics metricsdsc_lbl = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metricsdsc_lbl);

                    int heightdsc_lbl = (int) ((metricsdsc_lbl.heightPixels) * 0.500);
                    int widthdsc_lbl = (int) (metricsdsc_lbl.widthPixels * 0.90);
                    dialogdsc_lbl.getWindow().setLayout(widthdsc_lbl, 900);
                    tv_dialog_canceldsc_lbl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogdsc_lbl.dismiss();
                        }
                    });

                    // The terms text toggles the ll_view panel between shown and hidden, using its
                    // own selected state as the flag.
                    actv_termdsc_lbl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actv_termdsc_lbl.isSelected()) {
                                actv_termdsc_lbl.setSelected(false);
                                ll_viewdsc_lbl.setVisibility(View.GONE);
                            } else {
                                actv_termdsc_lbl.setSelected(true);
                                ll_viewdsc_lbl.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Reset here so acceptance from an earlier dialog does not carry over; the
                    // accept box below switches it between empty and "1" together with its icon.
                    straccept = "";
                    actv_acceptdsc_lbl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actv_acceptdsc_lbl.isSelected()) {
                                actv_acceptdsc_lbl.setSelected(false);
                                actv_acceptdsc_lbl.setBackgroundResource(R.drawable.ic_ico_uncheckresult);
                                straccept = "";
                            } else {
                                actv_acceptdsc_lbl.setSelected(true);
                                actv_acceptdsc_lbl.setBackgroundResource(R.drawable.select);
                                straccept = "1";
                            }
                        }
                    });

                    // Recomputes offer rate and amount on each edit from the row's RAP and CARAT:
                    // rate = rap - disc * rap / 100, amount = rate * carat. Example: rap 5000 and
                    // offer 20 give 5000 - 1000 = 4000.00, and carat 1.5 gives 6000.00. Empty text
                    // and a lone dot are skipped; other unparsable input leaves the last shown
                    // values. Text exactly "0.00" forces both results to "0.00".
                    actv_offer_discdsc_lbl.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() > 0 && !s.toString().equals(".")) {
                                try {
                                    double crt = Double.parseDouble(result_list.get(position).getCARAT());
                                    double discOffer = Double.parseDouble(actv_offer_discdsc_lbl.getText().toString());
                                    double rap = Double.parseDouble(result_list.get(position).getRAP());
                                    double offerPrice = rap - ((discOffer * rap) / 100);
                                    if (actv_offer_discdsc_lbl.getText().toString().equals("0.00")) {
                                        actv_offer_pricedsc_lbl.setText("0.00");
                                        actv_offer_amtdsc_lbl.setText("0.00");
                                    } else {
                                        actv_offer_pricedsc_lbl.setText(String.format("%.2f", (offerPrice)));
                                        double OfferAmount = (offerPrice * crt);
                                        actv_offer_amtdsc_lbl.setText(String.format("%.2f", (OfferAmount)));
                                    }
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    });

                    if (actv_offer_discdsc_lbl.getText().toString().equals("0.00")) {
                        actv_offer_pricedsc_lbl.setText("0.00");
                        actv_offer_amtdsc_lbl.setText("0.00");
                    }

                    // Validation compares the typed offer with the row's DISC value. A blank or
                    // unparsable entry returns at once, with no message and the dialog left open.
                    tv_dialog_okdsc_lbl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            double oldDisc = Double.parseDouble(result_list.get(position).getDISC());
                            double maxDisc = Double.parseDouble("0.00");
                            double offerDisc;
                            try {
                                offerDisc = Double.parseDouble(actv_offer_discdsc_lbl.getText().toString());
                            } catch (NumberFormatException e) {
                                // no usable offer entered yet
                                return;
                            }
                            // With DISC above 0 the offer must lie from DISC to DISC + 5. Example:
                            // DISC 10 accepts 10 to 15; 16 gives the 5% message and 8 the
                            // greater-or-equal message. A rejection empties the entry and shows
                            // the detail text, and that visible text is what stops submission
                            // below.
                            if (oldDisc > 0) {
                                double posibleDisc = oldDisc + 5;
                                if (offerDisc <= posibleDisc) {
                                    if (offerDisc < oldDisc) {
                                        actv_off_detaildsc_lbl.setText("Offer discount should be equal or greater than discount");
                                        actv_off_detaildsc_lbl.setVisibility(View.VISIBLE);
                                        actv_offer_discdsc_lbl.setText("");
                                        actv_off_text_lbl.setText("Please check your Offer.");
                                    } else {
                                        actv_off_detaildsc_lbl.setText("");
                                        actv_off_detaildsc_lbl.setVisibility(View.GONE);
                                    }
                                } else {
                                    actv_off_detaildsc_lbl.setText("You can only offer 5% above the given discount");
                                    actv_off_detaildsc_lbl.setVisibility(View.VISIBLE);
                                    actv_offer_discdsc_lbl.setText("");
                                    actv_off_text_lbl.setText("Please check your Offer.");
                                }

                            } else {
                                // With DISC 0 or less, offer minus DISC must lie from 0 to 5.
                                // Example: DISC -20 accepts -20 to -15; -22 gives a difference of
                                // -2 and -10 a difference of 10, and both are rejected with their
                                // messages.
                                double posibleDisc = offerDisc - oldDisc;
                                if (posibleDisc < 0) {
                                    actv_off_detaildsc_lbl.setText("Offer discount should be equal or greater than discount.");
                                    actv_off_detaildsc_lbl.setVisibility(View.VISIBLE);
                                    actv_offer_discdsc_lbl.setText("");
                                    actv_off_text_lbl.setText("Please check your Offer.");
                                } else {
                                    if (posibleDisc <= 5) {
                                        actv_off_detaildsc_lbl.setText("");
                                        actv_off_detaildsc_lbl.setVisibility(View.GONE);
                                    } else {
                                        actv_off_detaildsc_lbl.setText("You can only offer 5% above the given discount");
                                        actv_off_detaildsc_lbl.setVisibility(View.VISIBLE);
                                        actv_offer_discdsc_lbl.setText("");
                                        actv_off_text_lbl.setText("Please check your Offer.");
                                    }
                                }
                            }

                            // An entry of exactly "0.00" makes the hint text visible; any other
                            // entry clears the hint text.
                            if (actv_offer_discdsc_lbl.getText().toString().equals("0.00")) {
                                actv_off_text_lbl.setVisibility(View.VISIBLE);
                            } else {
                                actv_off_text_lbl.setText("");
                            }

                            // Posts only when no validation message is visible and the accept box
                            // is checked; otherwise the dialog stays open for another try. The
                            // dialog is dismissed before the spinner shows and the request is
                            // queued.
                            if ((actv_off_detaildsc_lbl.getVisibility() != View.VISIBLE) && straccept.equals("1")) {
                                dialogdsc_lbl.dismiss();

                                final CustomProgressDialog progress = new CustomProgressDialog(context).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5F).show();
                                // POST to the AddToOffer endpoint; both the reply listener and the
                                // error listener close the spinner.
                                StringRequest add_to_offer = new StringRequest(Request.Method.POST, StaticDataUtility.URL + "AddToOffer", new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            System.out.println("SearchDiamond -- response --> " + response);
                                            JSONObject object = new JSONObject(response);
                                            String success = object.getString(StaticDataUtility.SUCCESS);
                                            progress.dismiss();
                                            // A SUCCESS of "1" with a RESULT key shows that text
                                            // in a non-cancelable message dialog. Any other
                                            // SUCCESS with a RESULT shows an alert only when it is
                                            // "0". A reply without the SUCCESS key throws in
                                            // getString and lands in the catch below.
                                            if (success.equals("1")) {
                                                if (object.has(StaticDataUtility.RESULT)) {
                                                    String message = object.optString(StaticDataUtility.RESULT);
                                                    LayoutInflater factory = LayoutInflater.from(context);
                                                    final View inf = factory.inflate(R.layout.common_alert_dialog, null);
                                                    final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                                                    tv_dialog_ok.setText(context.getString(R.string.ok));
                                                    AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                                                    tv_error_string.setText(message);
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                    params.setMargins(0, 10, 0, 0);
                                                    final AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                                                    tv_thank_you.setVisibility(View.VISIBLE);
                                                    tv_thank_you.setText(context.getString(R.string.app_name));
                                                    tv_thank_you.setLayoutParams(params);
                                                    final Dialog dialog = new Dialog(context);
                                                    dialog.setCancelable(false);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setContentView(inf);
                                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                                                    dialog.show();
                                                    tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            // FillData reloads the rows from the server;
                                                            // notifyDataSetChanged rebinds at once with the
                                                            // current rows, and FillData rebinds again when its
                                                            // reply arrives.
                                                            FillData();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            } else {
                                                if (object.has(StaticDataUtility.RESULT)) {
                                                    String message = object.optString(StaticDataUtility.RESULT);
                                                    if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                                        CommonUtility.commomAlert(context, context.getString(R.string.ok), message, "", false, false);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any exception while parsing or showing the reply
                                            // closes the spinner and shows the generic error text.
                                            progress.dismiss();
                                            System.out.println("DiamondSearchResult -- addToBasket -- onResponse --> " + e.getMessage());
                                            CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.went_wrong), "", false, false);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        progress.dismiss();
                                        // A timeout shows the no-connection message. Every other
                                        // network failure shows the generic text.
                                        if (error instanceof TimeoutError) {
                                            CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.no_internet), "", false, false);
                                        } else {
                                            CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.went_wrong), "", false, false);
                                        }
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        // Volley calls this while building the request body, after
                                        // the dialog has closed, so the values are the dialog's
                                        // texts as they stood at submit: shown stone, rate,
                                        // amount, rap, discount and carat, plus the typed offer
                                        // and the computed offer rate and amount, added on top of
                                        // the common parameters.
                                        HashMap<String, String> params = CommonUtility.getCommonParameters();
                                        String strCompanyName = preferenceUtility.getCompanyName();
                                        params.put("STONEID", actv_stonedsc_lbl.getText().toString());
                                        params.put("OFFER", actv_offer_discdsc_lbl.getText().toString());
                                        params.put("TrackType", CommonUtility.AppsCode);
                                        params.put("TOTRATE",actv_price_ctdsc_lbl.getText().toString());
                                        params.put("TOTAMT",actv_amountdsc_lbl.getText().toString());
                                        params.put("TOTRAP",actv_rapdsc_lbl.getText().toString());
                                        params.put("TOTDISC",actv_discdsc_lbl.getText().toString());
                                        params.put("TOTCARAT",actv_caratdsc_lbl.getText().toString());
                                        params.put("COMPANYNAME", strCompanyName);
                                        params.put("OFFERRATE",actv_offer_pricedsc_lbl.getText().toString());
                                        params.put("OFFERAMT",actv_offer_amtdsc_lbl.getText().toString());

                                        CommonUtility.Log("removecartConf", params.toString());
                                        return params;
                                    }
                                };
                                // Queued under the name "add_to_basket", the same name the other
                                // offer dialog uses.
                                ApplicationLoader.getAppLoader().addRequestToQueue(add_to_offer, "add_to_basket");
                            }
                        }
                    });
                    break;
                }

                // Same dialog and flow as the label case with two differences: unparsable input
                // typed into the field is cleared by its watcher, and a rejected offer sets the
                // entry to "0.00" instead of emptying it.
                case R.id.actv_offer_disc: {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View inf = inflater.inflate(R.layout.alert_dialog_offer, null);

                    AppCompatTextView tv_dialog_ok = (AppCompatTextView) inf.findViewById(R.id.acet_submit);
                    AppCompatTextView tv_dialog_cancel = (AppCompatTextView) inf.findViewById(R.id.acet_canel);
                    final AppCompatTextView actv_accept = (AppCompatTextView) inf.findViewById(R.id.actv_accept);
                    final LinearLayout ll_view = (LinearLayout) inf.findViewById(R.id.ll_view);

                    final AppCompatTextView actv_stone = (AppCompatTextView) inf.findViewById(R.id.actv_stone);
                    final AppCompatTextView actv_shape = (AppCompatTextView) inf.findViewById(R.id.actv_shape);
                    final AppCompatTextView actv_carat = (AppCompatTextView) inf.findViewById(R.id.actv_carat);
                    final AppCompatTextView actv_color = (AppCompatTextView) inf.findViewById(R.id.actv_color);
                    final AppCompatTextView actv_clarity = (AppCompatTextView) inf.findViewById(R.id.actv_clarity);
                    final AppCompatTextView actv_rap = (AppCompatTextView) inf.findViewById(R.id.actv_rap);
                    final AppCompatTextView actv_disc = (AppCompatTextView) inf.findViewById(R.id.actv_disc);
                    final AppCompatTextView actv_price_ct = (AppCompatTextView) inf.findViewById(R.id.actv_price_ct);
                    final AppCompatTextView actv_amount = (AppCompatTextView) inf.findViewById(R.id.actv_amount);
                    final AppCompatEditText actv_offer_disc = (AppCompatEditText) inf.findViewById(R.id.actv_offer_disc);
                    final AppCompatTextView actv_offer_price = (AppCompatTextView) inf.findViewById(R.id.actv_offer_price);
                    final AppCompatTextView actv_offer_amt = (AppCompatTextView) inf.findViewById(R.id.actv_offer_amt);
                    final AppCompatTextView actv_term = (AppCompatTextView) inf.findViewById(R.id.actv_term);
                    final AppCompatTextView actv_off_detail = (AppCompatTextView) inf.findViewById(R.id.actv_off_detail);
                    final AppCompatTextView actv_off_text = (AppCompatTextView) inf.findViewById(R.id.actv_off_text);

                    actv_stone.setText(result_list.get(position).getPID());
                    actv_shape.setText(result_list.get(position).getSFULLNAME());
                    actv_carat.setText(result_list.get(position).getCARAT());
                    actv_color.setText(result_list.get(position).getCNAME());
                    actv_clarity.setText(result_list.get(position).getQNAME());
                    actv_rap.setText(result_list.get(position).getRAP());
                    actv_disc.setText(result_list.get(position).getDISC());
                    actv_price_ct.setText(result_list.get(position).getGRATE());
                    actv_amount.setText(result_list.get(position).getGAmount());
                    actv_offer_disc.setText("");
                    actv_offer_price.setText(result_list.get(position).getO_GRATE());
                    actv_offer_amt.setText(result_list.get(position).getO_GAmount());

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(10, 10, 10, 0);
                    final Dialog dialog = new Dialog(context);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inf);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                    dialog.show();
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int height = (int) ((metrics.heightPixels) * 0.500);
                    int width = (int) (metrics.widthPixels * 0.90);
                    dialog.getWindow().setLayout(width, 900);

                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    actv_term.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actv_term.isSelected()) {
                                actv_term.setSelected(false);
                                ll_view.setVisibility(View.GONE);
                            } else {
                                actv_term.setSelected(true);
                                ll_view.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    straccept = "";
                    actv_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actv_accept.isSelected()) {
                                actv_accept.setSelected(false);
                                actv_accept.setBackgroundResource(R.drawable.ic_ico_uncheckresult);
                                straccept = "";
                            } else {
                                actv_accept.setSelected(true);
                                actv_accept.setBackgroundResource(R.drawable.select);
                                straccept = "1";
                            }
                        }
                    });

                    actv_offer_disc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() > 0 && !s.toString().equals(".")) {
                                try {
                                    double crt = Double.parseDouble(result_list.get(position).getCARAT());
                                    double discOffer = Double.parseDouble(actv_offer_disc.getText().toString());
                                    double rap = Double.parseDouble(result_list.get(position).getRAP());
                                    // Same rate formula as the label dialog: rap 8000 with offer
                                    // 10 gives 7200.00, and carat 0.5 gives 3600.00.
                                    double offerPrice = rap - ((discOffer * rap) / 100);
                                    if (actv_offer_disc.getText().toString().equals("0.00")) {
                                        actv_offer_price.setText("0.00");
                                        actv_offer_amt.setText("0.00");
                                    } else {
                                        actv_offer_price.setText(String.format("%.2f", (offerPrice)));
                                        double OfferAmount = (offerPrice * crt);
                                        actv_offer_amt.setText(String.format("%.2f", (OfferAmount)));
                                    }
                                } catch (NumberFormatException e) {
                                    // Clearing the field fires this watcher again with empty text,
                                    // which the length check skips.
                                    actv_offer_disc.setText("");
                                }
                            }
                        }
                    });

                    if (actv_offer_disc.getText().toString().equals("0.00")) {
                        actv_offer_price.setText("0.00");
                        actv_offer_amt.setText("0.00");
                    }


                    tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            double oldDisc = Double.parseDouble(result_list.get(position).getDISC());
                            double maxDisc = Double.parseDouble("0.00");
                            double offerDisc;
                            try {
                                offerDisc = Double.parseDouble(actv_offer_disc.getText().toString());
                            } catch (NumberFormatException e) {
                                // no usable offer entered yet
                                return;
                            }
                            if (oldDisc > 0) {
                                double posibleDisc = oldDisc + 5;
                                if (offerDisc <= posibleDisc) {
                                    if (offerDisc < oldDisc) {
                                        actv_off_detail.setText("Offer discount should be equal or greater than discount");
                                        actv_off_detail.setVisibility(View.VISIBLE);
                                        // Setting "0.00" fires the watcher, which sets offer rate
                                        // and amount to "0.00"; the check after validation then
                                        // makes the hint visible. Example: DISC 10 and offer 8
                                        // leave the entry "0.00", both results "0.00" and the
                                        // detail message visible, so nothing is posted.
                                        actv_offer_disc.setText("0.00");
                                        actv_off_text.setText("Please check your Offer.");
                                    } else {
                                        actv_off_detail.setText("");
                                        actv_off_detail.setVisibility(View.GONE);
                                    }
                                } else {
                                    actv_off_detail.setText("You can only offer 5% above the given discount");
                                    actv_off_detail.setVisibility(View.VISIBLE);
                                    actv_offer_disc.setText("0.00");
                                    actv_off_text.setText("");
                                }

                            } else {
                                // Same difference rule as the label dialog: an offer from 0 to 5
                                // above a DISC of 0 or less passes, so DISC 0 accepts 0 to 5.
                                double posibleDisc = offerDisc - oldDisc;
                                if (posibleDisc < 0) {
                                    actv_off_detail.setText("Offer discount should be equal or greater than discount.");
                                    actv_off_detail.setVisibility(View.VISIBLE);
                                    actv_offer_disc.setText("0.00");
                                    actv_off_text.setText("Please check your Offer.");
                                } else {
                                    if (posibleDisc <= 5) {
                                        actv_off_detail.setText("");
                                        actv_off_detail.setVisibility(View.GONE);
                                    } else {
                                        actv_off_detail.setText("You can only offer 5% above the given discount");
                                        actv_off_detail.setVisibility(View.VISIBLE);
                                        actv_offer_disc.setText("0.00");
                                        actv_off_text.setText("");
                                    }
                                }
                            }

                            if (actv_offer_disc.getText().toString().equals("0.00")) {
                                actv_off_text.setVisibility(View.VISIBLE);
                            } else {
                                actv_off_text.setText("");
                            }

                            // Same submit rule as the label dialog: no visible detail message and
                            // the accept box checked.
                            if ((actv_off_detail.getVisibility() != View.VISIBLE) && straccept.equals("1")) {
                                dialog.dismiss();

                                final CustomProgressDialog progress = new CustomProgressDialog(context).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5F).show();
                                // Same endpoint and reply handling as the label dialog's request,
                                // reading this dialog's views for its parameters.
                                StringRequest add_to_offer = new StringRequest(Request.Method.POST, StaticDataUtility.URL + "AddToOffer", new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            System.out.println("SearchDiamond -- response --> " + response);
                                            JSONObject object = new JSONObject(response);
                                            String success = object.getString(StaticDataUtility.SUCCESS);
                                            progress.dismiss();
                                            // On "1" with a RESULT the message dialog's OK reloads
                                            // the rows through FillData; other replies show alerts
                                            // only, leaving the rows as they were.
                                            if (success.equals("1")) {
                                                if (object.has(StaticDataUtility.RESULT)) {
                                                    String message = object.optString(StaticDataUtility.RESULT);
                                                    LayoutInflater factory = LayoutInflater.from(context);
                                                    final View inf = factory.inflate(R.layout.common_alert_dialog, null);
                                                    final AppCompatButton tv_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
                                                    tv_dialog_ok.setText(context.getString(R.string.ok));
                                                    AppCompatTextView tv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
                                                    tv_error_string.setText(message);
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                    params.setMargins(0, 10, 0, 0);
                                                    final AppCompatTextView tv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
                                                    tv_thank_you.setVisibility(View.VISIBLE);
                                                    tv_thank_you.setText(context.getString(R.string.app_name));
                                                    tv_thank_you.setLayoutParams(params);
                                                    final Dialog dialog = new Dialog(context);
                                                    dialog.setCancelable(false);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setContentView(inf);
                                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
                                                    dialog.show();
                                                    tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            FillData();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            } else {
                                                if (object.has(StaticDataUtility.RESULT)) {
                                                    String message = object.optString(StaticDataUtility.RESULT);
                                                    if (object.getString(StaticDataUtility.SUCCESS).equals("0")) {
                                                        CommonUtility.commomAlert(context, context.getString(R.string.ok), message, "", false, false);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            progress.dismiss();
                                            System.out.println("DiamondSearchResult -- addToBasket -- onResponse --> " + e.getMessage());
                                            CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.went_wrong), "", false, false);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        progress.dismiss();
                                        // Timeout shows the no-connection message, and every other failure
                                        // the generic one.
                                        if (error instanceof TimeoutError) {
                                            CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.no_internet), "", false, false);
                                        } else {
                                            CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.went_wrong), "", false, false);
                                        }
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        HashMap<String, String> params = CommonUtility.getCommonParameters();
                                        String strCompanyName = preferenceUtility.getCompanyName();
                                        params.put("STONEID",actv_stone.getText().toString());
                                        params.put("OFFER", actv_offer_disc.getText().toString());
                                        params.put("TrackType", CommonUtility.AppsCode);
                                        params.put("TOTRATE",actv_price_ct.getText().toString());
                                        params.put("TOTAMT",actv_amount.getText().toString());
                                        params.put("TOTRAP",actv_rap.getText().toString());
                                        params.put("TOTDISC",actv_disc.getText().toString());
                                        params.put("TOTCARAT",actv_carat.getText().toString());
                                        params.put("COMPANYNAME", strCompanyName);
                                        params.put("OFFERRATE",actv_offer_price.getText().toString());
                                        params.put("OFFERAMT",actv_offer_amt.getText().toString());

                                        CommonUtility.Log("removecartConf", params.toString());
                                        return params;
                                    }
                                };
                                // Queued under the same "add_to_basket" name as the label dialog's
                                // request.
                                ApplicationLoader.getAppLoader().addRequestToQueue(add_to_offer, "add_to_basket");
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Callbacks from the check-image tap only; both are called on every such tap, onItemClick
     * first.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<DataListParamsGsonModel.Result> selectedList);

        void onCheck(boolean isChecked, String status);
    }

    /**
     * Reloads the rows by POSTing the stored login name and password with an empty S_CODE to the
     * FillOfferAtYourPrice endpoint, with a spinner shown until the reply or error arrives. The
     * parameter log prints only the key names, not the values.
     */
    private void FillData() {
        final CustomProgressDialog progress = new CustomProgressDialog(context).setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE).setDimAmount(0.5F).show();
        StringRequest getDetailRequest = new StringRequest(Request.Method.POST, StaticDataUtility.URL + StaticDataUtility.FillOfferAtYourPrice, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(getClass().getSimpleName() + ":Response" + response);
                Runnable progressRunnable = new Runnable() {
                    @Override
                    public void run() {

                    }
                };

                Handler pdCanceller = new Handler();
                pdCanceller.postDelayed(progressRunnable, 3000);
                progress.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.optString(StaticDataUtility.SUCCESS);
                    if (success.equals("1")) {
                        // The reloaded rows replace those of the list object the adapter holds,
                        // which may be the very list the caller passed in, so the caller keeps
                        // them too. A failure reply keeps the rows shown.
                        Gson gson = new Gson();
                        // The whole reply is mapped onto DataListParamsGsonModel, and its result
                        // list must be non-null for addAll to succeed; otherwise the catch shows
                        // the generic error.
                        DataListParamsGsonModel result_list_gson = gson.fromJson(response, DataListParamsGsonModel.class);
                        result_list.clear();
                        result_list.addAll(result_list_gson.getResult());


                        notifyDataSetChanged();
                    } else {
                        // A SUCCESS other than "1", a missing key included since optString then
                        // gives an empty string, shows the server's RESULT text instead.
                        String message = jsonObject.optString(StaticDataUtility.RESULT);
                        progress.dismiss();
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), message, "", true, false);
                    }
                } catch (Exception e) {
                    CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.went_wrong), "", true, false);
                }
            }
        }, new Response.ErrorListener() {
            // Every network error shows the generic text; unlike the offer requests, a timeout is
            // not given its own message.
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.went_wrong), "", true, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Credentials are read from the preferences when Volley builds the body, not taken
                // from values cached in the adapter.
                params.put(StaticDataUtility.LoginName, ApplicationLoader.getAppLoader().getPreferencesUtility().getLoginID());
                params.put(StaticDataUtility.Password, ApplicationLoader.getAppLoader().getPreferencesUtility().getPasssword());
                params.put(StaticDataUtility.S_CODE, "");

                System.out.println(getClass().getSimpleName() + "RESULT_params" + params.keySet().toString());
                return params;
            }
        };
        ApplicationLoader.getAppLoader().addRequestToQueue(getDetailRequest, "getDetailRequest");
    }
}
