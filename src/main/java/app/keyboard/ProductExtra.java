package app.keyboard;

public class ProductExtra {
}
