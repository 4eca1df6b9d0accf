package app.analysis;

public class z_2 {
}
