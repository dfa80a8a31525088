/*
 * Holds one zip code with its city name, an extension string and a selection flag; getCODE and
 * getNAME read ZIP_CODE and CITY_NAME.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;

public class ZipFillData implements Serializable {
    /**
     * Strings start as "", so getters return empty text rather than null unless a setter is given
     * null.
     */
    private String ZIP_CODE ="";
    private String CITY_NAME ="";
    private String CON_EXTNO ="";
    private boolean selection = false;

    public String getCODE() {
        return ZIP_CODE;
    }

    public void setCODE(String CODE) {
        ZIP_CODE = CODE;
    }

    public String getNAME() {
        return CITY_NAME;
    }

    public void setNAME(String NAME) {
        CITY_NAME = NAME;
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
