package v7;

public class e_2 {
}
