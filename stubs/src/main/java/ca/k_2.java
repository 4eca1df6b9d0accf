package ca;

public class k_2 {
}
