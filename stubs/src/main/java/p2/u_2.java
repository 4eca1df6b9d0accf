package p2;

public class u_2 {
}
