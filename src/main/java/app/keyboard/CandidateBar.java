package app.keyboard;

public class CandidateBar {
}
