package app.keyboard;

public class CustomerDetailView {
}
