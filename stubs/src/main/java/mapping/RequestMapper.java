package mapping;

public class RequestMapper {
}
