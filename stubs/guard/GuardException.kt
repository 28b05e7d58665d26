// Stand-in for datatransport's SynchronizationException under the name the mediation's upload lambda uses.
package guard

typealias GuardException = sync.SyncTimeoutException
