package c9;

public class g1_2 {
}
