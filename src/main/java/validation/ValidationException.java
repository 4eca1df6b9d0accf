package validation;

/**
 * A request that fails a back end's checks. code is the lookup status the handler reports for it.
 */
public final class ValidationException extends Exception {
    public final String code;

    public ValidationException() {
        this("LOOKUP_REQUEST_INVALID");
    }

    public ValidationException(String code) {
        super(code);
        this.code = code;
    }
}
