/* Stand-in for the Google Mobile Ads SDK: a plain replacement that lets the app run without the ad service. */
package initialization;

public interface InitListener {
    void onComplete(InitStatus status);
}
