/*
 * Shows states in a RecyclerView as a single-select list that can be filtered, with a check mark
 * on the selected row. registrationFillData is the full master list. filteredList holds the rows
 * on screen and shares the same item objects. The filter replaces filteredList with a fresh subset
 * of the master list, and onBindViewHolder draws from it. A row click toggles the selection and
 * updates the master flags by name. It then redraws and passes the adapter's tag and a value
 * string to the listener. That listener must be set before any row is clicked.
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
import pellavan.in.Jewelstar.model.StateFillData;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.CustomViewHolder> implements Filterable {

    private Context context;
    /**
     * Sent back on every click, and compared with the state string resource to choose how the
     * reported value is built.
     */
    private String tag = "";
    /**
     * The caller's own list, kept by reference, so the selection flags written into its items are
     * seen by the caller too.
     */
    private ArrayList<StateFillData> registrationFillData = null;
    /**
     * The rows on screen; each filter result replaces this list as a whole.
     */
    private ArrayList<StateFillData> filteredList = null;
    private OnItemClickListener onClickListener = null;
    /**
     * Created on the first getFilter call and reused after that, so every call returns the same
     * filter.
     */
    private CountryFilter countryFilter = null;

    public interface OnItemClickListener {
        void onItemClick(String tag, String value);
    }

    public StateAdapter(Context context, String tag, ArrayList<StateFillData> registrationFillData) {
        this.context = context;
        this.tag = tag;
        this.registrationFillData = registrationFillData;
        this.filteredList = new ArrayList<>();
        // filteredList is a separate list from the start, so filtering can replace it without
        // touching registrationFillData.
        this.filteredList.addAll(registrationFillData);
    }

    @Override
    public StateAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.fancy_color_list_item, parent, false);
        return new CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Position indexes filteredList, not the master list, so what is drawn follows the current
        // filter.
        holder.acctv_name.setText(filteredList.get(position).getNAME());

        if (filteredList.get(position).getSelection()) {
            holder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        } else {
            // An unselected row gets a plain colour drawable in place of the check, which clears a
            // check left over from a recycled view.
            holder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));
        }
    }


    @Override
    public int getItemCount() {
        return (filteredList != null ? filteredList.size() : 0);
    }

    @Override
    public Filter getFilter() {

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
            // This position counts within filteredList, the list the row was bound from.
            int position = getAdapterPosition();

            switch (view.getId()) {

                case R.id.acctv_name:
                    int totalLength = 0;
                    String selectedIndex = "";
                    String txtName = "";
                    // Clicking a row that is already selected deselects it, on screen and in every
                    // master entry with the same name, so nothing stays selected.
                    if (filteredList.get(position).getSelection()) {
                        filteredList.get(position).setSelection(false);

                        String tempName = filteredList.get(position).getNAME();
                        for (int i = 0; i < registrationFillData.size(); i++) {
                            if (registrationFillData.get(i).getNAME().equals(tempName)) {
                                registrationFillData.get(i).setSelection(false);

                            }
                        }
                    } else {

                        // single selection: select the clicked item, clear all others
                        totalLength = filteredList.size();
                        // Rows before the clicked one see selectedIndex empty and clear every master
                        // entry. The clicked row clears every other master entry, hidden ones
                        // too. Rows after it only set the matched master index again.
                        for (int k = 0; k < totalLength; k++) {
                            if (k == position) {
                                filteredList.get(k).setSelection(true);
                                String tempName = filteredList.get(position).getNAME();
                                // Matching is by name, so entries with duplicate names are all
                                // selected, and selectedIndex keeps the last match.
                                for (int i = 0; i < registrationFillData.size(); i++) {
                                    if (registrationFillData.get(i).getNAME().equals(tempName)) {
                                        selectedIndex = String.valueOf(i);

                                        registrationFillData.get(i).setSelection(true);

                                    } else {
                                        registrationFillData.get(i).setSelection(false);
                                    }
                                }
                            } else {
                                filteredList.get(k).setSelection(false);
                                for (int i = 0; i < registrationFillData.size(); i++) {
                                    if (TextUtils.isEmpty(selectedIndex)) {
                                        registrationFillData.get(i).setSelection(false);

                                    } else if (i == Integer.parseInt(selectedIndex)) {
                                        registrationFillData.get(i).setSelection(true);

                                    }
                                }
                            }

                        }


                    }
                    // Redraws every row, because any row's check mark may have changed.
                    StateAdapter.this.notifyDataSetChanged();

                    // A value is built only when the click left the row selected; after a deselect
                    // the listener gets an empty string.
                    if (filteredList.get(position).getSelection()) {
                        if (tag.equals(context.getString(R.string.state)))
                            txtName = filteredList.get(position).getNAME().concat(":").concat(filteredList.get(position).getCODE().concat(":"));
                        else {
                            // With any tag other than the state string, the value is the bare
                            // name; with the state tag a row named A with code B reports "A:B:".
                            txtName = filteredList.get(position).getNAME();

                        }
                    }

                    // Called with no null check, so setOnClickListener must run before the first
                    // click.
                    onClickListener.onItemClick(tag, txtName);
                    break;
            }
        }


    }

    public class CountryFilter extends Filter {
        private StateAdapter adapter;

        private CountryFilter(StateAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list on the worker thread. The adapter reads filteredList, which
            // publishResults replaces with this list on the UI thread.
            final ArrayList<StateFillData> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // An empty constraint brings back the whole master list, in its original order.
            if (constraint.length() == 0) {
                newList.addAll(registrationFillData);
            } else {
                // Case-insensitive substring match on NAME after trimming, so " ke" matches a name
                // containing "Ke" anywhere.
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final StateFillData fillData : registrationFillData) {
                    if (fillData.getNAME().toLowerCase().contains(filterPattern)) {
                        newList.add(fillData);
                    }
                }
            }
            System.out.println("Count Number " + newList.size());
            results.values = newList;
            // count is set along with values, though publishResults reads only values.
            results.count = newList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("Count Number 2 " + ((List<StateFillData>) results.values).size());
            // The new list replaces filteredList here, on the UI thread, before the redraw.
            filteredList = (ArrayList<StateFillData>) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any listener set before; the adapter holds just one.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {

        this.onClickListener = onClickListener;


    }

}
