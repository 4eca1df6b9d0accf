package ia;

public class t_2 {
}
