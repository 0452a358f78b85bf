/*
 * Mutable URL bookmark: a title and the URL text.
 */
package scanning;

public class UrlParcel {
    public String title, url;
}
