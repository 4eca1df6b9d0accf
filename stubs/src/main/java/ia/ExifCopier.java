package ia;

public class ExifCopier {
}
