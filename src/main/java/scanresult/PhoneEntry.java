/*
 * Immutable phone number with its int type; the constructor takes the number before the type.
 */
package scanresult;

public final class PhoneEntry {
    public final String number;
    public final int type;

    public PhoneEntry(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
