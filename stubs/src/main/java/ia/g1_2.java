package ia;

public class g1_2 {
}
