package app.keyboard;

public class AccountAction {
}
