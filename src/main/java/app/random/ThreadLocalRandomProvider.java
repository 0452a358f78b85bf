/*
 * Returns the Random held by an IndexedThreadLocal created with 1. getRandom casts whatever that
 * holder yields to Random.
 */
package app.random;

import androidx.annotation.NonNull;

import java.util.Random;

import threads.IndexedThreadLocal;

public final class ThreadLocalRandomProvider extends RandomWrapper {

    public final IndexedThreadLocal randomHolder = new IndexedThreadLocal(1);

    public ThreadLocalRandomProvider() {
        super();
    }

    @NonNull
    @Override
    public Random getRandom() {
        return (Random) randomHolder.get();
    }
}
