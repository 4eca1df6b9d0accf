package app.region;

public class Region {
}
