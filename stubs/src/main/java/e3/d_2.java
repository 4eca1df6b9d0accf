package e3;

public class d_2 {
}
