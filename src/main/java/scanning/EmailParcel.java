/*
 * Mutable email payload: an int type, address, subject and body.
 */
package scanning;

public class EmailParcel {
    public int type;
    public String address, subject, body;
}
