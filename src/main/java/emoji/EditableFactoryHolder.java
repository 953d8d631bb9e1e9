package emoji;

import android.text.Editable;

/**
 * emoji2's EmojiEditableFactory: the shared Editable.Factory of emoji edit texts (instance, created
 * under lock); watcherClass is the platform's DynamicLayout$ChangeWatcher class when found.
 */
public final class EditableFactoryHolder extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactoryHolder instance;
    public static Class watcherClass;
}
