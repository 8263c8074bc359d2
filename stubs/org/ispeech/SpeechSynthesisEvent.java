// Stand-in for the iSpeech SDK's SpeechSynthesisEvent: the playback callbacks the app implements.
package org.ispeech;

public interface SpeechSynthesisEvent {
    void onPlayStart();

    void onPlaySuccessful();

    void onPlayStopped();

    void onPlayFailed(Exception e);

    void onPlayCanceled();
}
