package ia;

public class t0_2 {
}
