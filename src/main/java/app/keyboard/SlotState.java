package app.keyboard;

public class SlotState {
}
