package v7;

public class g_2 {
}
