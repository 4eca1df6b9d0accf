package pigeon;

public class ClickHandler {
}
