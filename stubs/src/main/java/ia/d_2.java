package ia;

public class d_2 {
}
