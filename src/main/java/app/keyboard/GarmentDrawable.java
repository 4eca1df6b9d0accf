package app.keyboard;

public class GarmentDrawable {
}
