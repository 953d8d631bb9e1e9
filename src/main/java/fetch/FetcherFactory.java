package fetch;

/** Glide's ModelLoaderFactory: createFetcher is build. */
public interface FetcherFactory {
    Fetcher createFetcher(FetcherContext fetcherContext);
}
