/*
 * Tree node holding a code, a name, ratio text, a selection flag and count, and child nodes of the
 * same type.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FillMasterKTS implements Serializable {

    private String code = "CODE";
    private String name = "NAME";
    private String carat_ratio = "CARAT_RATIO";
    private boolean selection = false;
    private int selection_count = 0;
    private ArrayList<FillMasterKTS> childList = new ArrayList<FillMasterKTS>();

    /**
     * Sets only the name; code and carat_ratio keep their placeholder texts until their setters
     * run.
     */
    public FillMasterKTS(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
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
        // Stores any int with no bounds check; the count and the selection flag are set
        // separately, and nothing ties them together.
        this.selection_count = selection_count;
    }

    public ArrayList<FillMasterKTS> getChildItemsList() {
        // Children are added through this returned list, since it is the node's own list rather
        // than a copy.
        return childList;
    }
    public void setChildItemsList(ArrayList<FillMasterKTS> list) {
        childList = list;
    }
}
