package app.keyboard;

public class OrderCallback {
}
