/*
 * Holds a dashboard tile's ID and item name, set once by the constructor and read back through
 * getters; there are no setters.
 */
package pellavan.in.Jewelstar.model;

public class DashBoarditem {
    private String ID = "";
    private String itenname = "";
    private String glyph = "";

    public DashBoarditem(String ID, String itenname, String glyph) {
        this.ID = ID;
        this.itenname = itenname;
        this.glyph = glyph;
    }

    public String getID() {
        return ID;
    }

    public String getItenname() {
        return itenname;
    }
}
