package pa;

public class f0_2 {
}
