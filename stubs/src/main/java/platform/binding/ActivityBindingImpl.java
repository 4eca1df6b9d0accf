package platform.binding;

public class ActivityBindingImpl {
}
