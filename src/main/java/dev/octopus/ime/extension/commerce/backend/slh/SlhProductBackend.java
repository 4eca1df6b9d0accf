/*
 * Handles paged "search" and "more" actions, keeping the paging state in fields between calls. A
 * search checks its keyword and resets the tokens, count and exhausted flag. A "more" must send
 * back the stored scope and result tokens. Validation failures are turned into AccountException
 * carrying the ValidationException code.
 */
package dev.octopus.ime.extension.commerce.backend.slh;

import app.camerax.PluginUtils;
import app.compat2.CommonUtils;
import app.octopus.AccountException;
import app.octopus.JsonCaller;
import app.octopus.RequestHandler;

import validation.ValidationException;

import checks.ObjectChecks;

import org.json.JSONObject;

import text.StringUtils;

import arrays.ArrayUtils;

public final class SlhProductBackend extends RequestHandler {
    public String scopeToken;
    public String resultToken;
    public int fetchedCount;
    public boolean exhausted;

    /**
     * The ValidationException thrown here is caught in handle and rethrown as an AccountException.
     */
    public static void require(boolean condition) throws ValidationException {
        if (!condition) {
            throw new ValidationException();
        }
    }

    @Override
    public final JSONObject handle(String action, JSONObject payload, JsonCaller caller) throws AccountException {
        try {
            if (action.equals("search")) {
                CommonUtils.requireKeysIn(payload, PluginUtils.singleton("keyword"));
                Object obj = payload.opt("keyword");
                // The keyword must be a string of at most 128 code points.
                require(obj instanceof String && ((String) obj).codePointCount(0, ((String) obj).length()) <= 128);
                // With the tokens reset to null, a following "more" fails with
                // LOOKUP_SCOPE_CHANGED until tokens are stored again.
                this.scopeToken = null;
                this.resultToken = null;
                String string = (String) obj;
                StringUtils.trim(string).toString();
                this.fetchedCount = 0;
                this.exhausted = false;
            } else {
                // Any action other than "search" or "more" fails validation here.
                require(action.equals("more"));
                CommonUtils.requireKeysIn(payload, ArrayUtils.toSet(new String[]{"scopeToken", "resultToken"}));
                // Rejects the request when no tokens are stored, or when the payload's tokens do
                // not match the stored ones.
                if (this.scopeToken == null || this.resultToken == null || !ObjectChecks.areSame(payload.opt("scopeToken"), this.scopeToken) || !ObjectChecks.areSame(payload.opt("resultToken"), this.resultToken)) {
                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                }
                // "more" fails validation once exhausted is set or fetchedCount reaches 1000000.
                require(!this.exhausted && this.fetchedCount < 1000000);
            }
            caller.call("context", new JSONObject());
            throw null;
        } catch (ValidationException e) {
            throw new AccountException(e.code);
        }
    }
}
