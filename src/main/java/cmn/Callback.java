package cmn;

// The type of the interstitial screen's open and close listeners.
public interface Callback
{
}
