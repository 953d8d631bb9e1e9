package measurement;

/** The owner of a measurement service. */
public interface ServiceOwner {
}
