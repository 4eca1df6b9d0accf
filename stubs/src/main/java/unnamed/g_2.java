package unnamed;

public class g_2 {
}
