/*
 * Mutable contact card: name, organization, title, and arrays of phones, emails, URLs and
 * addresses.
 */
package scanning;

public class ContactParcel {
    public NameParcel name;
    public String organization, title;
    public PhoneParcel[] phones;
    public EmailParcel[] emails;
    public String[] urls;
    public AddressParcel[] addresses;
}
