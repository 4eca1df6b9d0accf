package ia;

public class f1_2 {
}
