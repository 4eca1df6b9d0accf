package app.keyboard;

public class Matrix {
}
