package ia;

public class e0_2 {
}
