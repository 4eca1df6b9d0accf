package app.keyboard;

public class da_2 {
}
