package app.bridge2;

public class o0_2 {
}
