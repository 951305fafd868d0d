// Stand-in for the mancj SlideUp library (not served by any registry here), written from the app's
// calls: show(), hide(), toggle(), isVisible(), SlideUp.State, SlideUp.Listener.Events.
package com.mancj.slideup;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import java.util.List;

/** A panel view that slides in from its start gravity on show() and is GONE after hide(). */
public class SlideUp {

    public enum State { HIDDEN, SHOWED }

    public interface Listener {
        interface Events extends Listener {
            /** percent: 100 = fully hidden, 0 = fully shown. */
            void onSlide(float percent);

            void onVisibilityChanged(int visibility);
        }
    }

    private final View view;
    private final List<Listener> listeners;
    private final int startGravity;
    private final boolean logging;

    SlideUp(View view, List<Listener> listeners, int startGravity, boolean logging, State startState) {
        this.view = view;
        this.listeners = listeners;
        this.startGravity = startGravity;
        this.logging = logging;
        view.setVisibility(startState == State.SHOWED ? View.VISIBLE : View.GONE);
    }

    public void show() {
        if (isVisible()) return;
        view.setVisibility(View.VISIBLE);
        boolean horizontal = startGravity == Gravity.END || startGravity == Gravity.START
                || startGravity == Gravity.LEFT || startGravity == Gravity.RIGHT;
        if (horizontal && view.getWidth() > 0) {
            float from = startGravity == Gravity.START || startGravity == Gravity.LEFT ? -view.getWidth() : view.getWidth();
            view.setTranslationX(from);
            view.animate().translationX(0).setDuration(300).start();
        } else if (!horizontal && view.getHeight() > 0) {
            view.setTranslationY(startGravity == Gravity.TOP ? -view.getHeight() : view.getHeight());
            view.animate().translationY(0).setDuration(300).start();
        }
        // Listeners hear onSlide(0) once, as the slide-in starts, not step by step as it plays.
        changed(0f, View.VISIBLE);
    }

    /**
     * Hiding here is instant, with no slide-out, and listeners get a single onSlide(100), unlike
     * the published SlideUp, whose hide() animates the panel out and reports the percent as it
     * moves.
     */
    public void hide() {
        if (!isVisible()) return;
        view.animate().cancel();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setVisibility(View.GONE);
        changed(100f, View.GONE);
    }

    public void toggle() {
        if (isVisible()) hide();
        else show();
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    private void changed(float percent, int visibility) {
        if (logging) Log.d("SlideUp", "visibility " + visibility);
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Events) {
                ((Listener.Events) listener).onSlide(percent);
                ((Listener.Events) listener).onVisibilityChanged(visibility);
            }
        }
    }
}
