// Stand-in for an ad service (no SDK is named by the game): no ad is shown and no network is
// reached. It keeps whether the banner is shown and whether an interstitial is loaded; a loaded
// interstitial is shown once.
package ads;

public class AdService {

	private boolean mBannerShown;
	private boolean mInterstitialLoaded;

	public void showBanner() {
		this.mBannerShown = true;
	}

	public void hideBanner() {
		this.mBannerShown = false;
	}

	public void loadInterstitial() {
		this.mInterstitialLoaded = true;
	}

	/** Shows a loaded interstitial, which has to be loaded again before the next. */
	public void showInterstitial() {
		this.mInterstitialLoaded = false;
	}
}
