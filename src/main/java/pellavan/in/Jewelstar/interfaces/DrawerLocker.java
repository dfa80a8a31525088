/*
 * Callback through which a screen can turn its host's drawer on or off.
 */
package pellavan.in.Jewelstar.interfaces;

public interface DrawerLocker {
    public void setDrawerEnabled(boolean enabled);
}
