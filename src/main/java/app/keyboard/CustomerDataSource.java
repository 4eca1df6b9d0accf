package app.keyboard;

public class CustomerDataSource {
}
