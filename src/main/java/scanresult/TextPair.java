/*
 * Immutable pair of strings plus a boolean flag, each stored exactly as passed to the constructor.
 */
package scanresult;

/** Two texts: an SMS (message, phone number) or a URL bookmark (title, url). */
public final class TextPair {
    public final String first, second;
    public final boolean flag;

    public TextPair(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
