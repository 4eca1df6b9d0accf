package app.keyboard;

public class CandidateGridModel {
}
