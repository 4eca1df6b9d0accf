package app.octopus.util;

public class UriFiles {
}
