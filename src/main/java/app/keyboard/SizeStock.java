package app.keyboard;

public class SizeStock {
}
