package app.keyboard;

public class BottomSheet {
}
