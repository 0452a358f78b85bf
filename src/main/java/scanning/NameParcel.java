/*
 * Mutable person name: formatted form, pronunciation and each name part.
 */
package scanning;

public class NameParcel {
    public String formattedName, pronunciation, prefix, first, middle, last, suffix;
}
