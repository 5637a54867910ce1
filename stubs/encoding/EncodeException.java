// Stand-in for the data transport's encoding exception: library internals that no public API reaches (see README).
package encoding;

public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
