package sync;

public class SyncResult {
}
