package app.editor;

import app.dispatch.ServiceCallback;

/** What the editor's save results (FileMetaObserver) go to: callback, the editor waiting, or null. */
public abstract class EditorHost {
    public ServiceCallback callback;
}
