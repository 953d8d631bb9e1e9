package adresult;

/** Ad stand-in (no ad SDK here; no ad ever loads): a loaded banner ad. */
public abstract class BannerAd {
}
