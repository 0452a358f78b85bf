/*
 * Mutable phone number with an int type, zero until set.
 */
package scanning;

public class PhoneParcel {
    public String number;
    public int type;
}
