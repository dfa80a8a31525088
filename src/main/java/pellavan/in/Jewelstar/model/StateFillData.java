/*
 * Holds one code-and-name entry plus an extension string and a selection flag; getCODE and getNAME
 * read REG_CODE and REG_NAME.
 */
package pellavan.in.Jewelstar.model;

import java.io.Serializable;

public class StateFillData implements Serializable {
    /**
     * Strings start as "", so getters return empty text rather than null until a setter stores
     * null.
     */
    private String REG_CODE ="";
    private String REG_NAME ="";
    private String CON_EXTNO ="";
    private boolean selection = false;

    public String getCODE() {
        return REG_CODE;
    }

    public void setCODE(String CODE) {
        REG_CODE = CODE;
    }

    public String getNAME() {
        return REG_NAME;
    }

    public void setNAME(String NAME) {
        REG_NAME = NAME;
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
