package app.customer;

/** Gate of a popup choice: b() answers whether the choice may still act. */
public interface SelectionGate extends jb.a_2 {
}
