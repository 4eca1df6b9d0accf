package errors;

public class SyncStateException {
}
