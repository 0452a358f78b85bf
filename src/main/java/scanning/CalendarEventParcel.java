/*
 * Mutable calendar event: five text fields plus start and end times.
 */
package scanning;

public class CalendarEventParcel {
    public String summary, description, location, organizer, status;
    public DateTimeParcel start, end;
}
