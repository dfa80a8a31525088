package pellavan.in.Jewelstar.model;

import java.io.Serializable;

/**
 * A NAME / CODE pair of a master list (the milky grades). The fields carry the reply's keys.
 */
public class RegistrationFillData implements Serializable {
    private String CODE = "";
    private String NAME = "";
    private boolean selection = false;

    public String getCODE() {
        return CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
