/*
 * Makes the NativeLogger on the first getValue and returns that same one after.
 */
package lazy;

import app.network.NativeLogger;

import java.util.function.Supplier;

/** The logger, made by the factory on first use and kept. */
public final class LazyValue {
    private final Supplier<NativeLogger> factory;
    private NativeLogger value;

    public LazyValue(Supplier<NativeLogger> factory) {
        this.factory = factory;
    }

    /**
     * synchronized, so threads racing on first use still create one logger.
     */
    public synchronized NativeLogger getValue() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
