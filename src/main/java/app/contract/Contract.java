package app.contract;

/** The type app.defaults.Defaults stands for; its callers use no member of it. */
public interface Contract {
}
