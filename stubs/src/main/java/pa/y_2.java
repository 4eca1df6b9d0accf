package pa;

public class y_2 {
}
