package dalberel;

/** The unchecked failure DalbeRelManager.require raises; the message is the failure code. */
public final class LookupException extends RuntimeException {
    public LookupException(String code) {
        super(code);
    }
}
