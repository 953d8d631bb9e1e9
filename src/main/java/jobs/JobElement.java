package jobs;

import coroutines.ContextElement;

/** A coroutine context element of the job kind (kotlinx.coroutines). */
public interface JobElement extends ContextElement {
}
