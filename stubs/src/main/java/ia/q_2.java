package ia;

public class q_2 {
}
