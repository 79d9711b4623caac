package com.dortera.browser.ui.view;

import undo.UndoAction;

/**
 * One entry of the Undo bar: a message, the label of its action button and what the button runs,
 * shown for duration ms. Entries with the same incident code replace each other; the code may be
 * null.
 */
public class UndoIncident {
    public final int duration;
    public final String message;
    public final String action;
    public final UndoAction callback;
    public final Undo.IncidentCode code;

    public UndoIncident(int duration, String message, String action, UndoAction callback, Undo.IncidentCode code) {
        this.duration = duration;
        this.message = message;
        this.action = action;
        this.callback = callback;
        this.code = code;
    }
}
