// Stand-in for the record plugin's recorder start callback: the recorder is ready and capturing.
package app.player;

public interface AudioReadyCallback {
    void onReady();
}
