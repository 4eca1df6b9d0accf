package sync;

public class PhraseSyncClient {
}
