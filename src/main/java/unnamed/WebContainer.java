package unnamed;

/** The container an ad web view lives in, handed to the ad SDK's JS interface. */
public interface WebContainer {
}
