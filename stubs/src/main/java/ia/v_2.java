package ia;

public class v_2 {
}
