package app.keyboard;

public class CandidateAdapter {
}
