package r2;

public class t_2 {
}
