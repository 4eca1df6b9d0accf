package app.keyboard;

public class DelegateHolder {
}
