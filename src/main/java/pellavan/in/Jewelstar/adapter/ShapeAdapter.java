/*
 * Lists diamond shapes in a RecyclerView as checkable rows, each showing a glyph in the diamond
 * shapes font beside the shape name, and reports the selection after every tap. Selection state is
 * kept on the FillMasterShape items themselves, so the caller's list reflects each tap. In
 * location mode a tap leaves at most one item selected; otherwise each tap toggles only its own
 * item. After a tap the selected codes are joined into comma-separated strings and passed to the
 * OnColorSelectionListener, which must be registered through addOnColorChange first.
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
import pellavan.in.Jewelstar.model.FillMasterShape;
import pellavan.in.Jewelstar.util.CommonUtility;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.CustomViewHolder> {


    private ArrayList<FillMasterShape> master_list = null;
    private OnColorSelectionListener onColorSelectionListener = null;
    private Context context;
    /**
     * True switches tapping to single selection.
     */
    private boolean isLocation;
    /**
     * Used as the flag when the second string passed to the listener is built.
     */
    private boolean isFromToCarat;

    public ShapeAdapter(Context context, ArrayList<FillMasterShape> arrayList, boolean IsLocation, boolean IsFromToCarat) {
        this.context = context;
        master_list = arrayList;
        this.isLocation = IsLocation;
        isFromToCarat = IsFromToCarat;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View custom_view = LayoutInflater.from(context).inflate(R.layout.shape_list_item, viewGroup, false);
        return new CustomViewHolder(custom_view);
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView actv_company, actv_address, actv_phone_no, actv_email, actv_address_count, actv_fax;
        public LinearLayout ll_selection_layout;
        public AppCompatCheckedTextView acctv_shape;
        public AppCompatCheckedTextView acctv_name;
        public View viewseprater;


        /**
         * The name view and separator are looked up only when the list is non-null. With a null
         * list getItemCount returns 0, so no row is ever bound without them.
         */
        public CustomViewHolder(View convertView) {
            super(convertView);

            acctv_shape = (AppCompatCheckedTextView) convertView.findViewById(R.id.acctv_shape);
            if (master_list != null) {
                acctv_name = (AppCompatCheckedTextView) convertView.findViewById(R.id.acctv_name);
                acctv_name.setOnClickListener(this);
                viewseprater = convertView.findViewById(R.id.viewseparter);
            }
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();
            // A row being rebound has no position yet; the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {

                case R.id.acctv_name:
                    if (isLocation) {
                        // single selection: a click selects only this item, or clears it
                        int array_selection_size = master_list.size();
                        // Tapping the selected item clears it and leaves nothing selected. Tapping
                        // any other item selects it and clears the rest: with item 1 selected,
                        // tapping item 3 leaves only item 3 selected.
                        if (master_list.get(position).getSelection()) {
                            master_list.get(position).setSelection(false);
                        } else {
                            for (int i = 0; i < array_selection_size; i++) {
                                if (i == position) {
                                    master_list.get(i).setSelection(true);
                                } else {
                                    master_list.get(i).setSelection(false);
                                }
                            }
                        }
                        // Other rows may have lost their check, so every row is rebound.
                        notifyDataSetChanged();
                    } else {
                        if (master_list.get(position).getSelection()) {
                            master_list.get(position).setSelection(false);
                        } else {
                            master_list.get(position).setSelection(true);
                        }
                        // In multi-select mode only the tapped row changes, so only that row is
                        // rebound.
                        notifyItemChanged(position);
                    }
                    String caratlist;
                    if (isFromToCarat) {
                        caratlist = getSelectedColorCodes(true);
                    } else {
                        caratlist = getSelectedColorCodes(false);
                    }
                    // The first string is built with isLocation as the flag and the second with
                    // isFromToCarat. The listener field stays null until addOnColorChange is
                    // called, so that call must happen before any tap.
                    onColorSelectionListener.onColorSelected(getSelectedColorCodes(isLocation), caratlist);
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {
        // The separator is hidden only under the last row.
        if (position == master_list.size() - 1) {
            customViewHolder.viewseprater.setVisibility(View.GONE);
        } else {
            customViewHolder.viewseprater.setVisibility(View.VISIBLE);
        }
        // glyphs of the diamond shapes font
        if (master_list.get(position).getName().equals("Round")) {
            customViewHolder.acctv_shape.setText("O");
        } else if (master_list.get(position).getName().equals("Cushion")) {
            customViewHolder.acctv_shape.setText("b");
        } else if (master_list.get(position).getName().equals("Oval")) {
            customViewHolder.acctv_shape.setText("T");
        } else if (master_list.get(position).getName().equals("Emerald")) {
            customViewHolder.acctv_shape.setText("Z");
        } else if (master_list.get(position).getName().equals("Heart")) {
            customViewHolder.acctv_shape.setText("V");
        } else if (master_list.get(position).getName().equals("Pear")) {
            customViewHolder.acctv_shape.setText("S");
        } else if (master_list.get(position).getName().equals("Princess")) {
            customViewHolder.acctv_shape.setText("R");
        } else if (master_list.get(position).getName().equals("Marquise")) {
            customViewHolder.acctv_shape.setText("U");
        } else if (master_list.get(position).getName().equals("SQ.Emerald")) {
            customViewHolder.acctv_shape.setText("Q");
        } else if (master_list.get(position).getName().equals("Radiant")) {
            customViewHolder.acctv_shape.setText("b");
        } else if (master_list.get(position).getName().equals("Baguette")) {
            customViewHolder.acctv_shape.setText("P");
        } else if (master_list.get(position).getName().equals("CU Briliant")) {
            customViewHolder.acctv_shape.setText("b");
        } else if (master_list.get(position).getName().equals("CU Plasma")) {
            customViewHolder.acctv_shape.setText("b");
        } else if (master_list.get(position).getName().equals("L Radiant")) {
            customViewHolder.acctv_shape.setText("b");
        } else if (master_list.get(position).getName().equals("SQ.Radiant")) {
            customViewHolder.acctv_shape.setText("b");
        } else {
            // no glyph for other names; a recycled row must not keep the previous one
            customViewHolder.acctv_shape.setText("");
        }
        CommonUtility.setDiamondsShapesFont(context, customViewHolder.acctv_shape);
        customViewHolder.acctv_name.setText(master_list.get(position).getName());

        // The check mark follows the item's selection flag. Unselected rows get a plain drawable
        // in the light background colour rather than no drawable.
        if (master_list.get(position).getSelection()) {
            customViewHolder.acctv_name.setCheckMarkDrawable(R.drawable.check);
        } else {
            customViewHolder.acctv_name.setCheckMarkDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.background_light)));
        }

    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return master_list != null && master_list.size() > 0 ? master_list.size() : 0;
    }

    public void addOnColorChange(OnColorSelectionListener onColorSelectionListener) {
        this.onColorSelectionListener = onColorSelectionListener;
    }

    /**
     * Joins the code of each selected item in list order with commas, then strips the trailing
     * comma. With codes 2 and 5 selected the loop builds "2,5," and returns "2,5"; with nothing
     * selected it returns an empty string.
     */
    private String getSelectedColorCodes(boolean IsLocation) {
        String selected_color_codes = "";
        for (int i = 0; i < master_list.size(); i++) {
            if (master_list.get(i).getSelection()) {
                if (IsLocation) {
                    selected_color_codes = selected_color_codes.concat(master_list.get(i).getCode()).concat(",");
                } else {
                    selected_color_codes = selected_color_codes.concat(master_list.get(i).getCode()).concat(",");
                }
            }
        }
        if (selected_color_codes.length() > 0) {
            selected_color_codes = selected_color_codes.substring(0, selected_color_codes.length() - 1);

        }

        return selected_color_codes;
    }

    /**
     * Called after each tap on a shape name, with the joined selections as two strings.
     */
    public interface OnColorSelectionListener {
        public void onColorSelected(String selected_color_codes, String carat_list);
    }
}
