/*
 * Mutable address: an int type and its text lines.
 */
package scanning;

public class AddressParcel {
    public int type;
    public String[] lines;
}
