/*
 * Gives the calling thread's ThreadLocalRandom, which shouldn't be shared with other threads.
 */
package modernrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomWrapper;

public final class ModernRandomProvider extends RandomWrapper {

    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
