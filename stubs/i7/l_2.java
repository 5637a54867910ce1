// Stand-in for Google Mobile Ads client API: an outside service that cannot be had here (see README).
package i7;

public class l_2 {
}
