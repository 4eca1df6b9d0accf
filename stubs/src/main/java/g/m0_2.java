package g;

public class m0_2 {
}
