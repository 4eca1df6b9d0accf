package app.bridge2;

public class e0_2 {
}
