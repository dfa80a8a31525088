/*
 * Shows business-type entries as checkable rows, lets the user narrow them by typing, and keeps at
 * most one entry checked. The caller's full list is kept as registrationFillData, and filteredList
 * holds the rows now shown. Both lists hold the same entry objects, so a selection flag changed
 * through one is seen through the other. getFilter supplies a filter that rebuilds filteredList
 * from the full list by name. A row click updates the flags, redraws, and reports the result to
 * the listener given to setOnClickListener.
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
import pellavan.in.Jewelstar.model.BusinesstypeFillData;

public class BusinessTypeAdapter extends RecyclerView.Adapter<BusinessTypeAdapter.CustomViewHolder> implements Filterable {
    private Context context = null;
    private String tag = "";
    /**
     * registrationFillData is the caller's list and is never reassigned; filteredList starts as a
     * copy of it and is replaced whole by publishResults.
     */
    private ArrayList<BusinesstypeFillData> registrationFillData = null,filteredList = null;
    /**
     * Receives every click result and is called without a null check, so it has to be set before
     * any row is clicked.
     */
    private OnItemClickListener onClickListener = null;
    private CountryFilter countryFilter = null;

    public BusinessTypeAdapter(Context context, String tag, ArrayList<BusinesstypeFillData> registrationFillData) {
        this.context = context;
        this.tag = tag;
        this.registrationFillData = registrationFillData;
        filteredList = new ArrayList<>();
        // addAll copies references only, so both lists point at the same entry objects from the
        // start.
        filteredList.addAll(this.registrationFillData);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View customView = LayoutInflater.from(this.context).inflate(R.layout.fancy_color_list_item, parent, false);
        return new CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.acctv_name.setText(filteredList.get(position).getNAME());

        // A checked entry shows the check image. An unchecked one gets a plain drawable in the
        // light background colour, which also overwrites a check left on a recycled holder.
        if(filteredList.get(position).getSelection())
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        else
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(this.context.getResources().getColor(android.R.color.background_light)));
    }
    @Override
    public int getItemCount() {
        // Counts only the rows that passed the last filter, not the full list.
        return (filteredList != null) ? filteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused for every later one.
        if (countryFilter == null)
            countryFilter = new CountryFilter(BusinessTypeAdapter.this);
        return countryFilter;
    }

    public class CountryFilter extends Filter {
        //FilterReference
        private BusinessTypeAdapter adapter;

        private CountryFilter(BusinessTypeAdapter adapter) {
            super();
            this.adapter = adapter;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Runs on the filter's worker thread, so a new list is built. The list the holders read
            // is only replaced in publishResults, on the UI thread.
            final ArrayList<BusinesstypeFillData> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty constraint restores every entry in its original order. A blank one such as
            // "  " takes the else branch and trims to "", and since every name contains "", it
            // also keeps all entries.
            if (constraint.length() == 0) {
                newList.addAll(registrationFillData);
            } else {
                // Matching is a case-insensitive substring test: the pattern "tail" keeps "Retail"
                // and "RETAIL".
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final BusinesstypeFillData fillData : registrationFillData) {
                    // Each entry's getNAME() has to be non-null here, since it is lowercased
                    // without a check.
                    if (fillData.getNAME().toLowerCase().contains(filterPattern)) {
                        newList.add(fillData);
                    }
                }
            }
            System.out.println("Count Number " + newList.size());
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("Count Number 2 " + ((List<BusinesstypeFillData>) results.values).size());
            // The new list becomes the visible list here, on the UI thread, and the rows are redrawn.
            filteredList = (ArrayList<BusinesstypeFillData>) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatCheckedTextView acctv_name;

        public CustomViewHolder(View convertView) {
            super(convertView);
            acctv_name = (AppCompatCheckedTextView) convertView.findViewById(R.id.acctv_name);
            acctv_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Index into filteredList, the list the visible rows are bound to.
            int position = getAdapterPosition();

            switch (view.getId()) {
                case R.id.acctv_name: {
                    // Single selection: toggle the clicked item and keep both lists in sync
                    String selectedIndex = "";
                    // Clicking a checked row unchecks it, along with every full-list entry whose
                    // name equals it, and touches nothing else.
                    if(filteredList.get(position).getSelection()){
                        filteredList.get(position).setSelection(false);
                        String Name = filteredList.get(position).getNAME();
                        for (int i=0;i<registrationFillData.size();i++){
                            if(registrationFillData.get(i).getNAME().equals(Name)){
                                registrationFillData.get(i).setSelection(false);
                            }
                        }
                    }else{
                        // Checks the clicked row and unchecks every other row, hidden ones included.
                        for(int i = 0;i <filteredList.size();i++) {
                            // Worked case: the full list is [A, X, B, C], the filter shows [A, B,
                            // C], and B is clicked at position 1. At i=0 selectedIndex is still
                            // empty, so the whole full list is cleared. At i=1 B is checked and
                            // selectedIndex becomes "2". At i=2 only index 2 is set again, so B
                            // ends as the only checked entry.
                            if(i == position){
                                filteredList.get(i).setSelection(true);
                                String Name = filteredList.get(position).getNAME();
                                for (int j=0;j<registrationFillData.size();j++){
                                    if(registrationFillData.get(j).getNAME().equals(Name)){
                                        // If two full-list entries share the clicked name, both
                                        // are checked and selectedIndex keeps the later index.
                                        selectedIndex = String.valueOf(j);
                                        registrationFillData.get(j).setSelection(true);
                                    }else{
                                        // Also clears a pick that the filter hides.
                                        registrationFillData.get(j).setSelection(false);
                                    }
                                }

                            }else{
                                filteredList.get(i).setSelection(false);
                                for (int k = 0;k<registrationFillData.size();k++){
                                    // Rows before the clicked one clear the whole full list; rows
                                    // after it only set the entry at selectedIndex again.
                                    if(TextUtils.isEmpty(selectedIndex)){
                                        registrationFillData.get(k).setSelection(false);
                                    }else{
                                        if(k == Integer.parseInt(selectedIndex)){
                                            registrationFillData.get(k).setSelection(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Redraws every row, since a check mark may have moved anywhere in the list.
                    notifyDataSetChanged();

                    String id = "";
                    // If the click unchecked the row, the listener receives an empty id.
                    if(filteredList.get(position).getSelection()){
                        // For the business-type tag the id is the name and code, each followed by
                        // a colon, so name "Retail" and code "7" give "Retail:7:". Any other tag
                        // sends the name alone.
                        if (tag.equals(context.getString(R.string.businesstype))) {
                            id = filteredList.get(position).getNAME().concat(":").concat(filteredList.get(position).getCODE()).concat(":");
                        }else{
                            id = filteredList.get(position).getNAME();
                        }
                    }
                    onClickListener.onItemClick(tag, id);
                    break;
                }
            }
        }
    }

    /**
     * Carries the adapter's tag and the id built in onClick, so one listener can tell several
     * adapters apart.
     */
    public interface OnItemClickListener {
        void onItemClick(String tag, String id);
    }
}
