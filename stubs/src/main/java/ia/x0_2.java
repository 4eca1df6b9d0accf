package ia;

public class x0_2 {
}
