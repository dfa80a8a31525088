/*
 * Shows a list of stone Result records as RecyclerView rows for search, offer and related screens,
 * and lets the user select rows and open their details or media. The tag string picks the row
 * layout, whether offer columns are filled and whether a country flag is shown. A tap on a row's
 * check icon flips the selection flag stored on the Result itself, updates a running
 * selectedStonesCount, keeps an outside select-all icon and label in step, and reports to the
 * OnItemClickListener. The selection helpers scan result_list to build lists, counts and
 * comma-joined PIDs. getSelectedDiamondsId and getSelectedDiamondsIdConfrim also record the chosen
 * rows in selecteddiamond, which refreslist later removes, so one of them must run before
 * refreslist.
 */
package pellavan.in.Jewelstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.fragment.DiamondDetail;
import pellavan.in.Jewelstar.fragment.MediaView;
import pellavan.in.Jewelstar.interfaces.ChangeCurrentFragment;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel.Result;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * Selection is not held in the adapter but on each Result through getSelection and setSelection,
 * so it follows the Result objects and is lost only when different objects are shown.
 */
public class SearchResultAdapterOffer extends RecyclerView.Adapter<SearchResultAdapterOffer.SearchViewHolder> {

    /**
     * Receives selection changes; it must be set before the first check-icon tap, because onClick
     * calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Compared with string resources to choose the row layout, fill offer columns, show country
     * flags and switch on pair toggling.
     */
    private String tag;
    private ArrayList<Result> result_list;
    /**
     * Views owned by the screen: textall is the select-all label and selectedstone is cleared when
     * rows are removed.
     */
    private AppCompatTextView textall, selectedstone;
    /**
     * Rows chosen by the last getSelectedDiamondsId or getSelectedDiamondsIdConfrim call;
     * refreslist removes exactly these rows.
     */
    private ArrayList<Result> selecteddiamond;
    private String selected_diamonds_id;
    private String strmemo;
    /**
     * Running count of selected rows, changed by taps and select-all; compared with getItemCount
     * to decide whether the select-all icon shows as checked.
     */
    private int selectedStonesCount;
    private int type;
    /**
     * Stays null until the first onCreateViewHolder, which always runs before any onBindViewHolder
     * that reads it.
     */
    private SharedPreferenceUtility preferenceUtility;
    private String strGuestName;
    /**
     * Select-all icon owned by the screen; it may be null, and every use checks for that.
     */
    private AppCompatImageView compatImageView;
    private String strGuestPass;
    private ChangeCurrentFragment changeCurrentFragment;

    /**
     * Keeps the caller's list itself, not a copy, so selection flags set here are also seen by
     * whoever holds the list. The early null and empty assignments are defaults;
     * changeCurrentFragment is then set from the argument.
     */
    public SearchResultAdapterOffer(Context context, ArrayList<Result> result_list, String tag, ChangeCurrentFragment changeCurrentFragment, AppCompatImageView compatImageView, AppCompatTextView selectall, AppCompatTextView selectedstone) {

        this.changeCurrentFragment = null;
        onItemClickListener = null;
        selected_diamonds_id = "";
        strmemo = "";
        preferenceUtility = null;
        this.context = context;
        this.result_list = result_list;
        this.tag = tag;
        this.changeCurrentFragment = changeCurrentFragment;

        this.compatImageView = compatImageView;
        textall = selectall;
        this.selectedstone = selectedstone;
        selectedStonesCount = 0;
    }

    /**
     * Inflates the default layout first and then inflates again per tag: myoffer gets the offer
     * layout, offeratprice gets the price layout, and any other tag gets the default layout.
     */
    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag, parent, false);
        if (tag.equals(context.getString(R.string.myoffer))) {
            custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag_offer, parent, false);
        } else if (tag.equals(context.getString(R.string.offeratprice))) {
            custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag_price, parent, false);
        } else {
            custom_view = LayoutInflater.from(context).inflate(R.layout.search_result_item_view_flag, parent, false);
        }

        // The guest login is read each time a holder is created, so onBindViewHolder can compare
        // it without reading preferences for every row.
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
        strGuestName = preferenceUtility.getLoginIDGuest();

        return new SearchViewHolder(custom_view);
    }

    /**
     * The check icon depends on two things, the selection flag and the status. Status A and any
     * unlisted status share the plain icons, N has its own pair, and M, HL, H, O and S share the
     * memo icons. For example, a selected "HL" row gets select_memo and an unselected one gets
     * ico_uncheck_memo.
     */
    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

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

        holder.actv_stone_id.setText(result_list.get(position).getPID());
        holder.actv_stone_shape.setText(result_list.get(position).getSFULLNAME());
        holder.actv_carat.setText(result_list.get(position).getCARAT());
        holder.actv_qua_c.setText(result_list.get(position).getQNAME());
        // Joins the three grades with hyphens; CTNAME "EX", PLNAME "VG" and SYNAME "G" show as
        // "EX-VG-G".
        holder.actv_cut_pol_sym.setText(
                result_list.get(position).getCTNAME()
                        .concat("-")
                        .concat(result_list.get(position).getPLNAME())
                        .concat("-")
                        .concat(result_list.get(position).getSYNAME()));
        holder.actv_color.setText(result_list.get(position).getCNAME());
        holder.actv_flourescence.setText(result_list.get(position).getFLNAME());
        holder.actv_certi.setText(result_list.get(position).getCRNAME());
        holder.actv_depth.setText(result_list.get(position).getDEPTH());
        holder.actv_table.setText(result_list.get(position).getTABLEPER());
        holder.actv_bgm.setText(result_list.get(position).getBgm());
        // The label, " : " and one more space come before the value, so the text reads label,
        // colon, then two spaces and the measurement.
        holder.actv_mes.setText(context.getString(R.string.mesur)
                .concat(" : ")
                .concat(" ")
                .concat(result_list.get(position).getMEASUREMENT()));

        // Offer columns are written only for the myoffer tag, which onCreateViewHolder also uses
        // to choose the offer layout.
        if (tag.equals(context.getString(R.string.myoffer))) {
            holder.actv_status.setText(result_list.get(position).getOfferStatus());
            // An exact, case-sensitive match on "Pending" picks the first color; every other offer
            // status gets the second.
            if (result_list.get(position).getOfferStatus().equals("Pending")) {
                holder.actv_status.setTextColor(Color.parseColor("#8B9CC5"));
            } else {
                holder.actv_status.setTextColor(Color.parseColor("#36322D"));
            }
            holder.actv_offer_date.setText(result_list.get(position).getOFFERDATETIME());
            holder.actv_off_disc.setText(result_list.get(position).getOFFER());
            holder.actv_offer_price.setText(result_list.get(position).getO_GRATE());
            holder.actv_offer_amt.setText(result_list.get(position).getO_GAmount());
        }
        // Guests don't see prices
        if (strGuestName.equalsIgnoreCase("guest") || preferenceUtility.getPasssword().equalsIgnoreCase("guest")) {
            holder.actv_rap.setText("");
            holder.actv_off.setText("");
            holder.actv_d_ct.setText("");

        } else {
            holder.actv_rap.setText(result_list.get(position).getRAP());
            holder.actv_off.setText(result_list.get(position).getDISC());
            holder.actv_d_ct.setText(result_list.get(position).getGRATE());
        }
        // Country names must match exactly in upper case. A country not in the chain sets no
        // image, so the view keeps whatever image it showed before.
        String loaction = result_list.get(position).getCOUNTRY();
        // The lab text and flag are handled only for these five tags; for the offer tags both stay
        // as the layout defines them.
        if (tag.equals(context.getString(R.string.Search_type)) || tag.equals(context.getString(R.string.new_arrival)) || tag.equals(context.getString(R.string.pairstone)) || tag.equals(context.getString(R.string.my_cofirmation)) || tag.equals(context.getString(R.string.my_cart))) {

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
            }
        }
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void changeType(int flag) {
        type = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return result_list.size();
    }

    /**
     * Swaps in the new list by reference and rebinds every row; selection flags come from the new
     * Result objects.
     */
    public void setUpNewList(ArrayList<Result> resultBeen) {
        this.result_list = resultBeen;
        notifyDataSetChanged();
    }

    /**
     * Stops at the first selected row; an empty list gives false.
     */
    public boolean isAnyDiamondSelected() {
        int size = result_list.size();
        boolean isSelectedAny = false;
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                isSelectedAny = true;
                break;
            }

        }
        return isSelectedAny;
    }

    /**
     * Returns a new list holding the same Result objects in list order, or an empty list if none
     * are selected.
     */
    public ArrayList<Result> getSelectedDiamondsList() {
        ArrayList<Result> beanArrayList = new ArrayList<>();
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                beanArrayList.add(result_list.get(i));
            }
        }
        return beanArrayList;
    }

    /**
     * Gives the same value as getItemCount.
     */
    public int itemcount() {
        return result_list.size();
    }

    /**
     * Builds "PID," for each selected row and then trims the last comma. With rows "101" and "205"
     * selected, "101,205," becomes "101,205"; with none selected the result is "". It also
     * rebuilds selecteddiamond for refreslist.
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
     * Same as getSelectedDiamondsId except that selected rows with status M, HL, H, O or S are
     * skipped. With "101" (status A) and "205" (status M) selected, the result is "101", and only
     * row 101 goes into selecteddiamond.
     */
    public String getSelectedDiamondsIdConfrim() {
        selecteddiamond = new ArrayList<>();
        selected_diamonds_id = "";
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            if ((result_list.get(i).getSelection()) && (!result_list.get(i).getStatus().equals("M")) && (!result_list.get(i).getStatus().equals("HL")) && (!result_list.get(i).getStatus().equals("H")) && (!result_list.get(i).getStatus().equals("O")) && (!result_list.get(i).getStatus().equals("S"))) {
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
     * Also resets selecteddiamond and selected_diamonds_id to empty, so a refreslist call straight
     * after this removes no rows.
     */
    public String getSelectedDiamondsIdMemo() {
        selecteddiamond = new ArrayList<>();
        selected_diamonds_id = "";
        strmemo = "";
        int size = result_list.size();
        for (int i = 0; i < size; i++) {
            // Returns "1" if any selected stone has status M, HL, H, O or S, otherwise "". Each
            // call starts again from "", so a memo stone deselected since the last call no longer
            // counts.
            if (result_list.get(i).getSelection() && (result_list.get(i).getStatus().equals("M") || result_list.get(i).getStatus().equals("HL") || result_list.get(i).getStatus().equals("H") || result_list.get(i).getStatus().equals("O") || result_list.get(i).getStatus().equals("S"))) {

                strmemo = "1";
            }
        }
        if (!strmemo.isEmpty()) {

        }
        return strmemo;
    }

    /**
     * Removes every row recorded in selecteddiamond and notifies each removal by its index at that
     * moment. selecteddiamond is created only by the id-building methods, so one of them must have
     * run first. The count, id string and select-all views are reset after each removed row.
     */
    public void refreslist() {
        for (int i = 0; i < selecteddiamond.size(); i++) {
            // The index is looked up again for each row because earlier removals shift later rows;
            // with rows at 2 and 5, removing 2 moves the other to 4. indexOf goes by equals, and a
            // row already gone returns -1 and is skipped.
            int pos = result_list.indexOf(selecteddiamond.get(i));
            if (pos >= 0) {
                result_list.remove(pos);
                notifyItemRemoved(pos);
                selectedstone.setText("");
                selected_diamonds_id = "";
                selectedStonesCount = 0;
                // The label color is reset only when the select-all icon exists.
                if (compatImageView != null) {
                    compatImageView.setSelected(false);
                    compatImageView.setImageResource(R.drawable.ic_ico_uncheckresult);
                    textall.setTextColor(Color.parseColor("#9AAAFE"));
                }
            }
        }
    }

    /**
     * Counts the flags directly instead of using selectedStonesCount.
     */
    public int getSelectedItemsCount() {
        int size = result_list.size();
        int selectedCount = 0;
        for (int i = 0; i < size; i++) {
            if (result_list.get(i).getSelection()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Sets every flag and sets the running count to match, so the next single tap compares against
     * the right total. It then rebinds every row to redraw the icons.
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
     * and color joined as in "VS1-F", and cut, polish, symmetry and fluorescence joined with
     * hyphens. It passes them with the media type, URL and stone id.
     */
    private void startMediaFragment(String type, String mediaUrl, String strStoneId, int position) {
        String arrStoneDetail[] = {result_list.get(position).getPID(),
                result_list.get(position).getCRNAME(),
                result_list.get(position).getSCODE(),
                result_list.get(position).getCARAT(),
                result_list.get(position).getQNAME()
                        .concat("-")
                        .concat(result_list.get(position).getCNAME()),
                result_list.get(position).getCTNAME()
                        .concat("-")
                        .concat(result_list.get(position).getPLNAME())
                        .concat("-")
                        .concat(result_list.get(position).getSYNAME())
                        .concat("-")
                        .concat(result_list.get(position).getFLNAME())};

        Bundle bundle = new Bundle();
        bundle.putString(StaticDataUtility.TYPE, type);
        bundle.putString(StaticDataUtility.MEDIAURL, mediaUrl);
        bundle.putString(StaticDataUtility.StoneId, strStoneId);
        bundle.putStringArray(StaticDataUtility.FillStoneDetail, arrStoneDetail);
        MediaView mediaView = new MediaView();
        mediaView.setArguments(bundle);
        // Hands the new fragment to the host together with the media_view string.
        changeCurrentFragment.onFragmentChangeListener(mediaView, context.getString(R.string.media_view));
    }

    public void setOnItemClickListener(OnItemClickListener myClickListener) {
        this.onItemClickListener = myClickListener;
    }

    /**
     * onItemClick gets a fresh list of selected rows after every check-icon tap; onCheck then gets
     * the tapped row's new flag and status.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<Result> resultBeen);

        void onCheck(boolean isSelected, String status);
    }

    /**
     * Holds one row's views; the check icon, stone id, image, video and certificate views send
     * their taps to onClick.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView aciv_select_dis_select, aciv_image_diamondgrid, aciv_country, actv_gia;
        private AppCompatTextView actv_stone_shape, actv_stone_id, actv_carat, actv_qua_c, actv_cut_pol_sym, actv_color, actv_flourescence, actv_certi, actv_rap, actv_off, actv_d_ct, actv_depth, actv_table, actv_bgm, actv_mes, actv_status, actv_offer_date, actv_off_disc, actv_offer_price, actv_offer_amt, actv_image, actv_video, actv_certificate, actv_lab;
        private LinearLayout ll_detail, ll_dimdetails, ll_detail_comt, ll_detail_flr, ll_detail_stone, ll_dimdetails_list, ll_selected_result;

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

            actv_status = (AppCompatTextView) convertView.findViewById(R.id.actv_status);
            actv_offer_date = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_date);
            actv_off_disc = (AppCompatTextView) convertView.findViewById(R.id.actv_off_disc);
            actv_offer_price = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_price);
            actv_offer_amt = (AppCompatTextView) convertView.findViewById(R.id.actv_offer_amt);

            actv_image = (AppCompatTextView) convertView.findViewById(R.id.actv_image);
            // The image, video and certificate views get the shape font applied as soon as they
            // are looked up.
            CommonUtility.setDiamondsShapesFont(context, actv_image);
            actv_image.setOnClickListener(this);

            actv_video = (AppCompatTextView) convertView.findViewById(R.id.actv_video);
            CommonUtility.setDiamondsShapesFont(context, actv_video);
            actv_video.setOnClickListener(this);

            actv_certificate = (AppCompatTextView) convertView.findViewById(R.id.actv_certificate);
            CommonUtility.setDiamondsShapesFont(context, actv_certificate);
            actv_certificate.setOnClickListener(this);
            // The lab and country views are looked up for every layout but only written for the
            // tags listed in onBindViewHolder.
            actv_lab = (AppCompatTextView) convertView.findViewById(R.id.actv_lab);
            aciv_country = (AppCompatImageView) convertView.findViewById(R.id.aciv_country);

        }

        @Override
        public void onClick(View v) {

            // One listener serves every clickable view in the row. The view id decides the action,
            // and each action works on the row at the current adapter position. A row being
            // removed or rebound has none, and the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            final String strStoneId = result_list.get(position).getPID();
            Bundle bundle = new Bundle();
            String url = "";
            switch (v.getId()) {
                case R.id.aciv_select_dis_select:
                    // For pair stones the whole pair is toggled, and the count moves by 2, not 1.
                    if (tag.equals(context.getString(R.string.pairstone))) {
                        // Pair stones are toggled together: every stone with the same pair and shape name
                        String Pairname = result_list.get(position).getPairName();
                        String SapeName = result_list.get(position).getSFULLNAME();
                        // If the tapped stone is selected, every stone with the same pair name and
                        // shape name is deselected.
                        if (result_list.get(position).getSelection()) {

                            int size = result_list.size();
                            selectedStonesCount = selectedStonesCount - 2;
                            for (int i = 0; i < size; i++) {
                                String pairNAme = result_list.get(i).getPairName();
                                String shapeNAme = result_list.get(i).getSFULLNAME();
                                if (Pairname.equals(pairNAme) && SapeName.equals(shapeNAme)) {
                                    // This reads the status of the tapped row, not row i, so the
                                    // whole group follows the tapped stone.
                                    if (result_list.get(position).getStatus().equals("M") || result_list.get(position).getStatus().equals("HL") || result_list.get(position).getStatus().equals("H") || result_list.get(position).getStatus().equals("O") || result_list.get(position).getStatus().equals("S")) {
                                        result_list.get(i).setSelection(false);


                                    } else {
                                        result_list.get(i).setSelection(false);
                                    }
                                }
                            }
                        } else {
                            // Selecting a pair: if the tapped stone's status is M, HL, H, O or S,
                            // every matching stone is left deselected; otherwise every match is
                            // selected. For example, tapping an unselected "N" stone selects it
                            // and its partner, and the count goes up by 2.
                            int size = result_list.size();
                            selectedStonesCount = selectedStonesCount + 2;
                            for (int i = 0; i < size; i++) {
                                String pairNAme = result_list.get(i).getPairName();
                                String shapeNAme = result_list.get(i).getSFULLNAME();
                                if (Pairname.equals(pairNAme) && SapeName.equals(shapeNAme)) {
                                    if (result_list.get(position).getStatus().equals("M") || result_list.get(position).getStatus().equals("HL") || result_list.get(position).getStatus().equals("H") || result_list.get(position).getStatus().equals("O") || result_list.get(position).getStatus().equals("S")) {
                                        result_list.get(i).setSelection(false);
                                    } else {
                                        result_list.get(i).setSelection(true);
                                    }

                                }
                            }
                        }
                        // Partners can sit anywhere in the list, so every row is rebound.
                        notifyDataSetChanged();
                    } else if (result_list.get(position).getSelection()) {
                        selectedStonesCount--;
                        result_list.get(position).setSelection(false);
                    } else {
                        selectedStonesCount++;
                        result_list.get(position).setSelection(true);
                    }
                    notifyItemChanged(position);

                    // The select-all icon shows as checked only when the running count equals the
                    // row count; with 10 rows and a count of 10 it switches to the selected icon,
                    // and any other count shows the unchecked one.
                    if (compatImageView != null) {
                        if (selectedStonesCount == getItemCount()) {
                            compatImageView.setSelected(true);
                            compatImageView.setImageResource(R.drawable.select);
                            // The label text is set and the shape font is applied again each time.
                            textall.setText("u");
                            CommonUtility.setDiamondsShapesFont(context, textall);


                        } else {

                            compatImageView.setSelected(false);
                            compatImageView.setImageResource(R.drawable.ic_ico_uncheckresult);
                            textall.setText("G");
                            CommonUtility.setDiamondsShapesFont(context, textall);
                        }
                    }
                    // Reports the full current selection first, then the tapped row's new flag and
                    // status.
                    onItemClickListener.onItemClick(getSelectedDiamondsList());
                    onItemClickListener.onCheck(result_list.get(position).getSelection(), result_list.get(position).getStatus());
                    break;
                // Opens DiamondDetail for this stone, passing its PID and the adapter's tag.
                case R.id.actv_stone_id:
                    bundle.putString(StaticDataUtility.StoneId, result_list.get(position).getPID());
                    bundle.putString(StaticDataUtility.TAG, tag);
                    DiamondDetail diamondDetail = new DiamondDetail(tag);
                    diamondDetail.setArguments(bundle);
                    changeCurrentFragment.onFragmentChangeListener(diamondDetail, context.getString(R.string.diamond_details));
                    break;
                // A null movie path shows an alert instead; any non-null path, even an empty one,
                // opens the media view.
                case R.id.actv_video:
                    url = result_list.get(position).getMOVIEPATH();
                    CommonUtility.Log("SEGMAURl", url);
                    if (url != null) {
                        startMediaFragment(context.getString(R.string.movie), url, strStoneId, position);
                    } else {
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.Video_not_available), "", false, false);
                    }

                    break;
                // Follows the video case, using the image path and the image type.
                case R.id.actv_image:
                    url = result_list.get(position).getIMAGEPATH();
                    CommonUtility.Log("SEGMAURl", url);
                    if (url != null) {

                        startMediaFragment(context.getString(R.string.image), url, strStoneId, position);

                    } else {
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.Image_not_available), "", false, false);
                    }

                    break;
                // Follows the same pattern with the certificate path; a null path shows the
                // Image_not_available alert.
                case R.id.actv_certificate:
                    url = result_list.get(position).getCERTPATH();
                    CommonUtility.Log("SEGMAURl", url);
                    if (url != null) {
                        startMediaFragment(context.getString(R.string.certificate), url, strStoneId, position);
                    } else {
                        CommonUtility.commomAlert(context, context.getString(R.string.ok), context.getString(R.string.Image_not_available), "", false, false);
                    }
                    break;
            }
        }
    }
}
