/*
 * Carries a field's current editing state for autofill.
 */
package autofill;

import channel.EditingValue;

public class AutofillInfo {
    public final EditingValue editState;

    public AutofillInfo(EditingValue editState) {
        this.editState = editState;
    }
}
