package host;

public class HostActivity {
}
