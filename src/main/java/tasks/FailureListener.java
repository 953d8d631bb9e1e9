package tasks;

/** A task's failure listener (Play services OnFailureListener): onFailure gets the exception. */
public interface FailureListener {
    void onFailure(Exception e);
}
