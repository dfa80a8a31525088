/*
 * Contract for a progress view that reports progress against a settable maximum.
 */
package pellavan.in.Jewelstar.custom_views;

public interface Determinate {
    void setMax(int max);

    void setProgress(int progress);
}
