package app.ads;

import java.util.logging.Logger;

/**
 * Whether only FIPS-validated crypto may be used. This build is not a FIPS-only build.
 */
public final class FipsSupport {
    public static final Logger logger = Logger.getLogger(FipsSupport.class.getName());
    /** True only in a FIPS-only build. */
    static boolean fipsOnly = false;

    private FipsSupport() {
    }

    /**
     * fipsOnly is package-private and not final, so tests in this package can switch it.
     */
    public static boolean isFipsOnly() {
        return fipsOnly;
    }
}
