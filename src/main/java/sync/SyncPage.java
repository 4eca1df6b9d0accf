package sync;

public class SyncPage {
}
