package pellavan.in.Jewelstar.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.adapter.CommonRecyclerViewAdapter;
import pellavan.in.Jewelstar.model.FillMaster;
import pellavan.in.Jewelstar.model.FillMasterShape;
import pellavan.in.Jewelstar.ui.MainActivity;
import pellavan.in.Jewelstar.util.CommonUtility;
import pellavan.in.Jewelstar.util.StaticDataUtility;

/**
 * Diamond search form. Master lists parsed from a server response feed horizontal option lists,
 * and labels come from resources.
 */
public class Specific_Diamond extends BaseFragment implements View.OnClickListener , GestureDetector.OnGestureListener,View.OnTouchListener {
    private ArrayList<FillMasterShape> shp_mast = null;
    private ArrayList<FillMaster> size_mast, qua_mast, color_mast, fanc_color_mast, fanc_intensity_mast, fan_overtone_mast,cut_mast,
            polish_mast, sym_mast, flo_mast, cert_mast,colorSimp_mast,bgm_mast,location_mast,eyeclean_mast,tblOpnInc_mast,
            tblWhtInc_mast,tblBlck_mast,sideOpnInc_mast,sideWhtInc_mast,sideBlck_mast;
    /**
     * Unlike the other master lists these start non-null, and pasreAndFillData replaces them on
     * each successful response.
     */
    private ArrayList<FillMaster> milkyFrom = new ArrayList<>(),milkyTo = new ArrayList<>();
    private Activity activity = null;
    private Resources resources;
    private AppCompatTextView tv_value,tv_location,tv_eyeclean,tv_milkyfrom,tv_tblopninc,tv_tblwhtinc,tv_tblblckinc
            ,tv_sideopeninc,tv_sidewhiteinc,tv_sideblackinc,tv_Color1;
    private AppCompatTextView tv_discount,tv_kts,tv_ratio,tv_totaldepth,tv_table,tv_height,tv_width,tv_lenght,tv_stone
            ,tv_price,tv_gia,tv_bgm,tv_clarity,tv_cut,tv_polish,tv_sym,tv_flour,actv_advance_search;
    private AppCompatTextView tv_shape,actv_simple_carat,actv_carat,actv_white_color,actv_fancy_color,actv_fancy_color_in
            ,actv_intensity,actv_overtone,actv_cushion,actv_baguette,actv_cu_briliant
            ,actv_cu_plasma,actv_round,actv_color,actv_bgm;
    private AppCompatEditText edt_from_value,edt_to_value,edt_from_ratio,edt_to_ratio,edt_from_discount,edt_to_discount,
            edt_from_totaldepth,edt_to_totaldepth,edt_from_table,edt_to_table,edt_from_height,edt_to_height,edt_from_width,
            edt_to_width,edt_from_length,edt_to_length,edt_from_price_ct,edt_to_price_ct;
    private AppCompatTextView actv_milkyfrom,actv_tableopeninc,actv_tablewhiteinc,actv_tableblackinc,actv_sideopeninc,
            actv_sidewhiteinc,actv_sideblackinc,actv_location,actv_kettosymbol,actv_eyeclean;

    /**
     * Reloads every label and hint from resources so the form follows the current language. Each
     * range field pair gets the same "from" and "to" hints. All the view fields must be bound
     * before this runs, because any unbound one throws NullPointerException.
     */
    public void languageTrans() {
        tv_shape.setText(resources.getText(R.string.shape1));
        actv_simple_carat.setText(resources.getText(R.string.simple));
        actv_carat.setText(resources.getText(R.string.carat1));
        actv_white_color.setText(resources.getText(R.string.color1));
        actv_fancy_color.setText(resources.getText(R.string.fancycolor1));

        actv_fancy_color_in.setText(resources.getText(R.string.fancy_color));
        actv_intensity.setText(resources.getText(R.string.intensity));
        actv_overtone.setText(resources.getText(R.string.overtone));

        tv_clarity.setText(resources.getText(R.string.clarity));
        tv_cut.setText(resources.getText(R.string.cut));
        tv_polish.setText(resources.getText(R.string.polish));
        tv_sym.setText(resources.getText(R.string.sym));
        tv_flour.setText(resources.getText(R.string.flour));
        tv_Color1.setText(resources.getText(R.string.flour_color));
        actv_color.setText(resources.getText(R.string.select));
        tv_bgm.setText(resources.getText(R.string.bgm1));
        actv_bgm.setText(resources.getText(R.string.select));
        tv_gia.setText(resources.getText(R.string.gia));
        tv_price.setText(resources.getText(R.string.price));
        edt_from_price_ct.setHint(resources.getText(R.string.from));
        edt_to_price_ct.setHint(resources.getText(R.string.to));
        tv_stone.setText(resources.getText(R.string.stoneid));
        actv_advance_search.setText(resources.getText(R.string.advance_search));

        tv_lenght.setText(resources.getText(R.string.length));
        edt_from_length.setHint(resources.getText(R.string.from));
        edt_to_length.setHint(resources.getText(R.string.to));

        tv_width.setText(resources.getText(R.string.width));
        edt_from_width.setHint(resources.getText(R.string.from));
        edt_to_width.setHint(resources.getText(R.string.to));

        tv_height.setText(resources.getText(R.string.height));
        edt_from_height.setHint(resources.getText(R.string.from));
        edt_to_height.setHint(resources.getText(R.string.to));

        tv_table.setText(resources.getText(R.string.table));
        edt_from_table.setHint(resources.getText(R.string.from));
        edt_to_table.setHint(resources.getText(R.string.to));

        tv_totaldepth.setText(resources.getText(R.string.totaldepth));
        edt_from_totaldepth.setHint(resources.getText(R.string.from));
        edt_to_totaldepth.setHint(resources.getText(R.string.to));

        tv_discount.setText(resources.getText(R.string.discount));
        edt_from_discount.setHint(resources.getText(R.string.from));
        edt_to_discount.setHint(resources.getText(R.string.to));

        tv_kts.setText(resources.getText(R.string.kettosymbol));
        actv_kettosymbol.setText(resources.getText(R.string.select));

        tv_ratio.setText(resources.getText(R.string.ratio));
        edt_from_ratio.setHint(resources.getText(R.string.from));
        edt_to_ratio.setHint(resources.getText(R.string.to));

        tv_value.setText(resources.getText(R.string.value));
        edt_from_value.setHint(resources.getText(R.string.from));
        edt_to_value.setHint(resources.getText(R.string.to));

        tv_location.setText(resources.getText(R.string.location));
        actv_location.setText(resources.getText(R.string.select));

        tv_eyeclean.setText(resources.getText(R.string.eyeclean));
        actv_eyeclean.setText(resources.getText(R.string.select));

        tv_milkyfrom.setText(resources.getText(R.string.milky1));
        actv_milkyfrom.setText(resources.getText(R.string.select));

        tv_tblopninc.setText(resources.getText(R.string.tableopeninc));
        actv_tableopeninc.setText(resources.getText(R.string.select));

        tv_tblwhtinc.setText(resources.getText(R.string.tablewhiteinc));
        actv_tablewhiteinc.setText(resources.getText(R.string.select));

        tv_tblblckinc.setText(resources.getText(R.string.tableblackinc));
        actv_tableblackinc.setText(resources.getText(R.string.select));

        tv_sideopeninc.setText(resources.getText(R.string.sideopeninc));
        actv_sideopeninc.setText(resources.getText(R.string.select));

        tv_sidewhiteinc.setText(resources.getText(R.string.sidewhiteinc));
        actv_sidewhiteinc.setText(resources.getText(R.string.select));

        tv_sideblackinc.setText(resources.getText(R.string.sideblackinc));
        actv_sideblackinc.setText(resources.getText(R.string.select));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar title and back arrow are set again each time this
        // screen comes back into view.
        setToolBarText().setText(resources.getString(R.string.search));
        getBaseSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        // Back navigation pops the fragment back stack right away. activity is cast to
        // MainActivity, so this fragment must be hosted by MainActivity or the click throws
        // ClassCastException.
        getBaseToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((MainActivity) activity).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    private void setTagsForShapes(TextView shapeTextView) {
        int shapes_list_count = shp_mast.size();
        for (int i = 0; i < shapes_list_count; i++) {
            // Matching ignores case, so "round" and "ROUND" both match. If several entries match,
            // the last one's code becomes the tag. With no match the tag is left unchanged.
            if (shapeTextView.getText().toString().toUpperCase().equalsIgnoreCase(shp_mast.get(i).getName())) {
                shapeTextView.setTag(shp_mast.get(i).getCode());
            }
        }
    }

    /**
     * Parses the master-data response and fills the lists, then builds the adapters. Any
     * exception, including one from remove(0) on an empty list, is only printed and does not
     * propagate.
     */
    private void pasreAndFillData(String masterResponse) {
        try {
            JSONObject object = new JSONObject(masterResponse);
            // SUCCESS must be exactly the string "1". Any other value leaves every master list as
            // it was.
            if (object.getString(StaticDataUtility.SUCCESS).equals("1")) {
                object = object.getJSONObject(StaticDataUtility.RESULT);
                size_mast = new ArrayList<>();
                qua_mast = new ArrayList<>();
                color_mast = new ArrayList<>();
                fanc_color_mast = new ArrayList<>();
                fanc_intensity_mast = new ArrayList<>();
                fan_overtone_mast = new ArrayList<>();
                cut_mast = new ArrayList<>();
                polish_mast = new ArrayList<>();
                sym_mast = new ArrayList<>();
                flo_mast = new ArrayList<>();
                cert_mast = new ArrayList<>();
                colorSimp_mast = new ArrayList<>();
                bgm_mast = new ArrayList<>();
                location_mast = new ArrayList<>();
                eyeclean_mast = new ArrayList<>();
                tblOpnInc_mast = new ArrayList<>();
                tblWhtInc_mast = new ArrayList<>();
                tblBlck_mast = new ArrayList<>();
                sideOpnInc_mast = new ArrayList<>();
                sideWhtInc_mast = new ArrayList<>();
                sideBlck_mast = new ArrayList<>();
                milkyFrom = new ArrayList<>();
                milkyTo = new ArrayList<>();
                milkyFrom = new ArrayList<>();
                milkyTo = new ArrayList<>();
                CommonUtility.parseData(object.getJSONArray(StaticDataUtility.MILKY));
                parseOrSetupRecyclerView(object);
            }
            // Runs whether or not SUCCESS was "1", so adapters are built from the lists as they
            // are after the branch above. On a failed response that means the lists from an
            // earlier call, or none.
            parseOrSetupRecyclerView(null);
        } catch (Exception e) {
            System.out.println("CustomLogger -- DiamondSearch -- pasreAndFillData -- " + e.getMessage());
        }
    }

    // With a result object the master lists are filled; with null the adapters are built from them.
    private void parseOrSetupRecyclerView(JSONObject object) {
        // A null object or one with no keys takes the adapter-building branch.
        if (object != null && object.length() > 0) {
            // Shape tags are set on a separate single thread. The list filling below does not wait
            // for it.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    setTagsForShapes(actv_round);
                    setTagsForShapes(actv_cushion);
                    setTagsForShapes(actv_oval);
                    setTagsForShapes(actv_emerald);
                    setTagsForShapes(actv_heart);
                    setTagsForShapes(actv_pear);
                    setTagsForShapes(actv_princess);
                    setTagsForShapes(actv_marquise);
                    setTagsForShapes(actv_sq_emerald);
                    setTagsForShapes(actv_radiant);
                    setTagsForShapes(actv_baguette);
                    setTagsForShapes(actv_cu_briliant);
                    setTagsForShapes(actv_cu_plasma);
                    setTagsForShapes(actv_l_radiant);
                    setTagsForShapes(actv_sq_radiant);
                }
            });
            fillDataToList(object.optJSONArray(StaticDataUtility.SIZEMAST), size_mast, getString(R.string.size));
            // Drops the leading "ALL" entry that fillDataToList adds, so these lists hold only
            // server items. A SIZEMAST array of 3 objects gives 4 entries, then 3 after this line.
            // An absent or empty array adds nothing, so this remove throws and the exception goes
            // to the catch in pasreAndFillData, skipping every later step.
            size_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.QUAMAST), qua_mast, getString(R.string.clarity));
            qua_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.COLMAST), color_mast, getString(R.string.white_color));
            color_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FANCYCOLCOLOR), fanc_color_mast, getString(R.string.fancy_color));
            fanc_color_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FANCYCOLINTENSITY), fanc_intensity_mast, "intencity");
            fanc_intensity_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FANCYCOLOVERTONE), fan_overtone_mast, "overtone");
            fan_overtone_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.CUTMAST), cut_mast, getString(R.string.cut));
            cut_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.POLMAST), polish_mast, getString(R.string.polish));
            polish_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SYMMMAST), sym_mast, getString(R.string.sym));
            sym_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FLOMAST), flo_mast, getString(R.string.flour));
            flo_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.CERTMAST), cert_mast, getString(R.string.certificate));
            cert_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.FLOCOLMAST), colorSimp_mast, getString(R.string.color));
            colorSimp_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.BGMMAST), bgm_mast, getString(R.string.bgm));
            bgm_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.LOCATIONMAST), location_mast, getString(R.string.location));
            location_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.EYECLEANMAST), eyeclean_mast, getString(R.string.eyeclean));
            eyeclean_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.TOMAST), tblOpnInc_mast, getString(R.string.tableopeninc));
            tblOpnInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.TWMAST), tblWhtInc_mast, getString(R.string.tablewhiteinc));
            tblWhtInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.TBMAST), tblBlck_mast, getString(R.string.tableblackinc));
            tblBlck_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SOMAST), sideOpnInc_mast, getString(R.string.sideopeninc));
            sideOpnInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SWMAST), sideWhtInc_mast, getString(R.string.sidewhiteinc));
            sideWhtInc_mast.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.SBMAST), sideBlck_mast, getString(R.string.sideblackinc));
            sideBlck_mast.remove(0);

            // MILKY feeds both milkyFrom and milkyTo, so the two lists get the same items, each
            // under its own tag.
            fillDataToList(object.optJSONArray(StaticDataUtility.MILKY), milkyFrom, getString(R.string.milkyfrom));
            milkyFrom.remove(0);

            fillDataToList(object.optJSONArray(StaticDataUtility.MILKY), milkyTo, getString(R.string.milkyto));
            milkyTo.remove(0);


        } else {

            // Only these eight lists get recycler views here. The other filled lists are not bound
            // in this method.
            size_adapter = new CommonRecyclerViewAdapter(activity, size_mast, getString(R.string.size), "1");
            setUpRecyclerView(rvsize, size_adapter, size_mast);

            clarity_adapter = new CommonRecyclerViewAdapter(activity, qua_mast, getString(R.string.clarity), "1");
            setUpRecyclerView(rv_clarity, clarity_adapter, qua_mast);

            color_adapter = new CommonRecyclerViewAdapter(activity, color_mast, getString(R.string.white_color), "1");
            setUpRecyclerView(rv_white_color_list, color_adapter, color_mast);

            cut_adapter = new CommonRecyclerViewAdapter(activity, cut_mast, getString(R.string.cut), "1");
            setUpRecyclerView(rv_cut, cut_adapter, cut_mast);

            polish_adapter = new CommonRecyclerViewAdapter(activity, polish_mast, getString(R.string.polish), "1");
            setUpRecyclerView(rv_polish, polish_adapter, polish_mast);

            symmetry_adapter = new CommonRecyclerViewAdapter(activity, sym_mast, getString(R.string.sym), "1");
            setUpRecyclerView(rv_sym, symmetry_adapter, sym_mast);

            flour_adapter = new CommonRecyclerViewAdapter(activity, flo_mast, getString(R.string.flour), "1");
            setUpRecyclerView(rv_flourescence, flour_adapter, flo_mast);

            certi_adapter = new CommonRecyclerViewAdapter(activity, cert_mast, getString(R.string.certificate), "1");
            setUpRecyclerView(rv_lab, certi_adapter, cert_mast);

        }
    }


    /**
     * Gives each option list a horizontal, non-reversed row.
     */
    private void setUpRecyclerView(RecyclerView recyclerView, CommonRecyclerViewAdapter myAdapter, ArrayList<FillMaster> masterArrayList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Lets RecyclerView skip re-measuring itself when the adapter's items change.
        recyclerView.setHasFixedSize(true);
        // A null or empty list leaves the view without an adapter, though its horizontal layout
        // manager is still set.
        if (masterArrayList != null && masterArrayList.size() > 0) {
            recyclerView.setAdapter(myAdapter);
        }
    }

    // The first entry added is always an "ALL" item with an empty code.
    private void fillDataToList(JSONArray jsonArray, ArrayList<FillMaster> masterArrayLists, String tag) {
        try {
            // A null or empty array adds nothing, not even the "ALL" entry.
            if (jsonArray != null && jsonArray.length() > 0) {
                // Runs length() + 1 times because index 0 is the "ALL" entry and index i reads
                // array element i - 1. For 3 objects i goes 0..3 and 4 entries are added.
                for (int i = 0; i < jsonArray.length() + 1; i++) {
                    FillMaster master = new FillMaster();
                    if (i == 0) {
                        master.setName("ALL");
                        master.setCode("");
                    } else {
                        JSONObject object = jsonArray.getJSONObject(i - 1);
                        // The lookup key is whatever a fresh FillMaster returns from getName(). A
                        // missing key gives an empty name instead of throwing, so one incomplete
                        // object does not end the list.
                        if (object.has(master.getName())) {
                            master.setName(object.getString(master.getName()));
                        } else {
                            master.setName("");
                        }
                        if (object.has(master.getCode())) {
                            master.setCode(object.getString(master.getCode()));
                        } else {
                            master.setCode("");
                        }
                        // Only server items are set unselected here; the "ALL" entry keeps
                        // FillMaster's default selection.
                        master.setSelection(false);
                    }
                    masterArrayLists.add(master);
                }
            }
        } catch (Exception e) {
            System.out.println("CustomLogger -- Dashboard -- fillDataToList -- Exception --> " + e.getMessage());
        }
    }


}
