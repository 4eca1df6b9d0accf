package metrics;

public class KeyWidths {
}
