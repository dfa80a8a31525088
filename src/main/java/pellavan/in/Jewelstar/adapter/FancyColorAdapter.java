/*
 * Shows a checkable list of FillMaster entries and keeps each entry's selected state on the entry
 * itself. A tap toggles the tapped entry; when isLocation is set, the list allows at most one
 * selection. After each tap, the listener receives two comma-joined strings of the selected
 * entries. For each string, a flag picks whether it holds codes or names. addOnColorChange has to
 * be called before the first tap, because the click handler calls the listener without a null
 * check.
 */
package pellavan.in.Jewelstar.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.model.FillMaster;

public class FancyColorAdapter extends RecyclerView.Adapter<FancyColorAdapter.CustomViewHolder> {

    private Context context = null;

    private ArrayList<FillMaster> master_list = null;

    /**
     * Makes the list single-select, and makes the listener's first string carry codes instead of
     * names.
     */
    private boolean isLocation;

    /**
     * Chooses codes (true) or names (false) for the listener's second string.
     */
    private boolean isFromToCarat;

    private OnColorSelectionListener onColorSelectionListener = null;

    public FancyColorAdapter(Context context, ArrayList<FillMaster> master_list, boolean isLocation, boolean isFromToCarat) {
        this.context = context;
        this.master_list = master_list;
        this.isLocation = isLocation;
        this.isFromToCarat = isFromToCarat;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View custom_view = LayoutInflater.from(context).inflate(R.layout.fancy_color_list_item, parent, false);
        return new CustomViewHolder(custom_view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // hide the separator only below the last item
        if (position == master_list.size() - 1) {
            holder.viewseprater.setVisibility(View.GONE);
        } else {
            holder.viewseprater.setVisibility(View.VISIBLE);
        }
        holder.acctv_name.setText(master_list.get(position).getName());
        if (master_list.get(position).getSelection()) {
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        } else {
            // Replaces the check mark with a plain drawable in the light background colour, so a
            // recycled row does not keep the check of a selected one.
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so no holder is created or bound.
        return master_list != null && master_list.size() > 0 ? master_list.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView actv_name, actv_email, actv_address, actv_address_count, actv_company, actv_phone_no, actv_fax;
        public AppCompatCheckedTextView acctv_name;
        public LinearLayout ll_selection_layout;
        public View viewseprater;

        public CustomViewHolder(View convertView) {
            super(convertView);
            // Views are only looked up when a list exists; with a null list the item count is zero
            // and these null fields are never used.
            if (master_list != null) {
                acctv_name = (AppCompatCheckedTextView) convertView.findViewById(R.id.acctv_name);
                acctv_name.setOnClickListener(this);
                viewseprater = (View) convertView.findViewById(R.id.viewseparter);
            }
        }

        @Override
        public void onClick(View view) {
            String caratlist;
            int position = getAdapterPosition();
            switch (view.getId()) {
                case R.id.acctv_name:
                    // location lists allow a single selection, other lists toggle freely
                    if (isLocation) {
                        int size = master_list.size();
                        // Tapping the entry that is already selected clears it and leaves nothing
                        // selected; any other tap selects only that entry.
                        if (master_list.get(position).getSelection()) {
                            master_list.get(position).setSelection(false);
                        } else {
                            for (int i = 0; i < size; i++) {
                                if (i == position) {
                                    master_list.get(i).setSelection(true);
                                } else {
                                    master_list.get(i).setSelection(false);
                                }
                            }
                        }
                        // A full refresh is needed because the previously selected row elsewhere
                        // in the list may have changed too.
                        notifyDataSetChanged();
                    } else {
                        if (master_list.get(position).getSelection()) {
                            master_list.get(position).setSelection(false);
                        } else {
                            master_list.get(position).setSelection(true);
                        }
                        // Only the tapped row changes in multi-select mode, so only that row is
                        // redrawn.
                        notifyItemChanged(position);
                    }

                    if (isFromToCarat) {
                        caratlist = getSelectedColorCodes(true);
                    } else {
                        caratlist = getSelectedColorCodes(false);
                    }
                    // Called on every tap, deselects included. Example with entries A (code 1) and
                    // B (code 2) both selected, isLocation false and isFromToCarat true:
                    // colorCodes is "A,B" and caratList is "1,2".
                    onColorSelectionListener.onColorSelected(getSelectedColorCodes(isLocation), caratlist);
                    break;
            }
        }
    }

    public void addOnColorChange(OnColorSelectionListener onColorSelectionListener) {
        this.onColorSelectionListener = onColorSelectionListener;
    }

    /**
     * The parameter shadows the isLocation field: true joins codes, false joins names, in list
     * order. With no selection the result is "". Otherwise the trailing comma is cut off, so
     * "A,B," becomes "A,B".
     */
    private String getSelectedColorCodes(boolean isLocation) {
        String selected_color_codes = "";
        for (int i = 0; i < master_list.size(); i++) {
            if (master_list.get(i).getSelection()) {
                if (isLocation) {
                    selected_color_codes = selected_color_codes.concat(master_list.get(i).getCode()).concat(",");
                } else {
                    selected_color_codes = selected_color_codes.concat(master_list.get(i).getName()).concat(",");
                }
            }
        }
        if (selected_color_codes.length() > 0) {
            selected_color_codes = selected_color_codes.substring(0, selected_color_codes.length() - 1);
        }
        return selected_color_codes;
    }

    public interface OnColorSelectionListener {
        void onColorSelected(String colorCodes, String caratList);
    }


}
