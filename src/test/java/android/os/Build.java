package android.os;

/**
 * Test-only: the Build that the JVM's own class loader sees. RxJava 1.1.0 reads
 * Build.VERSION.SDK_INT through that loader, where the SDK's Build can't start off a device;
 * Robolectric's sandbox, where the app runs, still loads the SDK's Build.
 */
public class Build {
    public static class VERSION {
        /**
         * Left at 0 unless a test assigns it.
         */
        public static int SDK_INT;
    }
}
