/*
 * Serializable entry for one city in a selectable list. getCODE and getNAME read CITY_CODE and
 * CITY_NAME, so the accessor names differ from the fields they wrap. Strings start empty rather
 * than null, and selection holds a checked state that starts false.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;

public class CityFillData implements Serializable {
    private String CITY_CODE = "";
    private String CITY_NAME = "";
    private String CON_EXTNO = "";
    private boolean selection = false;

    public String getCODE() {
        return CITY_CODE;
    }

    public void setCODE(String CODE) {
        this.CITY_CODE = CODE;
    }

    public String getNAME() {
        return CITY_NAME;
    }

    public void setNAME(String NAME) {
        this.CITY_NAME = NAME;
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
