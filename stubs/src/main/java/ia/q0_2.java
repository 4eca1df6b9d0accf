package ia;

public class q0_2 {
}
