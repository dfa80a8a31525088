/*
 * Shows a filterable, single-choice list of RegistrationFillData names and reports each click to a
 * listener together with the adapter's tag. It keeps the caller's full list, plus a visible list
 * that starts as a copy and is replaced by the results of CountryFilter. Both lists hold the same
 * element objects. A click updates selection flags in the visible list, and it also updates every
 * full-list element whose name matches, then rebinds all rows. The listener gets an empty name
 * when the click cleared the selection. Otherwise it gets the name, with the code appended when
 * the tag equals the hintcountryone string.
 */
package pellavan.in.Jewelstar.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.model.RegistrationFillData;

public class RegistrationAdapter extends RecyclerView.Adapter<RegistrationAdapter.CustomViewHolder> implements Filterable{

    private Context context;
    /**
     * The tag is passed back unchanged in every callback and also chooses the format of the
     * reported name.
     */
    private String tag = "";    private ArrayList<RegistrationFillData> registrationFillData = null;
    /**
     * filteredList backs every row position; it holds the same elements as the full list, as a
     * separate list.
     */
    private ArrayList<RegistrationFillData> filteredList = null;    private OnItemClickListener onClickListener = null;
    private CountryFilter countryFilter = null;


    public RegistrationAdapter(Context context, String tag, ArrayList<RegistrationFillData> registrationFillData) {
        this.context = context;
        this.tag = tag;
        this.registrationFillData = registrationFillData;
        filteredList = new ArrayList<>();
        filteredList.addAll(this.registrationFillData);
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View custom_view = LayoutInflater.from(context).inflate(R.layout.fancy_color_list_item, parent, false);
        return new CustomViewHolder(custom_view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.acctv_name.setText(filteredList.get(position).getNAME());
        if(filteredList.get(position).getSelection()) {
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        }
        else {
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));
        }    }
    @Override
    public int getItemCount() {
        // Only a null visible list is guarded; an empty one simply yields zero rows.
        return (filteredList!=null)?filteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and the same instance is reused for later queries.
        if(countryFilter == null)
            countryFilter = new CountryFilter(this);

        return countryFilter;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String tag,String name);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatCheckedTextView acctv_name;

        public CustomViewHolder(View convertView) {
            super(convertView);
            acctv_name = (AppCompatCheckedTextView) convertView.findViewById(R.id.acctv_name);
            acctv_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            int position = getAdapterPosition();
            switch (view.getId())
            {
                case R.id.acctv_name:
                    // Index in the full list of the newly selected item
                    String selectedIndex = "";

                    // Clicking a selected row clears it, along with every full-list entry that has
                    // the same name, so duplicate names are all cleared.
                    if(filteredList.get(position).getSelection()) {
                        filteredList.get(position).setSelection(false);
                        String list_name = filteredList.get(position).getNAME();
                        for(int i=0; i<registrationFillData.size(); i++) {
                            if(registrationFillData.get(i).getNAME().equals(list_name)) {
                                registrationFillData.get(i).setSelection(false);
                            }
                        }
                    }
                    else
                    {
                        // Otherwise single choice: the clicked row is selected and every other
                        // row, hidden by the filter or not, is cleared.
                        int list_count = filteredList.size();
                        // Example: filtered [A, B, C] from full [A, B, C, D], click B. At i=0
                        // selectedIndex is still empty, so all four full entries are cleared. At
                        // i=1 B is set and selectedIndex becomes "1". At i=2 C is cleared and full
                        // entry 1 is set again. Only B remains selected.
                        for (int i = 0; i < list_count; i++) {
                            if(i == position) {
                                filteredList.get(i).setSelection(true);

                                String list_name = filteredList.get(position).getNAME();
                                        // Each full-list entry with the clicked name is selected
                                        // and all others are cleared; with duplicate names
                                        // selectedIndex keeps the last match.
                                        for(int j=0; j<registrationFillData.size(); j++) {
                                            if(registrationFillData.get(j).getNAME().equals(list_name)) {
                                                selectedIndex = String.valueOf(j);
                                                registrationFillData.get(j).setSelection(true);
                                            }
                                            else
                                            {
                                                registrationFillData.get(j).setSelection(false);
                                            }
                                        }

                            }
                            else
                            {
                                filteredList.get(i).setSelection(false);
                                for(int k=0; k<registrationFillData.size(); k++) {
                                    if (TextUtils.isEmpty(selectedIndex))
                                    {
                                        registrationFillData.get(k).setSelection(false);
                                    }
                                    else
                                    {
                                        // Once selectedIndex is known, entries after the clicked
                                        // row leave the full list alone, apart from re-setting the
                                        // chosen index.
                                        if(k == Integer.parseInt(selectedIndex))
                                            registrationFillData.get(k).setSelection(true);
                                    }
                                }
                            }
                        }

                    }
                    // Every row is rebound, because a single click can clear any number of other
                    // rows.
                    notifyDataSetChanged();

                    String item_name = "";
                    // The flag is read after the toggle, so a click that cleared the selection
                    // reports an empty name.
                    if(filteredList.get(position).getSelection()) {
                        if(tag.equals(context.getString(R.string.hintcountryone)))
                        {
                            // Example: name "India" with code "IN" is reported as "India:IN:",
                            // with a trailing colon.
                            item_name = filteredList.get(position).getNAME().concat(":").concat(filteredList.get(position).getCODE()).concat(":");
                        }
                        else
                        {
                            item_name = filteredList.get(position).getNAME();
                        }
                    }
                    // onClickListener is called without a null check, so setOnClickListener must
                    // run before any click.
                    onClickListener.onItemClick(tag,item_name);
                    break;
            }
        }
    }

    public class CountryFilter extends Filter
    {
        /**
         * The adapter to notify once new results are published.
         */
        private RegistrationAdapter adapter;
        private CountryFilter(RegistrationAdapter adapter) {
            this.adapter = adapter;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new visible list is built from the full list on the worker thread; publishResults
            // puts it in place.
            ArrayList<RegistrationFillData> newList = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty constraint restores the whole full list.
            if (constraint.length() == 0)
            {
                newList.addAll(registrationFillData);
            }
            else
            {
                // Matching is a case-insensitive substring test on the trimmed query; a query of
                // only spaces trims to "" and so matches every name.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (RegistrationFillData fillData: registrationFillData)
                {
                    if(fillData.getNAME().toLowerCase().contains(filterPattern))
                    {
                        newList.add(fillData);
                    }
                }
            }
            // Prints the match count to standard output on each filtering pass.
            System.out.println("Count Number " + newList.size());
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("Count Number 2 " + ((List<RegistrationFillData>)results.values).size());
            // On the UI thread the new list becomes the visible list and all rows are rebound.
            filteredList = (ArrayList<RegistrationFillData>) results.values;
            // Notifying through the stored adapter rebinds every row from the new visible list.
            adapter.notifyDataSetChanged();
        }
    }
}
