package app.keyboard;

public class PickComposer {
}
