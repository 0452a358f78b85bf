// Stand-in for the Flutter engine's text-input plugin: the editable (ListenableEditingState).
package io.flutter.plugin.editing;

import android.view.View;

import channel.EditingValue;

import java.util.ArrayList;

public class ListenableEditingState {
    public EditingValue state;
    public final ArrayList<TextInputPlugin> listeners = new ArrayList<>();

    public ListenableEditingState(EditingValue state, View view) {
        this.state = state;
    }

    public void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    /**
     * No listener is told of the change here; the engine's editable notifies its listeners.
     */
    public void setEditingState(EditingValue state) {
        this.state = state;
    }
}
