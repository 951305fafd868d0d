// Stand-in for the mancj SlideUp library (not served by any registry here), written from the app's
// calls: new SlideUpBuilder(View).withListeners(..).withStartGravity(..).withLoggingEnabled(..)
// .withStartState(..).build().
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUpBuilder {

    private final View view;
    private final List<SlideUp.Listener> listeners = new ArrayList<>();
    private int startGravity = Gravity.BOTTOM;
    private boolean logging;
    private SlideUp.State startState = SlideUp.State.HIDDEN;

    public SlideUpBuilder(View view) {
        this.view = view;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        startGravity = gravity;
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        logging = enabled;
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        startState = state;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(view, listeners, startGravity, logging, startState);
    }
}
