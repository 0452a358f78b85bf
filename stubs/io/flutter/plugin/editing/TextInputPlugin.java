// Stand-in for the Flutter engine's TextInputPlugin: the input client's state. There is no autofill here.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import channel.EditingValue;
import channel.InputConfiguration;
import input.InputTarget;

public class TextInputPlugin {
    public final View mView;
    public final InputMethodManager mImm;
    public InputTarget inputTarget;
    public InputConfiguration configuration;
    public ListenableEditingState mEditable;
    public boolean mRestartInputPending;
    public Object lastInputConnection;
    public Rect lastClientRect;
    public EditingValue mLastKnownFrameworkTextEditingState;
    public boolean isInputConnectionLocked;

    /**
     * This constructor takes only the view and sets no handler on a text-input channel, unlike the
     * engine's, which takes that channel and registers with it.
     */
    public TextInputPlugin(View view) {
        mView = view;
        mImm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditable = new ListenableEditingState(null, view);
    }

    /** Tells autofill that the previous field was left; without autofill there is no one to tell. */
    public void notifyViewExited() {
    }

    /** Keeps the autofill configuration of the client's fields; without autofill there is none to keep. */
    public void updateAutofillConfigurationIfNeeded(InputConfiguration configuration) {
    }
}
