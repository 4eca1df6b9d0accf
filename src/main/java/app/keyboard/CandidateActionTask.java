package app.keyboard;

public class CandidateActionTask {
}
