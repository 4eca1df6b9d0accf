package requests;

public class PendingRequest {
}
