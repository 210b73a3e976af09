package in.fensaro.serviceprovider;

/**
 * Build constants. This is the debug build, so request logging is on.
 */
public final class BuildConfig {

    public static final boolean DEBUG = true;

    private BuildConfig() {}
}
