package app.customer;

/** Receives the index of the row picked in a popup choice list. */
public interface SelectionCallback {
    void onItemSelected(int index);
}
