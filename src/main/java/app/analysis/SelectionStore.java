package app.analysis;

public class SelectionStore {
}
