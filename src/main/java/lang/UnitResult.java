/*
 * The private constructor keeps instance the only value; compare it by identity.
 */
package lang;

/** The one Unit value. */
public final class UnitResult {
    public static final UnitResult instance = new UnitResult();

    private UnitResult() {
    }
}
