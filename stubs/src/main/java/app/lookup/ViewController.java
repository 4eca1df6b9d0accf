package app.lookup;

public interface ViewController {
}
