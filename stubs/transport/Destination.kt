// Stand-in for datatransport's TransportContext under the name the mediation's upload lambda uses.
package transport

typealias Destination = BackendContext
