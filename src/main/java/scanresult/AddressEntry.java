/*
 * Immutable address: an int type and its lines, with the array stored as passed.
 */
package scanresult;

public final class AddressEntry {
    public final int type;
    public final String[] lines;

    public AddressEntry(int type, String[] lines) {
        this.type = type;
        this.lines = lines;
    }
}
