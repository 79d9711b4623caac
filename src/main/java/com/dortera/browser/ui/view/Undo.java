package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableField;

import app.tabs.ObservableCallback;
import app.ui.UndoSwipeListener;

import com.dortera.browser.ui.sheet.RowClickListener;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The undo bar: shows the newest pending UndoIncident with its action button. A tap runs the
 * entry's action (RowClickListener's Undo kind), a downward fling clears the queue, and an entry
 * leaves on its own after its duration. Every change of the queue is announced through changes;
 * ObservableCallback (kind 4) then updates the texts and slides the bar in or out.
 */
public class Undo extends LinearLayoutCompat {

    public enum IncidentCode {
        BOOKMARK, SPEED_DIAL, OPEN_APPS
    }

    /** Read by MatchPredicate to make sure the class is initialised. */
    public static int mode;

    public final LinkedList<UndoIncident> pending = new LinkedList<>();
    public final ObservableField<Object> changes = new ObservableField<>();
    public final TextView messageView;
    public final TextView actionView;
    public final GestureDetector gestures;

    public Undo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Views.dp(context, 16);
        setPadding(pad, Views.dp(context, 8), Views.dp(context, 8), Views.dp(context, 8));
        setBackgroundColor(0xFF323232);
        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setMaxLines(2);
        addView(messageView, new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new TextView(context);
        actionView.setTextColor(0xFF8AB4F8);
        actionView.setAllCaps(true);
        actionView.setPadding(pad, Views.dp(context, 8), pad, Views.dp(context, 8));
        addView(actionView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RowClickListener click = new RowClickListener(14, this);
        setOnClickListener(click);
        actionView.setOnClickListener(click);
        gestures = new GestureDetector(context, new UndoSwipeListener(this));
        changes.addOnPropertyChangedCallback(new ObservableCallback(this));
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /** The entry on show, or null. */
    public static UndoIncident currentItem(Undo undo) {
        synchronized (undo.pending) {
            return undo.pending.peekLast();
        }
    }

    public void show(UndoIncident message) {
        synchronized (pending) {
            if (message.code != null) {
                Iterator<UndoIncident> entries = pending.iterator();
                while (entries.hasNext()) {
                    if (entries.next().code == message.code) {
                        entries.remove();
                    }
                }
            }
            pending.add(message);
        }
        changes.set(new Object());
        postDelayed(new Expiry(this, message), message.duration);
    }

    public void remove(UndoIncident message) {
        boolean removed;
        synchronized (pending) {
            removed = pending.remove(message);
        }
        if (removed) {
            changes.set(new Object());
        }
    }

    /** Drops every entry of the incident, e.g. when what it offered to undo is gone. */
    public void dismiss(IncidentCode code) {
        boolean removed = false;
        synchronized (pending) {
            Iterator<UndoIncident> entries = pending.iterator();
            while (entries.hasNext()) {
                if (entries.next().code == code) {
                    entries.remove();
                    removed = true;
                }
            }
        }
        if (removed) {
            changes.set(new Object());
        }
    }

    /** Removes an entry once its time is up. */
    public static final class Expiry implements Runnable {
        public final Undo undo;
        public final UndoIncident message;

        public Expiry(Undo undo, UndoIncident message) {
            this.undo = undo;
            this.message = message;
        }

        @Override
        public void run() {
            undo.remove(message);
        }
    }
}
