/*
 * Immutable date-time holding the raw scanned text and an int flags value.
 */
package scanresult;

public final class DateTimeEntry {
    public final String rawValue;
    public final int flags;

    public DateTimeEntry(String rawValue, int flags) {
        this.rawValue = rawValue;
        this.flags = flags;
    }
}
