package app.keyboard;

public class CandidateGridView {
}
