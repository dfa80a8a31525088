/*
 * Shows the dashboard as a list of tiles, one per DashBoarditem, and picks each tile's background
 * by comparing the item name with localized string resources. When the stored language is "zh",
 * the tile gets the "_ch" drawable variant. Only the cart tile shows a badge, filled from the
 * stored dashboard count. onCreateViewHolder fetches the preference object that onBindViewHolder
 * reads, so binding depends on RecyclerView creating a holder first. A tap on any tile passes that
 * item's ID to the OnItemClickListener given at construction.
 */
package pellavan.in.Jewelstar.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.model.DashBoarditem;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

/**
 * DashBoarditemAdapter Adapter class to handle dashboard items
 */
public class DashBoarditemAdapter extends RecyclerView.Adapter<DashBoarditemAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes to the list show up once the
     * adapter is notified.
     */
    private ArrayList<DashBoarditem> itemlist;
    private LayoutInflater mInflater;
    /**
     * Overwritten with the current item on every bind.
     */
    DashBoarditem item;
    OnItemClickListener onItemClickListener;
    /**
     * Only set in onCreateViewHolder, so it stays null until the first holder is created;
     * onBindViewHolder reads it without a null check.
     */
    private SharedPreferenceUtility preferenceUtility;


    /**
     * Read again from preferences on every bind, so a new stored count appears the next time the
     * cart tile is rebound.
     */
    private String count;

    /**
     * Constructor method
     *
     * @param context
     * @param itemlist
     * @param onItemClickListener
     */
    public DashBoarditemAdapter(Context context, ArrayList<DashBoarditem> itemlist, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.itemlist = itemlist;
        this.onItemClickListener = onItemClickListener;
        this.mInflater = LayoutInflater.from(context);

    }

    /**
     * This is called to create the view
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's params but leaves
        // attaching the view to RecyclerView.
        View view = mInflater.inflate(R.layout.listitem, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        //preference object
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();

        return viewHolder;
    }

    /**
     * This method is called to binding the viewHolder with data of the current views
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stores the item of the row being bound; the branches below look it up again by position.
        item = itemlist.get(position);

        //get dashboard count
        count = preferenceUtility.getDashboardCount();

        //Localization
        String lang = preferenceUtility.getLanguage();
        //set data to views
        if (itemlist.get(position).getItenname().equals(context.getString(R.string.search))) {
            // Only the exact value "zh" picks the "_ch" image; any other language code falls
            // through to the default drawable.
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_search_diamond_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_search_diamond);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.new_arrival))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_new_arrival_stones_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_new_arrival_stones);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.pairstone))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_pair_stone_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_pair_stone);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.mycart))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_my_cart_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_my_cart);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.myconfrimation))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_my_confirmation_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_my_confirmation);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.savesearch))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_saved_search_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_saved_search);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.changeprofile))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_change_profile_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_change_profile);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.changepassword))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_change_password_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_change_password);
            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.contact_detail1))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_contact_detail_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_contact_detail);

            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.myoffer))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_offer_list_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_offer_list);

            }
        } else if (itemlist.get(position).getItenname().equals(context.getString(R.string.offeratprice))) {
            if (lang.equals("zh")) {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_offer_ch);
            } else {
                holder.ll_my_basket.setBackgroundResource(R.drawable.ic_offer);
            }
        }

        // A separate check from the chain above: only the cart tile carries the count badge.
        if (itemlist.get(position).getItenname().equals(context.getString(R.string.mycart))) {
            holder.actv_text_count.setText(count);
            holder.actv_text_count.setVisibility(View.VISIBLE);
        } else {
            // Must run for every other tile because holders are recycled; without it, a holder
            // that once showed the cart badge would keep it on another tile.
            holder.actv_text_count.setVisibility(View.GONE);
        }
    }

    /**
     * This method will be called to know the number of items in adapter
     *
     * @return the number of dashboard items
     */
    @Override
    public int getItemCount() {
        // Same list that onBindViewHolder and the click handler index into, so all three stay in
        // step.
        return itemlist.size();
    }

    /**
     * This class will hold the views
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView actv_name;
        private TextView actv_font;
        private TextView actv_round;
        private TextView actv_text_count;
        private LinearLayout ll_my_basket;

        public ViewHolder(View itemView) {
            super(itemView);
            actv_name = (AppCompatTextView) itemView.findViewById(R.id.actv_text);
            actv_font = (AppCompatTextView) itemView.findViewById(R.id.actv_font);
            actv_round = (AppCompatTextView) itemView.findViewById(R.id.actv_round);
            actv_text_count = (AppCompatTextView) itemView.findViewById(R.id.actv_text_count);
            ll_my_basket = (LinearLayout) itemView.findViewById(R.id.ll_my_basket);

            // set on click listener to the view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so the
                    // ID belongs to the item now at this holder's position.
                    onItemClickListener.onClick(itemlist.get(getAdapterPosition()).getID());
                }
            });
            // Set once per holder at creation; it keeps the tile's children at the bottom centre
            // of its background.
            ll_my_basket.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * This interface will hold the method to handle the clicks
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped item's ID, not its name or position.
         */
        void onClick(String tag);

    }

}
