package pa;

public class a_2 {
}
