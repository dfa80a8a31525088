/*
 * Tree node holding a code, a name, ratio text, a selection flag and count, and child nodes of the
 * same type.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * members makes nodes serialized before the change fail to read back.
 */
public class FillMasterShape implements Serializable {

    private String code = "CODE";
    private String name = "NAME";
    private String carat_ratio = "CARAT_RATIO";
    private boolean selection = false;
    private int selection_count = 0;
    private ArrayList<FillMasterShape> childList = new ArrayList<FillMasterShape>();

    /**
     * Takes both name and code, so only carat_ratio keeps its placeholder text; null arguments are
     * stored as given.
     */
    public FillMasterShape(String name,String code) {
        this.name = name;
        this.code = code;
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
        this.selection_count = selection_count;
    }

    public ArrayList<FillMasterShape> getChildItemsList() {
        return childList;
    }
    public void setChildItemsList(ArrayList<FillMasterShape> list) {
        childList = list;
    }

}
