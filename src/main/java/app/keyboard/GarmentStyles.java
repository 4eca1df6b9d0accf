package app.keyboard;

public class GarmentStyles {
}
