package da;

public class m_2 {
}
