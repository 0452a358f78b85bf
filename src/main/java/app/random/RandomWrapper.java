/*
 * Abstract source of a java.util.Random, picked by each subclass.
 */
package app.random;

import java.util.Random;

public abstract class RandomWrapper {

    public abstract Random getRandom();
}
