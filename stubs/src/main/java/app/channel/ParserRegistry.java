// Adapter for Tink's SerializationRegistry under the code's name: key parsers by (serialization
// class, object identifier) and key serializers by key class.
package app.channel;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.util2.CommonUtils;

public final class ParserRegistry {
    public final HashMap<ParserKey, KeyParser> keyParsers = new HashMap<>();
    public final HashMap<Class, KeySerializer> keySerializers = new HashMap<>();

    public interface KeyParser {
        CommonUtils parse(KeyData serialization) throws GeneralSecurityException;
    }

    public interface KeySerializer {
        KeyData serialize(CommonUtils key) throws GeneralSecurityException;
    }
}
