package jsonelements;

/** kotlinx.serialization.json's JsonElement; toString is its JSON text. */
public abstract class JsonValue {
}
