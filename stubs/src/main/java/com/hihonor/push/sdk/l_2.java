// Stand-in for an obfuscated Honor Push SDK internal: the dispatcher that hands a message to the
// service (a(service)) and runs its two follow-up steps (a(), b()).
package com.hihonor.push.sdk;

public interface l_2 {
    void a();

    void b();

    void a(BaseExtensionService service);
}
