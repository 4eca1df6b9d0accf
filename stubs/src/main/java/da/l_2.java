package da;

public class l_2 {
}
