package picker;

public class PickRequest {
}
