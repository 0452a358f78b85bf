/*
 * Stores a name, contact or event as an untyped array of its constructor arguments in order;
 * nothing records which constructor was used, so readers must already know the layout.
 */
package widget;

import java.util.List;

/** A barcode's person name, contact or calendar event: the constructor's arguments in order. */
public final class CompositeRecord {
    public final Object[] parts;

    public CompositeRecord(String formatted, String pronunciation, String prefix, String first, String middle,
            String last, String suffix) {
        parts = new Object[] {formatted, pronunciation, prefix, first, middle, last, suffix};
    }

    public CompositeRecord(CompositeRecord name, String organization, String title, List<?> phones, List<?> emails,
            List<?> urls, List<?> addresses) {
        // The lists are stored as passed, not copied.
        parts = new Object[] {name, organization, title, phones, emails, urls, addresses};
    }

    /**
     * This constructor and the name constructor both take seven arguments, so a call with five
     * strings and two null literals matches both and does not compile without a cast.
     */
    public CompositeRecord(String summary, String description, String location, String organizer, String status,
            scanresult.DateTimeEntry start, scanresult.DateTimeEntry end) {
        parts = new Object[] {summary, description, location, organizer, status, start, end};
    }
}
