/*
 * Models one entry in a selectable tree: a code, a name and a ratio string, a selection flag and
 * count, and a list of children of the same type, so entries can nest to any depth.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FillKeyToSymbol implements Serializable{

    /**
     * These start as placeholder texts, so a code or ratio that is never set reads back as CODE or
     * CARAT_RATIO rather than null.
     */
    private String code = "CODE";
    private String name = "NAME";
    private String carat_ratio = "CARAT_RATIO";
    private boolean selection = false;
    private int selection_count = 0;
    private ArrayList<FillKeyToSymbol> childList = new ArrayList<FillKeyToSymbol>();

    /**
     * Only the name is supplied; the node starts unselected with an empty child list of its own.
     */
    public FillKeyToSymbol(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getCaratRatio() {
        return carat_ratio;
    }
    public void setCaratRatio(String caratRatio) {
        carat_ratio = caratRatio;
    }

    public boolean getSelection() {
        return selection;
    }
    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public int getSelectionCount() {
        return selection_count;
    }
    public void setSelectionCount(int selection_count) {
        this.selection_count = selection_count;
    }

    public ArrayList<FillKeyToSymbol> getChildItemsList() {
        return childList;
    }
    public void setChildItemsList(ArrayList<FillKeyToSymbol> list) {
        childList = list;
    }
}
