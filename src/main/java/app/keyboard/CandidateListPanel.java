package app.keyboard;

public class CandidateListPanel {
}
