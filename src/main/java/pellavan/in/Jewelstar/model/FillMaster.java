/*
 * Same shape as the other fill models: code, name, ratio text, a selection flag and count, and a
 * child list of its own type for nesting.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Has only the implicit no-argument constructor, so a new node reads CODE, NAME and CARAT_RATIO
 * until the setters replace them.
 */
public class FillMaster implements Serializable {

    private String code = "CODE";
    private String name = "NAME";
    private String carat_ratio = "CARAT_RATIO";
    private boolean selection = false;
    private int selection_count = 0;
    private ArrayList<FillMaster> childList = new ArrayList<FillMaster>();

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
        this.selection_count = selection_count;
    }

    public ArrayList<FillMaster> getChildItemsList() {
        // Returns the node's own list, not a copy; setChildItemsList swaps the reference, and
        // after it is passed null this getter returns null.
        return childList;
    }
    public void setChildItemsList(ArrayList<FillMaster> list) {
        childList = list;
    }
}
