/*
 * Groups a field's input settings; here only its autofill data.
 */
package channel;

import autofill.AutofillInfo;

public class InputConfiguration {
    public final AutofillInfo autofill;

    public InputConfiguration(AutofillInfo autofill) {
        this.autofill = autofill;
    }
}
