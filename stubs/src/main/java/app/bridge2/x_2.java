package app.bridge2;

public class x_2 {
}
