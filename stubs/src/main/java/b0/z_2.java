package b0;

public class z_2 {
}
