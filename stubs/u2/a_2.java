// Stand-in for Google Play Billing AcknowledgePurchaseParams: an outside service that cannot be had here (see README).
package u2;

public class a_2 {
    /** Purchase token. */
    public String a;
}
