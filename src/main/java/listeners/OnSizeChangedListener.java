/*
 * Declares one callback with no arguments, so a listener learns only that a size changed, not what
 * the new size is.
 */
package listeners;

/** Told when a view's size has changed. */
public interface OnSizeChangedListener {
    void onSizeChanged();
}
