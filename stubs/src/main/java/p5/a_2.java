package p5;

public class a_2 {
}
