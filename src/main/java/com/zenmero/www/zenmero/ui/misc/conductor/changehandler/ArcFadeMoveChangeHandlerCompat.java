/*
 * Change handler that runs the arc-fade-move transition for the named shared elements, with a
 * plain fade as its fallback handler.
 */
package com.zenmero.www.zenmero.ui.misc.conductor.changehandler;

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.TransitionChangeHandlerCompat;

public class ArcFadeMoveChangeHandlerCompat extends TransitionChangeHandlerCompat {

    /**
     * The no-arg form lets Conductor re-create the handler when restoring state.
     */
    public ArcFadeMoveChangeHandlerCompat() {
        super();
    }

    public ArcFadeMoveChangeHandlerCompat(String... sharedElementTransitionNames) {
        super(
                new ArcFadeMoveChangeHandler(sharedElementTransitionNames),
                new FadeChangeHandler());
    }
}
