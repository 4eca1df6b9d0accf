package app.keyboard;

public class CustomerOption {
}
