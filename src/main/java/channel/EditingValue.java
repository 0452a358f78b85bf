/*
 * Immutable snapshot of a field's text with its composing range.
 */
package channel;

/** A text field's editing state as the framework sends it. */
public class EditingValue {
    public final String text;
    /**
     * composingStart and composingEnd bound the span the input method is still composing.
     */
    public final int composingStart;
    public final int composingEnd;

    public EditingValue(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
