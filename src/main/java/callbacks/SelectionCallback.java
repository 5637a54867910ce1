/*
 * A single-method callback that a list screen implements so other code can ask it for storage
 * access.
 */
package callbacks;

/** A list screen that can ask for the storage access a save needs. */
public interface SelectionCallback {
    void requestAccess();
}
