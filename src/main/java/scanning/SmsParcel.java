/*
 * Mutable SMS payload: message text and phone number.
 */
package scanning;

public class SmsParcel {
    public String message, phoneNumber;
}
