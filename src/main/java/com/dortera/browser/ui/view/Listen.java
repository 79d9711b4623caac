/*
 * Runs one speech recognition at a time. start answers the callback with null at once if a session
 * is running, recognition is unavailable or audio permission is missing. Otherwise it marks the
 * view listening, creates a SpeechRecognizer, attaches a listener that wraps the callback, and
 * asks for a single free-form result. Because start refuses while listening is true,
 * setListening(false) has to end each session; it also destroys the recognizer.
 */
package com.dortera.browser.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.ListenRecognitionListener;
import app.ui.SpeechResultCallback;

import com.google.android.gms.internal.ads.a7;

/**
 * The microphone button: start listens once with the system speech recogniser, swaps to the
 * listening icon and pulses with the voice (ListenRecognitionListener); the recognised text, or
 * null, goes to the callback.
 */
public class Listen extends AppCompatImageView {
    public Drawable idleIcon;
    public Drawable listeningIcon;
    public boolean listening;
    public SpeechRecognizer recognizer;

    public Listen(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleIcon = getDrawable();
        // Both icons start as the layout's drawable and stay equal until something else replaces
        // listeningIcon.
        listeningIcon = idleIcon;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
        // Only switching off releases the recognizer; switching on leaves creation to start.
        if (!listening && recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    public void start(SpeechResultCallback callback) {
        Context context = getContext();
        if (listening || !SpeechRecognizer.isRecognitionAvailable(context)
                || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            callback.onMessage(null);
            return;
        }
        // Picks up the idle icon late when the layout had none at construction.
        if (idleIcon == null) {
            idleIcon = getDrawable();
        }
        setListening(true);
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new ListenRecognitionListener(new a7(this, callback)));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // One result is enough, since the callback receives a single text.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        recognizer.startListening(intent);
    }
}
