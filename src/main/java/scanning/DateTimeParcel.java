/*
 * Mutable date-time that keeps only the raw scanned text.
 */
package scanning;

public class DateTimeParcel {
    public String rawValue;
}
