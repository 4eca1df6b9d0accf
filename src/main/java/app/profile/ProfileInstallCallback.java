/*
 * Receives profile-install results and a compressed-profile diagnostic.
 */
package app.profile;

public interface ProfileInstallCallback {
    void onCompressedDiagnostic();
    void onResultReceived(int resultCode, Object resultData);
}
