/*
 * Immutable email payload; the constructor takes type first, then address, subject and body, and
 * stores each as given.
 */
package scanresult;

public final class EmailEntry {
    public final int type;
    public final String address, subject, body;

    public EmailEntry(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
