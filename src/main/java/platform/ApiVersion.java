/*
 * Reads the Android SDK level once, at class load, or null when that fails.
 */
package platform;

public final class ApiVersion {

    public static final Integer sdkInt = read();

    // Read reflectively: off Android there is no Build class, and the level is null.
    private static Integer read() {
        try {
            return (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
