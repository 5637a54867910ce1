// Stand-in for Play Core ReviewException: an outside service that cannot be had here (see README).
package fa;

public class a_2 extends Exception {
    public a_2(int errorCode) {
        super("Review error " + errorCode);
    }
}
