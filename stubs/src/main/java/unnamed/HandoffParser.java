package unnamed;

public class HandoffParser {
}
