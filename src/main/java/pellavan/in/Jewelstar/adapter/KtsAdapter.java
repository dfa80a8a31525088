/*
 * Shows a checkable list of FillMasterKTS names, one checked text view per row, with a check mark
 * on the selected entries. In location mode a click toggles the clicked entry, and index 0 acts as
 * a select-all entry that is kept in step with the others. After every click the adapter rebinds
 * either the clicked row or every row. It then passes the registered listener comma-joined names
 * of the selected entries after index 0. Selection flags and counts are written onto the caller's
 * own list elements, so the caller sees the new state.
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
import pellavan.in.Jewelstar.model.FillMasterKTS;

public class KtsAdapter extends RecyclerView.Adapter<KtsAdapter.CustomViewHolder>
{
    private Context context;

    /**
     * Held by reference, not copied: onClick changes the flags on these same objects.
     */
    private ArrayList<FillMasterKTS> master_list = null;
    /**
     * Set whenever entry 0's state changes along with a click, so the list is fully rebound; only
     * a newly selected non-first entry resets it, so it can stay true across later clicks.
     */
    boolean all_change = false;

    private OnColorSelectionListener onColorSelectionListener = null;

    /**
     * Only when true does a click change any selection; otherwise a click just reports the current
     * selection again.
     */
    private boolean isLocation;
    private boolean isFromToCarat;

    public KtsAdapter(Context context, ArrayList<FillMasterKTS> master_list,boolean isLocation,boolean isFromToCarat) {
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
    public void onBindViewHolder(CustomViewHolder holder, int position)
    {


        // Only the last row hides its separator line. Rows are recycled, so the others show it
        // again.
        if(position == (master_list.size() - 1)) {
            holder.viewseprater.setVisibility(View.GONE);
        }
        else {
            holder.viewseprater.setVisibility(View.VISIBLE);
        }
        holder.acctv_name.setText(master_list.get(position).getName());

        if(master_list.get(position).getSelection()) {
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        }
        else {
            // Unselected rows get a plain drawable in the platform's light background colour, so
            // no visible mark is shown in place of the check.
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding never reaches holders whose views were
        // left unset.
        return (master_list != null && master_list.size() > 0) ? master_list.size() : 0 ;
    }

    /**
     * onClick calls this listener without a null check, so it must be registered before the first
     * row is clicked.
     */
    public void addOnColorChange(OnColorSelectionListener onColorSelectionListener) {
        this.onColorSelectionListener = onColorSelectionListener;
    }

    // Comma-separated names of the selected items, skipping the first ("all") entry
    private String getSelectedColorCodes(boolean isLocation)
    {
        String selected_color_names = "";
        int lit_size = master_list.size();

        // Visits indexes 1 to size-1 only. For [All, A, B, C] with A and C selected it builds
        // "A,C,". On an empty list the bound is -1 and the loop does not run.
        for (int i = 0; i < lit_size - 1; i++)
        {
            if(master_list.get(i + 1).getSelection()) {
                selected_color_names = selected_color_names.concat(master_list.get(i + 1).getName()).concat(",");
            }
        }
        // Drops the trailing comma; the result stays empty when nothing after entry 0 is selected.
        if(selected_color_names.length() > 0) {
            selected_color_names = selected_color_names.substring(0,selected_color_names.length() - 1);
        }
        return selected_color_names;
    }

    public interface OnColorSelectionListener
    {
        void onColorSelected(String color_names,String carat_list);
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Only acctv_name and viewseprater are looked up; the other view fields stay null.
         */
        public AppCompatCheckedTextView acctv_name;
        public AppCompatTextView actv_address, actv_address_count, actv_fax;
        public AppCompatTextView actv_phone_no, actv_email, actv_company ,actv_name;
        public LinearLayout ll_selection_layout;
        public View viewseprater;

        public CustomViewHolder(View convertView)
        {
            super(convertView);
            // With a null list the lookups are skipped, which is harmless because getItemCount
            // then reports no rows.
            if(master_list != null)
            {
                acctv_name = (AppCompatCheckedTextView) convertView.findViewById(R.id.acctv_name);
                acctv_name.setOnClickListener(this);
                viewseprater = (View) convertView.findViewById(R.id.viewseparter);
            }
        }

        /**
         * Counts every selected entry, entry 0 included, so onClick starts from this total and
         * subtracts entry 0 when it is cleared.
         */
        private int getSelectedItemsCount(ArrayList<FillMasterKTS> arrayList)
        {
            int item_count = arrayList.size(),selections = 0;
            for (int i = 0; i < item_count; i++)
            {
                if(arrayList.get(i).getSelection())
                    selections += 1;
            }
            return selections;
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            switch (view.getId())
            {
                case R.id.acctv_name:

                    if (isLocation == true)
                    {
                        // The first entry toggles all items at once
                        if(position == 0)
                        {
                            // Every entry, including entry 0, takes the new state; the stored
                            // count becomes the list size when selecting and 0 when clearing.
                            int list_count = master_list.size();
                            if (master_list.get(position).getSelection()) {
                                for (int i = 0; i < list_count; i++) {
                                    master_list.get(i).setSelection(false);
                                    master_list.get(i).setSelectionCount(0);
                                }
                            } else {
                                for (int i = 0; i < list_count; i++) {
                                    master_list.get(i).setSelection(true);
                                    master_list.get(i).setSelectionCount(list_count);
                                }
                            }
                            all_change = true;
                        }
                        else
                        {
                            // Example: [All, A, B, C] all selected gives 4. Clicking B clears All
                            // (3, all_change true), then clears B and stores 2 on B.
                            int selection_count = getSelectedItemsCount(master_list);
                            if(master_list.get(position).getSelection()) {
                                if(master_list.get(0).getSelection()) {
                                    master_list.get(0).setSelection(false);
                                    selection_count -= 1;
                                    all_change = true;
                                }
                                master_list.get(position).setSelection(false);
                                master_list.get(position).setSelectionCount(selection_count -= 1);
                            }
                            else {
                                // Example: [All, A, B, C] with A and B selected gives 2. Clicking
                                // C stores 3 on C.
                                master_list.get(position).setSelection(true);
                                master_list.get(position).setSelectionCount(selection_count += 1);
                                all_change = false;
                            }

                            // The count just stored on the clicked entry is read back. It equals
                            // size-1 only when every non-first entry is selected, so entry 0 is
                            // switched on and all rows are rebound.
                            selection_count = master_list.get(position).getSelectionCount();
                            if(selection_count == (master_list.size() - 1))
                            {
                                master_list.get(0).setSelection(true);
                                all_change = true;
                            }
                        }
                    }

                    // A single-row refresh is enough unless entry 0 changed too, because that row
                    // must be redrawn as well.
                    if(!all_change)
                        notifyItemChanged(position);
                    else
                        notifyDataSetChanged();

                    String caratlist = "";
                    if(isFromToCarat)
                        caratlist = getSelectedColorCodes(true);
                    else
                        caratlist = getSelectedColorCodes(false);




                    // Both strings are built by getSelectedColorCodes from the flags as they stand
                    // after this click.
                    onColorSelectionListener.onColorSelected(getSelectedColorCodes(isLocation), caratlist);
                    break;
            }
        }
    }  
}
