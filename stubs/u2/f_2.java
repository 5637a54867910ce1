// Stand-in for Google Play Billing BillingResult: an outside service that cannot be had here (see README).
package u2;

public class f_2 {
    public final int a;
    public final String b;

    public f_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
