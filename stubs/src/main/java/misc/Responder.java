package misc;

public class Responder {
}
