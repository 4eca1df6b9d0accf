package app.keyboard;

public class BoolSupplier {
}
