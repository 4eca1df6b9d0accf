package app.keyboard;

public class GridPosition {
}
