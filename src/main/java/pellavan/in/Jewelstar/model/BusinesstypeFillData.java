/*
 * Serializable entry for one business type in a selectable list. getCODE and getNAME read the ID
 * and BusinessType fields, so the accessor names differ from the fields they wrap. Strings start
 * empty rather than null, and selection holds a checked state that starts false.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;

public class BusinesstypeFillData implements Serializable {
    private String ID = "";
    private String BusinessType = "";
    private String CON_EXTNO = "";
    private boolean selection = false;

    public String getCODE() {
        return ID;
    }

    public void setCODE(String CODE) {
        this.ID = CODE;
    }

    public String getNAME() {
        return BusinessType;
    }

    public void setNAME(String NAME) {
        this.BusinessType = NAME;
    }

    public String getCON_EXTNO() {
        return CON_EXTNO;
    }

    public void setCON_EXTNO(String CON_EXTNO) {
        this.CON_EXTNO = CON_EXTNO;
    }

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

}
