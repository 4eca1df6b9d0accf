package app.keyboard;

public class ProductMode {
}
