package app.keyboard;

public class CandidatePane {
}
