package services;

import loader.UriLoader;

/** The shared service holder: instance, with its URI loader. */
public final class AppServices {
    public static AppServices instance;
    public UriLoader uriLoader;
}
