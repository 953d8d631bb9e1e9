package banner;

import adresult.BannerAd;

/** Ad stand-in (no ad SDK here; no ad ever loads): a_6 loads a banner ad. */
public interface BannerLoader {
    BannerAd a_6();
}
