package pa;

public class u_2 {
}
