package bc;

public class k_2 {
}
