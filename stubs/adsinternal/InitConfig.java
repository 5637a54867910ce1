// Stand-in for Google Mobile Ads init switches: an outside service that cannot be had here (see README).
package adsinternal;

import java.util.function.Supplier;

public class InitConfig {
    public static final Supplier<Boolean> bgInitEnabled = () -> Boolean.FALSE;
    public static final Supplier<Boolean> altInitEnabled = () -> Boolean.FALSE;
}
