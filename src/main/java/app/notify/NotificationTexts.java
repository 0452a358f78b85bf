/*
 * Caps notification text at 5120 characters; null and shorter text come back unchanged.
 */
package app.notify;

public final class NotificationTexts {

    // Like NotificationCompat's limitCharSequenceLength: texts over 5 KiB chars are cut.
    public static CharSequence toCharSequence(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
