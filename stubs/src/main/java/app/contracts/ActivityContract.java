package app.contracts;

public class ActivityContract {
}
