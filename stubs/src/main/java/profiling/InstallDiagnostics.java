// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback.
package profiling;

public interface InstallDiagnostics {
    void onProfileCompressed();

    void onResult(int code, Object data);
}
