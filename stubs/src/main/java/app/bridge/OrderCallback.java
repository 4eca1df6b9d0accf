package app.bridge;

public class OrderCallback {
}
