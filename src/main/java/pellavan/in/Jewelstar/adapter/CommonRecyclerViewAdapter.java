/*
 * Shows one of eight kinds of FillMaster list as tappable text cells and tracks which entries are
 * selected. The type string is compared with string resources to pick which list field holds the
 * data. The constructor fills only that field, and binding, counting, clicks and the public
 * queries all repeat the same comparison to find it again. A tap goes through the holder's onClick
 * to changeSelections, which flips selection flags on the FillMaster objects, and then the adapter
 * redraws either one row or every row. getSelectedItems and resetAll read and clear those same
 * flags for the caller.
 */
package pellavan.in.Jewelstar.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.model.FillMaster;

public class CommonRecyclerViewAdapter extends RecyclerView.Adapter<CommonRecyclerViewAdapter.CustomViewHolder> {
    private Context context;
    /**
     * Only the list whose type matches the constructor's type is set, and the other seven stay
     * null, so any lookup made with a different type reaches a null list.
     */
    private ArrayList<FillMaster> clarityList = null;
    private ArrayList<FillMaster> cutList = null;
    private ArrayList<FillMaster> symmetryList = null;
    private ArrayList<FillMaster> colorList = null;
    private ArrayList<FillMaster> flourescenceList = null;
    private ArrayList<FillMaster> labList = null;
    private ArrayList<FillMaster> sizeList = null;
    private ArrayList<FillMaster> polishList = null;
    /**
     * "0" makes a tap select or clear every entry at once, and any other value toggles only the
     * tapped entry (see changeSelections).
     */
    private String tag = "";
    private String type = "";
    private AppCompatImageView imageViewclarity = null, imageViewcolor = null, imageViewcut = null, imageViewfloure = null,
            imageViewsym = null, imageViewcertificate = null, imageViewtableBlack = null, imageViewsideBlack = null,
            imageViewtableWhite = null, imageViewsideWhite = null, imageVieweyeClean = null, imageViewshades = null,
            imageViewmilky = null, imageViewluster = null, imageViewpoolish = null;

    /**
     * fillData is stored by reference, so selection changes made by this adapter show up in the
     * caller's list too. If type matches none of the eight resources, no list is set and
     * getItemCount returns 0.
     */
    public CommonRecyclerViewAdapter(Context context, ArrayList<FillMaster> fillData, String type, String tag) {
        this.context = context;
        this.type = type;
        this.tag = tag;
        if (type.equals(context.getString(R.string.clarity)))
            clarityList = fillData;
        else if (type.equals(context.getString(R.string.white_color)))
            colorList = fillData;
        else if (type.equals(context.getString(R.string.cut)))
            cutList = fillData;
        else if (type.equals(context.getString(R.string.polish)))
            polishList = fillData;
        else if (type.equals(context.getString(R.string.sym)))
            symmetryList = fillData;
        else if (type.equals(context.getString(R.string.flour)))
            flourescenceList = fillData;
        else if (type.equals(context.getString(R.string.certificate)))
            labList = fillData;
        else if (type.equals(context.getString(R.string.size)))
            sizeList = fillData;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the type, and the holder expects that layout to
        // contain actv_general_text.
        View v = LayoutInflater.from(context).inflate(R.layout.common_textview_search, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Each branch writes the name and then restyles the row, so a recycled row never keeps the
        // selected look of the row it showed before.
        if (type.equals(context.getString(R.string.clarity))) {
            holder.actv_general_text.setText(clarityList.get(position).getName());
            changeSelection(clarityList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.white_color))) {
            holder.actv_general_text.setText(colorList.get(position).getName());
            changeSelection(colorList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.cut))) {
            holder.actv_general_text.setText(cutList.get(position).getName());
            changeSelection(cutList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.polish))) {
            holder.actv_general_text.setText(polishList.get(position).getName());
            changeSelection(polishList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.sym))) {
            holder.actv_general_text.setText(symmetryList.get(position).getName());
            changeSelection(symmetryList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.certificate))) {
            holder.actv_general_text.setText(labList.get(position).getName());
            changeSelection(labList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.size))) {
            holder.actv_general_text.setText(sizeList.get(position).getName());
            changeSelection(sizeList, position, holder, tag);
        } else if (type.equals(context.getString(R.string.flour))) {
            holder.actv_general_text.setText(flourescenceList.get(position).getName());
            changeSelection(flourescenceList, position, holder, tag);
        }
    }

    @Override
    public int getItemCount() {
        // This is the same type dispatch as the constructor, written as a nested conditional, and
        // an unmatched type yields 0 rows.
        return type.equals(context.getString(R.string.clarity)) ? clarityList.size() : type.equals(context.getString(R.string.white_color))
                ? colorList.size() : type.equals(context.getString(R.string.cut)) ? cutList.size() : type.equals(context.getString(R.string.polish)) ?
                polishList.size() : type.equals(context.getString(R.string.sym)) ? symmetryList.size() : type.equals(context.getString(R.string.flour))
                ? flourescenceList.size() : type.equals(context.getString(R.string.certificate)) ? labList.size() : type.equals(context.getString(R.string.size)) ?
                sizeList.size() : 0;
    }

    /**
     * Selected entries get the divider_selector text colour and the square_selection_border
     * background, and unselected ones get the plain text colour and border. Both branches set both
     * properties because holders are reused.
     */
    private void changeSelection(ArrayList<FillMaster> arrayList, int position, CustomViewHolder holder, String tag) {
        if (arrayList.get(position).getSelection()) {
            holder.actv_general_text.setTextColor(context.getResources().getColor(R.color.divider_selector));
            holder.actv_general_text.setBackgroundResource(R.drawable.square_selection_border);
        } else {
            holder.actv_general_text.setTextColor(context.getResources().getColor(R.color.text));
            holder.actv_general_text.setBackgroundResource(R.drawable.diamond_edittext_square_boarder);
        }
    }

    /**
     * Returns true when rows other than the tapped one may need redrawing, which makes onClick
     * refresh the whole list instead of a single item.
     */
    private boolean changeSelections(ArrayList<FillMaster> arrayList, int position, String tag, String types) {
        getSelectedItemsCount(arrayList);
        boolean all_change = false;
        // In toggle-all mode the tapped entry's current state decides the direction. For example,
        // in a list of 6, tapping a selected entry clears all six and sets each selectionCount to
        // 0, while tapping an unselected one selects all six and sets each selectionCount to 6.
        if (tag.equals("0")) {
            int size = arrayList.size();
            if (arrayList.get(position).getSelection()) {
                for (int i = 0; i < size; i++) {
                    arrayList.get(i).setSelection(false);
                    arrayList.get(i).setSelectionCount(0);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    arrayList.get(i).setSelection(true);
                    arrayList.get(i).setSelectionCount(size);
                }
            }
            all_change = true;
        } else {
            // This is counted before the flip, so it is the number of entries selected before this
            // tap.
            int selected_count = getSelectedItemsCount(arrayList);
            if (arrayList.get(position).getSelection()) {
                //It is remove
                arrayList.get(position).setSelection(false);
                // A removal always reports a full refresh.
                arrayList.get(position).setSelectionCount((selected_count - 1));
                all_change = true;
            } else {
                //It is add
                arrayList.get(position).setSelection(true);
                arrayList.get(position).setSelectionCount(selected_count + 1);
                all_change = false;
            }
            // After an add, a count equal to the list size means every entry is now selected. For
            // example, in a list of 5 with 4 already selected, the add stores 5 and returns true;
            // with 3 selected it stores 4, and only the tapped row is redrawn.
            int count = arrayList.get(position).getSelectionCount();
            if (count == arrayList.size())
                all_change = true;
        }
        return all_change;
    }

    /**
     * Counts the entries whose selection flag is set, and returns 0 for an empty list.
     */
    private int getSelectedItemsCount(ArrayList<FillMaster> arrayList) {
        int size = arrayList.size(), counter = 0;
        for (int i = 0; i < size; i++) {
            if (arrayList.get(i).getSelection())
                counter++;
        }
        return counter;
    }

    /**
     * Joins the codes of the selected entries in list order with commas. For example, selected
     * codes "A" and "B" give "A,B", and nothing selected gives an empty string. type must name the
     * same kind that was given to the constructor, because only that list is non-null.
     */
    public String getSelectedItems(String type) {
        String selected_items = "";
        ArrayList<FillMaster> masters_list = null;
        if (type.equals(context.getString(R.string.white_color))) masters_list = colorList;
        else if (type.equals(context.getString(R.string.clarity))) masters_list = clarityList;
        else if (type.equals(context.getString(R.string.flour))) masters_list = flourescenceList;
        else if (type.equals(context.getString(R.string.cut))) masters_list = cutList;
        else if (type.equals(context.getString(R.string.polish))) masters_list = polishList;
        else if (type.equals(context.getString(R.string.sym))) masters_list = symmetryList;
        else if (type.equals(context.getString(R.string.certificate))) masters_list = labList;
        else if (type.equals(context.getString(R.string.size))) masters_list = sizeList;
        int size = masters_list.size();
        for (int i = 0; i < size; i++) {
            if (masters_list.get(i).getSelection()) {
                selected_items = selected_items.concat(masters_list.get(i).getCode()).concat(",");
            }
        }
        // Drops the trailing comma that the loop leaves after the last code.
        if (!selected_items.isEmpty() && selected_items.length() > 0)
            selected_items = selected_items.substring(0, selected_items.length() - 1);
        return selected_items;
    }

    /**
     * Clears the selection flag of every entry in the list chosen by type and redraws all rows,
     * leaving the selectionCount values unchanged. type must match the constructor's kind, for the
     * same reason as in getSelectedItems.
     */
    public void resetAll(String type) {
        ArrayList<FillMaster> tempList = null;
        if (type.equals(context.getString(R.string.clarity))) tempList = clarityList;
        else if (type.equals(context.getString(R.string.white_color))) tempList = colorList;
        else if (type.equals(context.getString(R.string.cut))) tempList = cutList;
        else if (type.equals(context.getString(R.string.polish))) tempList = polishList;
        else if (type.equals(context.getString(R.string.sym))) tempList = symmetryList;
        else if (type.equals(context.getString(R.string.flour))) tempList = flourescenceList;
        else if (type.equals(context.getString(R.string.certificate))) tempList = labList;
        else if (type.equals(context.getString(R.string.size))) tempList = sizeList;
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            if (tempList.get(i).getSelection())
                tempList.get(i).setSelection(false);
        }
        notifyDataSetChanged();

    }

    /**
     * Tags imageView with 1 when every entry in list is selected and with 0 otherwise, so the
     * caller can read the all-selected state from the view. An empty list counts as all selected,
     * because 0 equals 0, and gets 1.
     */
    public void setselection(ArrayList<FillMaster> list, AppCompatImageView imageView) {
        if (list.size() == getSelectedItemsCount(list)) {
            imageView.setTag(1);
        }

        if (list.size() != getSelectedItemsCount(list)) {
            imageView.setTag(0);
        }
    }

    /**
     * Each row's text view is its own click target, and as an inner class the holder reads the
     * adapter's type, tag and lists directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView actv_general_text;

        public CustomViewHolder(View convertView) {
            super(convertView);
            actv_general_text = (AppCompatTextView) convertView.findViewById(R.id.actv_general_text);
            actv_general_text.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.actv_general_text:
                    boolean all_change = false;
                    // This is the row's position in the adapter at the moment of the click.
                    int position = getAdapterPosition();
                    if (type.equals(context.getString(R.string.clarity))) {
                        all_change = changeSelections(clarityList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.white_color))) {
                        all_change = changeSelections(colorList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.cut))) {
                        all_change = changeSelections(cutList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.polish))) {
                        all_change = changeSelections(polishList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.sym))) {
                        all_change = changeSelections(symmetryList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.flour))) {
                        all_change = changeSelections(flourescenceList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.certificate))) {
                        all_change = changeSelections(labList, position, tag, type);
                    } else if (type.equals(context.getString(R.string.size))) {
                        all_change = changeSelections(sizeList, position, tag, type);
                    }
                    // The whole list is redrawn when changeSelections reports that other rows may
                    // have changed; otherwise only the tapped row is rebound.
                    if (all_change)
                        notifyDataSetChanged();
                    else
                        notifyItemChanged(position);
                    break;
            }
        }
    }
}
