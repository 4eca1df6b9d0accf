package service;

/** A phrase cloud service call that failed with a reason code. */
public class ServiceException extends Exception {
    public final String reason;

    public ServiceException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
