/*
 * Shows a searchable, single-select list of FillKeyToSymbol entries. The full list is kept beside
 * a filtered list that holds the same element objects, and the filtered list is the one the rows
 * show. CountryFilter builds a new filtered list off the UI thread and puts it in place on
 * publish. A tap changes the selection in both lists, matching entries by name, and reports the
 * chosen value through OnItemClickListener. setOnClickListener has to be called before the first
 * tap, because the click handler calls the listener without a null check.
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
import pellavan.in.Jewelstar.model.FillKeyToSymbol;

public class KeytoSymbolAdapter extends RecyclerView.Adapter<KeytoSymbolAdapter.CustomViewHolder> implements Filterable {

    private Context context = null;

    /**
     * Passed back to the listener unchanged, and compared with the country hint string to choose
     * the format of the reported value.
     */
    private String tag = "";

    private ArrayList<FillKeyToSymbol> registrationFillData = null;

    /**
     * The rows show this list; onBindViewHolder, getItemCount and onClick all index into it, never
     * into the full list.
     */
    private ArrayList<FillKeyToSymbol> filteredList = null;

    private OnItemClickListener onClickListener = null;

    /**
     * Created lazily in getFilter and then reused for every later filter request.
     */
    private CountryFilter countryFilter = null;

    public KeytoSymbolAdapter(Context context, String tag, ArrayList<FillKeyToSymbol> registrationFillData) {
        this.context = context;
        this.tag = tag;
        this.registrationFillData = registrationFillData;
        filteredList = new ArrayList<FillKeyToSymbol>();
        // A separate list that holds the same element objects. Filtering replaces it without
        // touching the full list.
        filteredList.addAll(this.registrationFillData);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.fancy_color_list_item, parent, false);
        return new CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Binds from the filtered list, so row positions refer to the current search result.
        holder.acctv_name.setText(filteredList.get(position).getName());
        if (filteredList.get(position).getSelection()) {
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        } else {
            // Swaps the check mark for a plain drawable in the light background colour, so a
            // recycled row does not keep an earlier check.
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty give zero rows alike.
        return filteredList != null && filteredList.size() > 0 ? filteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Built once on first use, so every call returns the same filter object.
        if (countryFilter == null) {
            countryFilter = new CountryFilter(this);
        }
        return countryFilter;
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
            int position = getAdapterPosition();
            String valueSelected;
            switch (view.getId()) {
                case R.id.acctv_name:
                    // keep the selection in the full list in step with the filtered list
                    if (filteredList.get(position).getSelection()) {
                        // Deselecting leaves nothing selected: the tapped entry is cleared, and so
                        // is every full-list entry with the same name.
                        filteredList.get(position).setSelection(false);
                        String selectedMaster = filteredList.get(position).getName();
                        for (int i = 0; i < registrationFillData.size(); i++) {
                            if (registrationFillData.get(i).getName().equals(selectedMaster)) {
                                registrationFillData.get(i).setSelection(false);
                            }
                        }
                    } else {
                        // valuepositon holds the full-list index of the last entry whose name
                        // matches the tapped row. Until it is set, each other row clears every
                        // full-list selection. The tapped row's pass clears every other full-list
                        // entry, hidden ones too. After that, other rows only reassert the
                        // selection at that index.
                        int size = filteredList.size();
                        String valuepositon = "";
                        // Example: full list [X, Y, Z], filtered list [Y, Z], and Z at position 1
                        // is tapped. At i=0 valuepositon is still empty, so every full-list entry
                        // is cleared. At i=1, Z is selected, valuepositon becomes "2", and all
                        // others are cleared. Only Z ends up selected.
                        for (int i = 0; i < size; i++) {
                            if (i == position) {
                                filteredList.get(i).setSelection(true);
                                String selectedMaster = filteredList.get(position).getName();
                                for (int j = 0; j < registrationFillData.size(); j++) {
                                    if (registrationFillData.get(j).getName().equals(selectedMaster)) {
                                        valuepositon = String.valueOf(j);
                                        registrationFillData.get(j).setSelection(true);
                                    } else {
                                        registrationFillData.get(j).setSelection(false);
                                    }
                                }
                            } else {
                                filteredList.get(i).setSelection(false);
                                for (int j = 0; j < registrationFillData.size(); j++) {
                                    if (TextUtils.isEmpty(valuepositon)) {
                                        registrationFillData.get(j).setSelection(false);
                                    } else {
                                        if (j == Integer.parseInt(valuepositon)) {

                                            registrationFillData.get(j).setSelection(true);

                                        }
                                    }

                                }
                            }
                        }
                    }
                    // A full refresh, because a selection may have moved from any row to the
                    // tapped one.
                    notifyDataSetChanged();
                    valueSelected = "";
                    // The value stays "" when the tap cleared the selection. For the country tag
                    // it is name, code and a trailing colon, so name "A" with code "7" gives
                    // "A:7:". Any other tag gives just the name.
                    if (filteredList.get(position).getSelection()) {
                        if (tag.equals(context.getString(R.string.hintcountryone))) {
                            valueSelected = filteredList.get(position).getName().concat(":").concat(filteredList.get(position).getCode()).concat(":");
                        } else {
                            valueSelected = filteredList.get(position).getName();
                        }
                    }
                    // The listener gets the adapter's tag alongside the value, so one listener can
                    // serve several lists.
                    onClickListener.onItemClick(tag, valueSelected);
                    break;
            }
        }
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String tag, String selectedOption);
    }

    public class CountryFilter extends Filter {


        /**
         * The same adapter that created this filter; publishResults uses it to redraw after
         * swapping in the new list.
         */
        private KeytoSymbolAdapter adapter;

        private CountryFilter(KeytoSymbolAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list on the worker thread; publishResults puts it in place. An empty
            // constraint keeps every entry. Otherwise the match is a case-insensitive substring of
            // the name against the trimmed pattern.
            final ArrayList<FillKeyToSymbol> newList = new ArrayList<FillKeyToSymbol>();
            final FilterResults results = new FilterResults();
            // A blank constraint restores the whole list, including after an earlier search
            // narrowed it.
            if (constraint.length() == 0) {
                newList.addAll(registrationFillData);
            } else {
                // Both the pattern and each name are lowercased, so case never decides a match;
                // surrounding spaces are trimmed off the pattern only.
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final FillKeyToSymbol fillData : registrationFillData) {
                    if (fillData.getName().toLowerCase().contains(filterPattern)) {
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
            System.out.println("Count Number 2 " + ((List<FillKeyToSymbol>) results.values).size());
            // The new list replaces the shown one here, on the UI thread, before the redraw.
            filteredList = (ArrayList<FillKeyToSymbol>) results.values;
            // Redraws every row, because both the positions and the number of rows may have
            // changed.
            this.adapter.notifyDataSetChanged();
        }
    }
}
