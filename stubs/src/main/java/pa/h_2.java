package pa;

public class h_2 {
}
