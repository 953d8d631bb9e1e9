package datastore;

import java.io.IOException;

/** androidx.datastore's CorruptionException: the stored data could not be read. */
public class StoreCorruptionException extends IOException {
    public StoreCorruptionException(String message) {
        super(message);
    }
}
