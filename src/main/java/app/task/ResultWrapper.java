/*
 * Presents a RuleResolver's status, candidate and data as a ResponseSource. It reports a SUCCESS
 * action the first time a non-null candidate is fetched.
 */
package app.task;

import org.json.JSONObject;

import app.octopus.ActionDispatch;
import app.octopus.ActionOutcome;
import app.octopus.ResponseSource;

public final class ResultWrapper implements ResponseSource {
    public final RuleResolver result;
    public final String key;
    public final CustomerData repository;
    public final kb.l_2 delegate;

    public ResultWrapper(RuleResolver ruleResolver, kb.l_2 reported, CustomerData customerData, String key) {
        this.result = ruleResolver;
        this.delegate = reported;
        this.repository = customerData;
        this.key = key;
    }

    @Override
    public final String getName() {
        return this.result.status;
    }

    @Override
    public final Candidate getResult() {
        Candidate candidate = this.result.getResult();
        // The shared flag limits success reporting to once across calls and stops LookupCallback
        // from reporting failure; a null candidate reports nothing.
        if (candidate != null && !this.delegate.a) {
            this.delegate.a = true;
            CustomerData customerData = this.repository;
            // Privacy is read from the repository at call time, not at construction.
            boolean isPrivate = customerData.incognito || customerData.privateSession;
            this.repository.notifyAction(ActionDispatch.create(this.key, isPrivate), ActionOutcome.SUCCESS);
        }
        return candidate;
    }

    @Override
    public final JSONObject getData() {
        return this.result.getData();
    }
}
