// Stand-in for Firebase's HeartBeatConsumer (renamed): a library that wants heartbeats.
package heartbeat;

public interface HeartBeatConsumer {
}
