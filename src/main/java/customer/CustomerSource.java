package customer;

/** The customer source that a mode-10 dalberel.DalbeRelManager reads from. */
public interface CustomerSource {
}
