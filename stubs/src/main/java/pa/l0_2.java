package pa;

public class l0_2 {
}
