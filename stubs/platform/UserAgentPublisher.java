// Stand-in for Firebase's UserAgentPublisher (renamed).
package platform;

public interface UserAgentPublisher {
    String getUserAgent();
}
