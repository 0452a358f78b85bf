// Stand-in for the Flutter engine's text-input plugin: the editable (ListenableEditingState).
package io.flutter.plugin.editing;

import android.view.View;

import channel.EditingValue;

import java.util.ArrayList;

public class e_2 {
    public EditingValue state;
    public final ArrayList<l_2> listeners = new ArrayList<>();

    public e_2(EditingValue state, View view) {
        this.state = state;
    }

    public void a(l_2 listener) {
        listeners.add(listener);
    }

    public void e(l_2 listener) {
        listeners.remove(listener);
    }

    public void f(EditingValue state) {
        this.state = state;
    }
}
