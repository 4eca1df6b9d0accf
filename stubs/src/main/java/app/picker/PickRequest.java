package app.picker;

public class PickRequest {
}
