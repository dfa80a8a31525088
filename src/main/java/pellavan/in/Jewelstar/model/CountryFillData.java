/*
 * Serializable entry for one country in a selectable list. getCODE and getNAME read CON_CODE and
 * CON_NAME, so the accessor names differ from the fields they wrap. Strings start empty rather
 * than null, and selection holds a checked state that starts false.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;

public class CountryFillData implements Serializable {
    private String CON_CODE = "";
    private String CON_NAME = "";
    private String CON_EXTNO = "";
    private boolean selection = false;

    public String getCODE() {
        return CON_CODE;
    }

    public void setCODE(String CODE) {
        this.CON_CODE = CODE;
    }

    public String getNAME() {
        return CON_NAME;
    }

    public void setNAME(String NAME) {
        this.CON_NAME = NAME;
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
