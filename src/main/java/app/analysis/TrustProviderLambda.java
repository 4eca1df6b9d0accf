package app.analysis;

public class TrustProviderLambda {
}
