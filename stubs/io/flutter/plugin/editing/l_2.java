// Stand-in for the Flutter engine's text-input plugin (TextInputPlugin): the input client's state.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import channel.EditingValue;
import channel.InputConfiguration;
import input.InputTarget;

public class l_2 {
    public final View a;
    public final InputMethodManager b;
    public InputTarget e;
    public InputConfiguration f;
    public e_2 h;
    public boolean i;
    public Object j;
    public Rect m;
    public EditingValue o;
    public boolean p;

    public l_2(View view) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        h = new e_2(null, view);
    }

    /** Drops the previous client's configuration and last editing state. */
    public void d() {
        f = null;
        o = null;
    }

    public void e(InputConfiguration configuration) {
        f = configuration;
    }
}
