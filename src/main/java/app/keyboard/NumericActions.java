package app.keyboard;

public class NumericActions {
}
