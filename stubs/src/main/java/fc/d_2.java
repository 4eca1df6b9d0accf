package fc;

public class d_2 {
}
