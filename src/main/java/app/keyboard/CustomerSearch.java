package app.keyboard;

public class CustomerSearch {
}
