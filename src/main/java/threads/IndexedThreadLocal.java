/*
 * Thread-local whose first get on each thread gives a new Random when index is 1 and null
 * otherwise, so threads never share that Random.
 */
package threads;

import java.util.Random;

public final class IndexedThreadLocal extends ThreadLocal<Object> {

    public final int index;

    public IndexedThreadLocal(int index) {
        this.index = index;
    }

    @Override
    protected Object initialValue() {
        return index == 1 ? new Random() : super.initialValue();
    }
}
