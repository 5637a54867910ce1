// Stand-in for Google Mobile Ads adapter creator: an outside service that cannot be had here (see README).
package h8;

public class qx {
}
