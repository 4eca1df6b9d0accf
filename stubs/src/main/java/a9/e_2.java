package a9;

public class e_2 {
}
