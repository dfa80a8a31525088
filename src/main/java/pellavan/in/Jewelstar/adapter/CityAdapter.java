/*
 * Lists city entries as checkable rows, filters them by the text typed, and allows a single
 * checked city at a time. registrationFillData holds the caller's full list and filteredList the
 * rows currently bound. Because both share entry objects, a flag set on a shown row is also set in
 * the full list. The filter from getFilter rebuilds filteredList by name match, and a row click
 * rewrites the selection flags, redraws every row and passes the result to the registered
 * OnItemClickListener.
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
import pellavan.in.Jewelstar.model.CityFillData;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CustomViewHolder> implements Filterable {
    private Context context = null;
    private String tag = "";
    /**
     * The full list is kept as given, and filteredList is what the rows read; publishResults swaps
     * in a fresh filteredList.
     */
    private ArrayList<CityFillData> registrationFillData = null,filteredList = null;
    /**
     * Invoked on each click without a null check, so setOnClickListener has to run before the user
     * can tap a row.
     */
    private OnItemClickListener onClickListener = null;
    private CountryFilter countryFilter = null;

    public CityAdapter(Context context, String tag, ArrayList<CityFillData> registrationFillData) {
        this.context = context;
        this.tag = tag;
        this.registrationFillData = registrationFillData;
        filteredList = new ArrayList<>();
        // Copies references, not entries: a change to an entry's selection through filteredList
        // shows in registrationFillData too.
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

        // Both branches set a drawable, so a recycled holder never keeps the previous row's check
        // image; unchecked rows get a plain light-background drawable.
        if(filteredList.get(position).getSelection())
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        else
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(this.context.getResources().getColor(android.R.color.background_light)));
    }
    @Override
    public int getItemCount() {
        // Reflects the filtered rows only, so the row count shrinks while a filter is applied.
        return (filteredList != null) ? filteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // A single filter instance is built lazily and returned on every later call.
        if (countryFilter == null)
            countryFilter = new CountryFilter(CityAdapter.this);
        return countryFilter;
    }

    public class CountryFilter extends Filter {
        //FilterReference
        private CityAdapter adapter;

        private CountryFilter(CityAdapter adapter) {
            super();
            this.adapter = adapter;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Runs on a worker thread, so a new list is built; publishResults puts it in place.
            final ArrayList<CityFillData> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // With no text every city comes back in order. With only spaces, the trimmed pattern
            // is "", which every name contains, so again nothing is dropped.
            if (constraint.length() == 0) {
                newList.addAll(registrationFillData);
            } else {
                // Lowercasing both sides makes the test case-insensitive: the pattern "pur"
                // matches "Jaipur" and "PURI".
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final CityFillData fillData : registrationFillData) {
                    // Every entry needs a non-null name, as it is lowercased without a check.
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
            System.out.println("Count Number 2 " + ((List<CityFillData>) results.values).size());
            // On the UI thread the new list replaces the visible one, then the rows are redrawn.
            filteredList = (ArrayList<CityFillData>) results.values;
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

            // Position within filteredList, the list the visible rows come from.
            int position = getAdapterPosition();

            switch (view.getId()) {
                case R.id.acctv_name: {
                    // Single selection: toggle the clicked item and keep both lists in sync
                    String selectedIndex = "";
                    // A checked row is unchecked, together with every full-list entry of the same
                    // name; other flags are left alone.
                    if(filteredList.get(position).getSelection()){
                        filteredList.get(position).setSelection(false);
                        String Name = filteredList.get(position).getNAME();
                        for (int i=0;i<registrationFillData.size();i++){
                            if(registrationFillData.get(i).getNAME().equals(Name)){
                                registrationFillData.get(i).setSelection(false);
                            }
                        }
                    }else{
                        // Otherwise the clicked row becomes the only checked row, hidden ones included.
                        for(int i = 0;i <filteredList.size();i++) {
                            // Worked case: the full list is [P, Q, R], the filter shows [Q, R],
                            // and R is tapped at position 1. At i=0 selectedIndex is empty, so the
                            // whole full list is cleared. At i=1 R is checked and selectedIndex
                            // becomes "2". R is then the sole checked city.
                            if(i == position){
                                filteredList.get(i).setSelection(true);
                                String Name = filteredList.get(position).getNAME();
                                for (int j=0;j<registrationFillData.size();j++){
                                    if(registrationFillData.get(j).getNAME().equals(Name)){
                                        // When names repeat, each matching entry is checked and
                                        // selectedIndex ends on the last match.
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
                                    // Until the clicked row is reached, each other row clears the
                                    // whole full list; after that, only the entry at selectedIndex
                                    // is checked again.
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
                    // A full redraw is needed because the previously checked row may be anywhere
                    // in the list.
                    notifyDataSetChanged();

                    String id = "";
                    // An unchecked result sends an empty id.
                    if(filteredList.get(position).getSelection()){
                        // For the city tag the id is the name and code, each followed by a colon,
                        // so name "Pune" and code "12" give "Pune:12:". Other tags send only the
                        // name.
                        if (tag.equals(context.getString(R.string.city))) {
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
     * Lets the caller receive the tag passed to the constructor together with the id chosen in
     * onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(String tag, String id);
    }
}
