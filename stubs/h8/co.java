// Stand-in for Google Mobile Ads flag: an outside service that cannot be had here (see README).
package h8;

public class co {
    public final Object value;

    public co(Object value) {
        this.value = value;
    }
}
