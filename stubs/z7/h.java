// Stand-in for Google Mobile Ads preconditions: an outside service that cannot be had here (see README).
package z7;

public class h {
    public static void i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void d(String message) {
    }
}
