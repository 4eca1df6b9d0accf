package app.schema;

public class MapFields {
}
