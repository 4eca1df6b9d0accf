package ia;

public class w_2 {
}
