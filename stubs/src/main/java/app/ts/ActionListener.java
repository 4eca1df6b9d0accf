package app.ts;

public interface ActionListener {
}
