package a9;

public class a_2 {
}
