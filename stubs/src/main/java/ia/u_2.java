package ia;

public class u_2 {
}
