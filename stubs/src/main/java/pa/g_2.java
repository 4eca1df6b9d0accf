package pa;

public class g_2 {
}
