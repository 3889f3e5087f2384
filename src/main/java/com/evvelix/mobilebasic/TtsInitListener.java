/*
 * Reports the end of TextToSpeech startup to a thread blocked on a shared lock string. On failure
 * it clears the activity's tts field before waking that thread.
 */
package com.evvelix.mobilebasic;

import android.speech.tts.TextToSpeech;

import com.evvelix.util.Logger;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final RunActivity activity;
    final String lock;

    TtsInitListener(RunActivity activity, String lock) {
        this.activity = activity;
        this.lock = lock;
    }

    @Override
    public void onInit(int status) {
        if(status != TextToSpeech.SUCCESS) {
            // Initilization failed.
            Logger.error("TTS", "Initilization Failed!");
            // Cleared before the notify below, so the woken thread already finds tts null.
            activity.tts = null;
        }

        // notify must hold the lock's monitor, and it runs on success as well as failure.
        synchronized(lock) {
            lock.notify();
        }
    }
}
