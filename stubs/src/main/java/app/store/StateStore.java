package app.store;

public class StateStore {
}
