package j5;

/** The parameters handed to a t_2 factory. */
public abstract class z_2 {
}
