/*
 * Contract for an open-ended progress view whose animation speed can be scaled.
 */
package pellavan.in.Jewelstar.custom_views;

public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
