package app.keyboard;

/** A customer offered for locking in the product lookup panel. */
public final class CustomerOption {
    public final String id;
    public final String name;
    public final String mobile;

    public CustomerOption(String id, String name, String mobile) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
    }
}
