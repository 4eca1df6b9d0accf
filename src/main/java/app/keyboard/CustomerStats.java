package app.keyboard;

public class CustomerStats {
}
