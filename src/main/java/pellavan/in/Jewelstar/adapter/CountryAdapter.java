/*
 * Lists countries as checkable rows, keeps at most one selected through taps, narrows the rows by
 * a name search and reports each tap to a listener. registrationFillData holds the full list and
 * filteredList holds the rows on screen, and both hold the same CountryFillData objects because
 * the constructor and the filter copy only references. CountryFilter builds a new filteredList
 * from the full list by substring match. A tap updates the selection flags in both lists, redraws,
 * and then calls OnItemClickListener with the tapped entry. setOnClickListener has to be called
 * before the first tap, because onClick calls the listener without checking it.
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
import pellavan.in.Jewelstar.model.CountryFillData;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CustomViewHolder> implements Filterable {
    private String tag = "";
    private Context context;
    /**
     * filteredList starts as a copy of the full list and is replaced whole by each filter pass.
     * Binding, counting and clicks all index into filteredList, not the full list.
     */
    private ArrayList<CountryFillData> registrationFillData = null, filteredList = null;
    private OnItemClickListener onClickListener = null;
    private CountryFilter countryFilter = null;


    public CountryAdapter(Context context, String tag, ArrayList<CountryFillData> registrationFillData) {
        this.context = context;
        this.tag = tag;
        this.registrationFillData = registrationFillData;
        filteredList = new ArrayList<>();
        filteredList.addAll(this.registrationFillData);
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.fancy_color_list_item, parent, false);
        return new CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.acctv_name.setText(filteredList.get(position).getNAME());
        if (filteredList.get(position).getSelection()) {
            // Unselected rows get a plain background_light colour drawable in the check-mark slot,
            // which also replaces any check left over from a recycled row.
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        } else {
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));

        }
    }

    @Override
    public int getItemCount() {
        return filteredList != null ? filteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and then reused for every search.
        if (countryFilter == null) {
            countryFilter = new CountryFilter(this);
        }
        return countryFilter;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String tag, String selected);
    }

    public class CountryFilter extends Filter {
        private CountryAdapter adapter;

        private CountryFilter(CountryAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        /**
         * Builds a new list on the filter's worker thread; publishResults puts it in place. An
         * empty constraint keeps every country; otherwise only names containing the trimmed,
         * lower-cased text are kept, e.g. "ind" matches "India".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final ArrayList<CountryFillData> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            if (constraint.length() == 0) {
                newList.addAll(registrationFillData);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final CountryFillData country : registrationFillData) {
                    if (country.getNAME().toLowerCase().contains(filterPattern)) {
                        newList.add(country);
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
            // Now we have to inform the adapter about the new list filtered
            System.out.println("Count Number 2 " + ((List<CountryFillData>) results.values).size());
            // The new list replaces filteredList here, on the UI thread, before the redraw.
            filteredList = (ArrayList<CountryFillData>) results.values;
            adapter.notifyDataSetChanged();
        }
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
            switch (view.getId()) {
                case R.id.acctv_name:
                    int position = getAdapterPosition();
                    // Tapping a selected row clears it in the visible list and clears every entry
                    // in the full list that has the same name.
                    if (filteredList.get(position).getSelection()) {
                        //It is going to remove
                        filteredList.get(position).setSelection(false);
                        String code = filteredList.get(position).getNAME();
                        for (int i = 0; i < registrationFillData.size(); i++) {
                            if (registrationFillData.get(i).getNAME().equals(code))
                                registrationFillData.get(i).setSelection(false);

                        }

                    } else {
                        //it is going to add
                        int size = filteredList.size();
                        // In this single-selection pass the tapped row becomes the only selected
                        // one. position_selected records the full-list index that matches the
                        // tapped row by name. Before it is set, visiting an earlier row clears the
                        // whole full list; once it is set, later rows re-select that index. For
                        // example, with filtered rows A, B, C and B tapped: visiting A clears all,
                        // visiting B selects B's entry and clears the rest, and visiting C
                        // re-selects B's entry.
                        String position_selected = "";
                        for (int i = 0; i < size; i++) {
                            if (i == position) {
                                filteredList.get(i).setSelection(true);
                                String code = filteredList.get(position).getNAME();
                                for (int j = 0; j < registrationFillData.size(); j++) {
                                    if (registrationFillData.get(j).getNAME().equals(code))
                                    {
                                        position_selected=String.valueOf(j);
                                        registrationFillData.get(j).setSelection(true);
                                    }
                                    else
                                    {
                                        // Also clears a country that the filter hides.
                                        registrationFillData.get(j).setSelection(false);
                                    }

                                }
                            } else {
                                filteredList.get(i).setSelection(false);
                                for (int j = 0; j < registrationFillData.size(); j++) {
                                    if (TextUtils.isEmpty(position_selected)) {
                                        registrationFillData.get(j).setSelection(false);
                                    } else if (j == Integer.parseInt(position_selected)) {
                                        registrationFillData.get(j).setSelection(true);
                                    }
                                }
                            }

                        }
                    }
                    // The whole list is redrawn because the previously selected row can be
                    // anywhere in it.
                    notifyDataSetChanged();
                    // The listener gets "NAME:CODE:" for the country tag and the bare name for
                    // other tags. It gets an empty string when the tap cleared the selection.
                    String selected_item = "";
                    if (filteredList.get(position).getSelection()) {
                        if (tag.equals(context.getString(R.string.country)))
                      selected_item = filteredList.get(position).getNAME().concat(":").concat(filteredList.get(position).getCODE()).concat(":");
                        else
                            selected_item = filteredList.get(position).getNAME();
                    }
                    onClickListener.onItemClick(tag, selected_item);
                    break;
            }
        }
    }
}
