package u8;

public class ImeStatus {
}
