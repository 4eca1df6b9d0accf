package app.keyboard;

public class ReportType {
}
