package app.random;

import android.os.Build;

import modernrandom.ModernRandomProvider;

import platform.ApiVersion;

public abstract class RandomSource {

    /**
     * This is chosen once when the class is initialized and never replaced.
     */
    public static final RandomWrapper provider;

    // Below API 34 a thread-local Random is used; otherwise, or when the level is unknown, the other provider.
    static {
        Integer apiLevel = ApiVersion.sdkInt;
        provider = apiLevel != null && apiLevel.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? new ThreadLocalRandomProvider()
                : new ModernRandomProvider();
    }

    public RandomSource() {
    }

    /**
     * The int argument is ignored, and both constructors do nothing.
     */
    public RandomSource(int i) {
    }
}
